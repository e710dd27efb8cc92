/*
 * Applies one server response, chosen by an action string and a result code, to the fields and
 * views of QrcodePayActivity. When the action equals TransferUrlBuilderHolder.className, codes 4,
 * 5, 3, 2 and 1 bind or clear the certificate, store fresh token data, open the password step, or
 * show and cache a payment code. For ActivityCallback.ACTION, code 0 copies order details and
 * opens PayActivity, and code 17 opens PaySuccessActivity. For BankActions.ACTION, code 6 loads
 * account data and may resume a pending card binding. Any other action and code pair does nothing.
 * Results go straight into the activity's fields, and views are changed directly, which Android
 * allows only on the UI thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.request.TransferUrlBuilderHolder;
import com.gardatec.android.qqplugin.util.ConfigManager;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one response captured at construction, and run applies it. The runnable keeps no state of
 * its own beyond these final fields.
 */
class QrcodePayActivity$16 implements Runnable {
    final QrcodePayActivity activity;
    private final String action;
    /**
     * The meaning of the code depends on action, and an unknown pairing falls through with no
     * effect.
     */
    private final int code;
    /**
     * Read only through opt* methods, so a missing key gives an empty string, 0 or null rather
     * than an exception. It must not be null for any branch that reads it, and code 1 writes
     * expire_time back into it.
     */
    private final JSONObject data;

