/*
 * Acts on one parsed pay-result broadcast on the activity's handler thread, choosing a branch from
 * the activity's state, the action string and the type string. When ViewState is 1 it only updates
 * the user view. Otherwise it acts only while showCodeLayout is visible. There, action 1 sends a
 * request with the transaction id or opens a URL, and action 2 sends a request with a token id or
 * shows the error message. Action 3 shows a certificate dialog, or clears the displayed code and
 * then shows an expiry dialog. Requests go through sendActivityRequest, and the dialog listeners
 * receive this runnable.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.request.ActivityCallback;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultRunnable implements Runnable {
    private final String action;

    private final String type;

    /**
     * The broadcast's extend object; every field sent in a request or shown in a dialog is read
     * from it.
     */
    private final JSONObject extend;

    /**
     * owner is package-visible, so code holding this runnable can reach the activity through
     * owner.activity.
     */
    final PayResultReceiver owner;

    PayResultRunnable(PayResultReceiver owner, String action, String type, JSONObject extend) {
        this.owner = owner;
        this.action = action;
        this.type = type;
        this.extend = extend;
    }

    public void run() {
        // ViewState 1 takes precedence and showCodeLayout is not checked. Only action 1 with type
        // qrcode_trans while isActive does anything; for example, an action 2 broadcast in this
        // state is ignored.
        if (owner.activity.ViewState == 1) {
            if (("1".equals(action)) && (owner.activity.isActive)) {
                if ("qrcode_trans".equals(type)) {
                    owner.activity.updateUserView(extend);
                }
            }
        } else if (owner.activity.showCodeLayout.getVisibility() == View.VISIBLE) {
            if ("1".equals(action)) {
                if (owner.activity.isActive) {
                    if ("success".equals(type)) {
                        try {
                            JSONObject request = new JSONObject();
                            request.put("uin", owner.activity.mUin);
                            request.put("trans_id", extend.optString("trans_id"));
                            request.put("bank_type", extend.optString("bank_type"));
                            String attach = extend.optString("attach");
                            // attach is URI-encoded only when it is non-empty; an empty value
                            // leaves the key out instead of sending an empty string.
                            if (!TextUtils.isEmpty(attach)) {
                                request.put("attach", Uri.encode(attach));
                            }
                            // When mSkey is empty, mQqSkey is sent with mQqSkeyType. Otherwise
                            // mSkey is sent with skey_type "0" and mTrans_seq_Wallet. putOpt skips
                            // null values, so a null key simply leaves that field out.
                            if (TextUtils.isEmpty(owner.activity.mSkey)) {
                                request.putOpt("skey", owner.activity.mQqSkey);
                                request.putOpt("skey_type", owner.activity.mQqSkeyType);
                            } else {
                                request.putOpt("skey", owner.activity.mSkey);
                                request.putOpt("skey_type", "0");
                                request.putOpt("trans_seq", owner.activity.mTrans_seq_Wallet);
                            }
                            // skey不写入日志
                            JSONObject logged = new JSONObject(request.toString());
                            logged.remove("skey");
                            Logger.log("CFT", "req=" + logged.toString());
                            owner.activity.sendActivityRequest(17, request, ActivityCallback.DEFAULT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("h5".equals(type)) {
                        Intent intent = new Intent();
                        // The browser activity is started by explicit class name from
                        // getOutActivity(). The negative request code means no result is delivered
                        // back, as with startActivity.
                        intent.setClassName(owner.activity.getOutActivity(), "com.tencent.mobileqq.activity.QQBrowserActivity");
                        intent.putExtra("url", extend.optString("url"));
                        intent.putExtra("startOpenPageTime", System.currentTimeMillis());
                        intent.putExtra("hide_operation_bar", true);
                        intent.putExtra("hide_more_button", true);
                        owner.activity.getOutActivity().startActivityForResult(intent, -1);
                    }
                }
            } else if ("2".equals(action)) {
                if (owner.activity.isActive) {
                    if ("normal_pay".equals(type)) {
                        try {
                            JSONObject request = new JSONObject();
                            request.put("uin", owner.activity.mUin);
                            // The token id is stored in mTokenId before the request is built, so
                            // it stays set even if a later put throws.
                            owner.activity.mTokenId = extend.optString("token_id");
                            request.put("token_id", owner.activity.mTokenId);
                            // Same credential choice as the success branch.
                            if (TextUtils.isEmpty(owner.activity.mSkey)) {
                                request.putOpt("skey", owner.activity.mQqSkey);
                                request.putOpt("skey_type", owner.activity.mQqSkeyType);
                            } else {
                                request.putOpt("skey", owner.activity.mSkey);
                                request.putOpt("skey_type", "0");
                                request.putOpt("trans_seq", owner.activity.mTrans_seq_Wallet);
                            }
                            request.put("come_from", owner.activity.mComeFrom);
                            request.put("app_info", owner.activity.mAppInfo);
                            owner.activity.sendActivityRequest(0, request, ActivityCallback.DEFAULT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any action 2 type other than normal_pay shows extend.msg in an error
                        // dialog and records a "paycode.error." trace with "show".
                        DialogUtil.createDialog(owner.activity.mContext, 230, null, extend.optString("msg"), 0,
                                ResourceUtil.getStringId(owner.activity.mContext, ResourceIds.payCodeErrorButton),
                                new PayCodeErrorListener(this), null).show();
                        owner.activity.addTraceData("paycode.error.", "show");
                    }
                }
            } else if ("3".equals(action)) {
                // Action 3 does not check isActive, unlike actions 1 and 2, so these dialogs can
                // appear whenever the code layout is visible.
                if ("update_cert".equals(type)) {
                    DialogUtil.createDialog(owner.activity.mContext, 230, null, "您需要重新开通付款码",
                            ResourceUtil.getStringId(owner.activity.mContext, ResourceIds.dialogLeftButton),
                            ResourceUtil.getStringId(owner.activity.mContext, ResourceIds.reopenPayCodeButton),
                            new CertUpdateConfirmListener(this), new CertUpdateCancelListener(this)).show();
                } else if ("update_authcode".equals(type)) {
                    // The barcode images, the copied QR image and the five code text parts are
                    // cleared before the dialog, so the expired code is no longer displayed.
                    owner.activity.barcodeButton.setBackgroundDrawable(null);
                    owner.activity.barcodeImage.setBackgroundDrawable(null);
                    owner.activity.codePart1.setText("");
                    owner.activity.codePart2.setText("");
                    owner.activity.codePart3.setText("");
                    owner.activity.codePart4.setText("");
                    owner.activity.codePart5.setText("");
                    owner.activity.qrcodeImageFull.setBackgroundDrawable(null);
                    owner.activity.qrcodeCopyImage.setBackgroundDrawable(null);

                    DialogUtil.createDialog(owner.activity.mContext, 230, null, "您的付款码已过期",
                            ResourceUtil.getStringId(owner.activity.mContext, ResourceIds.dialogLeftButton),
                            ResourceUtil.getStringId(owner.activity.mContext, ResourceIds.expiredPayCodeButton),
                            new AuthCodeExpiredConfirmListener(this), new AuthCodeExpiredCancelListener(this)).show();
                }
            }
        }
    }
}
