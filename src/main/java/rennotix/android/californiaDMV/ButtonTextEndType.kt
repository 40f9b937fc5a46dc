/*
 * Four constants for end-of-run button texts, with no fields or behavior.
 */
package rennotix.android.californiaDMV

enum class ButtonTextEndType {
    WORK_ON_MISTAKE, START_AGAIN, MY_MISTAKES, EXIT
}
