/*
 * Runs the app's home screen: a side drawer of actions and a list of rows built from Storage data.
 * Tapping a row opens TestActivity in one TestState mode, or starts a purchase. onCreate starts
 * the billing connection, puts itself in Storage.activityPurchase, builds the adapter from
 * getAdapterData and wires the drawer. Each onResume calls reloadTable, which rebuilds the whole
 * list so that progress and the purchase row show changes made on other screens. Purchase and
 * restore callbacks report through an indefinite snackbar and reload the table, and a stored rate
 * counter decides when buyers see the rating dialog.
 */
package rennotix.android.californiaDMV

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flurry.android.FlurryAgent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar

import java.io.Serializable
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Holds the snackbar now showing, so that makeSnack can dismiss it before posting the next
     * message.
     */
    private var updateSnackbar: Snackbar? = null
    /**
     * Nullable because onDestroy clears it; reloadTable's safe call then does nothing.
     */
    var sectionAdapter: SectionRecyclerAdapter? = null
    lateinit var toggle: ActionBarDrawerToggle

    override fun onDestroy() {
        super.onDestroy()
        // Drops the references to the dialog and adapter once the activity is gone.
        dialog = null
        sectionAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the list is built twice on launch; after a
        // test it picks up new progress percentages.
        reloadTable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FlurryAgent.Builder()
            .withLogEnabled(true)
            .build(this, "YOUR_FLURRY_API_KEY")

        // Storage is given this activity for billing before any purchase row can be tapped,
        // because makePurchase and restorePurchases depend on that connection.
        Storage.billingClientStartConnection(this)
        Storage.activityPurchase = this

        setContentView(R.layout.activity_main)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        Storage.getCategories(this)

        // The adapter gets onClickListener as a function reference, so every row tap comes back
        // into this activity.
        sectionAdapter = SectionRecyclerAdapter(::onClickListener).apply {
            setData(getAdapterData())
        }

        findViewById<RecyclerView>(R.id.sectionTable).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = sectionAdapter
        }

        val layout = findViewById<DrawerLayout>(R.id.drawerLayout)
        val navView = findViewById<NavigationView>(R.id.nav_view)
        // The toggle is attached as a drawer listener and synced, so the home icon matches the
        // drawer's open or closed state.
        toggle = ActionBarDrawerToggle(this, layout, R.string.open , R.string.close)
        layout.addDrawerListener(toggle)
        toggle.syncState()
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)

        val navMenu = navView.menu.findItem(R.id.nav_scroll)
        // The auto-scroll menu item carries a Switch as its action view; it starts from the stored
        // value and saves on every tap.
        val s = navMenu.actionView as Switch
        s.isChecked = Storage.getAutoScrollValue(this)
        s.setOnClickListener {
            Storage.setAutoScroll(this, s.isChecked)
        }

        // The listener returns true for every item, so every selection counts as handled.
        navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_search -> {
                    val intent = Intent(this, SearchActivity::class.java)
                    startActivity(intent)
                }
                R.id.nav_contact -> {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:support@example.com")
                        putExtra(Intent.EXTRA_SUBJECT, "CA DMV Android App")
                    }

                    // The mail intent only starts when some app can resolve it, so a device
                    // without a mail client does nothing.
                    if (emailIntent.resolveActivity(packageManager) != null) {
                        startActivity(emailIntent)
                    }
                }
                R.id.nav_scroll -> {
                    val navMenu = navView.menu.findItem(R.id.nav_scroll)
                    val s = navMenu.actionView as Switch
                    // Selecting the row itself flips the switch in code and saves the new state,
                    // just as tapping the switch does.
                    s.isChecked = !s.isChecked
                    Storage.setAutoScroll(this, s.isChecked)
                }
                R.id.nav_rate -> {
                    val uri = Uri.parse("market://details?id=$packageName")
                    val googlePlay = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(googlePlay)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this , "Impossible to find an application for the market", Toast.LENGTH_LONG).show()
                    }
                }
                R.id.restore_purchase  -> {
                    // The restore result arrives in a callback, and on success the table is
                    // rebuilt so the purchase row disappears.
                    GlobalScope.launch(Dispatchers.Main) {
                         Storage.restorePurchases {
                            if (it) {
                                makeSnack("Purchase restoration successfully completed")
                                reloadTable()
                            }
                            else makeSnack("Failed to restore purchases")
                        }
                    }
                }
            }
            true
        }

        title = "California DMV"

        // The rating prompt is only for buyers. For example, a stored value of 0 becomes 1 with no
        // dialog; the next launch shows the dialog and stores 2; the dialog shows again at 4,
        // after which the value stops at 5. Rating sets 6, which matches neither 1 nor 4 and is
        // not below 5, so the dialog never returns.
        if (Storage.isFullAccessPurchased(this)) {
            val rate = Storage.getRateValue(this)
            if (rate == 1 || rate == 4) showRateDialog(this)
            if (rate < 5) Storage.setRateValue(this, rate+1)
        }
    }

    /**
     * The whole list is replaced, so notifyDataSetChanged is used instead of change events for
     * single rows.
     */
    fun reloadTable() {
        sectionAdapter?.apply {
            setData(getAdapterData())
            notifyDataSetChanged()
        }
    }

    /**
     * Each message stays until closed. The Close action has an empty handler, since the snackbar
     * dismisses itself when its action is tapped. Up to 15 lines are allowed so long messages are
     * not cut off.
     */
    private fun makeSnack(textSnack: String) {
        updateSnackbar?.dismiss()
        runOnUiThread {
            updateSnackbar = Snackbar.make(findViewById(android.R.id.content), textSnack, Snackbar.LENGTH_INDEFINITE)
            updateSnackbar?.setAction("Close") { }
            val textView = updateSnackbar?.view?.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.maxLines = 15
            updateSnackbar?.show()
        }
    }

    var dialog: BottomSheetDialog? = null
    fun showRateDialog(context: Context?) {
        context?.let {
            val build = AlertDialog.Builder(context)
                .setTitle("Rate App")
                .setMessage("Are you satisfied with everything? You can rate app or report problems to me through settings")
                .setPositiveButton("Rate app") { _, _ ->
                    context?.let {
                        // Sets the counter to 6 to stop the launch-time prompt from showing again.
                        Storage.setRateValue(this, 6)
                        val url = try {
                            context.packageManager.getPackageInfo("com.android.vending", 0)

                            "market://details?id="

                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            "https://play.google.com/store/apps/details?id="
                        }
                        it.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url + context.packageName)
                            )
                        )
                    }
                }
                .setNegativeButton("Close", null)
            build.show()
        }
    }

    /**
     * Only the two row kinds shown here react to taps; any other SectionDataModel is ignored.
     */
    private fun onClickListener(dataType: SectionDataModel, position: Int) {
        when (dataType) {
            is SectionDataModel.SectionRowItemProgress -> clickOnSection(dataType)
            is SectionDataModel.SectionRowItem -> clickOnOtherRow(dataType, position)
            else -> {}
        }
    }

    fun clickOnOtherRow(dataClass: SectionDataModel, position: Int) {
        (dataClass as? SectionDataModel.SectionRowItem)?.apply {
            when {
                // A successful purchase rebuilds the table, and getAdapterData then leaves out the
                // payment row.
                this.sectionRowType == SectionRowType.PAYMENT -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        Storage.makePurchase(this@MainActivity) {
                            if (it) {
                                makeSnack("Purchase restoration successfully completed")
                                reloadTable()
                            }
                            else makeSnack("An error has occurred, please try again later")
                        }
                    }
                }
                this.sectionRowType == SectionRowType.EXAM -> {
                    val intent = Intent(this@MainActivity, TestActivity::class.java)
                    intent.putExtra("TEST_STATE", TestState.EXAM)
                    startActivity(intent)
                }
                this.sectionRowType == SectionRowType.MARATHON -> {
                    val intent = Intent(this@MainActivity, TestActivity::class.java)
                    intent.putExtra("TEST_STATE", TestState.MARATHON)
                    startActivity(intent)
                }
                this.sectionRowType == SectionRowType.FAVOURITES -> {
                    // The favourites test opens only when at least one category has a saved
                    // favourite; otherwise a toast explains why.
                    if (canOpenFavourites()) {
                        val intent = Intent(this@MainActivity, TestActivity::class.java)
                        intent.putExtra("TEST_STATE", TestState.FAVOURITES)
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            this@MainActivity,
                            "You need to add at least one question of this section to favorites",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    fun clickOnSection(dataClass: SectionDataModel) {
        (dataClass as? SectionDataModel.SectionRowItemProgress)?.apply {
            // A row without categoryKey does nothing. first throws if no loaded category has the
            // key, so the key must come from the same Storage.getCategories data.
            this.categoryKey?.let { key ->
                val list = Storage.getCategories(this@MainActivity)
                val category = list.first {
                    it.key == key
                }
                val intent = Intent(this@MainActivity, TestActivity::class.java)
                intent.putExtra("CATEGORY_KEY", category.key)
                // The category's questions are sent inside the intent as a Serializable, along
                // with the key and TEST mode.
                intent.putExtra("QUESTIONS", category.questions as Serializable)
                intent.putExtra("TEST_STATE", TestState.TEST)
                startActivity(intent)
            }
        }

    }

    /**
     * Builds the rows in a fixed order: an optional payment row, then Exam, Marathon and
     * Favourites, then one progress row per category.
     */
    private fun getAdapterData(): List<SectionDataModel> {
        val list: MutableList<SectionDataModel> = mutableListOf()
        val application = this@MainActivity.application

        // The payment row shows only once the count from getFirstQuestionsCount reaches
        // Storage.countPromoQuestions and full access has not been bought.
        if (Storage.getFirstQuestionsCount(application) >= Storage.countPromoQuestions) {
            if (!Storage.isFullAccessPurchased(this@MainActivity)) {
                list.add(
                    SectionDataModel.SectionRowItem(
                        SectionRowType.PAYMENT,
                        "Your trial mode is over",
                        "Right now you can only take a look at the questions. You can purchase full access to all questions. Click here to purchase full access.",
                        "ic_warning"
                    )
                )
            }
        }

        list.add(
            SectionDataModel.SectionRowItem(
                SectionRowType.EXAM,
                "Exam",
                "To obtain a DMV CA Test, you must score at least 38 correct answers out of 46 questions",
                "ic_exam"
            )
        )

        list.add(
            SectionDataModel.SectionRowItem(
                SectionRowType.MARATHON,
                "Marathon",
                "100 random questions in random order",
                "ic_marathone"
            )
        )

        list.add(
            SectionDataModel.SectionRowItem(
                SectionRowType.FAVOURITES,
                "Favorites",
                "Questions that you added to favorites",
                "ic_fav"
            )
        )

        // data + sections
        val res = Storage.getCategories(this@MainActivity)
        // Each category becomes a progress row: 1 gives "1 question", while 0 or 3 give "0
        // questions" or "3 questions". The icon name is lowercased with the default locale, and
        // progress comes from Storage.getPercent for that key.
        res.forEach {
            this@MainActivity.application?.let { application ->
                list.add(
                    SectionDataModel.SectionRowItemProgress(
                        it.title,
                        if (it.questions.size == 1) "${it.questions.size} question" else "${it.questions.size} questions",
                        categoryKey = it.key,
                        imageName = it.icon_name.lowercase(Locale.getDefault()),
                        progress = Storage.getPercent(it.key, application)
                    )
                )
            }
        }

        return list
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val layout = findViewById<DrawerLayout>(R.id.drawerLayout)
        // The home button opens the drawer, or closes it if it is open; super is still called for
        // every item.
        if (item.itemId == android.R.id.home) {
            if (layout.isDrawerOpen(GravityCompat.START)) {
                layout.closeDrawer(GravityCompat.START, true)
            } else {
                layout.openDrawer(GravityCompat.START, true)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true when any category key has a non-empty string set in the private "fav"
     * preferences. All categories are checked, with no early exit.
     */
    fun canOpenFavourites(): Boolean {
        var canOpen = false
        Storage.getCategories(this@MainActivity).forEach {
            val prefs = getSharedPreferences("fav", Context.MODE_PRIVATE)
            val set = mutableSetOf<String>()
            // An empty set is the default, so a key never stored counts as having no favourites.
            val stringSet = prefs.getStringSet(it.key, set)

            if (stringSet?.isNotEmpty() == true) canOpen = true
        }

        return canOpen
    }
}
