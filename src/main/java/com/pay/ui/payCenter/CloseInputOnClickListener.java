/*
 * Closes the input purchase screen when its close control is tapped. It hides the custom keyboard
 * if it is shown, reports the close event, then ends the activity through finishWithCallback.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.tool.APDataReportManager;

final class CloseInputOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    CloseInputOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	 	if(activity.keyboardWindow !=null && activity.keyboardWindow.getVisibility()==View.VISIBLE) {
    	 		activity.keyboardWindow.setVisibility(View.GONE);
    	 	}
		
    	 	// saveType 0 reports under the game-input key, and any other value under the goods
    	 	// key; both reports carry the type.
    	 	if(activity.saveType == 0){
        		// 关闭游戏支付窗口
    	    	APDataReportManager.getInstance().insertData("sdk.gameinput.close", activity.saveType);
        	}else{
        		// 关闭虚拟商品支付窗口
        		APDataReportManager.getInstance().insertData("sdk.goods.close", activity.saveType);
        	}
    	 	activity.finishWithCallback();
    }
}
