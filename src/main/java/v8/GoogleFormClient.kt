package v8

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GoogleFormClient {

    /**
     * Built on first use; ApiProxyFactory reads retrofit, which the init block below has already set.
     */
    val apiLazy: Lazy<GoogleFormApi> = lazy(ApiProxyFactory)


    val retrofit: Retrofit

    init {
        // The trailing "/" is required: relative form paths are appended to it, and Retrofit
        // throws otherwise.
        val client = OkHttpClient.Builder()
            // Three separate 60-second timeouts.
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl("https://docs.google.com/forms/d/e/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

}
