package rennotix.android.californiaDMV

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app on Robolectric, which stands in for the device, and prints its main screen.
 * Not one of the tests: run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * Has no assertions. It prints the launched activity's title, then one line per row of its
     * section list.
     */
    @Test
    fun start() {
        val activity = launchApp()
        println("\n${activity.title}")
        rows(activity.findViewById<RecyclerView>(R.id.sectionTable), R.id.title, R.id.sub_title).forEach { println("  $it") }
    }
}
