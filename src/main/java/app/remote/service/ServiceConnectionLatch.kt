/*
 * Lets a caller block until a bind completes: onServiceConnected and onNullBinding both release
 * the one-count latch. Only onServiceConnected stores a binder, so a waiter finds binder null
 * after a null binding.
 */
package app.remote.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceConnectionLatch : ServiceConnection {
    val latch = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        latch.countDown()
    }

    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit
}
