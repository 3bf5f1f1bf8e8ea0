package v8

import rg.c_2
import rg.e_2
import rg.o_2

/**
 * Declares two form submissions; each path is relative to the base URL in GoogleFormClient, which
 * must end in "/".
 */
interface GoogleFormApi {
    /**
     * All eight complaint parameters share one entry key, so every selected category goes as a
     * separate value of that field.
     */
    @e_2
    @o_2("1FAIpQLSdM73Us6i7d9Q5itnyWuH0qPPIMD9D-j5NmxkjwZhH6g_KlWw/formResponse")
    fun submitFeedback(
        @c_2("entry.1176019727") manufacturer: String,
        @c_2("entry.407586301") androidVersion: String,
        @c_2("entry.756896295") appVersion: String,
        @c_2("entry.1013780586") config: String?,
        @c_2("entry.181142954") language: String?,
        @c_2("entry.28573009") country: String?,
        @c_2("entry.2090319333") rating: String?,
        @c_2("entry.1707841906") complaint1: String?,
        @c_2("entry.1707841906") complaint2: String?,
        @c_2("entry.1707841906") complaint3: String?,
        @c_2("entry.1707841906") complaint4: String?,
        @c_2("entry.1707841906") complaint5: String?,
        @c_2("entry.1707841906") complaint6: String?,
        @c_2("entry.1707841906") complaint7: String?,
        @c_2("entry.1707841906") complaint8: String?,
        @c_2("entry.121270282") message: String?
    ): pg.b_2<Void>



    /**
     * Sends only the six device fields, using the same entry keys as submitFeedback.
     */
    @e_2
    @o_2("1FAIpQLSciWA21UZ9WgweV1vWziZOuPUkgOGgXVUNM1mxSadKfGIg7aw/formResponse")
    fun submitReport(
        @c_2("entry.1176019727") manufacturer: String,
        @c_2("entry.407586301") androidVersion: String,
        @c_2("entry.756896295") appVersion: String,
        @c_2("entry.1013780586") config: String?,
        @c_2("entry.181142954") language: String?,
        @c_2("entry.28573009") country: String?
    ): pg.b_2<Void>

}
