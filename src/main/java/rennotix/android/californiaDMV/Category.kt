/*
 * Holds a category's key and title with its questions and section keys. Description, icon path and
 * title prefix may be null.
 */
package rennotix.android.californiaDMV

data class Category(
    val description: String?,
    val icon_name: String,
    val icon_path: String?,
    val is_active: Boolean,
    val key: String,
    val questions: List<Question>,
    val sections_keys: List<String>,
    val title: String,
    val title_prefix: String?
)
