/*
 * Immutable pairing of a class with the TypeHandler adapter for it.
 */
package svg;

import registry.TypeHandler;

public final class ClassAdapterPair {
    public final Class type;
    public final TypeHandler adapter;

    public ClassAdapterPair(Class clazz, TypeHandler adapter) {
        this.type = clazz;
        this.adapter = adapter;
    }
}
