/*
 * Immutable pairing of a class with the ResultHandler adapter for it.
 */
package svg;

import registry.ResultHandler;

public final class ClassAdapterHolder {
    public final Class type;
    public final ResultHandler adapter;

    public ClassAdapterHolder(Class clazz, ResultHandler adapter) {
        this.type = clazz;
        this.adapter = adapter;
    }
}
