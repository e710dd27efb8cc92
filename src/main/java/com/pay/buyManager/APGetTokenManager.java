/*
 * Fetches a payment token and routes the server's answer to the callback stored on the manager.
 * getToken stores the callback and then starts the request with a GetTokenResponseHandler bound to
 * this manager. handleGetTokenAns maps the result code to one callback method.
 */
package com.pay.buyManager;

import android.content.Context;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APNetworkManager;
import com.pay.network.modle.APGetTokenAns;
import com.pay.tool.APDataInterface;

public class APGetTokenManager extends APPayBase
{

	public APGetTokenManager(Context mContext)
	{
		super(mContext);
	}

	// Dispatches the token response to the callback; codes 1094 and 1099 are ignored
	static void handleGetTokenAns(APGetTokenManager manager, APBaseHttpAns ans)
	{
		APGetTokenAns tokenAns = (APGetTokenAns) ans;
		switch (tokenAns.getResultCode())
		{
			case 0:
			{
				String token = tokenAns.getToken();
				// Stores the token globally before notifying, so code run from onGetTokenSucc can
				// read it through APDataInterface.
				APDataInterface.singleton().setTokenId(token);
				manager.getTokenCallBack.onGetTokenSucc(token);
				break;
			}
			case 1018:
				manager.getTokenCallBack.onLoginValid();
				break;
			case 1094:
			case 1099:
				break;
			default:
				manager.getTokenCallBack.onGetTokenFail(tokenAns.getResultMessage());
				break;
		}
	}

	public void getToken(boolean isRefresh,IAPGetTokenCallBack mTokenCallBack)	{
		
		// Set before the request because the response handler reads this field from the manager.
		getTokenCallBack = mTokenCallBack;
		
		APNetworkManager.getInstance().getToken(new GetTokenResponseHandler(this));
		
	}
	

}
