/*
 * Handles the reply to an outbound IP request. On HTTP 200 with a body, it stores the trimmed text
 * in AppConfig.ipAddress and chains a GET to the whois URL, whose reply goes to IpRegionCallback.
 * Failures are only logged.
 */
package ads.mediation.callbacks

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class IpLookupCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.i("Corvin", "OutNetIP--okhttp失败" + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseString = response.body?.string()
        Log.i("Corvin", "OutNetIP--okhttp成功 responseString:$responseString")
        // A non-200 code or a missing body ends the chain with nothing stored.
        if (response.code == 200 && responseString != null) {
            AppConfig.ipAddress = responseString.trim()
            val lookupUrl = AppConfig.whoisUrl + "?ip=" + AppConfig.ipAddress + "&json=true"
            val request: Request = Request.Builder()
                .url(lookupUrl)
                .get()
                .build()
            val client = OkHttpClient()
            val lookupCall = client.newCall(request)
            lookupCall.enqueue(IpRegionCallback())
        }
    }
}
