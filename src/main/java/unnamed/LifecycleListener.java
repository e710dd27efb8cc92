package unnamed;

final class LifecycleListener implements PayCallback {

    final DataReportManager owner;

    LifecycleListener(DataReportManager paramDataReportManager) {
        this.owner = paramDataReportManager;
    }

    @Override
    public void onError(AsyncResult paramAsyncResult) {
    }

    /**
     * Only a finished call saves the record count; errors and stops leave it as it is.
     */
    @Override
    public void onFinish(AsyncResult paramAsyncResult) {
        this.owner.saveRecordCount();
    }

    @Override
    public void onStop(AsyncResult paramAsyncResult) {
    }
}
