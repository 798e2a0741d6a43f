// Stand-in for Firebase Performance's OkHttp wrapper, which no registry serves here: runs the call
// as is; nothing is measured.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
