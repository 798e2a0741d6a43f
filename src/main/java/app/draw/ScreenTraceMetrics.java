/*
 * Copies frame counts from a FrameCounts into a Firebase Performance trace and logs them. Each of
 * the total, slow and frozen counts is put as a metric only when it is above zero, while the debug
 * line always shows all three.
 */
package app.draw;

import com.google.firebase.perf.metrics.Trace;

import perf.frames.FrameCounts;
import perf.logging.FirebasePerformanceLogger;

public abstract class ScreenTraceMetrics {
    public final static FirebasePerformanceLogger logger = FirebasePerformanceLogger.getInstance();

    public static void reportScreenTrace(Trace trace, FrameCounts items) {
        int totalFrameCount = items.totalFrames;
        int frozenFramesCount = items.frozenFrames;
        int slowFrameCount = items.slowFrames;
        // Zero or negative counts are skipped; for example, totalFrames 120, slowFrames 0 and
        // frozenFrames 2 put only _fr_tot and _fr_fzn.
        if (totalFrameCount > 0) {
            trace.putMetric("_fr_tot", totalFrameCount);
        }
        if (slowFrameCount > 0) {
            trace.putMetric("_fr_slo", slowFrameCount);
        }
        if (frozenFramesCount > 0) {
            trace.putMetric("_fr_fzn", frozenFramesCount);
        }
        StringBuilder stringBuilder = new StringBuilder("Screen trace: ");
        stringBuilder.append(trace.d);
        stringBuilder.append(" _fr_tot:");
        stringBuilder.append(items.totalFrames);
        stringBuilder.append(" _fr_slo:");
        stringBuilder.append(slowFrameCount);
        stringBuilder.append(" _fr_fzn:");
        stringBuilder.append(frozenFramesCount);
        logger.debug(stringBuilder.toString());
    }
}
