/*
 * Row types for the question list. FirstFragment builds a list of these, one object per row, and
 * hands it to QuestionRecyclerAdapter through setData.
 */
package rennotix.android.californiaDMV

sealed class DataModel {
    data class QuestionImage(val imageName: String) : DataModel()
    data class QuestionTitle(val title: String) : DataModel()
    data class QuestionDescription(val description: String) : DataModel()
    /**
     * FirstFragment passes isUserChoice false and isAnswered true for every choice that is not a
     * right answer.
     */
    data class QuestionAnswerChoice(
        val answerChoice: String,
        val isUserChoice: Boolean,
        val isAnswered: Boolean
    ) : DataModel()

    data class QuestionExplanation(
        val answerChoice: String,
        val isUserChoice: Boolean,
        val comment: String?,
        val questionAnswerState: QuestionAnswerState
    ) : DataModel()

    data class QuestionBottomView(val buttonState: ButtonState) : DataModel()
}
