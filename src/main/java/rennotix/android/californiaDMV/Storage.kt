/*
 * Holds the app's shared state as a singleton: question categories unpacked from a
 * password-protected zip in the assets, per-category completed and favourite question ids, a few
 * settings, and Google Play billing for one in-app product. getCategories loads category data
 * lazily through extract. The progress, title and key lookups all read the in-memory categories
 * list, so they give empty or zero results until it has been filled. Progress, favourites,
 * settings and the full-access flag live in separate SharedPreferences files. Billing needs
 * billingClientStartConnection first: it stores the context that activateFull uses to save the
 * flag and builds the single client whose purchase listener grants access.
 */
package rennotix.android.californiaDMV

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.google.gson.Gson

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

import net.lingala.zip4j.ZipFile

object Storage {

    /**
     * Set by billingClientStartConnection; while it is still null, activateFull skips saving the
     * flag.
     */
    var context: Context? = null
    var lastCategoryKey: String = "m"


    var lastTestQuestions: List<AppQuestion> = mutableListOf()
    var adapterList: List<Question> = mutableListOf()

    var lastAppQuestions: List<AppQuestion>? = null
    var lastOriginalQuestion: List<Question>? = null

    /**
     * Password for sources.zip, turned into a char array when extract opens the archive.
     */
    val localZipPass: String = "iwws912#fdlv*q89"
    /**
     * Filled only by extract, in the order of its key list; callers read it through getCategories.
     */
    private var categories: MutableList<Category> = mutableListOf()
    /**
     * Flattened cache of every category's questions, built on first use by getAllAppQuestions.
     */
    var allQuestions: MutableList<Question> = mutableListOf()

    /**
     * When set, activateFull asks this activity to reload its table right after access is granted.
     */
    var activityPurchase: MainActivity? = null

    /**
     * Created once by getBillingClient; the billing methods below do nothing or report false while
     * it is null.
     */
    private var billingClient: BillingClient? = null
    var productDetails: ProductDetails? = null
    /**
     * The one in-app product that isProductPurchased looks for in the owned purchases.
     */
    internal val productID = "rennotix_android_california_dmv_full_access"

