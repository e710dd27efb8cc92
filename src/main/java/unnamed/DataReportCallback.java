package unnamed;

/**
 * Persists the sequence counter when a report request finishes, whatever its result.
 */
final class DataReportCallback implements PayCallback {

    final DataReportManager owner;

    DataReportCallback(DataReportManager wrapper) {
        owner = wrapper;
    }

    @Override
    public void onFinish(AsyncResult result) {
        owner.saveRecordCount();
    }

    @Override
    public void onStart(AsyncResult result) {
    }

    @Override
    public void onStop(AsyncResult result) {
    }

}
