/*
 * Runs one of several jobs, picked by kind: 0 schedules a transport event and reports to a
 * callback, 1 forwards its four arguments unchanged to UserMetadata.c, 2 and 3 query a billing
 * client through a reflective listener proxy, and any other kind runs on-device event prediction
 * for a button. The untyped target and arg slots are cast to the types each branch expects, so a
 * kind paired with the wrong arguments fails with a ClassCastException when run is called. The
 * billing and prediction branches check CrashGuard first and send thrown errors to
 * CrashGuard.report instead of letting them escape.
 */
package app.dispatch

import androidx.transition.a_2
import billing.BillingWrapper
import billing.BillingWrapperAlt
import billing.ProxyInvocationHandler
import billing.WindowUtils
import callbacks.Callback
import com.facebook.appevents.iap.InAppPurchaseUtils.IAPProductType
import com.facebook.appevents.ml.ModelManager.Task
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import crashguard.CrashGuard
import events.Event
import events.EventRequest
import factories.TransportFactory
import java.lang.reflect.Proxy
import java.util.Locale
import locale.LocaleUtils
import model.PredictionModel
import org.json.JSONObject
import prediction.EventPredictor
import prediction.FeatureExtractor
import prediction.PredictionLogger
import scheduling.SchedulerExecutor
import sdk.ContextProvider

