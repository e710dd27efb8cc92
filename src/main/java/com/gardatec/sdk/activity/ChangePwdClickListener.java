package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.Constants;

import java.util.HashMap;
import java.util.Map;

final class ChangePwdClickListener
	implements android.view.View.OnClickListener
{

	final PsdMgrActivity activity;

	ChangePwdClickListener(PsdMgrActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Clicks are ignored while the loading view is visible, so no second request starts during
		// one in flight.
		if(activity.loadingView.getVisibility() != View.VISIBLE)
		{
			activity.reportAction("changepwd");
			Map map = new HashMap();
			try
			{
				map.put("skey", activity.skey);
				// trans_seq is sent as its decimal string form.
				map.put("trans_seq", (new StringBuilder()).append("").append(activity.transSeq).toString());
				map.put("uin", activity.uin);
			}
			catch(Exception exception) { }
			activity.request(Constants.CHANGE_PWD_URL, map);
		}
	}
}
