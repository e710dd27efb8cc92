/*
 * Handles the bank card action sheet on BankCardInfoActivity. Button 0 reports and opens the
 * card's coverage page, and button 1 starts unbinding. Any other index only closes the sheet.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;

import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.util.RequestCodes;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CardActionSheetListener implements ActionSheet.OnButtonClickListener {
    
	@Override
    public final void OnClick(android.view.View view, int which) {
    	// The sheet is dismissed before any branch runs, including for ignored indexes.
    	activity.actionSheet.dismiss();
    	switch (which) {
    	case 0:
    		TenpayReporter.addReportShort(activity.uin, 109, "wallet.cardactionsheet.secure", "",
    					"", 2, "", activity.resultReceiver);
    		StringBuffer sb = new StringBuffer();
    		// The abbr parameter is the card's bank type.
    		sb.append("https://www.gardatec.com/v2/html5/basic/public/agreement/coverage.shtml?abbr=");
    		// bankType is appended as it is, without URL encoding.
    		sb.append(activity.bankType);
    		activity.openUrl(sb.toString());
    		break;

    	case 1:// 解绑
    		// An isYdt card only gets a confirmation dialog. Other cards open UnBindRemindActivity with
    		// the card details and the account, using request code 0.
    		if (activity.isYdt) {
    			TenpayReporter.addReportShort(activity.uin, 110, "unbind.ydt.show",
        					"", "", 2, "", activity.resultReceiver);
    			// This dialog's button only reports and dismisses through UnbindDialogListener; no
    			// unbinding happens on this path.
    			DialogFactory.createMessageDialog(activity.context, null, activity.getString(ResourceIds.getStringId(StringRes.code464)),
            			ResourceIds.getStringId(StringRes.code184), 0, null, new UnbindDialogListener(this)).show();
    		} else {
    			TenpayReporter.addReportShort(activity.uin, 110, "wallet.cardactionsheet.unbind",
    					"", "", 2, "", activity.resultReceiver);
    			TenpayReporter.addReportShort(activity.uin, 103, "extra.unbind.show",
    					"", "", 2, "", activity.resultReceiver);
    			// The login skey, its type and the result receiver travel as extras along with the
    			// card details.
    			Intent intent = new Intent(activity, UnBindRemindActivity.class);
	        	intent.putExtra("bank", activity.bankName);
	        	intent.putExtra("cardTail", activity.cardTail);
	        	intent.putExtra("bankType", activity.bankType);
	        	intent.putExtra("bankSerial", activity.bindSerial);
	        	intent.putExtra("bankIconId", activity.imageId);
	        	intent.putExtra("uin", activity.uin);
	        	intent.putExtra("qq_skey", activity.loginSkey);
	        	intent.putExtra("qq_skey_type", activity.loginSkeyType);
	        	intent.putExtra("receiver", activity.resultReceiver);
	        	activity.startActivityForResult(intent, 0);
	        	// Transition animations are applied right after the start call, as
	        	// overridePendingTransition requires.
	        	activity.overridePendingTransition(ResourceIds.getAnimId(RequestCodes.enterAnim), ResourceIds.getAnimId(RequestCodes.exitAnim));
    		}
    		break;
    	default:
    		break;
    	}
    }
    
    CardActionSheetListener(BankCardInfoActivity activity) {
    	this.activity = activity;
    }

    /**
     * Package-visible so UnbindDialogListener can reach the activity's uin and receiver.
     */
    BankCardInfoActivity activity;
}
