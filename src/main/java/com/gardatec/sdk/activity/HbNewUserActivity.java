/*
 * Shows a two-button dialog screen that either sends the user on to bank-card binding or cancels,
 * and fetches wallet details from the server when the cache has nothing for tokenId. The right
 * button stays disabled until the cache already holds data or onBLCallback handles the fetch; an
 * error callback keeps it off. The right button starts BindBankActivity for a result, and an OK
 * result finishes this screen with RESULT_OK. The left button and the back key both cancel.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.gardatec.sdk.net.NetErrorHandler;
import com.gardatec.sdk.util.DataCache;
import com.gardatec.sdk.util.LogUtil;
import com.gardatec.sdk.util.ReportUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class HbNewUserActivity extends NetBaseActivity implements View.OnClickListener
{
	/**
	 * Only a result carrying this request code finishes the screen in onActivityResult.
	 */
	public static int REQUEST_BIND_BANK = 5002;
	private TextView leftButton;
	private TextView rightButton;
	/**
	 * Set only by the back key, so the cancel path reports "identify.big.keyback" instead of
	 * "identify.big.back".
	 */
	private boolean backPressed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.qb_tenpay_limit);
		
		leftButton = (TextView) findViewById(R.id.dialogLeftBtn);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(R.id.dialogRightBtn);
		rightButton.setOnClickListener(this);
		rightButton.setEnabled(false);
		
		ReportUtil.report(uin, 130, "identify.big.show", "", "", 2, "", reportInfo);
		
		// A cached entry means the data was already fetched, so the request is skipped.
		if (DataCache.getInstance().get(tokenId) == null)
		{
			// 还没来获取
			Map<String, String> params = new HashMap<String, String>();
			params.put("uin", uin);
			loadSkey();
			// The stored skey is used only when it is nonempty and has a nonzero expiry; otherwise
			// the fallback credentials are sent.
			if (!TextUtils.isEmpty(skey) && skeyExpireTime != 0L)
			{
				params.put("skey", skey);
				params.put("skey_type", "0");
			}
			else
			{
				// Always 0 to 15; even for Integer.MIN_VALUE, whose abs stays negative, the
				// remainder is 0.
				transSeq = Math.abs(new Random().nextInt()) % 16;
				params.put("skey", fallbackSkey);
				params.put("skey_type", fallbackSkeyType);
			}
			params.put("trans_seq", "" + transSeq);
			sendRequest("/cgi-bin/clientv1.0/dorrario.cgi?", params);
		}
		else
		{
			rightButton.setEnabled(true);
		}
	}
	
	@Override
	protected final int getBizId()
	{
		return 130;
	}
	
	@Override
	protected final int getSubType()
	{
		return 0;
	}
	
	@Override
	public void onBLCallbackError(String path, JSONObject obj)
	{
		super.onBLCallbackError(path, obj);
		// Keeps binding from starting after a failed fetch.
		rightButton.setEnabled(false);
        NetErrorHandler.handle(tokenId, path, obj, errorExtra);
	}
	
	@Override
	public void onBLCallback(String path, JSONObject obj)
	{
		super.onBLCallback(path, obj);
		if (path.equals("/cgi-bin/clientv1.0/dorrario.cgi?"))
		{
			rightButton.setEnabled(true);
			try {
				// Server minus device clock in seconds, e.g. time_stamp 1000 at device second 990
				// gives 10; a missing value parses "" and throws.
				serverTimeOffset = Long.parseLong(obj.optString("time_stamp")) - System.currentTimeMillis() / 1000;
			} catch (NumberFormatException e) {
				// keep the previous offset
			}
			bargainorTrueName = obj.optString("bargainor_true_name");
			desc = obj.optString("desc");
			totalFee = obj.optString("total_fee");
			creditcardId = obj.optString("creditcard_id");
			purchaserTrueName = obj.optString("purchaser_true_name");
			userAttr = obj.optInt("user_attr");
			interfCacheVer = obj.optString("interf_cache_ver");
			certUser = obj.optInt("cert_user");
			String s = obj.optString("skey");
			if (!TextUtils.isEmpty(s))
			{
				skey = s;
				transSeq = obj.optInt("trans_seq");
				LogUtil.log("transeq from dorrario is " + transSeq);
				int interval = obj.optInt("skey_expire");
				// skey_expire is in seconds, so 7200 sets expiry 7,200,000 ms ahead; with 0 the
				// new skey is kept in memory but not saved.
				if (interval != 0)
				{
					skeyExpireTime = interval * 1000L + System.currentTimeMillis();
					saveSkey(skeyExpireTime, skey, transSeq);
				}
			}
			passFlag = obj.optString("pass_flag");
			s = obj.optString("domain_name");
			if (!TextUtils.isEmpty(s))
			{
				setDomainName(s);
			}
			// Runs last so it sees every field set above.
			onWalletInfoLoaded();
		}
	}
	
	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.dialogLeftBtn)
		{
			handleDialogAction(2);
		}
		else if (id == R.id.dialogRightBtn)
		{
			handleDialogAction(1);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is always consumed here; other keys go to the superclass.
		boolean used = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			backPressed = true;
			handleDialogAction(2);
		}
		else
		{
			used = super.onKeyDown(keyCode, event);
		}
		return used;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Canceled results leave this screen open.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == REQUEST_BIND_BANK)
			{
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	/**
	 * 1 starts binding, 2 cancels and finishes; any other value does nothing.
	 */
	private void handleDialogAction(int action)
	{
		if (1 == action)
		{
			// 马上开通
			ReportUtil.report(uin, 130, "identify.big.go", "", "", 2, "", reportInfo);
			Intent intent = new Intent(this, BindBankActivity.class);
			intent.putExtra("IsShiMing", true);
			intent.putExtra("IsIdVerifyValid", true);
			intent.putExtra("FromHBShiMing", true);
			startActivityForResult(intent, REQUEST_BIND_BANK);
		}
		else if (2 == action)
		{
			if (backPressed)
			{
				ReportUtil.report(uin, 130, "identify.big.keyback", "", "", 2, "", reportInfo);
			}
			else
			{
				ReportUtil.report(uin, 130, "identify.big.back", "", "", 2, "", reportInfo);
			}
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
