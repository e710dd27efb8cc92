/*
 * Routes clicks on the identity page by view id: the back buttons, the protocol link, the ID
 * number field, the confirm button, and the date, address and profession pickers. Confirm
 * validates the input. It then either sends a request built from the name, ID number and skey, or,
 * depending on identityType, hands off to submitIdentity or confirmIdentity. Picker results come
 * back through IdentifyDateSelectListener, IdentifyActivity.selectAddress and request code 102.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.qqproxy.dlg.age.AgeSelDlg;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AsClassHolder;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.ReportUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class IdentifyClickListener implements View.OnClickListener {
	
	final IdentifyActivity host;
	IdentifyClickListener(IdentifyActivity act) {
		this.host = act;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivTitleBtnLeft || id == R.id.ivTitleBtnRightText) {
			host.goBack();
			ReportUtil.report(host.uin, host.getReportPage(), "identify.info.back", "", "", host.reportSource, host.reportChannel, host.reportScene);
		} else if (id == R.id.tenpay_bind_protocol_btn) {
			ReportUtil.report(host.uin, host.getReportPage(), "identify.info.agreement", "", "", host.reportSource, host.reportChannel, host.reportScene);
			StringBuffer url = new StringBuffer(ApiConstants.protocolListUrl);
			host.openUrl(url.toString());
		} else if (id == R.id.id_verify_input_idnumber) {
			// The keyboard is scheduled only while it is hidden, so repeat taps while it shows do
			// nothing. ShowInputTask casts v to EditText.
			if (host.keyboard.getVisibility() == View.GONE) {
				v.postDelayed(new ShowInputTask(this, v), 200);
			}
		} else if (id == R.id.id_verify_btn_confirm) {
			ReportUtil.report(host.uin, host.getReportPage(), "identify.info.go", "", "", host.reportSource, host.reportChannel, host.reportScene);
			if (!IdentifyActivity.validateInput(host)) {
				return;
			}
			if(host.directSubmit) {
				try {
					JSONObject jsonRequest2 = new JSONObject();
					jsonRequest2.putOpt(
							"true_name", host.nameEdit.getText()
									.toString());
					jsonRequest2.putOpt(
							"creditcard_id", host.idNumberEdit.getText()
									.toString().trim());
					jsonRequest2.putOpt("uin", host.uin);
					jsonRequest2.putOpt("flag", "1");
					// prepareSkey runs before the check below. When no temp skey is set, or its
					// time is 0, the request falls back to the regular skey and its type.
					host.prepareSkey();
					if (TextUtils.isEmpty(host.tempSkey) || host.tempSkeyTime == 0L) {
	                    jsonRequest2.put("skey", host.skey);
	                    jsonRequest2.putOpt("skey_type", host.skeyType);
	                    Random rand2 = new Random();
	                    // Math.abs keeps the remainder non-negative: nextInt -37 gives 37 % 16 =
	                    // 5, so trans_seq is 0 to 15. Integer.MIN_VALUE stays negative under abs,
	                    // but -2147483648 % 16 is 0.
	                    host.transSeq = Math.abs(rand2.nextInt()) % 16;
	                } else {
	                    // With a temp skey, trans_seq reuses whatever transSeq the host already
	                    // holds, and skey_type is sent as "0".
	                    jsonRequest2.put("skey", host.tempSkey);
	                    jsonRequest2.putOpt("skey_type", "0");
	                }
					jsonRequest2.put("trans_seq", host.transSeq);
					host.sendRequest(3, jsonRequest2, AsClassHolder.className, 
							host.getString(R.string.qb_tenpay_loading_text));
				} catch (JSONException e) {
					// A failure while building the JSON is only logged; no request is sent.
					e.printStackTrace();
				}
			} else {
				// identityType 1 submits the name and the trimmed ID number. Types 0 and 3 go to
				// confirmIdentity. Any other value shows an error.
				if(host.identityType == 1) {
					IdentifyActivity.submitIdentity(host, host.nameEdit
							.getText().toString(), host.idNumberEdit.getText()
							.toString().trim());
				} else if(host.identityType == 0 || host.identityType == 3) {
					IdentifyActivity.confirmIdentity(host);
				} else {
					IdentifyActivity.showError(host, "用户身份类型出错");
				}
			}
		} else if (id == R.id.layout_validdate) {
			if (host.keyboard.getVisibility() == View.VISIBLE) {
				host.keyboard.setVisibility(View.GONE);
			}
			AgeSelDlg dateSel = new AgeSelDlg(host);// 弹出年龄选择框
			// The picked date is written to bankCardText through IdentifyDateSelectListener.
			dateSel.setOnDateSelectListener(new IdentifyDateSelectListener(this));
			dateSel.popupPickerView(R.id.action_sheet_scrollview, R.layout.qq_layout_iphone_picker_view);
		} else if (id == R.id.layout_address) {
			if (host.keyboard.getVisibility() == View.VISIBLE) {
				host.keyboard.setVisibility(View.GONE);
			}
			IdentifyActivity.selectAddress(host, host.addressText.getText().toString()
					.trim());
		} else if (id == R.id.layout_profession) {
			Intent intent = new Intent(host, JobSelectActivity.class);
			// The current professionId preselects a row; JobSelectActivity returns the chosen
			// index under the same param_id key.
			intent.putExtra("param_id", host.professionId);
			host.startActivityForResult(intent, 102);
		}
	}
}
