/*
 * Handles the result of a data-report network request: only a finished request acts, writing the
 * owning manager's sequence counter back to storage, while errors and stops are ignored.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class DataReportCallback implements IAPHttpAnsObserver {

    final DataReportManager owner;

    DataReportCallback(DataReportManager wrapper) {
        owner = wrapper;
    }

    @Override
    public void onFinish(APBaseHttpAns result) {
        owner.saveRecordCount();
    }

    @Override
    public void onError(APBaseHttpAns result) {
    }

    @Override
    public void onStop(APBaseHttpAns result) {
    }

}
