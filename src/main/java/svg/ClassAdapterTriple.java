/*
 * Immutable record of a class, a second key class and the ConversionHandler adapter for them.
 */
package svg;

import registry.ConversionHandler;

public final class ClassAdapterTriple {
    public final Class type;
    public final Class keyType;
    public final ConversionHandler adapter;

    public ClassAdapterTriple(Class clazz, Class clazz2, ConversionHandler adapter) {
        this.type = clazz;
        this.keyType = clazz2;
        this.adapter = adapter;
    }
}
