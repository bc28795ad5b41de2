/*
 * OkHttp callback that stores the trimmed reply body as AppConfig.outNetIp when the request comes
 * back with status 200.
 */
package ads.mediation.callbacks

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class IpRegionCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A network failure is only logged, and outNetIp keeps its earlier value.
        Log.i("Robin", "OutNetIP--okhttp失败" + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // A response body can be read only once, so it is kept in a local for both the log and the
        // assignment.
        val responseString = response.body?.string()
        Log.i("Robin", "OutNetIP--okhttp成功 responseString:$responseString")
        // Only a 200 reply with a body updates outNetIp; any other outcome keeps the previous
        // value.
        if (response.code == 200 && responseString != null) {
            // Trim drops surrounding whitespace and newlines from the reply.
            AppConfig.outNetIp = responseString.trim()
        }
    }
}
