/*
 * Runs a question session whose questions come from the launching intent, from every stored
 * category, from saved favourites, or from saved instance state. The same list feeds a ViewPager
 * of question pages and a row of numbered buttons in a horizontal scroll bar. `lastTag` ties the
 * two together: each page change restyles the newly selected button at size 110, restyles the
 * previous one at 90, then centres the new one. Answer, next and finish clicks come back from the
 * pager adapter; they record progress in Storage, pick the next unanswered question, or hand the
 * results to TestEndActivity.
 */
package rennotix.android.californiaDMV

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TestActivity : AppCompatActivity() {

    /**
     * Index of the page and button currently shown as selected; every navigation path restyles
     * this index at 90 before overwriting it.
     */
    var lastTag = 0
    private var updateSnackbar: Snackbar? = null

    /**
     * Working copies that pages replace as answers are chosen; element order matches the pager
     * pages and the button tags.
     */
    var appQuestions = mutableListOf<AppQuestion>()

    var categoryKey: String? = null

    var testState: TestState? = null

    /**
     * Source questions kept in the same order as appQuestions; passed to the end screen on finish.
     */
    var originalQuestion: List<Question>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("LOOK ")
        setContentView(R.layout.activity_test)
        // The cast has no null fallback, so TEST_STATE must be present in the intent extras.
        testState = intent.extras?.get("TEST_STATE") as TestState
        categoryKey = intent.extras?.getString("CATEGORY_KEY")

        println("LOOK " + testState)
        when (testState) {
            TestState.TEST -> {
                originalQuestion = intent.extras?.get("QUESTIONS") as List<Question>
                testState?.let { setUpTest(originalQuestion!!, it) }
                lastTag = 0

            }
            TestState.EXAM -> {
                // Asks for 46 random questions drawn from all categories; fewer are used if fewer
                // exist.
                setUpExamMarathon(46)
                lastTag = 0

            }
            TestState.MARATHON -> {
                setUpExamMarathon(100)
                lastTag = 0
            }
            TestState.FAVOURITES -> {
                setUpFavourites()
                lastTag = 0
            }
            TestState.OTHER -> {
                setUpOther()
                lastTag = 0
            }
            // The LOOK branch builds questions like TEST but starts at QUESTION_NUMBER; a missing
            // key makes getInt return 0, so the fallback also yields 0.
            TestState.LOOK -> {
                val list = mutableListOf<AppQuestion>()
                originalQuestion = intent.extras?.get("QUESTIONS") as List<Question>
                println("LOOK " + appQuestions.size)
                if (originalQuestion != null) {
                    for (q in originalQuestion!!) {
                        list.add(
                            AppQuestion(
                                q, q, false, categoryKey = q.categoryKey
                            )
                        )
                    }
                    // Only reached when the question list is present; otherwise appQuestions stays
                    // empty and no buttons are built.
                    appQuestions = list
                    originalQuestion = originalQuestion!!.toList()
                }
                intent.extras?.getInt("QUESTION_NUMBER")?.let { lastTag = it }
                    ?: let { lastTag = 0 }
            }
            else -> {

            }
        }
        // Restored state overrides whatever the intent branch built, so answers chosen before
        // recreation survive; originalQuestion is rebuilt from the restored items to stay aligned.
        savedInstanceState?.getParcelableArrayList<AppQuestion>("APP_QUESTIONS")?.let {
            appQuestions = it
            originalQuestion = it.map { question -> question.originalQuestion }
            lastTag = savedInstanceState.getInt("LAST_TAG")
        }

        // Buttons must exist before the pager starts and before the selected one is styled,
        // because changeViewInHorizontalScroll reads the child view at lastTag.
        createBottomHorizonalView()
        setViewPager()
        // Skipped when empty because styling reads appQuestions[lastTag].
        if (appQuestions.isNotEmpty()) changeViewInHorizontalScroll(lastTag, 110)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the answered state and current position that onCreate restores.
        outState.putParcelableArrayList("APP_QUESTIONS", ArrayList(appQuestions))
        outState.putInt("LAST_TAG", lastTag)
    }

    /**
     * Wraps intent questions and looks up the category of each one across every stored category.
     */
    fun setUpOther() {
        val list = mutableListOf<AppQuestion>()
        originalQuestion = intent.extras?.get("QUESTIONS") as List<Question>
        val mutableQuest = originalQuestion!!.toMutableList()
        for (q in mutableQuest) {
            var categoryKey: String? = null
            for (c in Storage.getCategories(this)) {
                // There is no break, so a question found in several categories gets the key of the
                // last one; null if none matches.
                if (c.questions.firstOrNull { it == q } != null) categoryKey = c.key
            }
            list.add(
                AppQuestion(
                    q, q, false, categoryKey = categoryKey
                )
            )
        }
        appQuestions = list
        originalQuestion = mutableQuest.toList()
    }

    /**
     * Favourite ids are stored per category under the category key in the private "fav"
     * preferences.
     */
    fun setUpFavourites() {
        val list = mutableListOf<AppQuestion>()
        val favQuestions = mutableListOf<Question>()
        for (c in Storage.getCategories(this)) {
            val savedFav = getSharedPreferences("fav", Context.MODE_PRIVATE)
            val favSet = savedFav.getStringSet(c.key, mutableSetOf())
            favSet?.let {
                for (fav in it) {
                    // Ids that no longer match a question in that category are skipped silently.
                    val favQuestion = c.questions.firstOrNull { it.id == fav }
                    favQuestion?.let {
                        favQuestions.add(it)
                        list.add(AppQuestion(it, it, false, categoryKey = c.key))
                    }

                }
            }
        }
        appQuestions = list
        originalQuestion = favQuestions.toList()
    }


    fun setUpExamMarathon(testSize: Int) {
        val list = mutableListOf<AppQuestion>()
        val outputList = mutableListOf<AppQuestion>()
        val sourceList = mutableListOf<Question>()
        for (c in Storage.getCategories(this)) {
            for (q in c.questions) {
                list.add(
                    AppQuestion(
                        q, q, false, categoryKey = c.key
                    )
                )
            }
        }
        // Takes testSize distinct random indices; when testSize exceeds the pool, take returns
        // every index in shuffled order.
        val indices = list.indices
        val shuffledIndices = indices.shuffled().take(testSize)
        for (index in shuffledIndices) {
            outputList.add(list[index])
            sourceList.add(list[index].originalQuestion)
        }
        appQuestions = outputList
        originalQuestion = sourceList.toList()
    }

    /**
     * Every question gets the category key from the intent, not its own, and originalQuestion is
     * set by the caller.
     */
    fun setUpTest(questions: List<Question>, testState: TestState) {
        val list = mutableListOf<AppQuestion>()

        for (q in questions) {
            list.add(
                AppQuestion(
                    q,
                    q,
                    false,
                    categoryKey = categoryKey
                )
            )
        }
        appQuestions = list
        this.testState = testState


    }

    fun setViewPager() {
        val viewPager: ViewPager = findViewById(R.id.viewPager)
        // Bottom-view clicks (answer, next or finish buttons) go to clickOnAnswerButton; every
        // other data model counts as picking a choice.
        val itemOnClick: (DataModel, AppQuestion) -> Unit = { dataClass, appQuestion ->
            if (dataClass is DataModel.QuestionBottomView) {
                clickOnAnswerButton(appQuestion, dataClass)
            } else {
                clickOnChoiceAnswer(appQuestion, dataClass)
            }
        }
        val pagerAdapter = QuestionsPagerAdapter(
            supportFragmentManager,
            appQuestions,
            itemOnClick
        )
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(lastTag, false)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {


            }

            override fun onPageScrollStateChanged(state: Int) {
                // Acts once per swipe, at the settling stage, and only when the page really
                // changed, so the bar is not restyled while dragging.
                if (state == ViewPager.SCROLL_STATE_SETTLING && lastTag != viewPager.currentItem) {
                    changeViewInHorizontalScroll(viewPager.currentItem, 110)
                    changeViewInHorizontalScroll(lastTag, 90)
                    lastTag = viewPager.currentItem
                    scrollTo(lastTag)
                }

            }
        })
    }

    fun clickOnChoiceAnswer(currentQuestion: AppQuestion, dataClass: DataModel) {
        // Finds the entry by its source question and stores the updated copy, so later saves and
        // the finish screen see the chosen answer.
        val indexToReplace =
            appQuestions.indexOfFirst { it.originalQuestion == currentQuestion.originalQuestion }
        appQuestions[indexToReplace] = currentQuestion

    }

    fun clickOnAnswerButton(currentQuestion: AppQuestion, dataClass: DataModel) {

        if (dataClass is DataModel.QuestionBottomView) {

            if (dataClass.buttonState == ButtonState.ANSWER) {
                // Without full access, answering is blocked once the free question count reaches
                // the promo limit; the payment sheet is shown and nothing is recorded.
                if (Storage.isFullAccessPurchased(this).not()) {
                    if (Storage.getFirstQuestionsCount(application) >= Storage.countPromoQuestions) {
                        val mBottomSheetDialog = BottomSheetDialog(this)
                        val sheetView: View =
                            layoutInflater.inflate(R.layout.bottom_sheet_dialog_payment, null)
                        sheetView.findViewById<TextView>(R.id.textViewClose).setOnClickListener {
                            mBottomSheetDialog.dismiss()
                        }
                        sheetView.findViewById<Button>(R.id.idBtnPayment).setOnClickListener {
                            // payment is a suspend function, so it is launched in a coroutine on
                            // the main thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                payment(
                                    this@TestActivity,
                                    mBottomSheetDialog
                                )
                            }
                        }
                        // Back cannot dismiss the sheet, but a tap outside it still can.
                        mBottomSheetDialog.setCancelable(false)
                        mBottomSheetDialog.setContentView(sheetView)
                        mBottomSheetDialog.setCanceledOnTouchOutside(true)
                        mBottomSheetDialog.show()
                        return
                    }

                }
                val viewPager: ViewPager = findViewById(R.id.viewPager)
                isAllQuestionsAnswered()
                // Counts this answer against the free promo allowance checked above.
                applicationContext?.let { Storage.addToFirstQuestions(it) }
                // Completion is kept in sync with the latest result: a correct answer adds it and
                // any other result removes it.
                if (currentQuestion.isCorrectAnswered == true) {
                    application?.let {
                        Storage.addToCompleted(
                            currentQuestion,
                            it
                        )
                    }
                } else {
                    application?.let {
                        Storage.removeFromCompleted(
                            currentQuestion,
                            it
                        )
                    }
                }

                // Auto-scroll only moves on after a correct answer; otherwise the same page stays
                // and only its button is restyled.
                if (Storage.getAutoScrollValue(this) and (currentQuestion.isCorrectAnswered == true)) {
                    val questionNumber =
                        appQuestions.indexOfFirst { it.originalQuestion == currentQuestion.originalQuestion }
                    val nextNumber = getNextQuestionNumber(questionNumber)
                    viewPager.setCurrentItem(nextNumber, false)
                    changeViewInHorizontalScroll(viewPager.currentItem, 110)
                    changeViewInHorizontalScroll(lastTag, 90)
                    lastTag = viewPager.currentItem
                    scrollTo(lastTag)
                } else {
                    // The item does not change, so lastTag keeps the current index and the old
                    // button is not restyled.
                    viewPager.setCurrentItem(viewPager.currentItem, false)
                    changeViewInHorizontalScroll(viewPager.currentItem, 110)
                    scrollTo(lastTag)
                }

            } else if (dataClass.buttonState == ButtonState.NEXT) {
                val viewPager: ViewPager = findViewById(R.id.viewPager)
                val questionNumber =
                    appQuestions.indexOfFirst { it.originalQuestion == currentQuestion.originalQuestion }
                viewPager.setCurrentItem(getNextQuestionNumber(questionNumber), false)
                changeViewInHorizontalScroll(viewPager.currentItem, 110)
                changeViewInHorizontalScroll(lastTag, 90)
                lastTag = viewPager.currentItem
                scrollTo(lastTag)
            } else if (dataClass.buttonState == ButtonState.FINISH) {
                // Results are passed through Storage's static fields rather than extras; the end
                // screen gets only the category key and test state.
                originalQuestion?.let {
                    if (this@TestActivity.testState != null) {
                        Storage.lastAppQuestions = null
                        Storage.lastOriginalQuestion = null
                        Storage.lastAppQuestions = appQuestions.toList()
                        Storage.lastOriginalQuestion = it
                        val intentTestEnd = Intent(this, TestEndActivity::class.java)
                        intentTestEnd.putExtra("CATEGORY_KEY", categoryKey)
                        intentTestEnd.putExtra(
                            "TEST_STATE",
                            this@TestActivity.testState
                        )
                        startActivity(intentTestEnd)

                    }
                }

            }
        }
    }


    /**
     * Sets allAnswered on every question only when each one is answered; an empty list matches
     * trivially and changes nothing.
     */
    fun isAllQuestionsAnswered() {
        val numberOfAnswered = appQuestions.filter { it.isAnswered == true }
        if (numberOfAnswered.size == appQuestions.size) {
            for (question in appQuestions) {
                question.allAnswered = true
            }
        }
    }

    /**
     * Only one snackbar is kept: the previous one is dismissed before a new one is built on the UI
     * thread.
     */
    fun makeSnack(text: String) {
        updateSnackbar?.dismiss()

        runOnUiThread {
            updateSnackbar =
                Snackbar.make(
                    this.findViewById(android.R.id.content),
                    text,
                    Snackbar.LENGTH_INDEFINITE
                )
            // The Close action does no work of its own; tapping it only dismisses the indefinite
            // snackbar.
            updateSnackbar?.setAction("Close") {

            }
            val snackView = updateSnackbar?.view
            val textView =
                snackView!!.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
            // Raises the line limit so long purchase messages are not cut off.
            textView.maxLines = 15  // show multiple line
            updateSnackbar?.show()
        }
    }

    /**
     * The purchase callback reports success as a boolean; the sheet closes only on success.
     */
    suspend fun payment(activity: Activity, dialog: BottomSheetDialog) {
        Storage.makePurchase(activity) {
            if (it) {
                makeSnack("Purchase restoration successfully completed")
                dialog.dismiss()
            } else makeSnack("An error has occurred, please try again later")
        }
    }

    // Treats the current question as answered while searching, then restores its state
    fun getNextQuestionNumber(questionNumber: Int): Int {
        // Copies the list but not the items, so the flag change below is made on the shared
        // question object and must be undone on both return paths.
        val mutableQuestions = appQuestions.toMutableList()
        val wasAnswered = appQuestions[questionNumber].isAnswered
        mutableQuestions[questionNumber].isAnswered = true
        getNextQuestionIndex(questionNumber, mutableQuestions)?.let {
            mutableQuestions[questionNumber].isAnswered = wasAnswered
            return it
        } ?: let {
            mutableQuestions[questionNumber].isAnswered = wasAnswered
            return questionNumber
        }
    }


    /**
     * Returns the index of the first unanswered question at or after questionNumber, wrapping to
     * the start of the list, or null if all are answered. Example: flags [T,F,T,F] with
     * questionNumber 2 take the sublist [T,F], find offset 1 and return 3; with flags [F,T,T,T]
     * the sublist has none, so it wraps and returns 0.
     */
    fun getNextQuestionIndex(
        questionNumber: Int,
        questions: List<AppQuestion>
    ): Int? {
        // questionNumber equal to the size means there is no tail to search, so only the
        // whole-list search runs.
        if (questionNumber == questions.size) {
            questions.firstOrNull { it.isAnswered == false }?.let { question ->
                var index = -1
                for ((currentIndex, currentQuestion) in questions.withIndex()) {
                    if (currentQuestion == question) {
                        index = currentIndex
                        break
                    }
                }
                return index
            } ?: let {
                return null
            }
        } else {
            val questionsSubList = questions.subList(questionNumber, questions.size)
            questionsSubList.map {
                println("${it.originalQuestion.title} ${it.isAnswered}")
            }
            questionsSubList.firstOrNull { it.isAnswered == false }?.let { question ->
                var index = -1
                for ((currentIndex, currentQuestion) in questionsSubList.withIndex()) {
                    if (currentQuestion == question) {
                        index = currentIndex
                        break
                    }
                }
                // The index found is relative to the sublist, so questionNumber is added back.
                return index + questionNumber
            } ?: let {
                questions.firstOrNull { it.isAnswered == false }?.let { question ->
                    var index = -1
                    for ((currentIndex, currentQuestion) in questions.withIndex()) {
                        if (currentQuestion == question) {
                            index = currentIndex
                            break
                        }
                    }
                    return index
                } ?: let {
                    return null
                }
            }
        }

    }

    /**
     * The size argument only selects the style: 110 marks the selected button and any other value
     * a plain one. The side length is 55dp divided by 1.4 or 1.6; at density 2.0 that is 110.5 /
     * 1.4 = 78 px or 110.5 / 1.6 = 69 px after truncation.
     */
    fun changeViewInHorizontalScroll(position: Int, size: Int) {
        val horizontalLayout: LinearLayout = findViewById(R.id.linearLayoutView)
        // The bar is found by child position here but by tag in scrollTo; both match because each
        // button is added in order with its index as tag.
        val tagButton = horizontalLayout[position] as? Button
        val scale = baseContext?.resources?.displayMetrics?.density
        val defaultSize = scale?.let {
            ((55 * it + 0.5f) / if (size == 110) {
                1.4
            } else {
                1.6
            }).toInt()
        } ?: 0
        val params = LinearLayout.LayoutParams(defaultSize, defaultSize)
        params.setMargins(8, 8, 16, 8)
        tagButton?.layoutParams = params

        // An answered question keeps its correct or incorrect color whether or not it is selected;
        // only unanswered ones use the selection colors.
        appQuestions[position].isCorrectAnswered?.let {
            if (it) {
                tagButton?.let {
                    setRoundedBackground(it, Color.parseColor("#5BB318"))
                }
            } else {
                tagButton?.let {
                    setRoundedBackground(
                        it, Color.parseColor(
                            "#E64848"
                        )
                    )
                }
            }
            tagButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            return@changeViewInHorizontalScroll
        } ?: run {

            if (size == 110) {
                tagButton?.let { setRoundedBackground(it, Color.parseColor("#5d80d2")) }
                tagButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                tagButton?.let { setRoundedBackground(it, Color.WHITE) }
                tagButton?.setTextColor(Color.BLACK)

            }
        }


    }

    /**
     * The shape is applied at the next layout pass, when the height is known, so the corner radius
     * of half the height gives round ends; the listener removes itself after one use.
     */
    fun setRoundedBackground(view: View, color: Int) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val shape = GradientDrawable()
                shape.cornerRadius = view.height / 2f
                shape.setColor(color)
                view.background = shape
                v.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * Centres the tagged button: at left 500 in a 1000 px wide scroll view with a 70 px button, it
     * scrolls to 500 - 465 = 35.
     */
    fun scrollTo(position: Int) {
        val scrollView = findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
        val button = (scrollView.findViewWithTag<Button>(position))
        scrollView.smoothScrollTo(
            button.left - (scrollView.width - button.width) / 2,
            0
        )
    }

    fun createBottomHorizonalView() {
        val scrollView = findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
        scrollView.isHorizontalScrollBarEnabled = false


        val scale = baseContext?.resources?.displayMetrics?.density
        // Uses the same formula as the unselected size in changeViewInHorizontalScroll, so new
        // buttons match unselected ones.
        val defaultSize = scale?.let { ((55 * it + 0.5f) / 1.6).toInt() } ?: 0
        val horizontalLayout: LinearLayout = findViewById(R.id.linearLayoutView)

        // One params object is shared by all buttons; restyling assigns a fresh one, so they stay
        // independent.
        val params = LinearLayout.LayoutParams(defaultSize, defaultSize)
        params.setMargins(8, 8, 16, 8)

        for (i in appQuestions.indices) {
            val button = Button(this)

            // Labels are 1-based while the tag keeps the 0-based page index.
            button.text = "${i + 1}"
            button.textSize = 14F
            button.isAllCaps = false

            setRoundedBackground(button, Color.WHITE)
            button.setTextColor(ContextCompat.getColor(this, R.color.black))
            button.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            button.layoutParams = params

            button.tag = (i)
            button.setIncludeFontPadding(false)
            button.setPadding(0, 0, 0, 0)
            horizontalLayout.addView(button)

            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    val aTag = v.tag as Int
                    val viewPager: ViewPager = findViewById(R.id.viewPager)

                    // The pager is moved even when the same button is tapped again; restyling and
                    // scrolling happen only on a real change.
                    viewPager.setCurrentItem(aTag, false)
                    if (aTag != lastTag) {
                        changeViewInHorizontalScroll(aTag, 110)
                        changeViewInHorizontalScroll(lastTag, 90)
                        lastTag = aTag
                        scrollTo(lastTag)
                    }


                }
            })
        }
    }
}
