package rennotix.android.californiaDMV

data class TestConfig(
    val is_test_allowed_in_sections:Boolean,
    val is_with_test_by_all:Boolean,
    val questions_amount:Int,
    val time:Int
)
