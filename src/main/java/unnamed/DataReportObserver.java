/*
 * Observes an HTTP answer on behalf of its DataReportManager: when the request finishes, the
 * manager saves its record count, while the error and stop callbacks do nothing.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class DataReportObserver implements IAPHttpAnsObserver {

    final DataReportManager owner;

    DataReportObserver(DataReportManager dataReportManager) {
        this.owner = dataReportManager;
    }

    @Override
    public void onError(APBaseHttpAns asyncResult) {
    }

    @Override
    public void onFinish(APBaseHttpAns asyncResult) {
        this.owner.saveRecordCount();
    }

    @Override
    public void onStop(APBaseHttpAns asyncResult) {
    }
}
