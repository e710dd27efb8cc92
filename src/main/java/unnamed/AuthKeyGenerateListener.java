/*
 * Receives the outcome of generating the task's auth key. On failure it resets the key state to 0
 * and ends the task with the callback's code and message. On success it sets state 2 when the task
 * holds key info (otherwise 0), then starts the upload.
 */
package unnamed;

class AuthKeyGenerateListener implements AuthKeyCallback {
    final PrepareAuthKeyTask task;

    AuthKeyGenerateListener(PrepareAuthKeyTask task) {
        this.task = task;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        SoterLogger.e("Soter.TaskPrepareAuthKey", "soter: auth key %s generate failed. errcode: %d, errmsg: %s",
            task.keyName, errorCode, errorMsg);
        task.updateKeyState(task.keyName, 0);
        task.finish(new TaskResult(errorCode, errorMsg));
    }

    @Override
    public void onSuccess() {
        SoterLogger.i("Soter.TaskPrepareAuthKey", "soter: auth key generate successfully. start upload");
        if (task.keyInfo != null) {
            task.updateKeyState(task.keyName, 2);
        } else {
            task.updateKeyState(task.keyName, 0);
        }
        task.startUpload();
    }
}
