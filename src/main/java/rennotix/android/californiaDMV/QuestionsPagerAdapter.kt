package rennotix.android.californiaDMV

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

    override fun getCount(): Int {
        return questions.size
    }
}
