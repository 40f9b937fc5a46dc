/*
 * Checks the question search. Each test builds SearchActivity with Robolectric, types into the
 * search view held in the options menu, and reads the bound result rows by their question_title.
 * Storage.adapterList outlives a test's activity, so it is emptied before each test.
 */
package rennotix.android.californiaDMV

import android.widget.Button
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val fog = "When driving in fog, you should use your:"

    @Before
    fun forgetTheLastSearch() {
        // Storage is an object whose state stays between tests in one run; without this reset, a
        // list from an earlier search could show up in the next test.
        Storage.adapterList = mutableListOf()
    }

    private fun search(text: String) = Robolectric.buildActivity(SearchActivity::class.java).setup().apply {
        (shadowOf(get()).optionsMenu.findItem(R.id.appSearchBar).actionView as SearchView).setQuery(text, false)
        idle()
    }

    private fun SearchActivity.results() = rows(findViewById(R.id.search_view), R.id.question_title)

    @Test
    fun searchNarrowsTheQuestionsAndSaysWhenNothingMatches() {
        // An empty query lists all 51 questions, "FOG" matches whatever its case, and a query with
        // no match shows one row holding a message.
        assertEquals(51, search("").get().results().size)
        assertEquals(listOf(fog), search("FOG").get().results())
        assertEquals(listOf("Nothing was found on the request"), search("hovercraft").get().results())
    }

    @Test
    fun theResultsStayAcrossAPauseAndANewSearchScreenShowsEveryQuestion() {
        // The filtered results survive the activity going to the background and coming back, while
        // a newly built screen lists every question again.
        val search = search("fog").pause().stop().start().resume()
        assertEquals(listOf(fog), search.get().results())
        search.pause().stop().destroy()

        assertEquals(51, Robolectric.buildActivity(SearchActivity::class.java).setup().get().results().size)
    }

    @Test
    fun tappedResultShowsItsTitleAndRightAnswerAndNextThenPreviousComeBack() {
        val search = search("fog").get()
        search.findViewById<RecyclerView>(R.id.search_view).tap(fog)
        val one = next<OneQuestionActivity>(search)

        val shown = texts(one.window.decorView)
        assertTrue(fog in shown)
        assertTrue("Right answer\n\nHigh beams reflect off the fog and make it harder to see. Use low beams and slow down." in shown)
        assertTrue("High-beam headlights" in shown)

        // button_first moves to the second fragment, which hides the question, and button_second
        // brings it back.
        one.findViewById<Button>(R.id.button_first).performClick()
        idle()
        assertTrue("Hello second fragment" in texts(one.window.decorView))
        assertFalse(fog in texts(one.window.decorView))
        one.findViewById<Button>(R.id.button_second).performClick()
        idle()
        assertTrue(fog in texts(one.window.decorView))
    }
}
