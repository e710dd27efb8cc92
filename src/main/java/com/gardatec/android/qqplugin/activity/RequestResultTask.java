package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.hongbao.ActionKeys;
import com.gardatec.android.qqplugin.hongbao.RequestSender;

//网络请求返回数据后执行的流程
 final class RequestResultTask implements Runnable
{
	private final String action;
	private final int mode;
	private final JSONObject response;
	CheckPswActivity activity;
	RequestResultTask(CheckPswActivity activity,String action,int mode,JSONObject response)
	{
		this.activity=activity;
		this.action=action;
		this.mode=mode;
		this.response=response;
	}
	public final void run()
	{
		// Only a failed mode-1 reply to the target action is handed back through handleResult. A
		// successful one falls through to the checks below.
		if(action.equals(ActionKeys.targetAction)&& mode ==1)
		{
			activity.dismissLoading();
			//if()块中构建错误信息并记录在返回信息bundle中
			if(response==null||!"0".equals(response.optString("retcode")))
			{
				// This stays -1 when the reply is null or its retcode is not numeric.
				int retCode=-1;
				String retMsg="";
				if(response != null)
				{
					try
					{
						retCode=Integer.parseInt(response.optString("retcode"));
					}
					catch(NumberFormatException x)
					{}
					retMsg=response.optString("retmsg");
				}
				//构建返回值
				final Bundle bd = new Bundle();
				final JSONObject msg = new JSONObject();
				try
				{
					msg.putOpt("err_msg",retMsg);
				}
				catch(Exception x)
				{
					
				}
				// retmsg holds a JSON string wrapping the message under err_msg, not the raw
				// message text.
				bd.putString("retmsg",msg.toString());
				
				final JSONObject data = new JSONObject();

				if(response!=null)
				{
					try
					{
						data.putOpt("return_code",response.optString("return_code"));
						data.putOpt("return_msg",response.optString("return_msg"));
					}
					catch(Exception x)
					{}
				}

				bd.putString("retdata",data.toString());
				
				ResultCallback cl=new ResultCallback(this,retCode,bd);

				activity.handleResult(response,cl);
				return;
			}
		}
		//显示消息对话框
		if(response!=null&&"28010403".equals(response.optString("retcode")))
		{
			CheckPswActivity.hideProgress(activity);
			DialogFactory.create(activity.context,null,response.optString("retmsg"),ResourceIds.getStringId(StringRes.code380),ResourceIds.getStringId(StringRes.code193),new ConfirmClickListener(this),new CancelClickListener4(this)).show();
		}
		else
			RequestSender.handleResponse(activity.context,action,mode,response,activity.requestExtra);
	}
}
