/*
 * Applies one server response to QrCodePayActivity, choosing a branch by comparing action with
 * three request class names and then switching on actionCode. QR code responses show the code,
 * store the token and pay settings, clear the token, show an auth code, or open the password
 * check. User-info responses refresh session and account fields. Pay-gate responses fill order and
 * promotion fields and start PayActivity or PaySuccessActivity. Every branch writes straight into
 * the activity's fields, so later screens read what this run leaves. An action or code with no
 * matching case does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.PayGateClassHolder;
import com.gardatec.android.qqplugin.request.QrCodeClassHolder;
import com.gardatec.android.qqplugin.request.UserInfoClassHolder;
import com.gardatec.android.qqplugin.util.AccountRefresher;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.PayCache;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class QrCodeUpdateTask implements Runnable
{		
	/**
	 * The class name of the request behind data. run calls equals on it first, so it must not be
	 * null.
	 */
	private String action;
	/**
	 * Picks the case inside the matched branch, and codes without a case are ignored.
	 */
	private int actionCode;
	/**
	 * QR code case 6 and pay-gate case 0 add keys to this object before passing it on.
	 */
	private JSONObject data;
    /**
     * The dialog listeners built here read the activity through owner.activity.
     */
    final QrCodePayActivity activity;

	QrCodeUpdateTask(QrCodePayActivity activity, String action, int actionCode, JSONObject data)
	{
        this.activity = activity;
		this.action = action;
		this.actionCode = actionCode;
		this.data = data;		
	}			
	
	@Override
	public final void run()
	{
		if(action.equals(QrCodeClassHolder.className))
		{			
			switch(actionCode)
			{
			// Case 1 shows the payment code screen: it adds the request card, reveals the code and
			// its controls, hides the guide, auth and keyboard views, and empties both password
			// inputs.
			case 1:
				QrCodePayActivity.addPayRequestCard(activity, data);

				activity.qrcodeLayout.setVisibility(View.VISIBLE);
                activity.moreButton.setVisibility(View.VISIBLE);
                activity.showSkinHandles();
				activity.titleName.setText(R.string.qb_tenpay_qrcode);
				activity.guideLayout.setVisibility(View.GONE);               
				
				activity.authLayout.setVisibility(View.GONE);
				activity.keyboard.setVisibility(View.GONE);
                activity.sixPasswdEdit.setInputText("");
                activity.normalPasswdEdit.setText("");
				activity.reportAction("show");
				// needsRefresh is cleared here, and case 3 later passes its current value as
				// refreshQrCode's last argument.
				activity.needsRefresh = false;
				activity.requestBarcodeRefresh();
				QrCodePayActivity.updateViewState(activity);
				// Brightness changes only when savedBrightness is below 204. For example,
				// savedBrightness 120 with brightness 255 saves and applies it, savedBrightness
				// 120 with brightness 256 only saves, and savedBrightness 204 skips both.
				if (activity.savedBrightness < 204) {
					QrCodePayActivity.saveBrightness(activity);
					if (activity.brightness < 256) {
						QrCodePayActivity.setScreenBrightnessMode(activity, activity.brightness);
					}
				}									
					
				break;				
			
			// Case 3 stores a new code configuration for this uin. Missing keys store empty
			// strings and a forbid_watch of 0.
			case 3:
				QrCodePayActivity.resetState(activity);

				QrCodePayActivity.clearPayTypes(activity);
				activity.tokenMd5 = data.optString("token_md5");
				activity.payTypes = data.optString("pay_desc");
				activity.codePrefix = data.optString("code_prefix");
				
				int tmpforbidWatchInt = data.optInt("forbid_watch");
				
				// PayCache must be opened for the account before the remove and puts, and commit
				// comes last to write the whole batch.
				PayCache.open(activity.context, activity.uin);
				
				PayCache.remove("qrcode_bindcard_refresh");				
				PayCache.putString("qrcode_pay_tokenmd5", activity.tokenMd5);			
				PayCache.putString("qrcode_pay_types", activity.payTypes);
				PayCache.putString("qrcode_code_prefix", activity.codePrefix);
				PayCache.putInt("forbid_watch", tmpforbidWatchInt);					
				PayCache.commit();
								
				
				// CertUtil keeps the token under cid, while PayCache only holds token_md5.
				CertUtil.getInstance(activity.context).saveToken(activity.cid, data.optString("token"));

				// An inactive activity keeps the stored values but skips the payTypeIndex reset,
				// restorePayType and the redraw.
				if(activity.active)
				{
					activity.payTypeIndex = -1;
					activity.restorePayType();
					QrCodePayActivity.refreshQrCode(activity, true, activity.needsRefresh);
				}
				
				break;
			
			// Case 2 clears cid's stored token and shows the close message, and
			// DismissRefreshListener runs onQrCodeDismissed once it is dismissed.
			case 2:		
				
				CertUtil.getInstance(activity.context).clearToken(activity.cid);					
				activity.showMessage(activity.context, activity.getString(R.string.qb_tenpay_qrcode_close_ok), new DismissRefreshListener(this));
				break;
			
			// Case 6 shows auth_code, then, unless amountSet is true, passes the response to
			// AccountRefresher.
			case 6:
				activity.showAuthQrCode(data.optString("auth_code"));
				
				if (!QrCodePayActivity.amountSet) {
					// A zero or missing expire_time is set from reflush_time in seconds. For
					// example, reflush_time 60 at a clock of 1,700,000,000,000 ms stores
					// 1,700,000,060,000.
					if (data.optLong("expire_time") == 0) {
						long lastRefreshExpire = data.optLong("reflush_time") * 1000;
						try {
							data.put("expire_time", lastRefreshExpire + System.currentTimeMillis());
						} catch (JSONException e) {
							e.printStackTrace();
						}						
					}											
					AccountRefresher.refresh(activity.context, data, activity.uin);
				}					
				
				break;	
				
			// Case 5 branches on open_flag. With a flag of 0, reason_type 1, 2 or 3 shows the
			// add-card prompt and any other reason does nothing. Any non-zero flag opens the
			// password check.
			case 5:
				int openFlag = data.optInt("open_flag");
				int reasonType = data.optInt("reason_type");	
				if(openFlag == 0)
				{				
					if((reasonType == 1) || (reasonType == 2) || (reasonType == 3))
					{
						// One listener starts card binding through RealNameActivity, and the other
						// reports back and finishes the activity.
						QUIProxy.createCustomDialog(activity.context, 230, null, "为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息。", activity.getString(R.string.qb_tenpay_btn_cancel), activity.getString(R.string.qb_tenpay_qrcode_shiming_btn), new RealNameClickListener(this), new UpdateNoCardBackListener(this));
						
						activity.reportEvent("paycode.non-card.","show");
					}
				}
				else
				{
					activity.guideLayout.setVisibility(View.GONE);
					activity.authLayout.setVisibility(View.VISIBLE);
					activity.authLayout.setBackgroundColor(activity.context.getResources().getColor(R.color.qb_tenpay_white_color));
					activity.moreButton.setVisibility(View.GONE);
					activity.selectLayout.setVisibility(View.GONE);
					activity.reportAction("show");					
					activity.titleName.setText(R.string.qb_tenpay_qrcode_check);										
					
					// A passFlag of "2" switches to sixPasswdEdit and hides nextButton. Any other
					// value, including empty, shows normalPasswdEdit and asks Utils.showSoftInput
					// for the keyboard through the handler.
					if("2".equals(activity.passFlag))
					{
						activity.normalPasswdEdit.setVisibility(View.GONE);
						activity.sixPasswdEdit.setVisibility(View.VISIBLE);
						activity.sixPasswdEdit.requestFocus();
						activity.sixPasswdEdit.performClick();
						
						activity.nextButton.setVisibility(View.GONE);
					}
					else
					{												
						activity.normalPasswdEdit.setVisibility(View.VISIBLE);
						activity.sixPasswdEdit.setVisibility(View.GONE);	
						activity.normalPasswdEdit.requestFocus();
						Utils.showSoftInput(activity.handler, activity.normalPasswdEdit);
					}
				}
				

				break;
				
			}
		}
		
		else if (UserInfoClassHolder.className.equals(action)) {
			switch (actionCode) {
			// User-info case 6 caches the response in SessionCache with the current time, then
			// copies the account and order fields into the activity.
			case 6:
                SessionCache.getInstance().update(activity.uin, data, System.currentTimeMillis());
                // time_stamp is a numeric string of seconds; any other keeps the offset. Server
                // 1000100 and local 1000000 give an offset of 100.
                try {
                    activity.serverTimeOffset = Long.parseLong(data.optString("time_stamp")) - System.currentTimeMillis()/1000;
                } catch (NumberFormatException e) {
                    // keep the previous offset
                }

                activity.merchantName = data.optString("bargainor_true_name");
                activity.orderDesc = data.optString("desc");
                activity.totalFee = data.optString("total_fee");
                activity.creditCardId = data.optString("creditcard_id");
                activity.purchaserTrueName = data.optString("purchaser_true_name");
                activity.userAttr = data.optInt("user_attr");
                activity.interfCacheVer = data.optString("interf_cache_ver");
                activity.certUser = data.optInt("cert_user");
                // An empty skey leaves skey, transSeq and the saved session as they were. A new
                // skey is saved only when skey_expire is non-zero, and the 1000L factor keeps a
                // value such as 3,000,000 seconds from overflowing int.
                String skey = data.optString("skey");
                if (!TextUtils.isEmpty(skey)) {
                    activity.skey = skey;
                    activity.transSeq = data.optInt("trans_seq");
                    DebugLog.info(activity.logTag, "transeq from dorrario is " + activity.transSeq);
                    int expire = data.optInt("skey_expire");
                    if (expire != 0) {
                        activity.skeyExpireTime = System.currentTimeMillis() + expire * 1000L;
                        activity.saveSession(activity.skeyExpireTime, activity.skey, activity.transSeq);
                    }
                }
                activity.passFlag = data.optString("pass_flag");
                activity.balance = data.optString("balance");
                data.optJSONArray("bind_banks");

                // An empty domain_name keeps the current domain.
                String domain_name = data.optString("domain_name");
                if (!TextUtils.isEmpty(domain_name)) {
                	activity.setDomainName(domain_name);
                }
                // Runs after interfCacheVer has been taken from this response.
                activity.checkCacheVersion();
                
                // After a successful bind, auth is prepared. A known bindPassword is then shown
                // and hidden by the two static helpers; otherwise the password check opens exactly
                // as in QR code case 5.
                if (activity.bindSuccess) {
                	QrCodePayActivity.prepareAuth(activity);
                	if (activity.bindPassword != null) {
                		QrCodePayActivity.showBindPassword(activity, activity.bindPassword);            
                		QrCodePayActivity.hideBindPassword(activity);
                	} else {
                		activity.guideLayout.setVisibility(View.GONE);
        				activity.authLayout.setVisibility(View.VISIBLE);
        				activity.authLayout.setBackgroundColor(activity.context.getResources().getColor(R.color.qb_tenpay_white_color));
        				activity.moreButton.setVisibility(View.GONE);
        				activity.selectLayout.setVisibility(View.GONE);
        				activity.reportAction("show");					
        				activity.titleName.setText(R.string.qb_tenpay_qrcode_check);
        				
        				if("2".equals(activity.passFlag)) {
        					activity.normalPasswdEdit.setVisibility(View.GONE);
        					activity.sixPasswdEdit.setVisibility(View.VISIBLE);
        					activity.sixPasswdEdit.requestFocus();
        					activity.sixPasswdEdit.performClick();        					
        					activity.nextButton.setVisibility(View.GONE);
        				} else {											
        					activity.normalPasswdEdit.setVisibility(View.VISIBLE);
        					activity.sixPasswdEdit.setVisibility(View.GONE);	
        					activity.normalPasswdEdit.requestFocus();
        					Utils.showSoftInput(activity.handler, activity.normalPasswdEdit);        					
        				}
                	}                					
				}

    			// With a lastPayType of "0", the pay button shows 余额. A non-empty balance adds the
    			// amount from Utils.formatFee in (…元) and also sets the first pay type title.
    			if ("0".equals(activity.lastPayType)) {	
    				StringBuffer sb = new StringBuffer("余额");
    				if (!TextUtils.isEmpty(activity.balance)) {
    					sb.append("(");
    					sb.append(Utils.formatFee(activity.balance));
    					sb.append("元)");
    					 
    					activity.changePayButton.setVisibility(View.VISIBLE);
    					activity.changePayBankText.setText(sb.toString());
    					activity.setFirstPayTypeTitle(sb.toString());	    					
    				} else {
    					activity.changePayButton.setVisibility(View.VISIBLE);
    					activity.changePayBankText.setText(sb.toString());	
    				}
    			}
							
    			break;
			}
		} else if (PayGateClassHolder.className.equals(action)) {
			switch(actionCode) {
			// Pay-gate case 0 loads the order: it updates the time offset, copies the merchant,
			// session and promotion fields, and starts PayActivity unless the promotion fee is
			// invalid.
			case 0:
                
				try {
					activity.serverTimeOffset = Long.parseLong(data.optString("time_stamp")) - System.currentTimeMillis()/1000;                
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
                
				activity.merchantName = data.optString("bargainor_true_name");
				activity.orderDesc = data.optString("desc");
				activity.creditCardId = data.optString("creditcard_id");
				activity.purchaserTrueName = data.optString("purchaser_true_name");
				activity.userAttr = data.optInt("user_attr");
				activity.interfCacheVer = data.optString("interf_cache_ver");                
				activity.certUser = data.optInt("cert_user");
				// Unlike user-info case 6, this updates skey and transSeq without setting an
				// expiry or saving the session.
				String mSkey = data.optString("skey");
                if (!TextUtils.isEmpty(mSkey)) {
                	activity.transSeq = data.optInt("trans_seq");
                	activity.skey = mSkey;
                }

                activity.promotionFee = data.optString("promotion_fee");
                activity.discountType = data.optString("discount_type");
                activity.promotionFlag = data.optString("promotion_flag");
                activity.promotionName = data.optString("promotion_name");
                activity.promotionType = data.optString("promotion_type");
                activity.promotionId = data.optString("promotion_id");
                activity.promotionShow = data.optString("promotion_show");                
                
    			// promotionDiscount is true only when the flag, type and discount type are "1",
    			// "1" and "2".
    			if (!TextUtils.isEmpty(activity.promotionFlag)
    					&& activity.promotionFlag.equals("1")
    					&& !TextUtils.isEmpty(activity.promotionType)
    					&& activity.promotionType.equals("1")
	                    && !TextUtils.isEmpty(activity.discountType)
	                    && activity.discountType.equals("2")) {
    				
    				activity.promotionDiscount = true;
    			} else {
    				activity.promotionDiscount = false;
    			}

    	        // A flag of "0" or a discount sets both fees to total_fee. Every other case,
    	        // including an empty flag, shows real_fee. For example, flag "1", type "2",
    	        // total_fee 1000 and real_fee 800 give totalFee 800 and realTotalFee 1000.
    	        if ("0".equals(activity.promotionFlag)) {
    	            activity.totalFee = data.optString("total_fee");
    	            activity.realTotalFee = data.optString("total_fee");
    	        } else if (activity.promotionDiscount) {
    	            activity.totalFee = data.optString("total_fee");
    	            activity.realTotalFee = data.optString("total_fee");
    	        } else {
    	            activity.realTotalFee = data.optString("total_fee");
    	            activity.totalFee = data.optString("real_fee");
    	        }

                activity.serviceInfo = data.optString("service_info");
                activity.serviceId = data.optString("service_id");
                activity.adDisplay = data.optInt("ad_display");                
                activity.bargainorId = data.optString("bargainor_id");

    	        // An invalid promotion fee shows an error instead of opening the pay gate
    	        boolean promotionError = false;
    	        if (!TextUtils.isEmpty(activity.promotionFlag) && activity.promotionFlag.equals("1")) {
    	            // With flag "1", an empty fee or one such as "-1" is an error, while "0" and
    	            // "12.5" pass. The negated comparison also rejects "NaN", and a non-numeric
    	            // fee throws NumberFormatException out of run.
    	            promotionError = TextUtils.isEmpty(activity.promotionFee)
    	                    || !(Double.parseDouble(activity.promotionFee) >= 0f);
    	            if (promotionError) {
    	            	String errorMsg = activity.getString(R.string.qb_tenpay_pay_bill_err);
    	            	Bundle resultBundle = new Bundle();
                        JSONObject errorObject = new JSONObject();
                        try {
                            errorObject.putOpt("err_msg", errorMsg);
                        } catch (Exception e) {
                        }
                        resultBundle.putString("retmsg", errorObject.toString());
                        // On error, the dialog's only listener is PayErrorOkListener and
                        // PayActivity is not started.
                        QUIProxy.createCustomDialog(activity.context, 230, null, errorMsg, activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new PayErrorOkListener());
    	            }
    	        }

    	        if (!promotionError) {
    	        // payMode goes to PayActivity both inside the pay_gate JSON and as a separate
    	        // token_id extra. Any exception is printed and the branch continues.
    	        try {
    				data.putOpt("token_id", activity.payMode);
    				Intent intent= new Intent(activity.context, PayActivity.class);
    				intent.putExtra("pay_gate", data.toString());
    				intent.putExtra("token_id", activity.payMode);
    				intent.putExtra("isInner", true);
    				activity.startActivity(intent);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    	        }
                    
                // The domain and cache-version updates run whether or not PayActivity started.
                String domain_name = data.optString("domain_name");
                if (!TextUtils.isEmpty(domain_name)) {
                	activity.setDomainName(domain_name);
                }
                
                activity.checkCacheVersion();
				
				break;
			
			// Pay-gate case 17 handles a completed payment: it fills the order fields and opens
			// PaySuccessActivity with FLAG_ACTIVITY_CLEAR_TOP. Any exception is printed and the
			// screen is not opened.
			case 17:
                try {
                	activity.merchantName = data.optString("sp_name");
                	activity.orderDesc = data.optString("desc");

                    String strPayType = data.optString("pay_type_desc");
                    int payTypeFlag = data.optInt("bank_type");
                    int real_back_bank_type = -1;
                    // real_back_bank_type stays -1 only when pay_type_desc is empty and bank_type
                    // is 0, which sends mSelectedPayType 1. A description or any non-zero
                    // bank_type sends 2.
                    if (!TextUtils.isEmpty(strPayType)) {
                    	activity.payTypeDesc = strPayType;
                        real_back_bank_type = 2;
                    } else {
                        if (payTypeFlag == 0) {
                        	activity.payTypeDesc = "财付通余额";
                        } else {
                        	activity.payTypeDesc = data.optString("bank_name");
                            real_back_bank_type = 2;
                        }
                    }

                    activity.totalFee = data.optString("total_fee");
                    activity.promotionFee = data.optString("promotion_fee");
                    activity.promotionFlag = data.optString("promotion_flag");
                    activity.promotionType = data.optString("promotion_type");
                    activity.promotionResult = data.optString("promotion_result");
                    activity.discountType = data.optString("discount_type");


                    activity.serviceInfo = data.optString("service_info");
                    activity.serviceId = data.optString("service_id");
                    activity.adDisplay = data.optInt("ad_display");
                    activity.bargainorId = data.optString("bargainor_id");

                    Intent intent = new Intent(activity.context, PaySuccessActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    
                    // A non-blank total_fee_a57 sets realTotalFee and the real_total extra;
                    // otherwise neither is touched.
                    String mTotalFeeMark = data.optString("total_fee_a57");
                    if (!Utils.isBlank(mTotalFeeMark)) {
                    	intent.putExtra("real_total", mTotalFeeMark);
                    	activity.realTotalFee = mTotalFeeMark;
                    }                    
                    intent.putExtra("success", data.toString());
                    intent.putExtra("process_flag", activity.getProcessFlag());
                    intent.putExtra("iPayFrom", 8);
                    // soundPath carries bankCardInfo only when skinOpen is true.
                    if (activity.skinOpen) {
                    	intent.putExtra("soundPath", activity.bankCardInfo);
                    }
                    intent.putExtra("bBindCard", activity.bindCard);

                    // bBalance is added for any balance other than "0", including an empty or null
                    // one.
                    if (!"0".equals(activity.balance)) {
                        intent.putExtra("bBalance", true);
                    }

					boolean isFriendPay = false;
					intent.putExtra("isFriendPay", isFriendPay);
                    int mSelectedPayType = 1;
					if (real_back_bank_type != -1) {
						mSelectedPayType = real_back_bank_type;
					}
					intent.putExtra("mSelectedPayType", mSelectedPayType);
                    intent.putExtra("paySuccessPath", activity.paySuccessPath);

                    activity.startActivity(intent);
                } catch (Exception e) {
                	e.printStackTrace();
                }
				break;
				
			}
		}
	}
}