    QrcodePayActivity$16(QrcodePayActivity activity, String action, int code, JSONObject data) {
        this.activity = activity;
        this.action = action;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // The QR flow (TransferUrlBuilder's codes) handles 4 apply, 5 cancel, 3 new codes, 2 check
        // and 1 receive code. Any other code returns without doing anything.
        if (this.action.equals(TransferUrlBuilderHolder.className)) {
            switch (this.code) {
                case 4:
                    // The certificate is bound before the view switches to the code layout.
                    this.activity.bindCertificate(this.data);
                    this.activity.showCodeLayout.setVisibility(View.VISIBLE);
                    this.activity.switchIcon.setVisibility(View.VISIBLE);
                    this.activity.titleText.setText(ResourceUtil.getStringId(this.activity.mContext, ResourceIds.paycodeTitle));
                    this.activity.guideLayout.setVisibility(View.GONE);
                    this.activity.pwdLayout.setVisibility(View.GONE);
                    this.activity.keyboardWindow.setVisibility(View.GONE);
                    // Both password inputs are emptied so a password typed earlier is not left in
                    // them once the code is shown.
                    this.activity.sixPasswdEdit.setInputText("");
                    this.activity.passwdEdit.setText("");
                    this.activity.addTraceData("show");
                    // isRefresh is cleared before requestPayMark. Case 3 later passes the current
                    // value to refreshQrcode.
                    this.activity.isRefresh = false;
                    this.activity.requestPayMark();
                    // The brightness mode is set before the level. An original level below 204 is
                    // raised to exactly 204, so 120 becomes 204, while 204 or above is left
                    // unchanged.
                    this.activity.setBrightnessMode(0);
                    if (this.activity.originalBrightness < 204) {
                        this.activity.currentBrightness = 204;
                        if (this.activity.currentBrightness < 256) {
                            this.activity.setScreenBrightness(this.activity.currentBrightness);
                        }
                    }
                    Logger.debug("CFT", "isCertExist()" + CertUtil.getInstance(this.activity.mContext).isCertExist(this.activity.certId));
                    return;
                case 5:
                    // The certificate is removed at once, but resetPayState waits until the user
                    // confirms the tip.
                    CertUtil.getInstance(this.activity.mContext).clearCert(this.activity.certId);
                    this.activity.showOkTips(this.activity.mContext, ResourceUtil.getString(this.activity.mContext, ResourceIds.certClearedTip), (d, w) -> this.activity.resetPayState());
                    return;
                case 3:
                    // Both refresh flags are cleared before the new token values are stored.
                    this.activity.refreshOnBind = false;
                    this.activity.refreshRequested = false;
                    // A missing token_md5, pay_desc or code_prefix becomes an empty string and
                    // still overwrites the previous field and stored value.
                    this.activity.tokenMd5 = this.data.optString("token_md5");
                    this.activity.mPayTypes = this.data.optString("pay_desc");
                    this.activity.codePrefix = this.data.optString("code_prefix");
                    // The preference file name includes mUin, so each user has separate stored
                    // values. commit below writes synchronously before the token is set.
                    SharedPreferences.Editor editor = this.activity.getSharedPreferences("qb_tenpay_pay_" + this.activity.mUin, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
                    editor.putBoolean("qrcode_bindcard_refresh", false);
                    editor.putString("qrcode_pay_tokenmd5", this.activity.tokenMd5);
                    editor.putString("qrcode_pay_types", this.activity.mPayTypes);
                    editor.putString("qrcode_code_prefix", this.activity.codePrefix);
                    // forbid_watch is stored only in preferences; a missing value stores 0.
                    editor.putInt("forbid_watch", this.data.optInt("forbid_watch"));
                    editor.commit();
                    // The raw token goes to the certificate store under certId, not to
                    // preferences.
                    CertUtil.getInstance(this.activity.mContext).setToken(this.activity.certId, this.data.optString("token"));
                    // When the activity is not active, the new data is saved but the code is not
                    // redrawn.
                    if (this.activity.isActive) {
                        // The pay type index is reset to -1 before updatePayType runs on the newly
                        // stored pay types.
                        this.activity.mPayTypeIndex = -1L;
                        this.activity.updatePayType();
                        this.activity.refreshQrcode(true, this.activity.isRefresh);
                        return;
                    }
                    return;
                case 2:
                    // optInt gives 0 for a missing key, so an absent open_flag takes the not-open
                    // path.
                    int openFlag = this.data.optInt("open_flag");
                    int reasonType = this.data.optInt("reason_type");
                    if (openFlag == 0) {
                        // Only reason types 1, 2 and 3 offer the add-card dialog. With open_flag
                        // 0, any other reason returns without showing anything.
                        if (reasonType == 1 || reasonType == 2 || reasonType == 3) {
                            // The first listener only records a return trace and closes the
                            // dialog. The second records go and starts BindBankActivity for a
                            // result with ShiMing_RESULT_CODE.
                            DialogUtil.createDialog(this.activity.mContext, 230, null, "为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息。", ResourceUtil.getStringId(this.activity.mContext, ResourceIds.addCardButton), ResourceUtil.getStringId(this.activity.mContext, ResourceIds.cancelButton), (d, w) -> {
                                this.activity.addTraceData("paycode.non-card.", "return");
                                d.dismiss();
                            }, (d, w) -> {
                                this.activity.addTraceData("paycode.non-card.", "go");
                                this.activity.startActivityForResult(new Intent(this.activity, BindBankActivity.class), QrcodePayActivity.ShiMing_RESULT_CODE);
                            }).show();
                            this.activity.addTraceData("paycode.non-card.", "show");
                            return;
                        }
                        return;
                    }
                    // With a nonzero open_flag, the password step replaces the guide. The input
                    // shown depends on mPassFlag, which the code 6 branch sets.
                    this.activity.guideLayout.setVisibility(View.GONE);
                    this.activity.pwdLayout.setVisibility(View.VISIBLE);
                    this.activity.switchIcon.setVisibility(View.GONE);
                    this.activity.hiddenLayout.setVisibility(View.GONE);
                    this.activity.addTraceData("show");
                    this.activity.titleText.setText(ResourceUtil.getStringId(this.activity.mContext, ResourceIds.passwdTitle));
                    // pass_flag 2 uses sixPasswdEdit, whose listener in $3 presses next by itself,
                    // so the next button is hidden. Any other value, empty included, uses the
                    // plain field.
                    if ("2".equals(this.activity.mPassFlag)) {
                        this.activity.passwdEdit.setVisibility(View.GONE);
                        this.activity.sixPasswdEdit.setVisibility(View.VISIBLE);
                        this.activity.sixPasswdEdit.requestFocus();
                        this.activity.sixPasswdEdit.performClick();
                        this.activity.nextButton.setVisibility(View.GONE);
                        return;
                    }
                    this.activity.passwdEdit.setVisibility(View.VISIBLE);
                    this.activity.sixPasswdEdit.setVisibility(View.GONE);
                    this.activity.passwdEdit.requestFocus();
                    // The keyboard request is delayed 100 ms so it comes after the focus change.
                    this.activity.mHandler.postDelayed(this::showKeyboard, 100);
                    return;
                case 1:
                    // The auth code is shown first in every case. Caching below happens only while
                    // hasAmountSet is false.
                    this.activity.showQrcode(this.data.optString("auth_code"));
                    if (!QrcodePayActivity.hasAmountSet) {
                        // With no expire_time, one is built from reflush_time in seconds. For
                        // example, reflush_time 60 at time T gives T + 60000 ms, and a missing
                        // reflush_time gives just T.
                        if (this.data.optLong("expire_time") == 0) {
                            long refreshInterval = this.data.optLong("reflush_time") * 1000;
                            try {
                                this.data.put("expire_time", refreshInterval + System.currentTimeMillis());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The cache receives data with any expire_time added above, stored for
                        // this mUin.
                        ConfigManager.saveCache(this.activity.mContext, this.data, this.activity.mUin);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (!BankActions.ACTION.equals(this.action)) {
            if (ActivityCallback.ACTION.equals(this.action)) {
                if (this.code == 0) {
                    // json is the same object as data, so the token_id added below also changes
                    // data.
                    JSONObject json = this.data;
                    // Stores server time minus device time, in seconds. For example, server 1000
                    // and device 990 give 10. A missing time_stamp (read as "") keeps the
                    // previous offset.
                    try {
                        this.activity.mTimestamp = Long.parseLong(this.data.optString("time_stamp")) - (System.currentTimeMillis() / 1000);
                    } catch (NumberFormatException e) {
                        // keep the previous offset
                    }
                    // Missing keys give empty strings or 0, so absent fields clear earlier values
                    // instead of keeping them.
                    this.activity.mBargainorName = json.optString("bargainor_true_name");
                    this.activity.mGoodsName = json.optString("desc");
                    this.activity.mCardID = json.optString("creditcard_id");
                    this.activity.mTrueName = json.optString("purchaser_true_name");
                    this.activity.mUserAttr = json.optInt("user_attr");
                    this.activity.mCacheVer = json.optString("interf_cache_ver");
                    this.activity.mUserCertType = json.optInt("cert_user");
                    String skey = json.optString("skey");
                    // An empty skey leaves the previous skey and trans_seq unchanged. Unlike code
                    // 6, this branch never sets an expiry or saves the skey.
                    if (!TextUtils.isEmpty(skey)) {
                        this.activity.mTrans_seq_Wallet = json.optInt("trans_seq");
                        this.activity.mSkey = skey;
                    }
                    this.activity.mPromotionFee = json.optString("promotion_fee");
                    this.activity.mDiscountType = json.optString("discount_type");
                    this.activity.mPromotionFlag = json.optString("promotion_flag");
                    this.activity.mPromotionName = json.optString("promotion_name");
                    this.activity.mPromotionType = json.optString("promotion_type");
                    this.activity.mPromotionId = json.optString("promotion_id");
                    this.activity.mPromotionShowTxt = json.optString("promotion_show");
                    // A random cut needs promotion_flag 1, promotion_type 1 and discount_type 2
                    // together.
                    boolean isRandomCut = !TextUtils.isEmpty(this.activity.mPromotionFlag) && this.activity.mPromotionFlag.equals("1") && !TextUtils.isEmpty(this.activity.mPromotionType) && this.activity.mPromotionType.equals("1") && !TextUtils.isEmpty(this.activity.mDiscountType) && this.activity.mDiscountType.equals("2");
                    this.activity.mIsRandomCut = isRandomCut;
                    // Flag 0 or a random cut charges total_fee. Any other flag, empty included,
                    // charges real_fee and keeps total_fee as the original. For example, flag 1,
                    // type 2, total 1000 and real 900 give mTotalFee 900 and mOriginalTotal 1000.
                    if ("0".equals(this.activity.mPromotionFlag)) {
                        this.activity.mTotalFee = json.optString("total_fee");
                        this.activity.mOriginalTotal = json.optString("total_fee");
                    } else if (this.activity.mIsRandomCut) {
                        this.activity.mTotalFee = json.optString("total_fee");
                        this.activity.mOriginalTotal = json.optString("total_fee");
                    } else {
                        this.activity.mOriginalTotal = json.optString("total_fee");
                        this.activity.mTotalFee = json.optString("real_fee");
                    }
                    this.activity.mSubscribeInfo = this.data.optString("service_info");
                    this.activity.mServiceId = this.data.optString("service_id");
                    this.activity.mAdDisplay = this.data.optInt("ad_display");
                    this.activity.mBargainorId = this.data.optString("bargainor_id");
                    if (!TextUtils.isEmpty(this.activity.mPromotionFlag) && this.activity.mPromotionFlag.equals("1")) {
                        // A missing or non-positive-or-zero promotion fee is rejected
                        if (TextUtils.isEmpty(this.activity.mPromotionFee) || !(Double.parseDouble(this.activity.mPromotionFee) >= 0.0d)) {
                            String errorMsg = ResourceUtil.getString(this.activity.mContext, ResourceIds.promotionErrorTip);
                            // The error text goes back to the caller as JSON under retmsg.
                            // sendCallback(-1) and finish run only from the dialog listener, so
                            // the activity stays open until it is pressed.
                            Bundle bundle = new Bundle();
                            JSONObject errorJson = new JSONObject();
                            try {
                                errorJson.putOpt("err_msg", errorMsg);
                            } catch (Exception e) {
                            }
                            bundle.putString("retmsg", errorJson.toString());
                            DialogUtil.createDialog(this.activity.mContext, 230, null, errorMsg, ResourceUtil.getStringId(this.activity.mContext, ResourceIds.confirmButton), 0, null, (d, w) -> {
                                this.activity.sendCallback(-1, bundle);
                                this.activity.finish();
                            }).show();
                        } else {
                            try {
                                // token_id travels both inside the pay_gate JSON and as its own
                                // extra.
                                json.putOpt("token_id", this.activity.mTokenId);
                                Intent intent = new Intent(this.activity.mContext, PayActivity.class);
                                intent.putExtra("pay_gate", json.toString());
                                intent.putExtra("token_id", this.activity.mTokenId);
                                intent.putExtra("isInner", true);
                                this.activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // When promotion_flag is not 1, PayActivity opens with no fee check.
                        try {
                            json.putOpt("token_id", this.activity.mTokenId);
                            Intent intent = new Intent(this.activity.mContext, PayActivity.class);
                            intent.putExtra("pay_gate", json.toString());
                            intent.putExtra("token_id", this.activity.mTokenId);
                            intent.putExtra("isInner", true);
                            this.activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The server address and cache version are updated on every code 0 path,
                    // including the error dialog path and a failed PayActivity launch.
                    String domainName = json.optString("domain_name");
                    if (!TextUtils.isEmpty(domainName)) {
                        this.activity.setServerAddr(domainName);
                    }
                    this.activity.checkCacheVersion();
                } else if (this.code == 17) {
                    try {
                        this.activity.mBargainorName = this.data.optString("sp_name");
                        this.activity.mGoodsName = this.data.optString("desc");
                        String payTypeDesc = this.data.optString("pay_type_desc");
                        int bankType = this.data.optInt("bank_type");
                        // The label is pay_type_desc if present. Otherwise it is a fixed balance
                        // label when bank_type is 0, which also covers a missing bank_type, or
                        // else bank_name.
                        if (!TextUtils.isEmpty(payTypeDesc)) {
                            this.activity.mPayType = payTypeDesc;
                        } else if (bankType == 0) {
                            this.activity.mPayType = "示例钱包余额";
                        } else {
                            this.activity.mPayType = this.data.optString("bank_name");
                        }
                        this.activity.mTotalFee = this.data.optString("total_fee");
                        this.activity.mPromotionFee = this.data.optString("promotion_fee");
                        this.activity.mPromotionFlag = this.data.optString("promotion_flag");
                        this.activity.mPromotionType = this.data.optString("promotion_type");
                        this.activity.mSubscribeInfo = this.data.optString("service_info");
                        this.activity.mServiceId = this.data.optString("service_id");
                        this.activity.mAdDisplay = this.data.optInt("ad_display");
                        this.activity.mBargainorId = this.data.optString("bargainor_id");
                        Intent intent = new Intent(this.activity.mContext, PaySuccessActivity.class);
                        // An existing
                        // PaySuccessActivity in the task is reused, and the activities above it
                        // are closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // When present, total_fee_a57 becomes the real_total extra and replaces
                        // mOriginalTotal. Otherwise mOriginalTotal keeps its earlier value.
                        String realTotal = this.data.optString("total_fee_a57");
                        if (!Utils.isEmpty(realTotal)) {
                            intent.putExtra("real_total", realTotal);
                            this.activity.mOriginalTotal = realTotal;
                        }
                        // The whole response is passed as a string under success, along with the
                        // activity's getProcessType value.
                        intent.putExtra("success", this.data.toString());
                        intent.putExtra("process_flag", this.activity.getProcessType());
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (this.code == 6) {
            // This is the same offset as in the payment callback: server seconds minus device
            // seconds; a time_stamp that does not parse keeps the previous one.
            try {
                this.activity.mTimestamp = Long.parseLong(this.data.optString("time_stamp")) - (System.currentTimeMillis() / 1000);
            } catch (NumberFormatException e) {
                // keep the previous offset
            }
            // Unlike code 0, total_fee is taken as it is, with no promotion handling.
            this.activity.mBargainorName = this.data.optString("bargainor_true_name");
            this.activity.mGoodsName = this.data.optString("desc");
            this.activity.mTotalFee = this.data.optString("total_fee");
            this.activity.mCardID = this.data.optString("creditcard_id");
            this.activity.mTrueName = this.data.optString("purchaser_true_name");
            this.activity.mUserAttr = this.data.optInt("user_attr");
            this.activity.mCacheVer = this.data.optString("interf_cache_ver");
            this.activity.mUserCertType = this.data.optInt("cert_user");
            String skey = this.data.optString("skey");
            // skey_expire is in seconds, so 7200 gives now + 7200000 ms. A value of 0 keeps the
            // skey in memory without saving it.
            if (!TextUtils.isEmpty(skey)) {
                this.activity.mSkey = skey;
                this.activity.mTrans_seq_Wallet = this.data.optInt("trans_seq");
                Logger.info("CFT", "transeq from examplewallet is " + this.activity.mTrans_seq_Wallet);
                int skeyExpire = this.data.optInt("skey_expire");
                if (skeyExpire != 0) {
                    this.activity.mSkeyExpireTime = System.currentTimeMillis() + ((long) (skeyExpire * 1000L));
                    this.activity.saveDefaultSkey(this.activity.mSkeyExpireTime, this.activity.mSkey, this.activity.mTrans_seq_Wallet);
                }
            }
            // The pass_flag read here decides which password input case 2 and the block below
            // show.
            this.activity.mPassFlag = this.data.optString("pass_flag");
            this.activity.mBlance = this.data.optString("balance");
            // optJSONArray gives null when bind_banks is missing or is not an array.
            this.activity.mBanks = this.data.optJSONArray("bind_banks");
            String domainName = this.data.optString("domain_name");
            if (!TextUtils.isEmpty(domainName)) {
                this.activity.setServerAddr(domainName);
            }
            this.activity.checkCacheVersion();
            // bindingDone is cleared so the follow-up runs once per binding. A stored payPassword
            // is sent with requestPayCode and then dropped so it is not reused. Otherwise the
            // password step opens as in case 2.
            if (this.activity.bindingDone) {
                this.activity.bindingDone = false;
                if (this.activity.payPassword != null) {
                    this.activity.requestPayCode(this.activity.payPassword);
                    this.activity.payPassword = null;
                } else {
                    this.activity.guideLayout.setVisibility(View.GONE);
                    this.activity.pwdLayout.setVisibility(View.VISIBLE);
                    this.activity.switchIcon.setVisibility(View.GONE);
                    this.activity.hiddenLayout.setVisibility(View.GONE);
                    this.activity.addTraceData("show");
                    this.activity.titleText.setText(ResourceUtil.getStringId(this.activity.mContext, ResourceIds.passwdTitle));
                    if ("2".equals(this.activity.mPassFlag)) {
                        this.activity.passwdEdit.setVisibility(View.GONE);
                        this.activity.sixPasswdEdit.setVisibility(View.VISIBLE);
                        this.activity.sixPasswdEdit.requestFocus();
                        this.activity.sixPasswdEdit.performClick();
                        this.activity.nextButton.setVisibility(View.GONE);
                    } else {
                        this.activity.passwdEdit.setVisibility(View.VISIBLE);
                        this.activity.sixPasswdEdit.setVisibility(View.GONE);
                        this.activity.passwdEdit.requestFocus();
                        this.activity.mHandler.postDelayed(this::showKeyboard, 100);
                    }
                }
            }
            // Only mQrPayType 0 shows the balance line. An empty balance shows just the fixed
            // label and skips initBalanceItem.
            if ("0".equals(this.activity.mQrPayType)) {
                StringBuffer buffer = new StringBuffer("余额");
                if (TextUtils.isEmpty(this.activity.mBlance)) {
                    this.activity.payTypeLayout.setVisibility(View.VISIBLE);
                    this.activity.payTypeText.setText(buffer.toString());
                    return;
                }
                buffer.append("(");
                // The label becomes the fixed prefix followed by the Utils.toYuan form of mBlance
                // in parentheses, and the same text is passed to initBalanceItem.
                buffer.append(Utils.toYuan(this.activity.mBlance));
                buffer.append("元)");
                this.activity.payTypeLayout.setVisibility(View.VISIBLE);
                this.activity.payTypeText.setText(buffer.toString());
                this.activity.initBalanceItem(buffer.toString());
            }
        }
    }

    /** The plain password field's keyboard, once the field has focus. */
    private void showKeyboard() {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.passwdEdit, 0);
    }
}
