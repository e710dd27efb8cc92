/*
 * Marks the user's like or dislike on the shared activity, then reports it through ReportUtil on a
 * separate thread so the handler's thread is not held up.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ReportUtil;

class HbLikeReportThread extends Thread {
    private final int what;
    final HbMessageHandler handler;

    HbLikeReportThread(HbMessageHandler hbMessageHandler, int what) {
        super();
        this.handler = hbMessageHandler;
        this.what = what;
    }

    @Override
    public void run() {
        String str;
        this.handler.activity.markMyLike(this.what);
        // A code of 1 reports the like event; any other code reports a dislike.
        if (this.what == 1) {
            str = "hongbao.detail.like";
        } else {
            str = "hongbao.detail.dislike";
        }
        ReportUtil.report(this.handler.activity.mUin, this.handler.activity.getProcessType(), str, "", "", this.handler.activity.mComeFrom, this.handler.activity.mAppInfo);
    }
}