    // Слушатель покупок
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Only an OK result with a non-null list is processed, so cancelled or failed updates
            // are ignored and makePurchase's caller hears nothing more about them.
            for (purchase in purchases) {
                if (purchase.purchaseState == 1) { // Товар куплен
                    // Access is granted as soon as the state matches, before and apart from the
                    // acknowledgement below.
                    Storage.activateFull()
                    // Подтверждаем покупку
                    if (!purchase.isAcknowledged) {
                        // Only purchases not yet acknowledged get a request, so repeat updates for
                        // the same purchase send no second one.
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()

                        // The callback only logs on an OK response; a failed acknowledgement
                        // leaves access granted.
                        val listener = AcknowledgePurchaseResponseListener {
                            fun onAcknowledgePurchaseResponse() {
                                System.out.println("Purchase acknowledged")
                            }
                            if (it.responseCode == BillingClient.BillingResponseCode.OK) onAcknowledgePurchaseResponse()
                        }

                        // The client used here is the one this listener is attached to, so it
                        // exists whenever the listener runs.
                        billingClient?.acknowledgePurchase(acknowledgePurchaseParams, listener)
                    }
                }
            }
        }
    }


    /**
     * Reads the stored rating value, 0 when none was saved.
     */
    fun getRateValue(context: Context): Int {
        val sharedPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        return sharedPref.getInt("rate", 0)
    }

    /**
     * commit writes synchronously before returning, so a following getRateValue sees the new
     * value.
     */
    fun setRateValue(context: Context, value: Int) {
        val sharedPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putInt("rate", value)
        editor.commit()
    }



    /**
     * apply updates memory at once and writes to disk in the background, unlike setRateValue's
     * commit.
     */
    fun setAutoScroll(context: Context, value: Boolean) {
        val sharedPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("auto_scroll", value)
        editor.apply()
    }

    fun getAutoScrollValue(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("auto_scroll", false)
    }

    /**
     * Reads the flag written by activateFull; it stays false until a purchase or restore sets it.
     */
    fun isFullAccessPurchased(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("full", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
            return sharedPref.getBoolean("full_access", false)

    }


    /**
     * Saves full access in the "full" file and refreshes the registered activity; each step is
     * skipped silently when its target is null.
     */
    fun activateFull() {
        context?.let {
            val sharedPref = it.getSharedPreferences("full", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            editor.putBoolean("full_access", true)
            editor.apply()
        }

        if (activityPurchase != null) {
            activityPurchase!!.reloadTable()
        }
    }

    /**
     * Extracts on the first call; if extraction produced no categories, every later call tries
     * again.
     */
    fun getCategories(context: Context): List<Category> {
        if (categories.count() == 0) {
            extract(context)
        }
        return categories
    }

    /**
     * Linear search that returns the key of the first category whose title matches exactly, or an
     * empty string when none matches.
     */
    fun getKeyByTitle(title: String): String {
        var res = ""
        for (i in categories) {
            if (i.title == title) {
                res = i.key
                break
            }
        }

        return res
    }

    /**
     * The cache is reused only once it is non-empty, so a call made before categories are loaded
     * returns an empty list and a later call builds it.
     */
    private fun getAllAppQuestions(): List<Question> {

        if (allQuestions.isNotEmpty()) {
            return allQuestions
        }

        for (i in categories) {
            allQuestions.addAll(i.questions)
        }

        return allQuestions
    }

    /**
     * Numbers a question by its position across all categories in load order: a match at index 4
     * gives "Question #5", and an unknown id gives "Question #1".
     */
    fun getTitle(id: String): String {
        var questionI: Int = -1

        for (i in getAllAppQuestions().withIndex()) {
            if (i.value.id == id) {
                questionI = i.index
                break
            }
        }

        if (questionI == -1) {
            return "Question #1"
        } else {
            return "Question #" + (questionI+1)
        }
    }


    /**
     * Copies the bundled archive out of assets, unpacks it into filesDir and parses one Category
     * per listed key.
     */
    fun extract(context: Context) {


        // Fixed load order for categories; a key without a matching json file is skipped, and a
        // file not named here is never read.
        val questionsCategoryKeys = listOf(
            "occupant_protection",
            "traffic_controls",
            "laws_rules",
            "visual_search",
            "lane_control",
            "turns",
            "parking",
            "safe_driving",
            "vehicle_positioning",
            "sharing_road",
            "special_driving_situations",
            "handling_emergencies",
            "driver_readiness",
            "alcohol_drugs",
            "additional_rules",
            "administrative",
            "miscellaneous_licensing_information"
        )


        context.fileList()

        // ZipFile needs a real file, so the asset stream is copied into the cache dir, overwriting
        // any earlier copy.
        val srcFilePath: String =
            context.cacheDir.absolutePath + File.separator + "sources.zip"
        val outputFile = File(srcFilePath)

        val myOutputStream =  FileOutputStream(outputFile)
        // use closes both streams even when the copy throws.
        myOutputStream.use { context.assets.open("sources.zip").use { input -> input.copyTo(it) } }

        // Creating an instance of ZipFile
        val pwd = localZipPass.toCharArray()

        val zipFile = ZipFile(outputFile, pwd)

        // Check if the file is a valid zip file
        println("poook 111 " + zipFile.isValidZipFile)

        val path = context.filesDir.path + "/sources"

        // Old extracted sources are removed first, so files no longer in the archive do not
        // linger.
        File(path).deleteRecursively()

        // categories is reset only after extraction succeeds. If extractAll throws, the exception
        // is printed, and the loop below still reads whatever files exist and appends them to the
        // existing list.
        try {
            zipFile.extractAll(context.filesDir.path.toString())

            categories = mutableListOf()
        } catch (e: Exception) {
            println("poook " + e)
        }


        for (i in questionsCategoryKeys) {
            val fileName = "$i.json"

            // The json files are read from the sources folder that extraction produced under
            // filesDir.
            val path = context.filesDir.path + "/sources/" + fileName

            if (File(path).exists()) {

                val file: File = File(path)

                FileInputStream(file).use { inputStream ->
                    InputStreamReader(inputStream, Charsets.UTF_8).use { inputStreamReader ->
                        BufferedReader(inputStreamReader).use { bufferedReader ->
                            val jsonString = bufferedReader.readText()
                            val gson = Gson()
                            // Gson maps the json onto Category; a malformed file throws out of
                            // extract.
                            val category: Category = gson.fromJson(jsonString, Category::class.java)
                            categories.add(category)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts toward the promotional limit and stops at countPromoQuestions: a stored 39 becomes
     * 40, and further calls return early.
     */
    fun addToFirstQuestions(context: Context) {
        if (getFirstQuestionsCount(context) >= countPromoQuestions) {
            return
        }

        val sharedPref = context.getSharedPreferences("firstQuestions", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putInt("totalCount", (getFirstQuestionsCount(context))+1)
        editor.commit()
    }


    fun getFirstQuestionsCount(context: Context): Int {
        val sharedPref = context.getSharedPreferences("firstQuestions", Context.MODE_PRIVATE)
        return sharedPref.getInt("totalCount", 0)
    }

    /**
     * Computed getter that always returns 40.
     */
    val countPromoQuestions: Int
        get() = 40

    /**
     * Completed ids are kept per category key as a string set in the "completed" file; a question
     * with no category key is ignored.
     */
    fun addToCompleted(currentQuestion: AppQuestion, application: Application)  {
        val categoryKey = currentQuestion.categoryKey

        if (categoryKey != null) {
            val sharedPref = application.getSharedPreferences("completed", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            // The set from getStringSet is copied because the returned instance must not be
            // modified; adding an id twice keeps a single entry.
            val items = sharedPref.getStringSet(categoryKey, HashSet())!!.toMutableSet()
            items.add(currentQuestion.originalQuestion.id)
            editor.putStringSet(categoryKey, items)
            editor.commit()
        }
    }

    /**
     * Mirror of addToCompleted; removing an id that is absent just rewrites the same set.
     */
    fun removeFromCompleted(currentQuestion: AppQuestion, application: Application) {
        val categoryKey = currentQuestion.categoryKey

        if (categoryKey != null) {
            val sharedPref = application.getSharedPreferences("completed", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            val items = sharedPref.getStringSet(categoryKey, HashSet())!!.toMutableSet()
            items.remove(currentQuestion.originalQuestion.id)
            editor.putStringSet(categoryKey, items)
            editor.commit()
        }
    }

    fun getCompletedQuestionIds(categoryKey: String, application: Application): List<String> {
        val sharedPref = application.getSharedPreferences("completed", Context.MODE_PRIVATE)
        return sharedPref.getStringSet(categoryKey, HashSet())!!.toList()
    }

    /**
     * Share of a category's questions marked completed, truncated: 12 of 48 gives 25. It returns 0
     * when the category is not loaded. The loop only counts the ids.
     */
    fun getPercent(categoryKey: String, application: Application): Int {
        var percent: Int = 0
        var completedQuestionIdsCount: Int = 0
        val completedQuestionIds = Storage.getCompletedQuestionIds(categoryKey, application)
        for (i in completedQuestionIds) {
            completedQuestionIdsCount++
        }

        val category = categories.find { it.key == categoryKey }
        if (category != null) {
            percent = (completedQuestionIdsCount.toFloat() / (category.questions.count()) * 100).toInt()
        }

        return percent
    }

    /**
     * Sums completed and total counts over every category listing sectionKey, then truncates: 10+5
     * of 40+20 gives 25. With no matching category, 0f/0 is NaN, and toInt turns that into 0.
     */
    fun getPercentSection(sectionKey: String, application: Application): Int {
        var count: Int = 0
        var questionsCount: Int = 0

        for (category in categories.filter { it.sections_keys.contains(sectionKey) }) {
            count += getCompletedQuestionIds(category.key, application).count()
            questionsCount += category.questions.count()
        }


        return (count.toFloat() / questionsCount * 100).toInt()
    }


    /**
     * Favourites use the same per-category string-set layout as completion, in the "fav" file.
     */
    fun addToFavourites(currentQuestion: AppQuestion, activity: Activity) {
        val categoryKey = currentQuestion.categoryKey

        if (categoryKey != null) {
            val sharedPref = activity.getSharedPreferences("fav", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            val items = sharedPref.getStringSet(categoryKey, HashSet())!!.toMutableSet()
            items.add(currentQuestion.originalQuestion.id)
            editor.putStringSet(categoryKey, items)
            editor.commit()
        }
    }

    fun removeFromFavourites(currentQuestion: AppQuestion, activity: Activity) {
        val categoryKey = currentQuestion.categoryKey

        if (categoryKey != null) {
            val sharedPref = activity.getSharedPreferences("fav", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            val items = sharedPref.getStringSet(categoryKey, HashSet())!!.toMutableSet()
            items.remove(currentQuestion.originalQuestion.id)
            editor.putStringSet(categoryKey, items)
            editor.commit()
        }
    }

    /**
     * True only when the question has a category key and its id is in that category's favourite
     * set.
     */
    fun checkFav(currentQuestion: AppQuestion, activity: Activity): Boolean {
        val categoryKey = currentQuestion.categoryKey

        if (categoryKey != null) {
            val sharedPref = activity.getSharedPreferences("fav", Context.MODE_PRIVATE)
            val items = sharedPref.getStringSet(categoryKey, HashSet())!!.toMutableSet()

            val findItem = items.find { it == currentQuestion.originalQuestion.id }
            if (findItem != null) {
               return true
            }
        }

        return false
    }




    // Инициализация billing client
    fun getBillingClient(context: Context): BillingClient {
        // Built once and wired to purchasesUpdatedListener; later calls return the same client
        // whatever context they pass.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }

        return billingClient!!
    }

    // Проверка, куплен ли товар
    suspend fun isProductPurchased(): Boolean {
        // With no client yet, it reports false without querying.
        billingClient?.let { client ->
            val purchasesResult = client.queryPurchasesAsync(BillingClient.ProductType.INAPP)

            val purchases = purchasesResult.purchasesList

            // A purchase counts only if it lists productID and is in the PURCHASED state, so
            // pending purchases do not count.
            return purchases.any { purchase ->
                purchase.skus.contains(productID) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            }
        }
        return false
    }

    /**
     * Must run before the other billing calls, because it saves the context that activateFull
     * needs and creates the client.
     */
    fun billingClientStartConnection(context: Context) {
        System.out.println("purchase billingClientStartConnection")
        Storage.context = context
        getBillingClient(context)


        billingClient?.let { client ->
            System.out.println("purchase onProductDetailsResponse: start connection")
            // BillingConnectionListener receives the client it is connecting.
            client.startConnection(BillingConnectionListener(client))
        }
    }

    // Метод для покупки товара
    suspend fun makePurchase(activity: Activity, onResult: (Boolean) -> Unit) {
        System.out.println("purchase makePurchase 1")
        // Without loaded product details no flow can be launched, so the caller is told false at
        // once.
        val productDetails = Storage.productDetails
        if (productDetails == null) {
            onResult(false)
            return
        }

        System.out.println("purchase makePurchase 2")

        // An owned product is activated directly instead of launching a second purchase.
        if (isProductPurchased()) {
            System.out.println("purchase makePurchase 3")
            activateFull()
            onResult(true)
            return
        }

        System.out.println("purchase makePurchase 4")

        val billingFlowParams = billingClient?.let { client ->
            println("onProductDetailsResponse: start connection")
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()

            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()

            // Launch Billing Flow
            client.launchBillingFlow(activity, params)
        }

        // Only a failed launch, or a missing client, reports false here. After a successful launch
        // onResult is not called, and the outcome arrives through purchasesUpdatedListener.
        if (billingFlowParams?.responseCode != BillingClient.BillingResponseCode.OK) {
            onResult(false)
        }
    }

    // Метод для восстановления покупок
    suspend fun restorePurchases(onResult: (Boolean) -> Unit) {
        // With no client, onResult is never called.
        billingClient?.let { client ->
            val purchasesResult = client.queryPurchasesAsync(BillingClient.ProductType.INAPP)

            if (purchasesResult.purchasesList.isEmpty()) {
                onResult(false)
            } else {
                // handlePurchase runs for each returned purchase, so onResult may be called once
                // per purchase, whatever product it is for.
                for (purchase in purchasesResult.purchasesList) {
                    println("purchase " + purchase)
                    handlePurchase(purchase, onResult)
                }
            }
        }
    }

    // Проверка покупки
    private fun handlePurchase(purchase: Purchase, onResult: (Boolean) -> Unit) {
        // Any PURCHASED purchase activates full access; every other state reports false.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            activateFull()
            onResult(true)
        } else {
            onResult(false)
        }
    }
}
