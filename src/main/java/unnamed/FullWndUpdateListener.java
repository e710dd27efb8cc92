/*
 * Callback passed to each HtmlOffline.b call that FullWndManager makes; it only logs the result
 * code and the progress value when color-level logging is on.
 */
package unnamed;

import com.tencent.biz.common.offline.AsyncBack;

import com.tencent.qphone.base.util.QLog;

class FullWndUpdateListener implements AsyncBack {
    final FullWndManager manager;

    FullWndUpdateListener(FullWndManager fullWndManager) {
        this.manager = fullWndManager;
    }

    public void loaded(String filepath, int err) {
        if (QLog.isColorLevel()) {
            QLog.i("fullWndManager", 2, "FullWndManager updateFullWnd loaded,code" + err);
        }
    }

    public void progress(int current) {
        if (QLog.isColorLevel()) {
            QLog.i("fullWndManager", 2, "FullWndManager updateFullWnd progress:" + current);
        }
    }
}
