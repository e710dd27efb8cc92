/*
 * Receives a prepare result for PrepareAuthKeyTask. Code 0 lets the task continue through
 * complete, and any other code ends the task with that same result.
 */
package unnamed;

import android.support.annotation.NonNull;

class PrepareResultListener implements ResultCallback {
    final PrepareAuthKeyTask task;

    PrepareResultListener(PrepareAuthKeyTask task) {
        this.task = task;
    }

    @Override
    public void onResult(@NonNull BaseResult result) {
        // The cast assumes every result delivered here is a TaskResult.
        handlePrepareResult((TaskResult) result);
    }

    public void handlePrepareResult(@NonNull TaskResult taskResult) {
        SoterLogger.d("Soter.TaskPrepareAuthKey", "soter: prepare ask end: %s", taskResult.toString());
        if (taskResult.code == 0) {
            task.complete();
        } else {
            task.finish(taskResult);
        }
    }
}
