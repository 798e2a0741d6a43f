/*
 * Runnable base carrying a long a and a boolean b, both set in the constructor and still writable
 * afterwards.
 */
package tc;

public abstract class h implements Runnable {
    public long a;
    public boolean b;

    public h(long a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
