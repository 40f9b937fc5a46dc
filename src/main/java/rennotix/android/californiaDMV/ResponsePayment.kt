/*
 * Holds a payment_url string read from a payment response.
 */
package rennotix.android.californiaDMV

data class ResponsePayment(val payment_url: String)