class SwitchTask(
    private val kind: Int, private val target: Any?, private val arg1: Any?, private val arg2: Any?, private val arg3: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val runtime = target as TransportRuntime
                val eventRequest = arg1 as EventRequest
                val callback = arg2 as Callback
                val event = arg3 as Event
                
                val tRuntimeKt = TransportRuntime.LOGGER
                
                try {
                    // A backend name missing from the registry yields null here, which takes the
                    // warning path instead of throwing.
                    val backend = runtime.registry.get(eventRequest.backendName)
                    if (backend == null) {
                        val errorMsg = "Transport backend '${eventRequest.backendName}' is not registered"
                        tRuntimeKt.warning(errorMsg)
                        // The callback signals failure with a non-null argument and success with
                        // null.
                        callback.onComplete(IllegalArgumentException(errorMsg))
                    } else {
                        val context = (backend as TransportFactory).create(event)
                        val executor = runtime.executor as SchedulerExecutor
                        
                        // Only the hand-off happens here: the a_2 task built from runtime, request
                        // and context runs later on the executor, so onComplete(null) on the next
                        // line reports that scheduling succeeded, not the outcome of that task.
                        executor.execute(a_2(runtime, eventRequest, context, 1))
                        callback.onComplete(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the registry lookup, the factory or the executor is
                    // logged and passed to the callback rather than escaping run.
                    tRuntimeKt.warning("Error scheduling event ${e.message}")
                    callback.onComplete(e)
                }
            }
            1 -> {
                UserMetadata.c(
                    target as UserMetadata?,
                    arg1 as String?,
                    arg2 as Map<*, *>?,
                    arg3 as List<*>?,
                )
            }
            2 -> {
                val wrapper = target as BillingWrapper
                val listener = wrapper.listenerClass
                val runnable = arg1 as Runnable
                val productType = arg2 as IAPProductType
                val productIds = arg3 as ArrayList<*>
                // The class-level guard skips the whole query when BillingWrapper is disabled,
                // while the instance-level check below only decides whether the client is read.
                if (!CrashGuard.isDisabled(BillingWrapper::class.java)) {
                    try {
                        // The dynamic proxy implements the listener interface using that
                        // interface's own class loader, so calls made on it are routed to
                        // ProxyInvocationHandler, which holds the wrapper and the runnable.
                        val proxyInstance = Proxy.newProxyInstance(listener.classLoader, arrayOf(listener), ProxyInvocationHandler(wrapper, runnable))
                        val iapProduct = wrapper.paramsFactory.build(productType, productIds)
                        // The client is read under the crash guard and stays null when the wrapper is disabled
                        var billingClient: Any? = null
                        if (!CrashGuard.isDisabled(wrapper)) {
                            try {
                                billingClient = wrapper.billingClient
                            } catch (th: Throwable) {
                                CrashGuard.report(th, wrapper)
                            }
                        }
                        // The query method is invoked reflectively on billingClientClass, with the
                        // possibly null client, the built params and the proxy as arguments.
                        WindowUtils.invokeMethod(wrapper.queryMethod, wrapper.billingClientClass, billingClient, iapProduct, proxyInstance)
                    } catch (th: Throwable) {
                        // Any Throwable, including reflection errors, is reported against the
                        // class and not rethrown.
                        CrashGuard.report(th, BillingWrapper::class.java)
                    }
                }
            }
            3 -> {
                val wrapperAlt = target as BillingWrapperAlt
                val listenerAlt = wrapperAlt.listenerClass
                val runnableAlt = arg1 as Runnable
                val productTypeAlt = arg2 as IAPProductType
                val productIdsAlt = arg3 as ArrayList<*>
                if (!CrashGuard.isDisabled(BillingWrapperAlt::class.java)) {
                    try {
                        // Unlike kind 2, the handler receives the runnable wrapped in a
                        // one-element array.
                        val proxyInstanceAlt = Proxy.newProxyInstance(
                            listenerAlt.classLoader, 
                            arrayOf(listenerAlt), 
                            ProxyInvocationHandler(wrapperAlt, arrayOf<Any?>(runnableAlt))
                        )
                        val productDetailsAlt = wrapperAlt.buildQueryParams(productTypeAlt, productIdsAlt)
                        // A null result from buildQueryParams skips the query, so the proxy is
                        // created but never passed on and no error is reported.
                        if (productDetailsAlt != null) {
                            // The client is read under the crash guard and stays null when the wrapper is disabled
                            var billingClientAlt: Any? = null
                            if (!CrashGuard.isDisabled(wrapperAlt)) {
                                try {
                                    billingClientAlt = wrapperAlt.billingClient
                                } catch (th: Throwable) {
                                    CrashGuard.report(th, wrapperAlt)
                                }
                            }
                            WindowUtils.invokeMethod(wrapperAlt.queryMethod, wrapperAlt.billingClientClass, billingClientAlt, productDetailsAlt, proxyInstanceAlt)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.report(th, BillingWrapperAlt::class.java)
                    }
                }
            }
            else -> { 
                val jsonObject = target as JSONObject 
                val buttonText = arg1 as String 
                val eventPredictor = arg2 as EventPredictor 
                val key = arg3 as String 
                if (!CrashGuard.isDisabled(EventPredictor::class.java)) { 
                    try { 
                        try { 
                            val context = ContextProvider.getContext() 
                            // The locale name is lowercased with the default locale, and a null
                            // name fails the String cast, which the inner catch swallows.
                            val localeName = (LocaleUtils.getLocaleName(context) as String).lowercase(Locale.getDefault()) 
                            val extractedFeatures = FeatureExtractor.extractFeatures(localeName, jsonObject) 
                            val mtmlIntegrityFeatureValues = FeatureExtractor.extractText(buttonText, eventPredictor.screenName, localeName) 
                             
                            // Null features end the task quietly, before the model runs and before
                            // anything is recorded.
                            if (extractedFeatures == null) { 
                                return 
                            } 

                            val featuresList = arrayOf(extractedFeatures) 
                            val valuesList = arrayOf(mtmlIntegrityFeatureValues) 

                            // The model gets one-element batches, so only the first label of the
                            // result is used.
                            val predictedLabels = PredictionModel.predict(Task.MTML_APP_EVENT_PREDICTION, featuresList, valuesList) 
                             
                            if (predictedLabels == null) { 
                                return 
                            } 

                            val predictedLabel = predictedLabels[0] 
                            // Every label is recorded under key, but only labels other than
                            // "other" also store the button's features.
                            PredictionLogger.record(key, predictedLabel) 
                            if (predictedLabel != "other") { 
                                FeatureExtractor.storeFeatures(predictedLabel, buttonText, extractedFeatures) 
                            } 
                        } catch (fb: Exception) { 
                            // Prediction failures are ignored
                        } 
                    } catch (th2: Throwable) { 
                        // Reached only by Throwables that are not Exceptions, such as Errors,
                        // because the inner catch absorbs every Exception.
                        CrashGuard.report(th2, EventPredictor::class.java) 
                    } 
                } 
            } 
        }
    }
}
