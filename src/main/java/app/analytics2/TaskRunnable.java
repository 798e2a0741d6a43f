/*
 * Runs one of three jobs on target, chosen by taskType, and casts target to a different class in
 * each case, so target's class must match the type given. Type 0 initializes the service
 * container, runs a service check and then records a style event. Type 1 prepares an upload
 * service and starts its uploader. Any other value takes one queued package name, if present, and
 * broadcasts a TRIGGERS_AVAILABLE intent to that package. It then calls E() whether or not a name
 * was found.
 */
package app.analytics2;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class TaskRunnable extends TaskBase {
    public final Object target;
    public final int taskType;

    @Override
    public final void execute() {
        int trackingVariant = this.taskType;
        Object object = this.target;
        switch (trackingVariant) {
            case 0:
                ServiceCheckTask serviceCheckTask = (ServiceCheckTask) object;
                ServiceContainer container = serviceCheckTask.container;
                // The container is initialized before its value is cast and read.
                container.ensureInitialized();
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) container.value;
                appMeasurementImpl.clock.getClass();
                // Both the check and the record use separate SystemClock.elapsedRealtime readings,
                // which count from boot and not wall-clock time.
                serviceCheckTask.checkService(false, false, SystemClock.elapsedRealtime());
                CustomiseStyleEvent styleEvent = appMeasurementImpl.styleEvent;
                AppMeasurementImpl.requireEvent(styleEvent);
                appMeasurementImpl.clock.getClass();
                styleEvent.record(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadService uploadService = (UploadService) object;
                // prepare runs before the logger is read and the upload starts.
                uploadService.prepare();
                DiagnosticLogger logger = ((AppMeasurementImpl) uploadService.value).logger;
                AppMeasurementImpl.requireReady(logger);
                logger.info.log("Starting upload from DelayedRunnable");
                uploadService.uploader.upload();
                return;
            default:
                com.google.android.gms.measurement.internal.d_2 triggerManager = (com.google.android.gms.measurement.internal.d_2) object;
                triggerManager.e().verifyThread();
                String packageName = (String) triggerManager.t.pollFirst();
                // A null from pollFirst skips the broadcast, but E() below still runs.
                if (packageName != null) {
                    e4.Clock clock = (e4.Clock) triggerManager.d();
                    clock.getClass();
                    // L is set to the elapsed realtime at which this notification is sent.
                    triggerManager.L = SystemClock.elapsedRealtime();
                    triggerManager.b().info.logWithArg(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    // setPackage makes the broadcast explicit, so only that package receives it.
                    intent.setPackage(packageName);
                    Context context = triggerManager.o.context;
                    int i = Build.VERSION.SDK_INT;
                    // API level 34 and up sends with identity-sharing options, and lower levels
                    // send a plain broadcast.
                    if (i < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastHelper.sendBroadcastWithOptions(context, intent, BroadcastHelper.withShareIdentity(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                triggerManager.E();
                return;
        }
    }

    /**
     * The callback goes to TaskBase, and taskType picks the branch in execute.
     */
    public TaskRunnable(Object target, TaskCallback callback, int taskType) {
        super(callback);
        this.taskType = taskType;
        this.target = target;
    }
}
