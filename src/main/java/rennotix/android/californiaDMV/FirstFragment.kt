/*
 * Shows one question, read from the hosting activity's intent, as a scrolling list. The list holds
 * an optional image row, the title, then one row per answer choice in order. Right answers become
 * explanation rows that carry the question's comment, and the other choices become plain choice
 * rows. A button navigates to the second fragment.
 */
package rennotix.android.californiaDMV

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The start destination in the navigation: the question passed under "QUESTION", its right answers marked.
 */
class FirstFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_first, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the extra is missing or is not a Question, so the activity must
        // always be started with it.
        val question = requireActivity().intent.getSerializableExtra("QUESTION") as Question
        val data = mutableListOf<DataModel>()
        // With a null picture no image row is added, and the title becomes the first row.
        question.picture?.let { data.add(DataModel.QuestionImage(it)) }
        data.add(DataModel.QuestionTitle(question.title))
        // Each index i is checked against right_answers, so those values are zero-based positions
        // in answer_choice. For example, right_answers [1] with three choices gives choice,
        // explanation, choice.
        question.answer_choice.forEachIndexed { i, choice ->
            if (question.right_answers.contains(i)) {
                data.add(DataModel.QuestionExplanation(choice, false, question.comment, QuestionAnswerState.RIGHT_ANSWER))
            } else {
                data.add(DataModel.QuestionAnswerChoice(choice, false, true))
            }
        }

        view.findViewById<RecyclerView>(R.id.one_question_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = QuestionRecyclerAdapter {}.apply { setData(data) }
        }

        view.findViewById<Button>(R.id.button_first).setOnClickListener {
            findNavController().navigate(FirstFragmentDirections.actionFirstFragmentToSecondFragment())
        }
    }
}
