/*
 * Declares two form-encoded POST endpoints that resolve against GoogleFormClient's base URL. Both
 * return Call<Void> because only delivery matters. submitReport sends the device fields that
 * submitFeedback also sends, and submitFeedback adds rating, complaint and message fields.
 */
package v8

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GoogleFormApi {
    @FormUrlEncoded
    @POST("1FAIpQLSdM73Us6i7d9Q5itnyWuH0qPPIMD9D-j5NmxkjwZhH6g_KlWw/formResponse")
    fun submitFeedback(
        @Field("entry.1176019727") manufacturer: String,
        @Field("entry.407586301") androidVersion: String,
        @Field("entry.756896295") appVersion: String,
        @Field("entry.1013780586") config: String?,
        @Field("entry.181142954") language: String?,
        @Field("entry.28573009") country: String?,
        @Field("entry.2090319333") rating: String?,
        @Field("entry.1707841906") complaint1: String?,
        @Field("entry.1707841906") complaint2: String?,
        @Field("entry.1707841906") complaint3: String?,
        @Field("entry.1707841906") complaint4: String?,
        @Field("entry.1707841906") complaint5: String?,
        @Field("entry.1707841906") complaint6: String?,
        @Field("entry.1707841906") complaint7: String?,
        @Field("entry.1707841906") complaint8: String?,
        @Field("entry.121270282") message: String?
    ): Call<Void>



    /**
     * Uses the same first six keys as submitFeedback but posts to a different form path.
     */
    @FormUrlEncoded
    @POST("1FAIpQLSciWA21UZ9WgweV1vWziZOuPUkgOGgXVUNM1mxSadKfGIg7aw/formResponse")
    fun submitReport(
        @Field("entry.1176019727") manufacturer: String,
        @Field("entry.407586301") androidVersion: String,
        @Field("entry.756896295") appVersion: String,
        @Field("entry.1013780586") config: String?,
        @Field("entry.181142954") language: String?,
        @Field("entry.28573009") country: String?
    ): Call<Void>

}
