package rennotix.android.californiaDMV

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Listens for the billing client's connection. Once setup succeeds, it asks for the details of the
 * one in-app product whose id Storage.productID holds.
 */
class BillingConnectionListener(private val billingClient: BillingClient) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // For any other response code nothing is queried, so Storage.productDetails keeps whatever
        // it held before.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(Storage.productID)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                    )
                    .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                println("purchase onProductDetailsResponse billingResult ${billingResult}")
                // Only the first returned product is kept
                if (productDetailsList.isNotEmpty()) {
                    // An empty list leaves Storage.productDetails as it was.
                    Storage.productDetails = productDetailsList.first()
                    println("purchase onProductDetailsResponse: GOT products")
                } else {
                    println("purchase onProductDetailsResponse: No products ")
                }
            }
        }
    }

}
