/*
 * Seven public mutable long counters, with no methods and no synchronization.
 */
package app.analytics2;

public final class MetricCounters {
    public long startCount;
    public long endCount;
    public long retryCount;
    public long droppedCount;
    public long errorCount;
    public long sentCount;
    public long sampleCount;
}
