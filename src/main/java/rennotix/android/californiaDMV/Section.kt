/*
 * Holds one section's keys, titles, optional icon and description, its category keys and folder,
 * and its active and archived flags.
 */
package rennotix.android.californiaDMV

data class Section(
    val categories_folder: String,
    val categories_keys: List<String>,
    val description: String?,
    val group_key: String,
    val icon_name: String?,
    val icon_path: String?,
    val is_active: Boolean,
    val is_archived: Boolean,
    val key: String,
    val test: Any,
    val title: String,
    val title_prefix: String?
)
