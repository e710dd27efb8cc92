/*
 * Handles the option picked in a bank card's action sheet. It first closes the sheet, then either
 * reports a click and opens the coverage agreement page in a web view, or starts unbinding the
 * card. Unbinding either shows a dialog and stops, when the card is flagged with needYdtUnbind, or
 * packs the card's fields into JSON. In the second case it sends a deleteCardConform request whose
 * result goes to the activity's unbind callback.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.TenPayInfo;
import com.dorrario.qqproxy.ASProxy;
import com.dorrario.qqproxy.QUIProxy;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import org.json.JSONObject;

class BankCardOptionsClickListener implements ASProxy.OnASBtnClickListener
{
	
	final BankCardOptionsListener parentListener;
	final TenPayInfo.BankCardInfo bankCardInfo;
	
	BankCardOptionsClickListener(BankCardOptionsListener listener,
			TenPayInfo.BankCardInfo info)
	{
		parentListener=listener;
		bankCardInfo=info;
	}
	
	@Override
	public void OnClick(View view, int index)
	{
		// The sheet is fetched from the activity, where BankCardOptionsListener stored it, and
		// dismissed before any branch runs.
		QvipPayAccountActivity.getActionSheet(parentListener.activity).dismiss();
		switch (index) 
		{
		case 0:
			DorraRioUtils.reportClickEvent("", "account.bankcard.security", "wallet", 0, 0, "", "", "", "");
			DorraRioUtils.gotoWebViewFromURL((BasePluginActivity) parentListener.activity, "https://www.payment.example/v2/html5/basic/public/agreement/coverage.shtml?_wv=7");
			break;
		case 1:
			// Flagged cards stop here after the dialog, so no delete request is sent for them from
			// this path.
			if(bankCardInfo.needYdtUnbind)
			{
				DorraRioUtils.reportClickEvent("", "unbind.ydt.show", "110", 0, 0, "", "", "","" );
				QUIProxy.createCustomDialog(parentListener.activity.mContext, 230, null, parentListener.activity.mContext.getString(2131431142),
						parentListener.activity.mContext.getString(2131431021), null, null, new UnbindDialogClickListener(this));
				return;
			}
			else
			{
				DorraRioUtils.reportClickEvent("", "account.bankcard.unbind", "wallet", 0, 0, "", "", "", "");
			}
			// Card fields go into the request bundle as a JSON string under extra_data. If a put
			// throws, the keys after it are left out and the request is still sent.
			JSONObject cardJson = new JSONObject();
			try 
			{
				cardJson.put("bank_name", bankCardInfo.bankName);
				cardJson.put("image_id", bankCardInfo.imageId);
				cardJson.put("card_tail", bankCardInfo.cardTail);
				cardJson.put("bind_serial", bankCardInfo.bindSerial);
				cardJson.put("bank_type", bankCardInfo.bankType);
			} 
			catch (Exception e) 
			{
				
			}
			
			Bundle data = new Bundle();
			data.putString("extra_data", cardJson.toString());
			data.putInt("come_from", 2);
			parentListener.activity.sendRequest("deleteCardConform", data,QvipPayAccountActivity.getUnbindCallback(parentListener.activity));
			
			break;
		default:
			break;
		}
	}
	
}
