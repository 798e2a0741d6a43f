package handlers

import android.app.Service
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Coroutine context element that carries the service a scope works for. */
class ServiceContextElement(val service: Service) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ServiceContextElement>
}
