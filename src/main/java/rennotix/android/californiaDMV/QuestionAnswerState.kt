/*
 * Tags an explanation row as a right or wrong answer.
 */
package rennotix.android.californiaDMV

enum class QuestionAnswerState {
    RIGHT_ANSWER, WRONG_ANSWER
}
