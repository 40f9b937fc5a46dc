/*
 * Lists the kinds of plain section rows SectionRowItem can carry.
 */
package rennotix.android.californiaDMV

enum class SectionRowType {
    PAYMENT, EXAM, MARATHON, FAVOURITES;
}
