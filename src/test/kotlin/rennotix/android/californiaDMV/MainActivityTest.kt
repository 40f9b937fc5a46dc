package rennotix.android.californiaDMV

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsExamMarathonFavoritesAndEachCategoryWithItsQuestions() {
        val activity = launchApp()

        val rows = rows(activity.findViewById<RecyclerView>(R.id.sectionTable), R.id.title, R.id.sub_title)
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals(20, rows.size)
        assertEquals(listOf("Exam", "Marathon", "Favorites"), rows.take(3).map { it.substringBefore(" |") })
        assertEquals("Occupant Protection | 3 questions", rows[3])
        assertEquals("Miscellaneous Licensing Information | 3 questions", rows[19])
    }
}
