package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.StateCodes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.hongbao.IdentifyActions;

//激活点击事件
final class IdentifyClickListener implements View.OnClickListener
{
	IdentifyActivity host;
	IdentifyClickListener(IdentifyActivity x){host=x;}

	public final void onClick(final View x)
	{
		final int v=x.getId();
		if(v==ResourceIds.getViewId(StateCodes.titleBackButton)||v==ResourceIds.getViewId(StateCodes.backButton))
		{
			host.finishPage();
			TenpayReporter.addReportShort(host.uin, host.getSceneId(), "identify.info.back", "", "", host.sceneType, host.appId, host.receiver);
		}
		else if(v==ResourceIds.getViewId(StateCodes.agreementLink))
		{
			TenpayReporter.addReportShort(host.uin, host.getSceneId(), "identify.info.agreement", "", "", host.sceneType, host.appId, host.receiver);
			final StringBuffer _url=new StringBuffer("https://www.gardatec.com/v2/html5/basic/public/agreement/protocol_tenpay_list.shtml?abbr=");
			host.openUrl(_url.toString());
		}
		else if(v==ResourceIds.getViewId(StateCodes.hintIcon))
		{
			if(host.hintView.getVisibility()==View.GONE)
			{
				// The hint is shown after 200 ms, and only while it is currently hidden.
				x.postDelayed(new ShowViewTask(this,x),200);
			}
		}
		else if(v==ResourceIds.getViewId(StateCodes.nextButton))
		{
			TenpayReporter.addReportShort(host.uin, host.getSceneId(), "identify.info.go", "", "", host.sceneType, host.appId, host.receiver);
			// The go event is reported on every click, but nothing is sent unless the inputs pass
			// validation.
			if(IdentifyActivity.isInputValid(host))
			{
				if(host.useSkey)
				{
					try
					{
						final JSONObject json=new JSONObject();
						json.putOpt("true_name",host.nameInput.getText().toString());
						json.putOpt("creditcard_id",host.cardInput.getText().toString());
						json.putOpt("uin",host.uin);
						json.putOpt("flag","1");
						
						// The skey is refreshed before it is read. It is used only when it is
						// non-empty and skeyTime is nonzero.
						host.refreshSkey();
						if(!TextUtils.isEmpty(host.skey)&&host.skeyTime!=0)
						{
							json.put("skey",host.skey);
							json.putOpt("skey_type","0");
						}
						else
						{
							json.put("skey",host.defaultSkey);
							json.putOpt("skey_type",host.defaultSkeyType);
							final Random random=new Random();
							// The fallback path picks a fresh trans_seq from 0 to 15. With a
							// usable skey, the existing transSeq is sent unchanged.
							host.transSeq=Math.abs(random.nextInt())%16;
						}
						json.put("trans_seq",host.transSeq);
						host.sendRequest(3,json,IdentifyActions.identifyAction,host.getString(ResourceIds.getStringId(StringRes.code251)));
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					// Without skey, loginMode 1 verifies name and card, 3 verifies a bound card,
					// and any other value shows an error.
					if(host.loginMode==1)
					{
						IdentifyActivity.verifyCard(host,host.nameInput.getText().toString(),host.cardInput.getText().toString());
					}
					else if(host.loginMode==3)
					{
						IdentifyActivity.verifyBindCard(host);
					}
					//异常登录模式
					else
					{
						IdentifyActivity.showError(host,"用户身份类型出错");
					}
				}
			}
		}
	}
}
