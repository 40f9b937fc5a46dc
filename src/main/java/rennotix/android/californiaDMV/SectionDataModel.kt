/*
 * Models the rows an adapter list can show: plain rows tagged with a SectionRowType, rows with a
 * progress value, and headers. Because the class is sealed, a when over it needs no else.
 */
package rennotix.android.californiaDMV

sealed class SectionDataModel {
    data class SectionRowItem(
        val sectionRowType: SectionRowType,
        val title: String,
        val subTitle: String,
        val imageName: String
    ) : SectionDataModel()

    data class SectionRowItemProgress(
        val title: String,
        val subTitle: String,
        val sectionKey: String? = null,
        val categoryKey: String?,
        val imageName: String,
        val progress: Int
    ) : SectionDataModel()

    data class SectionHeader(
        val title: String
    ) : SectionDataModel()
}
