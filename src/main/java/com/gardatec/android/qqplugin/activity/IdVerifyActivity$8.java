/*
 * Single click handler that routes taps on the ID verification screen by view id. Title buttons go
 * back, the protocol button opens a browser page, and the ID field and the date, address and
 * profession rows each open their own input: custom keyboard, date picker, location step or job
 * list. The confirm button validates input and then submits by one of three routes. Several
 * branches first report a named event through PayReporter with the activity's uin, process type
 * and caller data.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.qqproxy.dlg.age.AgeSelDlg;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.RequestType;
import com.gardatec.android.qqplugin.util.PayReporter;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class IdVerifyActivity$8
        implements View.OnClickListener
{
    final IdVerifyActivity activity;

    IdVerifyActivity$8(IdVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if ((vid == R.id.ivTitleBtnLeft) || (vid == R.id.ivTitleBtnRightText))
        {
            // The left title button and the right text button share the same back handling, and
            // the report is sent after handleBack.
            activity.handleBack();
            PayReporter.report(activity.mUin, activity.getProcessType(), "identify.info.back", "", "", activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
        }
        else
        {
            if (vid == R.id.tenpay_bind_protocol_btn)
            {
                PayReporter.report(activity.mUin, activity.getProcessType(), "identify.info.agreement", "", "", activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                StringBuffer url = new StringBuffer("https://www.gardatec.com/v2/html5/basic/public/agreement/protocol_tenpay_list.shtml?");
                url.append("abbr=");

                activity.startQQBrowser(url.toString());
                return;
            }
            if (vid == R.id.id_verify_input_idnumber)
            {
                // When the custom keyboard is already showing the tap is ignored, so repeated taps
                // do not queue more show steps.
                if (activity.keyboardView.getVisibility() != View.GONE)
                    return;
                v.postDelayed(new IdVerifyActivity$8$1(this, v), 200L);
            }
            else if (vid == R.id.id_verify_btn_confirm)
            {
                PayReporter.report(activity.mUin, activity.getProcessType(), "identify.info.go", "", "", activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);

                // The confirm event is reported before checkInput, so it is logged even when
                // validation fails and nothing is sent.
                if (!activity.checkInput())
                    return;
                // verifyByRequest takes priority over mUserAttr; only when it is false does the
                // attribute pick a route: 1 calls access$800 with the name and trimmed ID, 0 or 3
                // call submitInfo, any other value shows an error.
                if (activity.verifyByRequest)
                    try
                    {
                        JSONObject data = new JSONObject();
                        data.putOpt("true_name", activity.nameInput.getText().toString());
                        // The ID number is trimmed but the name is sent as typed.
                        data.putOpt("creditcard_id", activity.idNumberInput.getText().toString().trim());
                        data.putOpt("uin", activity.mUin);
                        data.putOpt("flag", "1");
                        // loadDefaultSkey runs before the check, so the test below reads whatever
                        // mSkey and mSkeyExpireTime it leaves.
                        activity.loadDefaultSkey();
                        // An empty mSkey or a zero expiry time both count as having no wallet key.
                        if (TextUtils.isEmpty(activity.mSkey) || (activity.mSkeyExpireTime == 0L))
                        {
                            // No valid wallet skey: fall back to the QQ skey
                            data.put("skey", activity.mQqSkey);

                            data.putOpt("skey_type", activity.mQqSkeyType);

                            Random rand = new Random();
                            // A new trans_seq is drawn only on this QQ skey path, e.g. nextInt 37
                            // gives 37 % 16 = 5; the wallet path reuses the value already in
                            // mTrans_seq_Wallet.
                            activity.mTrans_seq_Wallet = (Math.abs(rand.nextInt()) % 16);
                        }
                        else
                        {
                            data.put("skey", activity.mSkey);
                            data.putOpt("skey_type", "0");
                        }
                        // trans_seq is written on both paths, after the key has been chosen.
                        data.put("trans_seq", activity.mTrans_seq_Wallet);

                        activity.sendActivityRequest(3, data, RequestType.ID_VERIFY, activity.getString(R.string.qb_tenpay_loading_text));
                    } catch (JSONException e) {
                        // A JSON failure is only printed, with no request sent and no error shown.
                        e.printStackTrace();
                    }
                else if (activity.mUserAttr == 1)
                    IdVerifyActivity.access$800(activity, activity.nameInput.getText().toString(), activity.idNumberInput.getText().toString().trim());
                else if ((activity.mUserAttr == 3) || (activity.mUserAttr == 0))
                    activity.submitInfo();
                else
                    activity.showError("用户身份类型出错");
            }
            else if (vid == R.id.layout_validdate)
            {
                // The custom keyboard is hidden before the picker opens; the address row does the
                // same.
                if (activity.keyboardView.getVisibility() == View.VISIBLE) {
                    activity.keyboardView.setVisibility(View.GONE);
                }
                AgeSelDlg dlg = new AgeSelDlg(activity);
                dlg.setOnDateSelectListener(new IdVerifyActivity$8$2(this));
                dlg.popupPickerView(R.id.action_sheet_scrollview, R.layout.qq_layout_iphone_picker_view);
            }
            else if (vid == R.id.layout_address)
            {
                if (activity.keyboardView.getVisibility() == View.VISIBLE) {
                    activity.keyboardView.setVisibility(View.GONE);
                }
                IdVerifyActivity.access$1100(activity, activity.addressText.getText().toString().trim());
            }
            else if (vid == R.id.layout_profession) {
                Intent it = new Intent(activity, JobSelectionActivity.class);
                it.putExtra("param_id", activity.professionId);

                // The current professionId goes in as "param_id", and 102 is the request code to
                // match when the result returns.
                activity.startActivityForResult(it, 102);
            }
        }
    }
}
