/*
 * Holds one fixed value, returned for any key as a ValueProvider, or passed with the receiver and
 * property to SavedStateHandleSaverKt.d when read as a property.
 */
package androidx.lifecycle.viewmodel.compose;

import keys.PropertyKey;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import providers.ValueProvider;

public final class c_2 implements ReadOnlyProperty, ValueProvider {
    public final Object a;

    public c_2(Object obj) {
        this.a = obj;
    }

    @Override // providers.ValueProvider
    public Object d(PropertyKey propertyKey) {
        return this.a;
    }

    @Override
    public Object getValue(Object obj, KProperty kProperty) {
        return SavedStateHandleSaverKt.d(this.a, obj, kProperty);
    }
}
