/*
 * Shows the screen after a successful payment, or skips it and returns the result at once.
 * onCreate either broadcasts the raw "success" JSON and finishes, or builds the page in this
 * order: bindViews, initData, showPromotions, adjustBottomMargin. When the six-digit password
 * guide opens first, that same order runs later in onActivityResult for request 10. initData reads
 * the payment JSON into fields that finishWithResult later packs into the "retmsg" result. The
 * close button may first show a reset-password or fingerprint dialog, whose listeners take over
 * finishing.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.R;
import com.gardatec.sdk.SessionManager;
import com.gardatec.sdk.common.DeviceUtil;
import com.gardatec.sdk.util.CodeTextHelper;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.LocalBroadcastHelper;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.SessionCache;
import com.gardatec.sdk.util.StatReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.WalletUtils;

/**
 * Many fields used here are inherited and set outside this class, such as totalFee, processId,
 * uin, showNativePaySuccess and skipSuccessPage; the local int totalFee in showPromotions shadows
 * the inherited field.
 */
public class PaySuccessActivity extends NetBaseActivity implements View.OnClickListener {

    LinearLayout promotionContainer;
    private LinearLayout bottomLayout;
    TextView titleView;
    TextView totalFeeView;
    TextView discountView;
    Button closeButton;
    CheckBox subscribeCheckBox;
    TextView merchantNameView;
    protected LinearLayout subscribeContainer;
    private ImageView backgroundImage;
    /**
     * Raw JSON from the "success" extra, set in initData; showPromotions returns early while it is
     * null.
     */
    private String successData;

    /**
     * Taken from the "process_flag" extra, defaulting to 2, and passed unchanged to every
     * StatReporter call.
     */
    protected int processFlag;

    private Intent launchIntent;
    private Bundle extraBundle;
    protected boolean succHide = false; // 为true时不展示成功页，直接返回结果
    protected boolean forgetPass = false; // 成功页面点击关闭是否要提示修改密码
    protected String transactionId;
    protected String payTime;
    protected String spData;
    protected String callbackUrl;
    protected boolean fromBindBank = false;

    private String subMchId = "";
    private String businessId = "";
    /**
     * Set only by showMerchantTips; finishWithResult passes it to updateAccountPuin when the
     * subscribe row is visible.
     */
    private String payerUin;

