/*
 * Checks how Storage.getPercent follows addToCompleted and removeFromCompleted for one category,
 * using the first two questions of "turns" from Storage.getCategories.
 */
package rennotix.android.californiaDMV

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun percentFollowsRightAndWrongAnswers() {
        val questions = Storage.getCategories(app).first { it.key == "turns" }.questions
        val first = AppQuestion(questions[0], questions[0], true, categoryKey = "turns")
        val second = AppQuestion(questions[1], questions[1], true, categoryKey = "turns")

        Storage.addToCompleted(first, app)
        Storage.addToCompleted(first, app)
        // The same question added twice counts once: 33 and 66 match one and two of three
        // questions, since 100/3 and 200/3 round down to these.
        assertEquals(33, Storage.getPercent("turns", app))
        Storage.addToCompleted(second, app)
        assertEquals(66, Storage.getPercent("turns", app))
        Storage.removeFromCompleted(first, app)
        assertEquals(33, Storage.getPercent("turns", app))
        // A category with nothing completed gives 0.
        assertEquals(0, Storage.getPercent("parking", app))
    }
}
