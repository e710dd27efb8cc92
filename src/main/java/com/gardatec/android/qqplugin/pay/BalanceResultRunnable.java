/*
 * Applies a request result to MyBalanceActivity, choosing a branch by the command class name and
 * request type it was posted with. Type 4 from PayUrlBuilderHolder opens WithdrawActivity with the
 * raw response. Type 2 from BankQueryHolder reorders the bank list and opens ChargeActivity. Type
 * 6 from WalletRequestHolder fills in the balance page and may start the ad request, and type 9
 * shows the banner. Any other pair only hides the loading bar. The page fields written here are
 * the same ones MyBalanceActivity.onResume fills from cached session data.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.BankQueryHolder;
import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;
import com.gardatec.android.qqplugin.request.WalletRequestHolder;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BalanceResultRunnable implements Runnable
{
	private String requestCmd;
	private int requestType;
	private JSONObject response;
	/**
	 * Package-visible so BalanceUrlClickListener can reach the activity through this runnable.
	 */
	final MyBalanceActivity balanceActivity;
	
	BalanceResultRunnable(MyBalanceActivity context, String requestCmd, int requestType, JSONObject response)
	{
		this.balanceActivity = context;
		this.requestCmd = requestCmd;
		this.requestType = requestType;
		this.response = response;
	}

	@Override
	public final void run() 
	{
		// Hidden first for every branch, including command and type pairs that match none of them.
		balanceActivity.progressBar.setVisibility(View.GONE);

		if(requestCmd.equals(PayUrlBuilderHolder.className) &&
			(requestType == 4)){
			
			Intent intent = new Intent(balanceActivity, WithdrawActivity.class);
			// The whole response is passed as a string; pass_flag comes from the last
			// applyAccountInfo call.
			intent.putExtra("banks_info", response.toString());
			intent.putExtra("pass_flag", balanceActivity.passFlag);
			balanceActivity.startActivity(intent);			
		}
		else if(requestCmd.equals(BankQueryHolder.className) &&
			(requestType == 2)){
			
	        try {
	        	JSONArray jsonArrayTemp = response.getJSONArray("banklist");
	        	JSONArray jsonArray= new JSONArray();
	        	int temp=0;
	        	// Two passes build a list with usable charge banks first, each pass keeping the
	        	// original order. An item goes first when its use string contains CHARGE and its
	        	// disable value is 0, and a missing disable counts as 0. For [A use=PAY, B
	        	// use=CHARGE disable=1, C use=CHARGE disable=0] the result is [C, A, B].
	        	for (int i = 0; i < jsonArrayTemp.length(); i++) {
		    		JSONObject item = jsonArrayTemp.optJSONObject(i);
		    		boolean use=item.optString("use").contains("CHARGE");
		    		boolean disable=item.optInt("disable")==0;
		    		
	    			if((use)&&disable){
						jsonArray.put(temp, item);
						temp++;
	    			}
	        	}
	        	// The second pass appends every item the first pass skipped, so no bank is dropped
	        	// and the output has as many entries as the input.
	        	for (int i = 0; i < jsonArrayTemp.length(); i++) {
		    		JSONObject item = jsonArrayTemp.optJSONObject(i);
		    		boolean use=item.optString("use").contains("CHARGE");
		    		boolean disable=item.optInt("disable")==0;
		    		
	    			if((use)&&disable){
	    				
	    			}else{
	    				jsonArray.put(temp, item);
	    				temp++;
	    			}
	        	}
	        	
				Intent intent = new Intent(balanceActivity, ChargeActivity.class);
				intent.putExtra("banks_info", jsonArray.toString());
				intent.putExtra("charge_limit", balanceActivity.chargeLimit);
				// Cleared before leaving; onResume sets canRefresh back to true when the page
				// returns.
				balanceActivity.canRefresh=false;
				balanceActivity.startActivity(intent);				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(requestCmd.equals(WalletRequestHolder.className) &&
				(requestType == 6))
		{
			// Stores the response through SessionCache.update and refreshes the account fields
			// before the page widgets are set.
			balanceActivity.applyAccountInfo(response);
			
			String balance = response.optString("balance");
			if(!TextUtils.isEmpty(balance)){
				balanceActivity.balanceText.setText(Utils.formatBalance(balance));
			}
			// Withdraw buttons are enabled only when balance parses as a nonzero long. "1250"
			// enables them, while "", "0" or "12.50" leave dBalance at 0 and disable them.
			long dBalance=0;
			try{
				dBalance =Long.parseLong(balance);
			}catch(Exception e){
				
			}
			if(dBalance==0){
				//当零钱为0时
				balanceActivity.withdrawBtn.setEnabled(false);
				balanceActivity.withdrawBtn2.setEnabled(false); 
			}else{
				//当零钱大于0时
				balanceActivity.withdrawBtn.setEnabled(true);
				balanceActivity.withdrawBtn2.setEnabled(true);
			}
			
			// Kept for the charge flow and passed to ChargeActivity as charge_limit in the type 2
			// branch.
			balanceActivity.chargeLimit = response.optString("charge_limit");
			
			// An if_open_charge of 1 switches the page to deposit mode. chargeOpen also makes
			// RecordClickListener open the charge record URL instead of the withdraw record URL.
			if("1".equals(response.optString("if_open_charge"))){
				balanceActivity.depositLayout.setVisibility(View.VISIBLE);
				balanceActivity.withdrawLayout.setVisibility(View.GONE);
				balanceActivity.rightTitleText.setText(R.string.qb_tenpay_btn_record);
				
				balanceActivity.depositBtn.setEnabled(true);
				balanceActivity.chargeOpen=true;
			}else{
				balanceActivity.depositLayout.setVisibility(View.GONE);
				balanceActivity.withdrawLayout.setVisibility(View.VISIBLE);
				balanceActivity.rightTitleText.setText(R.string.qb_tenpay_btn_Withdraw_record);
				
				balanceActivity.chargeOpen=false;
			}
			
			String balanceTitle = response.optString("balance_title");
			// A non-empty balance_title shows the notice row. The row only becomes clickable, with
			// the arrow shown, when balance_url is also non-empty.
			if((balanceTitle != null) && !TextUtils.isEmpty(balanceTitle))
			{
				balanceActivity.hbNetErrorLayout.setVisibility(View.VISIBLE);
				balanceActivity.hbNetErrorText.setText(balanceTitle);
				
				String balanceUrl = response.optString("balance_url");
				if((balanceUrl != null) && !TextUtils.isEmpty(balanceUrl))
				{
					balanceActivity.arrowView.setVisibility(View.VISIBLE);
					balanceActivity.hbNetErrorLayout.setOnClickListener(new BalanceUrlClickListener(this, balanceUrl));
				}
				else
				{
					balanceActivity.arrowView.setVisibility(View.GONE);
				}
			}
			else
			{
				balanceActivity.hbNetErrorLayout.setVisibility(View.GONE);
			}
			
			balanceActivity.guideText = response.optString("guide_text");
			balanceActivity.guideLink = response.optString("guide_link");
			// The identity hint needs both guide_text and guide_link; GuideClickListener reads
			// guideLink from the activity when the hint is tapped.
			if(TextUtils.isEmpty(balanceActivity.guideText) || TextUtils.isEmpty(balanceActivity.guideLink)){
				balanceActivity.shimingHintLayout.setVisibility(View.GONE);
			}else{
				balanceActivity.shimingHintText.setText(balanceActivity.guideText);
				
				balanceActivity.shimingHintLayout.setVisibility(View.VISIBLE);
				
 		    	//实名入口曝光上报
	        	TenpayReporter.buildReportShort(balanceActivity.uin, balanceActivity.getPageFlag(),
						"wallet.balance.identify", "", "",
						2, "", balanceActivity.reportReceiver);
			}
			
            // Runs last and may send the type 9 ad request, whose result comes back to the branch
            // below.
            balanceActivity.loadWalletBalanceAd(response);
		}else if(requestCmd.equals(WalletRequestHolder.className) &&
				(requestType == 9))
		{
			// 广告
			DebugLog.error(balanceActivity.logTag, response.toString());
			// The banner stays hidden when banner_url is empty; once it loads,
			// BalanceWebViewClient may hide it again on errors.
			balanceActivity.bannerUrl = response.optString("banner_url");
			if(TextUtils.isEmpty(balanceActivity.bannerUrl) == false)
			{
				balanceActivity.bannerWebView.setVisibility(View.VISIBLE);
				balanceActivity.bannerWebView.loadUrl(balanceActivity.bannerUrl);
			}
		}
	}
}
