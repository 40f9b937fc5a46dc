package rennotix.android.californiaDMV

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the activity that the manifest's launcher entry names, as the device's launcher does. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // A manifest with no launcher activity gives null here, and the !! fails the test.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
}

/**
 * setup() takes the activity through create, start, resume and making it visible. Idling then runs
 * what those steps queued.
 */
fun <T : Activity> start(activityClass: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(activityClass, intent).setup().get().also { idle() }

/** Starts the activity that [from] asked for last, as Android would. */
inline fun <reified T : Activity> next(from: Activity): T {
    // Reading nextStartedActivity removes it from the queue, so each started activity can be
    // followed only once.
    val intent = shadowOf(from).nextStartedActivity
    // Fails, naming the intent, when a different activity was started.
    require(intent.component!!.className == T::class.java.name) { "started $intent" }
    return start(T::class.java, intent)
}

/** Runs what the main thread has queued, frames included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/**
 * Collects the texts depth first, in child order. Views that are neither TextView nor ViewGroup
 * add nothing.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** Each row of a list as its adapter binds it: the texts of the given views, joined by " | ". */
fun rows(list: RecyclerView, vararg textIds: Int): List<String> {
    val adapter = list.adapter!!
    return (0 until adapter.itemCount).map { i ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        textIds.map { holder.itemView.findViewById<TextView>(it).text }.joinToString(" | ")
    }
}

/** Scrolls the list to the row that shows [text] and taps it, as a finger would. */
fun RecyclerView.tap(text: String) {
    for (i in 0 until adapter!!.itemCount) {
        scrollToPosition(i)
        idle()
        // Only rows laid out after scrolling have a holder. Rows still missing are skipped, and if
        // no row matches the call fails.
        val row = findViewHolderForAdapterPosition(i)?.itemView ?: continue
        if (text in texts(row)) {
            row.performClick()
            return idle()
        }
    }
    error("no row shows $text")
}

fun TestActivity.pager(): ViewPager = findViewById(R.id.viewPager)

/** The list of the question on the page that the test shows. */
fun TestActivity.page(): RecyclerView = supportFragmentManager
    .findFragmentByTag("android:switcher:${R.id.viewPager}:${pager().currentItem}")!!
    .requireView().findViewById(R.id.questionRecycler)

fun TestActivity.question(): Question = appQuestions[pager().currentItem].originalQuestion

/** Chooses the right answers, or one wrong one, and gives the answer. */
fun TestActivity.answer(right: Boolean) {
    val question = question()
    // A wrong answer picks the first choice not among the right ones. A question whose choices are
    // all right makes first() throw.
    val choices = if (right) question.right_answers else listOf(question.answer_choice.indices.first { it !in question.right_answers })
    choices.forEach { page().tap(question.answer_choice[it]) }
    page().tap("Give an answer")
}
