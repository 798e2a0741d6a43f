/*
 * Delivers a batch of event bundles to a receiver service in one of two fixed packages over a
 * bound Android service connection. findServiceIntent tries each package in turn and returns the
 * first intent that resolves and passes PackageValidator. sendEvents binds to that intent and
 * waits up to five seconds on a ServiceConnectionLatch for the binder. It then sends the built
 * bundle through the proxy and unbinds in finally. Both methods return null while CrashGuard
 * reports this object as crashing, or after handing an unexpected throwable to it.
 */
package app.remote.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import crashguard.CrashGuard
import java.util.concurrent.TimeUnit
import receiver.ReceiverServiceProxy
import receiver.ReceiverServiceStub
import sdk.Sdk
import validation.PackageValidator

object RemoteServiceSender {

    private const val TIMEOUT_S = 5L
    var cachedAvailability: Boolean? = null

    fun findServiceIntent(context: Context): Intent? {
        if (!CrashGuard.isCrashing(this)) {
            try {
                context.packageManager?.run {
                    // The katana package is checked first, so it wins when both packages resolve
                    // and validate.
                    var intent = Intent("ReceiverService").setPackage("com.facebook.katana")
                    if (resolveService(intent, 0) != null && PackageValidator.validate(context, "com.facebook.katana")) {
                        return intent
                    }
                    intent = Intent("ReceiverService").setPackage("com.facebook.wakizashi")
                    if (resolveService(intent, 0) != null && PackageValidator.validate(context, "com.facebook.wakizashi")) {
                        return intent
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, this)
                return null
            }
        }
        return null
    }

    fun sendEvents(
        eventType: RemoteServiceWrapper.EventType,
        applicationId: String,
        contents: List<Bundle>
    ): RemoteServiceWrapper.ServiceResult? {

        if (CrashGuard.isCrashing(this)) return null

        try {
            // Stays SERVICE_NOT_AVAILABLE when no package matches, when the latch times out, or
            // when the service gives a null binding, since binder is then null.
            var result = RemoteServiceWrapper.ServiceResult.SERVICE_NOT_AVAILABLE
            val appContext = Sdk.getApplicationContext()
            val serviceIntent = findServiceIntent(appContext) ?: return result
            val callback = ServiceConnectionLatch()

            if (appContext.bindService(
                    serviceIntent,
                    callback,
                    Context.BIND_AUTO_CREATE
                )
            ) {
                try {
                    // The timed await returns without throwing when time runs out, so the binder
                    // null check below is what covers a timeout.
                    callback.latch.await(TIMEOUT_S, TimeUnit.SECONDS)
                    val binder = callback.binder
                    if (binder != null) {
                        val remoteService = ReceiverServiceStub.asInterface(binder)
                        val parameters = EventsBundleFactory.buildBundle(eventType, applicationId, contents)
                        if (parameters != null) {
                            (remoteService as ReceiverServiceProxy).sendEvents(parameters)
                        }
                        result = RemoteServiceWrapper.ServiceResult.OPERATION_SUCCESS
                    }
                    return result
                } catch (e: InterruptedException) {
                    // Reported as SERVICE_ERROR below
                } catch (e: RemoteException) {
                    // Reported as SERVICE_ERROR below
                } finally {
                    // Runs on the normal return and on each caught exception, so a connection
                    // opened by a successful bindService is always released.
                    appContext.unbindService(callback)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
        // Reached when bindService returns false, or after an InterruptedException or
        // RemoteException inside the bound block.
        return RemoteServiceWrapper.ServiceResult.SERVICE_ERROR
    }
}
