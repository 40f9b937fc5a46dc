/*
 * Runs the question screens end to end. open taps a section row on the main screen and starts the
 * TestActivity it asked for; answer and page pick choices on the current pager page; finish
 * answers every question and starts TestEndActivity. Tests then read the pager position, each
 * question's stored state, the colored buttons of the question strip, dialogs, toasts and Storage
 * counters. Exam, Marathon, Favorites, category, review and work-on-mistakes runs are each
 * checked, as are the trial limit and the failed payment.
 */
package rennotix.android.californiaDMV

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Goes through the main screen rather than building the intent by hand, so the extras are the
     * ones the app itself sets.
     */
    private fun open(row: String): TestActivity {
        val main = launchApp()
        main.findViewById<RecyclerView>(R.id.sectionTable).tap(row)
        return next(main)
    }

    /** Answers every question, the first [mistakes] of them wrong, and finishes. */
    private fun finish(test: TestActivity, mistakes: Int): TestEndActivity {
        // Question i is answered wrong while i < mistakes; every page then taps Next, except the
        // last, which taps Finish and so starts the end screen.
        for (i in test.appQuestions.indices) {
            test.answer(right = i >= mistakes)
            test.page().tap(if (i == test.appQuestions.lastIndex) "Finish" else "Next")
        }
        return next(test)
    }

    private fun TestEndActivity.result() = findViewById<TextView>(R.id.resultTextView).text.toString()

    /**
     * The strip holds one button per question in linearLayoutView; the fill color of its
     * background shows that question's state.
     */
    private fun TestActivity.strip(i: Int) = findViewById<LinearLayout>(R.id.linearLayoutView).getChildAt(i) as Button

    private fun TestActivity.stripColor(i: Int) = (strip(i).background as GradientDrawable).color!!.defaultColor

    @Test
    fun categoryTestAnsweredThroughToItsEndScreen() {
        val test = open("Traffic Controls")
        assertEquals("A flashing red traffic signal light means:", test.question().title)

        val end = finish(test, mistakes = 1)

        // One wrong answer of three leaves two right, so the category reads 66 percent, 2*100/3
        // rounded down.
        assertEquals("Test is completed\nMistakes 1/3", end.result())
        assertEquals(66, Storage.getPercent("traffic_controls", app))
        // The wrongly answered first question and the rightly answered second one get different
        // strip colors.
        assertEquals(Color.parseColor("#E64848"), test.stripColor(0))
        assertEquals(Color.parseColor("#5BB318"), test.stripColor(1))
    }

    @Test
    fun anExamGoesOnWhereItWasAfterItsScreenIsRecreated() {
        val main = launchApp()
        main.findViewById<RecyclerView>(R.id.sectionTable).tap("Exam")
        // Built through its ActivityController so that the same screen can be recreated below, as
        // on a configuration change.
        val exam = Robolectric.buildActivity(TestActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        exam.get().answer(right = false)
        exam.get().strip(2).performClick()
        val questions = exam.get().appQuestions.map { it.originalQuestion }

        // After recreation the exam keeps its question order, the wrong answer and the page chosen
        // from the strip, with lastTag matching that page.
        val test = exam.recreate().get()
        idle()
        assertEquals(questions, test.appQuestions.map { it.originalQuestion })
        assertEquals(false, test.appQuestions[0].isCorrectAnswered)
        assertEquals(2 to 2, test.pager().currentItem to test.lastTag)
        test.answer(right = true)
        // Both exam answers, the wrong one before recreation and the right one after, count toward
        // the trial's first-question count.
        assertEquals(2, Storage.getFirstQuestionsCount(app))
        assertEquals(Color.parseColor("#5BB318"), test.stripColor(2))
    }

    @Test
    fun aReviewOpensAtItsQuestionNumber() {
        val questions = Storage.getCategories(app)[0].questions
        // A review is started with the LOOK state, the list of questions and the number of the
        // question to show.
        val review = start(TestActivity::class.java, Intent(app, TestActivity::class.java)
            .putExtra("TEST_STATE", TestState.LOOK as Serializable)
            .putExtra("QUESTIONS", questions as Serializable)
            .putExtra("QUESTION_NUMBER", 2))

        assertEquals(questions[2], review.question())
        // The current question's strip button gets its own color, while an unanswered one stays
        // white.
        assertEquals(Color.parseColor("#5d80d2"), review.stripColor(2))
        assertEquals(Color.WHITE, review.stripColor(0))
    }

    @Test
    fun examIsPassedWithEightMistakesAndFailedWithNine() {
        // Writing the full-access flag lets the whole exam be answered without the trial's payment
        // sheet.
        app.getSharedPreferences("full", 0).edit().putBoolean("full_access", true).commit()

        val passed = finish(open("Exam"), mistakes = 8)
        // The exam has 46 questions; 8 mistakes still pass and 9 fail, so the pass line lies
        // between the two.
        assertEquals("You passed the exam!\nMistakes 8/46", passed.result())
        val failed = finish(open("Exam"), mistakes = 9)
        assertEquals("You failed the exam!\nMistakes 9/46", failed.result())
    }

    @Test
    fun favoritesHoldTheHeartedQuestionsOrToastWhenThereAreNone() {
        val main = launchApp()
        main.findViewById<RecyclerView>(R.id.sectionTable).tap("Favorites")
        // With no favorites, the row starts nothing and only shows a toast, and a favorites screen
        // started anyway has an empty pager.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("You need to add at least one question of this section to favorites", ShadowToast.getTextOfLatestToast())
        val none = Intent(app, TestActivity::class.java).putExtra("TEST_STATE", TestState.FAVOURITES as Serializable)
        assertEquals(0, start(TestActivity::class.java, none).pager().adapter!!.count)

        val parking = open("Parking")
        parking.strip(1).performClick()
        shadowOf(parking).clickMenuItem(R.id.action_fav)
        val hearted = parking.question()
        // Tapping the heart twice on the first Turns question takes it out again, so only the
        // Parking question remains.
        open("Turns").let { shadowOf(it).clickMenuItem(R.id.action_fav); shadowOf(it).clickMenuItem(R.id.action_fav) }

        val favorites = open("Favorites")
        assertEquals(listOf(hearted), favorites.appQuestions.map { it.originalQuestion })
        assertEquals(TestState.FAVOURITES, favorites.testState)
    }

    @Test
    fun commentSheetShowsTheCommentAndIsHiddenWithoutOne() {
        val test = open("Visual Search")
        shadowOf(test).clickMenuItem(R.id.action_comment)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The sheet shows the current question's comment, and its dismiss button closes it.
        assertEquals(test.question().comment, sheet.findViewById<TextView>(R.id.commentTextView)!!.text.toString())
        sheet.findViewById<Button>(R.id.idBtnDismiss)!!.performClick()
        assertFalse(sheet.isShowing)

        test.strip(1).performClick()
        idle()
        // The second Visual Search question has no comment, so the comment menu item is hidden.
        assertNull(test.question().comment)
        assertFalse(shadowOf(test).optionsMenu.findItem(R.id.action_comment).isVisible)
    }

    @Test
    fun endScreenButtons() {
        val test = open("Turns")
        val end = finish(test, mistakes = 1)

        end.findViewById<Button>(R.id.workOnMistakeButton).performClick()
        val mistakes = next<TestActivity>(end)
        // Working on mistakes opens only the wrongly answered question and keeps its category key.
        assertEquals(listOf(test.appQuestions[0].originalQuestion), mistakes.appQuestions.map { it.originalQuestion })
        assertEquals("turns", mistakes.categoryKey)
        end.findViewById<Button>(R.id.startAgainButton).performClick()
        // Starting again repeats the same questions in the same order.
        assertEquals(test.appQuestions.map { it.originalQuestion }, next<TestActivity>(end).appQuestions.map { it.originalQuestion })
        end.findViewById<Button>(R.id.showAnswersButton).performClick()
        // Showing answers closes the end screen, and Exit starts the main screen.
        assertTrue(end.isFinishing)
        end.findViewById<Button>(R.id.ExitButton).performClick()
        next<MainActivity>(end)

        // With no mistakes, the work-on-mistakes button is disabled.
        assertFalse(finish(mistakes, mistakes = 0).findViewById<Button>(R.id.workOnMistakeButton).isEnabled)
    }

    @Test
    fun singleAnswerKeepsTheLatestChoiceAndMultiAnswerTogglesThem() {
        val test = open("Laws and Rules of the Road")
        val single = test.question()
        test.page().tap(single.answer_choice[0])
        test.page().tap(single.answer_choice[1])
        // A single-answer question keeps only the latest choice; tapping it again clears it, and
        // the button turns back to Next.
        assertEquals(setOf(1), test.appQuestions[0].userChoice)
        assertTrue("Give an answer" in texts(test.page()))
        test.page().tap(single.answer_choice[1])
        assertEquals(setOf<Int>(), test.appQuestions[0].userChoice)
        assertTrue("Next" in texts(test.page()))

        test.strip(2).performClick()
        idle()
        assertEquals(2, test.pager().currentItem)
        val multi = test.question()
        // The third question takes several answers: each tap toggles a choice, so choosing 0, 1, 2
        // and 2 again leaves 0 and 1, which is judged right.
        assertTrue("(few right answers)" in texts(test.page()))
        test.page().tap(multi.answer_choice[0])
        test.page().tap(multi.answer_choice[1])
        test.page().tap(multi.answer_choice[2])
        test.page().tap(multi.answer_choice[2])
        assertEquals(setOf(0, 1), test.appQuestions[2].userChoice)
        test.page().tap("Give an answer")
        assertEquals(true, test.appQuestions[2].isCorrectAnswered)
    }

    @Test
    fun autoScrollMovesOnAfterARightAnswerOnly() {
        // With auto scroll on, a right answer moves the pager from 0 to 1, and a wrong one leaves
        // it there.
        Storage.setAutoScroll(app, true)
        val test = open("Parking")
        test.answer(right = true)
        assertEquals(1, test.pager().currentItem)
        test.answer(right = false)
        assertEquals(1, test.pager().currentItem)
    }

    @Test
    fun nextQuestionIsTheFollowingUnansweredOneWrappingRound() {
        val q = Storage.getCategories(app).flatMap { it.questions }
        // Each Boolean goes to AppQuestion's third argument; questions given true are skipped as
        // answered.
        fun questions(vararg answered: Boolean) = answered.mapIndexed { i, a -> AppQuestion(q[i], q[i], a, categoryKey = null) }
        val test = TestActivity()

        // From 1, the next unanswered question is 2; from 2, none follows, so the search wraps to
        // 0; from 3, past the end, it wraps and finds 1; with all of them answered, it gives null.
        assertEquals(2, test.getNextQuestionIndex(1, questions(false, true, false)))
        assertEquals(0, test.getNextQuestionIndex(2, questions(false, true, true)))
        assertEquals(1, test.getNextQuestionIndex(3, questions(true, false, true)))
        assertNull(test.getNextQuestionIndex(1, questions(true, true, true)))
    }

    @Test
    fun pastTheTrialGiveAnAnswerOpensThePaymentSheetAndTheFailedPurchaseAnswersNothing() {
        val test = open("Marathon")
        // Marathon holds all 51 questions.
        assertEquals(51, test.appQuestions.size)
        repeat(Storage.countPromoQuestions) {
            test.answer(right = true)
            test.page().tap("Next")
        }

        // The answer after Storage.countPromoQuestions of them opens the payment sheet instead of
        // being taken.
        test.answer(right = true)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        sheet.findViewById<Button>(R.id.idBtnPayment)!!.performClick()
        idle()
        assertTrue("An error has occurred, please try again later" in texts(test.window.decorView))
        // The failed purchase leaves the question unanswered and the count at the promo limit, and
        // the close text hides the sheet.
        assertFalse(test.appQuestions[test.pager().currentItem].isAnswered)
        assertEquals(Storage.countPromoQuestions, Storage.getFirstQuestionsCount(app))
        sheet.findViewById<TextView>(R.id.textViewClose)!!.performClick()
        assertFalse(sheet.isShowing)
    }
}
