/*
 * Receives the outcome from GenericResultSubscriber: either a failure or the whole response
 * object.
 */
package customer.network

interface ResultCallback {
    fun onFailure()
    fun onSuccess(data: Any)
}
