/*
 * Runnable that, when run, reaches the dispatcher through owner's container and schedules a
 * ScheduledAction of kind 1 wrapping this task.
 */
package app.analytics2;

public final class DelayedStartTask implements Runnable {
    public final v0.ServiceRef owner;
    public final long delayMillis;
    public final long startTime;

    @Override
    public final void run() {
        ServiceContainer serviceContainer = (ServiceContainer) this.owner.value;
        TaskDispatcher dispatcher = ((AppMeasurementImpl) serviceContainer.value).dispatcher;
        AppMeasurementImpl.requireReady(dispatcher);
        dispatcher.schedule(new ScheduledAction(this, 1));
    }

    /**
     * Arguments come as startTime before delayMillis, the reverse of field order, so callers must
     * not swap them.
     */
    public DelayedStartTask(v0.ServiceRef owner, long startTime, long delayMillis) {
        this.owner = owner;
        this.startTime = startTime;
        this.delayMillis = delayMillis;
    }
}
