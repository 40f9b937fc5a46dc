package rennotix.android.californiaDMV

enum class TestState{
    TEST,
    EXAM,
    MARATHON,
    FAVOURITES,
    OTHER,
    LOOK
}
