/*
 * Runnable that applies a request result to the modify-password page, switching on the action's
 * class name and a result code. A PayInfoAction code 6 result is cached, then copied into the
 * page's payment and user fields before the display is refreshed. PasswordAction codes move the
 * page through its steps (5, 12, 13), complete the change (14) or set up the first input from
 * pass_flag (15). Any other code only hides the loading view.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.request.PasswordAction;
import com.gardatec.android.qqplugin.request.PayInfoAction;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class ResultRunnable implements Runnable
{
    final ModifyPswActivity page;

    private String action;
    private int code;
    private JSONObject response;

    ResultRunnable(ModifyPswActivity modifyPswActivity, String action, int code, JSONObject callback)
    {
        page = modifyPswActivity;
        this.action = action;
        this.code = code;
        this.response = callback;
    }

    @Override
    public void run()
    {
        page.loadingView.setVisibility(View.GONE);
        if (PayInfoAction.className.equals(action)) {
            switch (code) {
                case 6:
                    // 保存
                    SessionCache.getInstance().update(page.uin, response, System.currentTimeMillis());

                    // timeDiff is server seconds minus local seconds. For example, time_stamp 1000
                    // with a local clock of 990 s gives 10. A missing or non-numeric time_stamp
                    // keeps the previous offset.
                    try {
                        page.timeDiff = Long.parseLong(response.optString("time_stamp")) - System.currentTimeMillis() / 1000;
                    } catch (NumberFormatException e) {
                        // keep the previous offset
                    }
                    // optString and optInt return "" and 0 for missing keys, so absent fields
                    // overwrite earlier values instead of keeping them.
                    page.bargainorTrueName = response.optString("bargainor_true_name");
                    page.desc = response.optString("desc");
                    page.totalFee = response.optString("total_fee");
                    page.creditCardId = response.optString("creditcard_id");
                    page.purchaserTrueName = response.optString("purchaser_true_name");
                    page.userAttr = response.optInt("user_attr");
                    page.interfCacheVer = response.optString("interf_cache_ver");
                    page.certUser = response.optInt("cert_user");

                    String skey = response.optString("skey");
                    // skey and trans_seq are replaced together, and only when a non-empty skey is
                    // present; otherwise the old pair stays.
                    if (!TextUtils.isEmpty(skey)) {
                        page.transSeq = response.optInt("trans_seq");
                        page.skey = skey;
                    }

                    page.mobile = response.optString("mobile");
                    page.passFlag = response.optInt("pass_flag");

                    String domainName = response.optString("domain_name");
                    // An empty domain_name leaves the current domain unchanged.
                    if (!TextUtils.isEmpty(domainName)) {
                        page.setDomainName(domainName);
                    }

                    page.updateUserInfo();
                    page.updateDisplay();

                    break;
            }
        } else if (action.equals(PasswordAction.className)) {
            switch (code) {
                case 5:
                    // bindMobileFlag is true when bind_mobile_flag is 0 or missing. When it is
                    // false the page jumps straight to step 3; otherwise it advances one step, for
                    // example from 1 to 2.
                    page.bindMobileFlag = response.optInt("bind_mobile_flag") == 0;
                    if (!page.bindMobileFlag) {
                        page.step = 3;
                    } else {
                        page.step++;
                    }
                    page.showStep();
                    break;
                case 12:
                    // The step is not advanced while stepInProgress is set. loadSigner and
                    // onAuthSuccess run either way, and the method returns.
                    if (!page.stepInProgress) {
                        page.step++;
                        page.showStep();
                    }
                    page.loadSigner();
                    page.onAuthSuccess();
                    return;
                case 13:
                    page.step++;
                    page.showStep();
                    break;
                case 14:
                    // Code 14 forces passFlag to 2 and reports event id 138 in change-password
                    // mode, or 106 otherwise.
                    page.passFlag = 2;

                    if (page.changePwdMode) {
                        page.reportPageEvent(138, "extra.changepwd.ok");
                    } else {
                        page.reportPageEvent(106, "extra.changepwd.ok");
                    }
                    page.secureKeyboard.setVisibility(View.GONE);

                    page.changeTip();

                    // finishWithResult is called only when resultRequired is set; otherwise the
                    // page stays open after changeTip.
                    if (page.resultRequired) {
                        page.finishWithResult(0, null);
                    }

                    return;
                case 15:
                    page.contentLayout.setVisibility(View.VISIBLE);
                    page.progressDialog.dismiss();
                    page.passFlag = response.optInt("pass_flag");
                    // A pass_flag of 2 routes entry to inputPwd, with the secure keyboard set to
                    // XMode 3 and Enter bound to btnOne. Any other value focuses inputOne, hides
                    // the secure keyboard and shows the soft input.
                    if (page.passFlag == 2) {
                        page.inputPwd.setVisibility(View.VISIBLE);
                        page.inputOne.setVisibility(View.GONE);
                        page.inputPwd.requestFocus();
                        page.secureKeyboard.setVisibility(View.VISIBLE);
                        page.secureKeyboard.setInputEditText(page.inputPwd);
                        page.secureKeyboard.setXMode(3);
                        page.inputPwd.setOnEditorActionListener(new EnterSubmitListener(this));
                    } else {
                        page.inputOne.requestFocus();
                        page.secureKeyboard.setVisibility(View.GONE);
                        Utils.showSoftInput(page.rootView, page.inputOne);
                    }
                    break;
            }
            // All PasswordAction results return here; codes 12 and 14 already return inside the
            // switch.
            return;
        }
    }
}
