/*
 * Runnable posted with a delay by MainPageImageApplyTask for a reversal image; it calls the main
 * page controller's onResume.
 */
package unnamed;

class ReversalTask implements Runnable {
    final MainPageImageApplyTask applyTask;

    ReversalTask(MainPageImageApplyTask applyTask) {
        this.applyTask = applyTask;
    }

    public void run() {
        applyTask.loadTask.controller.onResume();
    }
}
