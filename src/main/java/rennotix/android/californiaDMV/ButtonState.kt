/*
 * Three states, covering moving on, submitting an answer and finishing.
 */
package rennotix.android.californiaDMV

enum class ButtonState {
    NEXT, ANSWER, FINISH
}
