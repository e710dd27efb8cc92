/*
 * Cancels the list purchase screen when its close control is tapped, reporting the close with the
 * screen's saveType before cancelBuy runs.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.tool.APDataReportManager;

final class CloseListOnClickListener implements android.view.View.OnClickListener {

    private APBuyListNumActivity activity;

    CloseListOnClickListener(APBuyListNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
    	// 关闭列表选择窗口
		APDataReportManager.getInstance().insertData("sdk.gamelist.close", activity.saveType);
		activity.cancelBuy();
    }
}
