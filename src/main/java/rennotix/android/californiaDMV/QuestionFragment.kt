/*
 * Shows one quiz question as a list of rows, lets the user pick answers and submit them, then
 * marks which answers were right. newInstance puts the question in the arguments, and onCreateView
 * stores it in currentQuestion and builds an adapter whose click callback sends choice clicks to
 * clickOnChoiceAnswer and bottom-button clicks to clickOnBottomView. Both handlers change
 * currentQuestion in place, so after each click the outer listener is notified and getAdapterData
 * rebuilds every row from the question's userChoice, userAnswers and isAnswered fields. The
 * options menu reads the same question to open its comment sheet and to toggle it in Storage
 * favourites.
 */
package rennotix.android.californiaDMV

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and an instance built that way calls a listener that does nothing.
 */
class QuestionFragment(
    var itemClickListener: (
        clickEvent: DataModel,
        appQuestion: AppQuestion
    ) -> Unit = { _, _ -> }
) :
    Fragment() {

    // Set only when the "question" argument exists and cleared in onDestroyView, so it lives no
    // longer than the view.
    var questionAdapter: QuestionRecyclerAdapter? = null
    // Click handlers change this object in place, and the same instance is passed to
    // itemClickListener.
    var currentQuestion: AppQuestion? = null

    companion object {
        /**
         * The question travels in the arguments Bundle under "question", but the listener is held
         * only by the constructor argument, not the Bundle.
         */
        fun newInstance(
            question: AppQuestion,
            itemClickListener: (clickEvent: DataModel, appQuestion: AppQuestion) -> Unit
        ): QuestionFragment {
            val args = Bundle()
            args.putParcelable("question", question)
            val fragment = QuestionFragment(itemClickListener)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter reference so it cannot be used after the view is gone.
        questionAdapter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_question, container, false)
        // Without a "question" argument, no adapter is attached, the list stays empty and
        // currentQuestion stays null.
        arguments?.getParcelable<AppQuestion>("question")?.let {
            currentQuestion = it
            questionAdapter = QuestionRecyclerAdapter { clickEvent ->
                currentQuestion?.let { current ->
                    when (clickEvent) {
                        is DataModel.QuestionAnswerChoice -> {
                            clickOnChoiceAnswer(clickEvent)
                        }

                        is DataModel.QuestionBottomView -> {
                            clickOnBottomView(clickEvent)
                        }

                        else -> {}
                    }
                    // Runs after the local handlers, so the listener sees the question already
                    // graded or with its selection updated.
                    itemClickListener.invoke(clickEvent, current)
                    questionAdapter.let { adapter ->
                        adapter?.setData(getAdapterData(it))
                        // A full refresh is used because row count and row types change, for
                        // example when plain choices turn into explanations after answering.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            questionAdapter?.setData(getAdapterData(it))
            view.findViewById<RecyclerView>(R.id.questionRecycler).apply {
                layoutManager = LinearLayoutManager(view.context)
                setHasFixedSize(true)
                adapter = questionAdapter
            }
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        return view

    }

    fun clickOnBottomView(clickEvent: DataModel) {
        context?.let {
            // Grading runs only with full access, or while the stored first-questions count is
            // below the promo limit; otherwise the click changes nothing here.
            if (Storage.isFullAccessPurchased(it) || Storage.getFirstQuestionsCount(it) < Storage.countPromoQuestions) {
                (clickEvent as? DataModel.QuestionBottomView)?.let { bottomCLick ->
                    if (bottomCLick.buttonState == ButtonState.ANSWER) {
                        currentQuestion?.let {
                            it.userChoice?.let { userChoice ->
                                if (userChoice.containsAll(it.originalQuestion.right_answers) && it.originalQuestion.right_answers.containsAll(
                                        userChoice
                                    )
                                ) {
                                    it.isCorrectAnswered = true
                                } else {
                                    it.isCorrectAnswered = false
                                }
                            }
                            // Moves the pending selection into userAnswers and clears userChoice,
                            // so getAdapterData switches to its answered layout and getUserChoice
                            // returns false from then on.
                            it.userAnswers = it.userChoice
                            it.userChoice = null
                            it.isAnswered = true
                        }
                    }
                }
            }
        }
    }

    // Has no effect once the question is answered or when the tapped text is not among
    // answer_choice.
    fun clickOnChoiceAnswer(clickEvent: DataModel) {
        (clickEvent as? DataModel.QuestionAnswerChoice)?.let { choiceClick ->
            currentQuestion?.let { question ->
                if (!question.isAnswered) {
                    // Matched by equality, so for duplicate choice texts the first index is used.
                    val itemIndex = question.originalQuestion.answer_choice.indexOf(
                        choiceClick.answerChoice
                    )
                    if (itemIndex != -1) {

                        // Single-answer questions keep only the latest selection
                        val userChoice = question.userChoice?.let { questionChoice ->
                            val result = mutableSetOf<Int>().apply {
                                addAll(questionChoice)
                            }
                            // Tapping an already selected answer deselects it; the set may become
                            // empty, which turns the button back to NEXT.
                            if (questionChoice.indexOf(itemIndex) != -1) {
                                result.remove(itemIndex)
                            } else {
                                // With one right answer the selection is replaced: {1} then tap 3
                                // gives {3}; with several it grows: {1} then tap 3 gives {1, 3}.
                                if (question.originalQuestion.right_answers.size == 1) {
                                    result.apply {
                                        clear()
                                        add(itemIndex)
                                    }
                                } else {
                                    result.add(itemIndex)
                                }
                            }
                            result
                        } ?: mutableSetOf<Int>().apply {
                            // On a fresh empty set both branches end with just the tapped index.
                            if (question.originalQuestion.right_answers.size == 1) {
                                clear()
                                add(itemIndex)
                            } else {
                                add(itemIndex)
                            }
                        }


                        // A new set is assigned rather than the old one changed.
                        currentQuestion?.userChoice = userChoice
                    }
                }
            }
        }
    }


    // True only when position is in the pending selection; a null selection gives false.
    fun getUserChoice(question: AppQuestion, position: Int): Boolean {
        question.userChoice?.let {
            return when (it.contains(position)) {
                true -> true
                false -> false
            }
        }
        return false
    }

    // Checked in priority order: allAnswered gives FINISH, then an answered question gives NEXT,
    // then a non-empty selection gives ANSWER, and anything else gives NEXT.
    fun getButtonState(question: AppQuestion): ButtonState {
        if (question.allAnswered) {
            return ButtonState.FINISH
        }
        if (question.isAnswered) {
            return ButtonState.NEXT
        }
        question.userChoice?.let {
            return when (it.isEmpty()) {
                true -> ButtonState.NEXT
                false -> ButtonState.ANSWER
            }
        }
        return ButtonState.NEXT
    }

    // Rows are built in a fixed order: optional image, title, a note when more than one answer is
    // right, one row per answer choice, and the bottom button last.
    private fun getAdapterData(question: AppQuestion): List<DataModel> = mutableListOf<DataModel>()
        .apply {
            question.originalQuestion.picture?.let {
                add(DataModel.QuestionImage(imageName = it))
            }
            add(DataModel.QuestionTitle(question.originalQuestion.title))
            if (question.originalQuestion.right_answers.size > 1) {
                add(DataModel.QuestionDescription("(few right answers)"))
            }
            for (i in 0 until question.originalQuestion.answer_choice.size) {
                if (question.isAnswered) {
                    // When the question is answered but userAnswers is null, no choice rows are
                    // added at all.
                    question.userAnswers?.let {
                        if (it.contains(i)) {
                            // A submitted answer becomes an explanation marked RIGHT_ANSWER or
                            // WRONG_ANSWER depending on right_answers.
                            if (question.originalQuestion.right_answers.contains(i)) {
                                add(
                                    DataModel.QuestionExplanation(
                                        question.originalQuestion.answer_choice[i],
                                        true,
                                        question.originalQuestion.comment,
                                        QuestionAnswerState.RIGHT_ANSWER
                                    )
                                )
                            } else {
                                add(
                                    DataModel.QuestionExplanation(
                                        question.originalQuestion.answer_choice[i],
                                        true,
                                        question.originalQuestion.comment,
                                        QuestionAnswerState.WRONG_ANSWER
                                    )
                                )
                            }
                        } else {
                            // Right answers the user missed are still shown as RIGHT_ANSWER
                            // explanations, and unselected wrong ones stay plain choices with the
                            // third flag true.
                            if (question.originalQuestion.right_answers.contains(i)) {
                                add(
                                    DataModel.QuestionExplanation(
                                        question.originalQuestion.answer_choice[i],
                                        getUserChoice(question, i),
                                        question.originalQuestion.comment,
                                        QuestionAnswerState.RIGHT_ANSWER
                                    )
                                )
                            } else {
                                add(
                                    DataModel.QuestionAnswerChoice(
                                        question.originalQuestion.answer_choice[i],
                                        getUserChoice(question, i),
                                        true
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // Before answering, every choice is a plain row with the third flag false and
                    // its selection state from userChoice.
                    add(
                        DataModel.QuestionAnswerChoice(
                            question.originalQuestion.answer_choice[i],
                            getUserChoice(question, i),
                            false
                        )
                    )
                }
            }
            add(DataModel.QuestionBottomView(getButtonState(question)))

        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_test, menu)
        // The comment item is shown only when the question has a comment; setVisible returns the
        // item, so the elvis branch runs only for a null comment.
        val starMenu = menu.findItem(R.id.action_comment)
        currentQuestion?.originalQuestion?.comment?.let {
            starMenu.setVisible(true)
        } ?: starMenu.setVisible(false)

        val heartMenu = menu.findItem(R.id.action_fav)
        currentQuestion?.let { question ->
            activity?.let {
                // The heart icon reflects the favourite state stored for this question.
                if (Storage.checkFav(question, it)) {
                    heartMenu.setIcon(R.drawable.ic_heart_full)
                } else {
                    heartMenu.setIcon(R.drawable.ic_heart_empty)
                }
            }
        }
        currentQuestion?.let {
            // The activity title comes from Storage by question id, not from getTitle below.
            activity?.title = Storage.getTitle(it.originalQuestion.id)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_comment -> {
                currentQuestion?.let {
                    it.originalQuestion.comment?.let { comment ->
                        activity?.let { act ->
                            val bottomSheetDialog = BottomSheetDialog(act)
                            // Inflated with a null root because the dialog supplies the parent
                            // through setContentView.
                            val view =
                                layoutInflater.inflate(R.layout.bottom_sheet_dialog_comment, null)
                            with(view) {
                                val btnOk: Button = view.findViewById(R.id.idBtnDismiss)
                                findViewById<TextView>(R.id.commentTextView).text = comment
                                // The dismiss button closes the sheet directly.
                                btnOk.setOnClickListener { bottomSheetDialog.dismiss() }
                            }
                            bottomSheetDialog.let {
                                it.setCancelable(false)
                                it.setContentView(view)
                                it.setCanceledOnTouchOutside(true)
                                it.show()
                            }
                        }
                    }

                }
                true
            }

            R.id.action_fav -> {
                currentQuestion?.let {
                    activity?.let { con ->
                        if (Storage.checkFav(it, con)) {
                            item.setIcon(R.drawable.ic_heart_empty)
                            currentQuestion?.let { it1 -> Storage.removeFromFavourites(it1, con) }
                        } else {
                            item.setIcon(R.drawable.ic_heart_full)
                            currentQuestion?.let { it1 -> Storage.addToFavourites(it1, con) }
                        }
                    }
                }
                true
            }

            else -> {
                // Items not handled here fall through to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    // Falls back to the fixed default when there is no question, no category key, no context or no
    // matching category.
    fun getTitle(): String {
        var title = "Private Pilot"
        currentQuestion?.let { appQuestion ->

            appQuestion.categoryKey?.let { catKey ->
                val categories: List<Category> = context?.let { Storage.getCategories(it) } ?: listOf()

                categories.firstOrNull { it.key == catKey }?.let {
                    // Numbering is 1-based: a question at index 4 of its category gives "#5", and
                    // one not found in the list gives "#0".
                    val index = it.questions.indexOf(appQuestion.originalQuestion) + 1
                    title = "${it.title_prefix} #$index"
                }
            }
        }
        return title
    }


}
