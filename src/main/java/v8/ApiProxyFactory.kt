/*
 * Builds a Retrofit proxy for GoogleFormApi from GoogleFormClient's shared instance.
 */
package v8

object ApiProxyFactory : () -> GoogleFormApi {
    override fun invoke(): GoogleFormApi = GoogleFormClient.retrofit.create(GoogleFormApi::class.java)
}
