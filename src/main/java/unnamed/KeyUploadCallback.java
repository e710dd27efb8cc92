/*
 * Handles the answer to uploading the app secure key. The state of the facade's current key name
 * is reset to 0 first. Success ends the task with code 0 and the stored key info; failure clears
 * the saved app secure key and ends the task with code 9.
 */
package unnamed;

class KeyUploadCallback implements UploadCallback<UploadResult> {
    final PrepareAppSecureKeyTask task;
    final KeyInfo keyInfo;

    KeyUploadCallback(PrepareAppSecureKeyTask task, KeyInfo keyInfo) {
        this.task = task;
        this.keyInfo = keyInfo;
    }

    @Override
    public void onResult(UploadResult result) {
        task.updateKeyState(SoterFacade.getInstance().getKeyName(), 0);
        boolean success = result.success;
        SoterLogger.i("Soter.TaskPrepareAppSecureKey", "soter: ask upload result: %b", success);
        if (success) {
            task.finish(new TaskResult(0, this.keyInfo));
        } else {
            SoterHelper.clearAppSecureKey();
            task.finish(new TaskResult(9, "upload app secure key failed"));
        }
    }
}