    /**
     * Read from "is_ivr_succ"; when true, initData does not honour skipSuccessPage, and closing
     * the page also reports "pay.verify.close".
     */
    boolean ivrSucc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The native and non-native branches both depend on showNativePaySuccess, so the
        // superclass must set it during onCreate.
        super.onCreate(savedInstanceState);
        SdkLog.logInfo("mShowNativePaySuccess = " + showNativePaySuccess);
        SessionManager.getInstance().addTopActivity(this);
        if (showNativePaySuccess) {
            if (WalletUtils.isStatusBarDarkFontSupported()) {
                WalletUtils.setStatusBarDarkFont(getOutActivity(),getWindowBackgroundColor(),statusBarFlag);
            }
            getWindow().setWindowAnimations(R.style.b);
            // The local receiver is unregistered before anything else, so both the guide branch
            // and the page branch run without it.
            LocalBroadcastHelper.getInstance(this).unregisterReceiver(localReceiver);
            // If the guide launches ChangePassActivity, the page is left empty and transparent,
            // and onActivityResult with request 10 builds it later.
            if (showSixPasswdGuide()) {
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                return;
            }
            launchIntent = getIntent();
            extraBundle = launchIntent.getBundleExtra("myBundle");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_touch_event");
            // Passing 0 and 0 turns off the enter animation for this activity.
            overridePendingTransition(0, 0);

            setContentView(R.layout.ay);
            // bindViews must run after setContentView and before initData, because initData and
            // showPromotions write straight into the bound views.
            bindViews();
            // A true result means initData has already called finishWithResult, so none of the
            // views may be filled any more.
            if (initData()) {
                SdkLog.logInfo("returned......");
                return;
            }
            // showPromotions runs after initData, so its discount text, or its hiding of
            // discountView, replaces whatever initData set there.
            showPromotions();
            SdkLog.logInfo("not show ad in this page mBundle = " + extraBundle);
            adjustBottomMargin();
        }else {
            // Without the native page, the untouched "success" string is forwarded under "data"
            // inside a "retData" bundle, and the activity closes without parsing it.
            Intent mIntent = new Intent(Constants.ACTION_PAY_SUCCESS);
            Bundle mBundle = new Bundle();
            mBundle.putString("data",getIntent().getStringExtra("success"));
            mIntent.putExtra("retData",mBundle);
            LocalBroadcastHelper.getInstance(context).sendBroadcast(mIntent);
            handleFinish();
            finish();
        }
    }

    private void adjustBottomMargin() {
        // The cast assumes bottomLayout sits in a RelativeLayout; the margin of 50dp is converted
        // to pixels for the current density, and the params object is changed in place.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLayout
                .getLayoutParams();
        lp.bottomMargin = WalletUtils.dpToPx(50.0F, getResources());
    }

    private View banner;

    private void bindViews() {
        // The banner stays hidden until initData decides the page will really be shown.
        banner = findViewById(R.id.oh);
        banner.setVisibility(View.GONE);
        promotionContainer = (LinearLayout) findViewById(R.id.sb);
        bottomLayout = (LinearLayout) findViewById(R.id.bw);
        titleView = (TextView) findViewById(R.id.cd);
        totalFeeView = (TextView) findViewById(R.id.ir);
        discountView = (TextView) findViewById(R.id.iv);
        closeButton = (Button) findViewById(R.id.jb);
        subscribeCheckBox = (CheckBox) findViewById(R.id.pb);
        merchantNameView = (TextView) findViewById(R.id.pd);
        subscribeContainer = (LinearLayout) findViewById(R.id.pe);
        backgroundImage = (ImageView) findViewById(R.id.jf);
        // Only the close button has a listener; onClick ignores every other id.
        closeButton.setOnClickListener(this);
    }

    /**
     * Duplicate messages share one map entry holding the sum of their fees. Example: two
     * promotions with the same succ_message and fees 100 and 200 leave one entry holding "300",
     * totalFee 300 and the single-entry branch below.
     */
    private void showPromotions() {
        SdkLog.logInfo("sucObj = " + this.successData);

        if (this.successData == null) {
            SdkLog.logInfo("sucObj is null!");
            return;
        }

        String promotionName = "";

        int totalFee = 0;
        Map<String, String> promotionMap = new HashMap<String, String>();

        JSONObject successObject;
        try {
            successObject = new JSONObject(this.successData);

            // Both lists are optional; a missing key yields null and its loop is skipped.
            JSONArray point_list = successObject.optJSONArray("point_list");
            JSONArray promotion_list = successObject.optJSONArray("promotion_list");

            SdkLog.logInfo("point_list = " + point_list);
            SdkLog.logInfo("promotion_list = " + promotion_list);

            if (point_list != null) {
                for (int i = 0; i < point_list.length(); i++) {
                    JSONObject point = point_list.getJSONObject(i);
                    if (point != null) {
                        // Point entries count only when they carry "id". getInt and getString
                        // throw on a missing "fee" or "succ_msg", which drops to the catch and
                        // leaves the map holding only the entries already added.
                        if (point.has("id")) {
                            int point_fee = point.getInt("fee");
                            promotionName = point.getString("succ_msg");
                            String prevPointFee = promotionMap.get(promotionName);
                            // Map values are kept as decimal strings and parsed back to int on
                            // each repeat, so a repeated message adds to its earlier sum.
                            promotionMap.put(promotionName, (prevPointFee == null ? 0 : Integer.parseInt(prevPointFee)) + point_fee + "");
                            totalFee = totalFee + point_fee;
                        }
                    }
                }
            }

            if (promotion_list != null) {
                for (int i = 0; i < promotion_list.length(); i++) {
                    JSONObject promotion = promotion_list.getJSONObject(i);
                    if (promotion != null) {
                        // optInt and optString mean that a promotion without fields still adds an
                        // entry, with fee 0 under the empty-string key.
                        int promotion_fee = promotion.optInt("promotion_fee");
                        totalFee = totalFee + promotion_fee;
                        promotionName = promotion.optString("succ_message");
                        String prevPromotionFee = promotionMap.get(promotionName);
                        promotionMap.put(promotionName, (prevPromotionFee == null ? 0 : Integer.parseInt(prevPromotionFee)) + promotion_fee + "");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The view R.id.dn is hidden for zero or one entries, and is shown only when separate rows
        // follow.
        if (promotionMap.size() <= 1) {
            findViewById(R.id.dn).setVisibility(View.INVISIBLE);
        }

        // With exactly one entry every parsed message shared one key, so promotionName, the last
        // message read, is that key.
        if (1 == promotionMap.size()) {
            discountView.setText(promotionName);
        } else {
            // With no entries totalFee is 0 and discountView is hidden. With two entries, for
            // example A with fee 100 and B with fee 50, the headline formats 150 and two rows
            // follow.
            if (totalFee > 0) {
                String totalFeeStr = String.format("已优惠%s元",
                        DisplayUtil.formatFee(totalFee + "", 0));

                discountView.setText(totalFeeStr);
            } else {
                discountView.setVisibility(View.GONE);
            }

            // HashMap gives no fixed key order, so the rows may appear in any order.
            for (String promotionTitle : promotionMap.keySet()) {
                View promotionView = getLayoutInflater().inflate(
                        R.layout.az,
                        promotionContainer, false);
                promotionContainer.addView(promotionView);
                TextView discountName = (TextView) promotionView
                        .findViewById(R.id.pf);
                TextView discountFee = (TextView) promotionView
                        .findViewById(R.id.pg);

                discountName.setText(promotionTitle);
                discountFee.setText(String.format("-%s元",
                        DisplayUtil.formatFee(promotionMap.get(promotionTitle), 0)));
            }
        }
    }

    private boolean initData() {
        SdkLog.logInfo("initData...");
        Intent intent = getIntent();
        // getIntExtra falls back to 2 when the extra is absent.
        processFlag = intent.getIntExtra("process_flag", 2);
        succHide = intent.getBooleanExtra("succ_hide", false);

        try {
            successData = intent.getStringExtra("success");

            // On a JSONException the fields keep their earlier values, and totalFee is replaced
            // only when "real_fee" is present.
            JSONObject jsonData = new JSONObject(successData);
            subMchId = jsonData.optString("sub_mch_id");
            businessId = jsonData.optString("business_id");
            SdkLog.logInfo("sub_mch_id:" + subMchId + ",business_id" + businessId);
            payTime = jsonData.optString("pay_time");
            ivrSucc = jsonData.optBoolean("is_ivr_succ");
            transactionId = jsonData.optString("transaction_id");
            spData = jsonData.optString("sp_data");
            callbackUrl = jsonData.optString("callback_url");
            if (jsonData.has("real_fee")) {
                totalFee = jsonData.optString("real_fee");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        SdkLog.logInfo("sp_data=" + spData);

        // An IVR success always shows the page unless succ_hide is set. Otherwise skipSuccessPage
        // or succ_hide ends the flow here, still reporting "pay.success.show" before finishing the
        // process and returning the result.
        if ((!ivrSucc && skipSuccessPage) || succHide) {
            SdkLog.logInfo("finished in initData...");
            StatReporter.report(reportSource, uin, processFlag,
                    "pay.success.show", payScene, totalFee,
                    subScene, reportExtra);
            DisplayUtil.finishProcess(context, processId);
            finishWithResult();
            return true;
        }
        // From here on the page is shown, so the banner becomes visible and the remaining extras
        // are read.
        banner.setVisibility(View.VISIBLE);
        forgetPass = intent.getBooleanExtra("forget_pass", false);
        fromBindBank = intent.getBooleanExtra("is_from_bindbank", false);
        setupSuccessView();
        // formatFee takes the inherited totalFee string, which is "real_fee" when present.
        totalFeeView.setText(DisplayUtil.formatFee(totalFee, 0));

        SdkLog.logInfo("进入支付成功页---mPromotionFlag:" + promotionFlag + ",mPromotionFee:" + promotionFee
                + ",mTotalFee:" + totalFee + ",mOriginalTotal:"+ originalTotal);

        // A non-empty sceneInfo decides the discount text on its own, even for bind-bank flows or
        // when there is no promotion fee.
        boolean hasSceneInfo = !TextUtils.isEmpty(sceneInfo);
        // promotionFee is parsed as a double, so when promotionFlag is "1" it must hold a number;
        // the page shows the discount only when that number is above 0.
        if ((!DisplayUtil.isBlank(promotionFlag)
                && promotionFlag.equals("1")
                && !DisplayUtil.isBlank(promotionFee)
                && (Double.parseDouble(promotionFee) > 0) && !fromBindBank)
                || hasSceneInfo) {

            SdkLog.logInfo("进入支付成功页，有优惠--real_total:"+DisplayUtil.formatFee(originalTotal, 0));

            if (hasSceneInfo) {
                discountView.setText(sceneInfo);
            } else {
                // discountType "1" picks its format by couponType. A couponType other than "1" or
                // "2" keeps "%s", so the text is just the formatted amount.
                if (!DisplayUtil.isBlank(discountType) && discountType.equals("1")) {
                    String orgMsg = "%s";
                    if ("1".equals(couponType)) {
                        orgMsg = getString(R.string.ga);
                    } else if ("2".equals(couponType)) {
                        orgMsg = getString(R.string.gb);
                    }
                    String discountStr = String.format(orgMsg,
                            DisplayUtil.formatFee(promotionFee, 0,false));
                    discountView.setText(discountStr);
                } else if (!DisplayUtil.isBlank(discountType) && discountType.equals("2")) {
                    String discountStr = String.format(getString(R.string.fz),
                            DisplayUtil.formatFee(promotionFee, 0,false));
                    discountView.setText(discountStr);
                } else {
                    String discountStr = String.format(getString(R.string.ga),
                            DisplayUtil.formatFee(promotionFee, 0,true));
                    discountView.setText(discountStr);
                }
            }
        }
        titleView.setText(successTitle);
        // The session cache is cleared only on the shown-page path; the early finish above leaves
        // it as it is.
        SessionCache.getInstance().clear();
        StatReporter.report(reportSource, uin, processFlag,
                "pay.success.show", payScene, totalFee,
                subScene, reportExtra);
        // 先重置流程ID，再以原流程ID结束流程
        long oldProcessId = processId;
        // Afterwards processId holds 1111, so a later finishProcess call, such as the one for
        // request 100 in onActivityResult, receives 1111.
        processId = 1111L;
        DisplayUtil.finishProcess(context, oldProcessId);
        // This runs last, after the page has been filled, because it first hides the subscribe row
        // that the account reply may fill.
        requestBargainorCallback();
        return false;
    }

    @Override
    protected int getWindowBackgroundColor() {
        // The colour goes with the status-bar font: white behind dark fonts where the device
        // supports them, black otherwise.
        return WalletUtils.isStatusBarDarkFontSupported()?Color.WHITE:Color.BLACK;
    }

    private void setupSuccessView() {
        // 若本地有背景图，则直接展示
        String backPath = getIntent().getStringExtra("paySuccessPath");
        SdkLog.logInfo("paySuccessPath = " + backPath);
        if(!TextUtils.isEmpty(backPath)){
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(backPath);
                if (bitmap != null) {
                    SdkLog.logInfo("set my view...");
                    // The height is set to the screen width before the bitmap is applied as
                    // background.
                    backgroundImage.getLayoutParams().height = DisplayUtil.getScreenWidth(context);
                    backgroundImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            } catch (OutOfMemoryError me) {
            } catch (Exception e) {
            }

        }

        // The listener is already set in bindViews; setting it again replaces it with the same
        // one.
        closeButton.setOnClickListener(this);

        // A closeButtonText supplied from outside wins; otherwise subScene 4 picks R.string.ao and
        // every other scene R.string.cb.
        if (!TextUtils.isEmpty(closeButtonText)) {
            closeButton.setText(closeButtonText);
        } else {
            if (subScene == 4) {
                closeButton.setText(R.string.ao);
            } else {
                closeButton.setText(R.string.cb);
            }
        }
    }

    private void requestBargainorCallback() {
        // INVISIBLE keeps the row's space in the layout while it waits for account data.
        subscribeContainer.setVisibility(View.INVISIBLE);
        SdkLog.logInfo("mServiceId：" + serviceId + "，mAppid：" + appId + "，mProssesID：" + processId + "，mBargainorId：" + bargainorId);
        // No request is sent without a bargainor id; businessId and subMchId are sent as "" when
        // the JSON lacked them.
        if (!DisplayUtil.isBlank(bargainorId)) {
            Bundle params = new Bundle();
            params.putString("bargainorId", bargainorId);
            params.putString("businessId", businessId);
            params.putString("subBargainorId", subMchId);
            params.putInt("payType", 1);
            // The reply is delivered through a ResetResultReceiver that holds this activity and
            // uiHandler.
            params.putParcelable("callback", new ResetResultReceiver(this,uiHandler));
            PayPucAccManager.requestAccountInfo(params);
            SdkLog.logInfo("已经发送了callback回调");
        }
    }

    private void showMerchantTips(Bundle data) {
        String tips = data.getString("tips");
        String logo = data.getString("logo");
        boolean isCheck = data.getBoolean("isCheck",false);
        payerUin = data.getString("puin");

        SdkLog.logInfo("tips：" + tips + ",logo:" + logo + ",isCheck:" + isCheck);
        if (!DisplayUtil.isBlank(tips)) {
            subscribeContainer.setVisibility(View.VISIBLE);
            SdkLog.logInfo("设置了帐号收听container");
            // The name may use the gap between its own left edge and the checkbox, less 20 px. For
            // example, 600 minus 100 minus 20 gives 480.
            float limitWidth = subscribeCheckBox.getLeft()
                    - merchantNameView.getLeft() - 20;
            SdkLog.logInfo("商户名为:" + tips + ",商户名称占用的最长长度：" + limitWidth);
            // Before layout both left edges can be 0, which gives -20, so the width falls back to
            // half the screen width.
            if (limitWidth <= 0) {
                limitWidth = DisplayUtil.getScreenWidth(context) / 2;
            }
            merchantNameView.setMaxWidth((int) limitWidth);
            // The pixel width is converted by DisplayUtil before ellipsizing, and setMaxWidth
            // keeps the unconverted pixel value.
            float newLimitWidth = DisplayUtil.convertWidth(
                    context, limitWidth);
            String newMerchantName = DisplayUtil.ellipsizeText(context,
                    tips, newLimitWidth, merchantNameView.getPaint());
            merchantNameView.setText(newMerchantName);
            SdkLog.logInfo("商户名称裁剪后为:" + newMerchantName + ",商户名称占用的最长长度：" + newLimitWidth);
            // The checkbox starts in the state the account reply asked for, and finishWithResult
            // later reads it back.
            subscribeCheckBox.setChecked(isCheck);
        }

    }

    protected void finishWithResult() {
        // Result code 0 is handed to createResultBundle, and the JSON built here is added to that
        // bundle as "retmsg".
        Bundle bundle = createResultBundle(0);
        JSONObject jsonData = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so fields that were never set
            // are left out of the result.
            jsonData.put("transaction_id", transactionId);
            jsonData.put("pay_time", payTime);
            jsonData.put("sp_data", spData);
            jsonData.put("total_fee", totalFee);
            jsonData.put("callback_url", callbackUrl);
            jsonData.put("sdk_auth_data", getIntent().getStringExtra("sdk_auth_data"));

            String exerCode = getIntent().getStringExtra("exec_code");
            if (!TextUtils.isEmpty(exerCode)) {
                jsonData.put("exec_code", exerCode);
            }
            // Subscription fields are added only when subscribeInfo is present, and service_id
            // only when the box is also checked.
            if (!TextUtils.isEmpty(subscribeInfo)) {
                boolean selectFlag = subscribeCheckBox.isChecked();
                jsonData.put("is_subscribe", selectFlag);
                if (selectFlag
                        && !TextUtils.isEmpty(serviceId)) {
                    jsonData.put("service_id", serviceId);
                }
            }
            if ("rewardTransferInput".equals(transInterType)) {
                // The transfer callback JSON goes straight into the result bundle through
                // fillTransferData, not into retmsg.
                JSONObject callbackJson = new JSONObject(getIntent().getStringExtra("transfercallback_data"));
                DeviceUtil.fillTransferData(callbackJson, bundle);
            }
        } catch (Exception e) {
        }

        bundle.putString("retmsg", jsonData.toString());
        SdkLog.logInfo("callback data = " + bundle);
        if (subscribeContainer != null) {
            // The subscription choice is saved only when showMerchantTips has made the row
            // visible.
            if (subscribeContainer.getVisibility() == View.VISIBLE) {
                boolean isCheck = subscribeCheckBox.isChecked();
                SdkLog.logInfo("follow public subscribe: " + isCheck);
                WalletUtils.updateAccountPuin(payerUin,isCheck);
            }
        }
        SessionManager.getInstance().addTopActivity(this);
        handleFinish();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled.
        if (v.getId() == R.id.jb) {
            SdkLog.logInfo("isResume = " + isResume() + " mForgetPass = " + forgetPass);
            if (!isResume()) {
                sendBroadcast(new Intent("cn.example.action.broadcast"));
            }
            StatReporter
                    .report(reportSource, uin,
                            processFlag, "pay.success.close", payScene, totalFee,
                            subScene, reportExtra);
            SdkLog.logInfo("mForgetPass : " + forgetPass);
            // The dialog's listeners take over from here; this branch neither finishes nor returns
            // a result.
            if (forgetPass) {//判断是否显示忘记密码的提示框
                StatReporter.report(reportSource, uin, processFlag, "forgot.resetpwd.show", payScene, totalFee, subScene, reportExtra);
                DialogUtils.showDialog(context, 230, null,
                        getString(R.string.gu),
                        getString(R.string.gv), getString(R.string.gt),
                        new ForgotResetClickListener(this), new ForgotNextTimeListener(this));
            } else {
                // A fingerprint dialog that is shown likewise leaves finishing to its listeners;
                // only when no dialog appears does the page close here.
                if (!showSoterGuide()) {
                    finishWithResult();
                    // R.anim.f is the exit animation, and 0 means no enter animation for the
                    // screen underneath.
                    overridePendingTransition(0, R.anim.f);

                    if (ivrSucc) {
                        StatReporter.report(reportSource, uin, processFlag, "pay.verify.close", payScene, totalFee, subScene, reportExtra);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkLog.logInfo("requestCode = " + requestCode + " resultCode = "
                + resultCode + " intent = " + data);
        if (resultCode == RESULT_OK) {
            // Request 100 finishes only with RESULT_OK; any other result code leaves the page
            // open.
            if (requestCode == 100) {//忘记密码的请求代码
                StatReporter.report(reportSource, uin, processFlag, "extra.resetpwd.ok", payScene, totalFee, subScene, reportExtra);
                DisplayUtil.finishProcess(context, processId);
                finishWithResult();
                overridePendingTransition(0, R.anim.f);
            }
        }
        // Request 10 is handled for any result code, because the password guide was started before
        // the page was built.
        if (requestCode == 10) {//处理改密码
            // Content and view references are rebuilt, since onCreate returned before
            // setContentView.
            setContentView(R.layout.ay);
            bindViews();
            if (!initData()) { // showSixPasswdGuide不会再次被调用
                showPromotions();
                adjustBottomMargin();
            }
            return;
        }
    }


    private boolean showSixPasswdGuide() {
        SdkLog.logInfo("checkSixPasswdGuide");
        String passwd_flag = getIntent().getStringExtra("pass_flag");
        String pwd = getIntent().getStringExtra("pass");
        String push_spwd_flag = getIntent().getStringExtra("push_spwd_flag");
        SdkLog.logInfo("pass_flag=" + passwd_flag);
        SdkLog.logInfo("pass=" + (pwd == null ? null : "******"));
        SdkLog.logInfo("push_spwd_flag=" + push_spwd_flag);
        // The guide needs pass_flag present and not "2", push_spwd_flag present and not "0", and a
        // password of at least six characters.
        if (passwd_flag != null && !passwd_flag.equals("2") && push_spwd_flag != null && !push_spwd_flag.equals("0")) {
            if (pwd != null && pwd.length() >= 6) {
                String snsDate = getIntent().getStringExtra("push_spwd_date");
                SdkLog.logInfo("push_spwd_date=" + snsDate);
                // The interval is in days, 14 by default. "push_spwd_date" must be an integer when
                // present, as parseInt throws otherwise.
                int wd = 14;
                if (snsDate != null && snsDate.length() > 0) {
                    wd = Integer.parseInt(snsDate);
                }

                // The timestamp is stored per uin, so each account keeps its own interval.
                SharedPreferences shp = getSharedPreferences("qb_tenpay_pay_" + uin, MODE_PRIVATE);
                long lastPopTime = shp.getLong("last_six_pass_guide_time", 0L);
                long systemNewTime = System.currentTimeMillis();
                // With 14 days the limit is 1,209,600 seconds. A missing timestamp reads as 0, so
                // the first check always passes.
                if ((systemNewTime - lastPopTime) / 1000L >= wd * 24 * 3600L) {
                    SharedPreferences.Editor edr = shp.edit();
                    edr.putLong("last_six_pass_guide_time", systemNewTime);
                    // commit writes the time synchronously before launching, so the guide is not
                    // offered again within the interval.
                    edr.commit();
                    Intent intent = new Intent(this, ChangePassActivity.class);
                    intent.putExtra("pass", getIntent().getStringExtra("pass"));
                    // pass_flag is forwarded as an int, so it must be numeric.
                    intent.putExtra("pass_flag", Integer.parseInt(passwd_flag));
                    intent.putExtra("from_six_pass_guide", true);
                    intent.putExtra("bind_mobile_flag", 1);
                    intent.putExtra("timestamp_old", String.valueOf(getIntent().getLongExtra("timestamp_old", 0L)));
                    // Request code 10 sends the result back to onActivityResult, which builds the
                    // page.
                    startActivityForResult(intent, 10);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    private boolean showSoterGuide() {
        int soterOpenFlag = getIntent().getIntExtra("soter_open_flag", -1);
        SdkLog.logInfo("soter_open_flag = " + soterOpenFlag);
        if (soterOpenFlag == 1) {
            // Times in these preferences are in seconds, unlike the milliseconds used by the
            // password guide.
            long systemNewTime = System.currentTimeMillis() / 1000;

            SharedPreferences sp = getSharedPreferences("qb_tenpay_fp_" + uin, MODE_PRIVATE);
            // 验证超时时间才请求 SoterGuide
            long lastPopTime = sp.getLong("soter_noticed_time", systemNewTime);
            // The dialog can appear only while the current time is still before the stored time.
            if (systemNewTime < lastPopTime) {
                boolean isNoticed = sp.getBoolean("is_noticed", false);
                boolean isSupportNativeAuth = CodeTextHelper.isSupportNativeAuth(context);
                SdkLog.logInfo("is_noticed = " + isNoticed + ",isSupportNativeAuth =" + isSupportNativeAuth);
                if (!isNoticed && isSupportNativeAuth) {
                    String openText = sp.getString("soter_open_text", "");
                    // Without stored dialog text, false is returned even when every other
                    // condition holds.
                    if (!TextUtils.isEmpty(openText)) {
                        DialogUtils.showDialog(context, 230, null,
                                openText, getString(R.string.ar),
                                getString(R.string.cq),
                                new FingerPayEnableListener(this, sp),
                                new PayVerifyCloseListener(this));
                        // True tells onClick that the dialog's listeners will finish the page.
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // bottomLayout is null until bindViews runs, for example while the password guide is open,
        // and then nothing is broadcast.
        if (bottomLayout != null) {
            Intent intent = new Intent("action_pay_success_activity");
            Bundle params = new Bundle();
            // The broadcast carries the bottom layout's current rectangle under "clickRect".
            params.putParcelable("clickRect", DisplayUtil.getViewRect(bottomLayout));
            intent.putExtras(params);
            sendBroadcast(intent);
        }
    }

    @Override
    protected int getDefaultStyle() {
        // Returns 0 as this activity's default style.
        return 0;
    }
}
