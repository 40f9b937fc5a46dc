/*
 * Drives the main screen through Robolectric. Each test starts the app with launchApp, then checks
 * the section list through rows, picks drawer entries through choose, and reads started intents,
 * toasts and dialogs through Robolectric shadows. Storage is read and written directly, both to
 * set up trial, full-access and auto-scroll states and to check what the screen stored. Billing
 * and the app market are not reachable here, so the purchase, restore and rate paths are checked
 * by their failure messages.
 */
package rennotix.android.californiaDMV

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Prefix of the section row that appears once the trial ends; tests match it with startsWith
     * or contains.
     */
    private val trial = "Your trial mode is over"

    /**
     * Binds every row of the section list and joins its title and subtitle with " | ", so
     * "Occupant Protection | 3 questions" is one row.
     */
    private fun MainActivity.rows() = rows(findViewById<RecyclerView>(R.id.sectionTable), R.id.title, R.id.sub_title)

    /**
     * Runs a drawer entry as a tap would, then idles so that started activities, toasts and
     * dialogs are in place before the test reads them.
     */
    private fun MainActivity.choose(item: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        idle()
    }

    @Test
    fun startShowsExamMarathonFavoritesAndEachCategoryWithItsQuestions() {
        val activity = launchApp()

        assertEquals(MainActivity::class.java, activity.javaClass)
        val rows = (activity as MainActivity).rows()
        // Twenty rows: three fixed entries above seventeen categories, so categories run from
        // index 3 to index 19.
        assertEquals(20, rows.size)
        // The fixed rows have subtitles that are not compared, so only the title before " |" is
        // checked.
        assertEquals(listOf("Exam", "Marathon", "Favorites"), rows.take(3).map { it.substringBefore(" |") })
        assertEquals("Occupant Protection | 3 questions", rows[3])
        assertEquals("Miscellaneous Licensing Information | 3 questions", rows[19])
    }

    @Test
    fun drawerItems() {
        val main = launchApp() as MainActivity
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        fun tapHome() {
            shadowOf(main).clickMenuItem(android.R.id.home)
            // Idles for a whole second, longer than idle() does, so the queued work of the
            // drawer's open or close animation is run through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            drawer.computeScroll() // what drawing a frame does: Robolectric draws none
            idle()
        }
        tapHome()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        tapHome()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        main.choose(R.id.nav_search)
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.choose(R.id.nav_contact)
        // No installed activity handles mailto yet, so the contact entry starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        val mail = ComponentName("mail.app", "mail.app.Compose")
        // Registering an activity with a SENDTO filter for the mailto scheme gives the contact
        // entry a target, and its mailto intent is then started.
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        main.choose(R.id.nav_contact)
        assertEquals(Uri.parse("mailto:support@example.com"), shadowOf(main).nextStartedActivity.data)

        val autoScroll = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_scroll).actionView as Switch
        main.choose(R.id.nav_scroll)
        // Choosing the entry turns the switch on and stores the setting; clicking the switch turns
        // both off again.
        assertTrue(autoScroll.isChecked && Storage.getAutoScrollValue(app))
        autoScroll.performClick()
        assertFalse(autoScroll.isChecked || Storage.getAutoScrollValue(app))

        main.choose(R.id.nav_rate)
        assertEquals(Uri.parse("market://details?id=rennotix.android.californiaDMV"), shadowOf(main).nextStartedActivity.data)
        // From here on, startActivity fails when no activity resolves the intent, so the second
        // rate tap finds no market and shows a toast.
        shadowOf(app).checkActivities(true)
        main.choose(R.id.nav_rate)
        assertEquals("Impossible to find an application for the market", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun restoreSaysItFailedWhereBillingIsUnavailable() {
        val main = launchApp() as MainActivity
        main.choose(R.id.restore_purchase)
        // The failure text is searched for among all texts in the window, so it does not matter
        // which view shows it.
        assertTrue("Failed to restore purchases" in texts(main.window.decorView))
        assertFalse(Storage.isFullAccessPurchased(main))
    }

    @Test
    fun trialRowAppearsAtTheTrialsEndAndItsPurchaseFailsHere() {
        assertFalse(trial in (launchApp() as MainActivity).rows()[0])
        // Adding Storage.countPromoQuestions first questions ends the trial, and only a new launch
        // puts the trial row first.
        repeat(Storage.countPromoQuestions) { Storage.addToFirstQuestions(app) }

        val main = launchApp() as MainActivity
        assertTrue(main.rows()[0].startsWith(trial))
        // The purchase cannot complete here, so the error text shows and full access stays off.
        main.findViewById<RecyclerView>(R.id.sectionTable).tap(trial)
        assertTrue("An error has occurred, please try again later" in texts(main.window.decorView))
        assertFalse(Storage.isFullAccessPurchased(main))

        Storage.activateFull()
        // rows() binds fresh holders, so after Storage.activateFull the trial row is gone without
        // a relaunch.
        assertEquals("Exam", main.rows()[0].substringBefore(" |"))
    }

    @Test
    fun rateDialogShowsOnTheSecondStartWithFullAccess() {
        // Writing the full-access flag into the "full" preferences grants access without a
        // purchase; commit writes it before the launch.
        app.getSharedPreferences("full", 0).edit().putBoolean("full_access", true).commit()
        launchApp()
        // The first start shows no rate dialog; only the second one does.
        assertNull(ShadowDialog.getLatestDialog())

        val main = launchApp()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Rate App" in texts(dialog.window!!.decorView))
        // The positive button stores the rate value checked below and starts an https intent for
        // the app's details page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(6, Storage.getRateValue(main))
        assertEquals(
            Uri.parse("https://play.google.com/store/apps/details?id=rennotix.android.californiaDMV"),
            shadowOf(main).nextStartedActivity.data
        )
    }
}
