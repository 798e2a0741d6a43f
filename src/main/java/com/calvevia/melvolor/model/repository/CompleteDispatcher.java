/*
 * Task completion listener that forwards the task, together with its success and failure actions,
 * to one static handler picked by kind.
 */
package com.calvevia.melvolor.model.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

public final class CompleteDispatcher implements OnCompleteListener {
    public final int kind;
    public final Function0 success;
    public final Function0 failure;

    public CompleteDispatcher(Function0 success, Function0 failure, int kind) {
        this.kind = kind;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 0 goes to LocationRepository, kind 1 goes to MapStyleRepository, and any other
        // value, for example 2, goes to UserRepository. Case 0 comes last, so it needs no break.
        switch (this.kind) {
            default: {
                UserRepository.onUserTaskComplete(this.success, this.failure, task);
                break;
            }
            case 1: {
                MapStyleRepository.onUploadToCommunityComplete(this.success, this.failure, task);
                break;
            }
            case 0: {
                LocationRepository.handleLocationSettingsResult(this.success, this.failure, task);
            }
        }
    }
}
