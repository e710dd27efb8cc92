/*
 * Reacts to a tap on a bank card by reporting the click and building an action sheet with two
 * options for that card. It stores the sheet on the activity and shows it. The sheet's clicks go
 * to a BankCardOptionsClickListener that holds this listener and the tapped card, and reaches the
 * activity through this listener's field.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.TenPayInfo;
import com.dorrario.qqproxy.ASProxy;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.DorraRioCardContainer;
import com.tencent.widget.ActionSheet;

import java.util.LinkedHashMap;

public class BankCardOptionsListener implements DorraRioCardContainer.OnBankCardClickListener
{

	final QvipPayAccountActivity activity;
	
	public BankCardOptionsListener(QvipPayAccountActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onBankCardClick(View view, final TenPayInfo.BankCardInfo info)
	{
		// A null card gives nothing to act on, so there is no report and no sheet.
		if(info!=null)
		{
			DorraRioUtils.reportClickEvent("", "account.bankcard.dianhao", "wallet",0,0,"", "","","");
		}
		else
		{
			return;
		}
		// LinkedHashMap keeps the two labels in insertion order, each mapped to an integer that is
		// passed to the sheet builder.
		LinkedHashMap<String, Integer> actionMap=new LinkedHashMap<String, Integer>();
		actionMap.put(activity.mContext.getString(2131431111), 5);
		actionMap.put(activity.mContext.getString(2131431052), 3);
		// The sheet is stored on the activity before it is shown, so the click listener can later
		// fetch and dismiss the same instance.
		QvipPayAccountActivity.setActionSheet(activity, ASProxy.createActionSheet(activity.mContext, activity.mContext.getString(2131431022), actionMap, new BankCardOptionsClickListener(this, info), null));
		((ActionSheet)QvipPayAccountActivity.getActionSheet(activity)).setStyleFlag(true);
		QvipPayAccountActivity.getActionSheet(activity).show();
	}
	
	
}
