/*
 * Serves one QuestionFragment page per AppQuestion, built from the question at that index and the
 * click listener, which receives the tapped DataModel together with its AppQuestion.
 */
package rennotix.android.californiaDMV

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class QuestionsPagerAdapter(fragmentManager: FragmentManager,
                            val questions: MutableList<AppQuestion>,
                            private val itemClickListener: (DataModel, AppQuestion) -> Unit
                            )
    : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return QuestionFragment.newInstance(questions[position], itemClickListener)
    }

    // A fragment that Android recreated keeps its page but gets the listener of the new activity
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as QuestionFragment).also { it.itemClickListener = itemClickListener }

    /**
     * The page count follows the questions list as it is now, and that list is mutable and held by
     * reference.
     */
    override fun getCount(): Int {
        return questions.size
    }
}
