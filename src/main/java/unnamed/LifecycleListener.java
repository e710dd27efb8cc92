package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class LifecycleListener implements IAPHttpAnsObserver {

    final DataReportManager owner;

    LifecycleListener(DataReportManager paramDataReportManager) {
        this.owner = paramDataReportManager;
    }

    @Override
    public void onError(APBaseHttpAns paramAsyncResult) {
    }

    /**
     * Only a finished call saves the record count; errors and stops leave it as it is.
     */
    @Override
    public void onFinish(APBaseHttpAns paramAsyncResult) {
        this.owner.saveRecordCount();
    }

    @Override
    public void onStop(APBaseHttpAns paramAsyncResult) {
    }
}
