/*
 * Handles the two buttons of a bank card's action sheet. Index 0 reports the choice and opens a
 * coverage agreement page for the card's bank type. Index 1 shows a notice for cards flagged as
 * Ydt, or else an unbind confirmation whose buttons go to UnbindNoListener and UnbindYesListener.
 * Those listeners read the uin, callback receiver and session fields through this object's
 * activity reference.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.View;

import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.util.ResUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.DialogUtil;

class BankcardMenuListener implements ActionSheet.OnButtonClickListener
{
    final MyBankcardActivity activity;

    BankcardMenuListener(MyBankcardActivity activity)
    {
      this.activity = activity;
    }

    public void OnClick(View v, int which)
    {
      // The sheet is dismissed before the switch, so every index, including unknown ones, closes
      // it.
      activity.mActionSheet.dismiss();
      switch (which)
      {      
      case 0:
    	  ReportUtil.report(activity.mUin, 109, "wallet.cardactionsheet.secure", "", "", 2, "", activity.mCallbackReceiver);
    	  
    	  // The page address is the fixed prefix plus "abbr=" and mBankType, appended without
    	  // encoding.
    	  StringBuffer buffer=new StringBuffer();
    	  buffer.append("https://www.wallet.example/v2/html5/basic/public/agreement/coverage.shtml?");
    	  buffer.append("abbr=");
    	  buffer.append(activity.mBankType);
    	  
    	  activity.startQQBrowser(buffer.toString());
    	  break;
        case 1:    	
        		// Ydt cards are not unbound here: the dialog has only an OK button, with the
        		// second button id 0 and a null listener.
        		if(activity.mIsYdtCard){   	
              ReportUtil.report(activity.mUin, 110, "unbind.ydt.show", "", "", 2, "", activity.mCallbackReceiver);
              
              DialogUtil.createDialog(activity.mContext, 230, null, activity.getString(ResUtil.getStringId(activity.mContext, "tenpay_wallet_unbind_forbiden")),
                    ResUtil.getStringId(activity.mContext, "tenpay_dialog_ok"), 0,null,new YdtUnbindDismissListener(this)).show();
               
        		}else{
                // The non-Ydt path sends two reports: the menu choice and the display of the
                // confirmation.
                ReportUtil.report(activity.mUin, 110, "wallet.cardactionsheet.unbind", "", "", 2, "", activity.mCallbackReceiver);
              
                ReportUtil.report(activity.mUin, 103, "extra.unbind.show", "", "", 2, "", activity.mCallbackReceiver);
                
                Context mContext=activity.mContext;
				String msg =ResUtil.getString(mContext, "qb_tenpay_dialog_unbind_card_title");
				// Listeners appear to follow the button ids in reverse, as in the Ydt dialog where
				// the OK id pairs with the last listener, so UnbindYesListener takes the unbind
				// button.
				DialogUtil.createDialog(
		    				  mContext, 
		    				  230, 
		    				  null, 
		    				  msg,
		    			      ResUtil.getStringId(mContext,"qb_tenpay_unbind_btn"), 
		    				  ResUtil.getStringId(mContext,"qb_tenpay_dialog_cancel"), 
		    				  new UnbindNoListener(this), 
		    				  new UnbindYesListener(this)).show();
        	}
        break;
      default:
        break;
      }
    }

}
