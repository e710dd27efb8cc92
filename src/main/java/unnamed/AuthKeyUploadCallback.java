/*
 * Handles the server's answer to uploading the auth key. The key state is reset to 0 for every
 * answer. Success ends the task with code 0 and the key info given at construction; failure marks
 * the key's saved state false and ends the task with code 10.
 */
package unnamed;

class AuthKeyUploadCallback implements UploadCallback<UploadResult> {
    final PrepareAuthKeyTask task;
    final KeyInfo keyInfo;

    AuthKeyUploadCallback(PrepareAuthKeyTask task, KeyInfo keyInfo) {
        this.task = task;
        this.keyInfo = keyInfo;
    }

    @Override
    public void onResult(UploadResult result) {
        task.updateKeyState(task.keyName, 0);
        boolean success = result.success;
        SoterLogger.i("Soter.TaskPrepareAuthKey", "soter: auth key upload result: %b", success);
        if (success) {
            task.finish(new TaskResult(0, this.keyInfo));
        } else {
            SoterHelper.saveAuthKeyState(task.keyName, false);
            task.finish(new TaskResult(10, String.format("upload auth key: %s failed", task.keyName)));
        }
    }
}
