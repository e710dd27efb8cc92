/*
 * Drives a payment through TenpayInterface and handles what comes after it. startPay fills in
 * credentials with fillAccountInfo, picks a midas pay type from the requested type, builds a
 * Bundle and calls gotoPay, which reports back through payReceiver. requestTenpayData repeats the
 * credential step and asks for account data through dataReceiver. Receivers and callback classes
 * reach private state through the static accessors. Coupon rollback runs checkCouponRollback, then
 * rollbackCoupons, whose listener either continues or opens showRollbackFailDialog. The context is
 * held weakly, and dialogs fall back to PayManager's activity while it is finishing.
 */
package unnamed;

import com.pay.http.APNetworkManager;

import com.dorrario.qres.MR;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Base64;

import com.pay.ui.channel.APChannelActivity;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import java.lang.ref.WeakReference;

import app.pay.PayManager;
import app.pay.TenpayDataReceiver;
import app.pay.TenpayResultReceiver;

import org.json.JSONObject;

public final class TenpayPayer
{
    private String channelTag = "";
    private String uin = "";
    private String skey = "";
    private String skeyType = "";
    /**
     * Keeps its value whenever a resolver matches nothing, or when payType is not 1, 2 or 14. On a
     * new payer that value is 1; otherwise it is whatever an earlier startPay left.
     */
    private int midasPayType = 1;
    private int payType = 0;
    /**
     * Stays -1 until a receiver stores a result through setResultCode.
     */
    private int resultCode = -1;
    private String bankId = "";
    private String paySource = "";
    private String jumpUrl = "";
    private TenpayDataCallback dataCallback = null;
    private TaskCallback payCallback = null;
    /**
     * new Handler() binds to the current thread's Looper, so a payer must be built on a thread
     * that has one, typically the main thread.
     */
    ResultReceiver payReceiver = new TenpayResultReceiver(this, new Handler());
    ResultReceiver dataReceiver = new TenpayDataReceiver(this, new Handler());
    /**
     * Held weakly so the payer does not keep an Activity alive; every user must allow get() to
     * return null.
     */
    private WeakReference<Context> contextRef;

    // Accessors used by the Tenpay receivers and callbacks.
    public static int getPayType(TenpayPayer payer)
    {
        return payer.payType;
    }

    /**
     * Setters return the value they store, so a caller can assign and use it in one expression.
     */
    public static int setResultCode(TenpayPayer payer, int code)
    {
        payer.resultCode = code;
        return code;
    }

    public static TaskCallback getPayCallback(TenpayPayer payer)
    {
        return payer.payCallback;
    }

    public static TaskCallback setPayCallback(TenpayPayer payer, TaskCallback callback)
    {
        payer.payCallback = callback;
        return callback;
    }

    public static TenpayDataCallback getDataCallback(TenpayPayer payer)
    {
        return payer.dataCallback;
    }

    public static TenpayDataCallback setDataCallback(TenpayPayer payer, TenpayDataCallback callback)
    {
        payer.dataCallback = callback;
        return callback;
    }

    public static String getChannelTag(TenpayPayer payer)
    {
        return payer.channelTag;
    }

    /**
     * Returns a raw reference; callers cast get() to Context or APChannelActivity themselves.
     */
    public static WeakReference getContextRef(TenpayPayer payer)
    {
        return payer.contextRef;
    }

    public static void showDefaultError(TenpayPayer payer, int code, Bundle bundle)
    {
        payer.showDefaultError(code, bundle);
    }

    public static void applyCardInfo(TenpayPayer payer, ChannelInfo channelInfo, JSONObject cardJson)
    {
        payer.applyCardInfo(channelInfo, cardJson);
    }

    public static void onPayFinished(TenpayPayer payer, Bundle bundle)
    {
        payer.onPayFinished(bundle);
    }

    public static void rollbackIfNeeded(TenpayPayer payer, TaskCallback callback)
    {
        payer.checkCouponRollback(callback);
    }

    public static void reportPayTokens(TenpayPayer payer, String tokens)
    {
        payer.reportPayTokens(tokens);
    }

    public static boolean isRollbackType(TenpayPayer payer, int status)
    {
        return payer.isRollbackType(status);
    }

    public static int getResultCode(TenpayPayer payer)
    {
        return payer.resultCode;
    }

    static void openChannelActivity(TenpayPayer payer, Bundle bundle)
    {
        payer.openChannelActivity(bundle);
    }

	public TenpayPayer(Context context)
	{
		super();
		// With this constructor paySource and jumpUrl stay "", so resolveMidasPayType takes its
		// paySource-not-null branch and matches neither "1" nor "2".
		contextRef = new WeakReference<Context>(context);
	}

    public TenpayPayer(Context context, String s, String s1)
    {
        super();
        contextRef = new WeakReference<Context>(context);
        paySource = s;
        jumpUrl = s1;
    }

	/**
	 * The channel tag, pay type, bank id and callback are stored before the token check, so they
	 * change even when s is null or empty and only a toast appears.
	 */
	public void startPay(String s, int i, String s1, int j, String s2, PayUiListener payuilistener, TaskCallback taskcallback)
	{
		channelTag = s1;
        payType = j;
		bankId = s2;
		payCallback = taskcallback;
        // A null or empty token never reaches gotoPay, and payCallback is not invoked here.
        if(s != null && !s.equals(""))
		{
			fillAccountInfo();
            // Example: j = 2 with bankId "bindBank" sets midasPayType to 4 and clears bankId, so
            // bank_id is sent as null.
            switch (j)
            { default:
              	break;

            case 1: 
                resolveDefaultPayType();
            	break;

            case 2: 
                resolveBindPayType();
				break;

            case 14: 
            	resolveMidasPayType();
            	break; 
            }
            PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("paytype = ").append(midasPayType).toString());
        	PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("jump_url = ").append(jumpUrl).toString());
            PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("bankId = ").append(bankId).toString());
            PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("skeyType = ").append(skeyType).toString());
            // The session key is masked as "***" in logs; an empty key logs as empty.
            PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("skey = ").append(TextUtils.isEmpty(skey) ? "" : "***").toString());
            PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("token_id = ").append(s).toString());
            PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("uin = ").append(uin).toString());
            PayBuyController.logInfo("Call Tenpay", (new StringBuilder()).append("appid = ").append(PayConfig.getInstance().getAppKey()).toString());
            Bundle bundle = new Bundle();
            bundle.putString("skey", skey);
            bundle.putString("skey_type", skeyType);
            bundle.putString("token_id", s);
            bundle.putString("uin", uin);
			bundle.putInt("come_from", 2);
            bundle.putString("appid", PayConfig.getInstance().getAppKey());
            bundle.putLong("seqno", QqReporter.getInstance().getQqSeqNo());

			// For payType 16 the midas keys are left out and the top activity is paused before
			// handing off; every other type sends is_midas, midas_paytype, bank_id and jump_url.
			if (payType != 16) {
                bundle.putBoolean("is_midas", true);
                bundle.putInt("midas_paytype", midasPayType);
                bundle.putString("bank_id", bankId);
                bundle.putString("jump_url", jumpUrl);
            }
			if (payType == 16) {
                UiCommonMethod.pauseTopActivity();
            }
            // Only the key set is logged, so credential values stay out of the log.
            PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("toTenpay() payInfo=").append(bundle.keySet()).toString());
            PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("toTenpay() context.get()=").append(String.valueOf(contextRef.get())).toString());
            // A failure in gotoPay gets no result through payReceiver, so it is handled here as a
            // default error.
            try
            {
               TenpayInterface.gotoPay(contextRef.get(), bundle, payReceiver);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                // Code -1 is shown and reported by showDefaultError only if the app stack is empty
                // or in the background.
                showDefaultError(-1, null);
            }
            return;
		}  else {
            UiCommonMethod.showDefaultToast(contextRef.get(), "\u7CFB\u7EDF\u7E41\u5FD9,\u8BF7\u7A0D\u540E\u518D\u8BD5", null, true);
		}
    }

    // Maps the current session key type to Tenpay's skey_type code.
    private void fillAccountInfo()
    {
        // uin and skey first default to ReportParams' channel and order number. The branches are
        // tested in order and only the first match applies, so "vask_27" gets "8" before the
        // broader startsWith("vask") gives "5". If nothing matches, skeyType keeps its previous
        // value, which starts empty.
        uin = ReportParams.getInstance().getChannel();
        skey = ReportParams.getInstance().getOrderNo();
        if(ReportParams.getInstance().getGoodsName().equals("sid"))
            skeyType = "1";
        else
        if(ReportParams.getInstance().getGoodsId().equals("uin") && ReportParams.getInstance().getGoodsName().equals("skey"))
            skeyType = "2";
        else
        if(ReportParams.getInstance().getGoodsId().equals("hy_gameid") && ReportParams.getInstance().getGoodsName().equals("wc_actoken"))
        {
            skeyType = "2";
            // This credential pair also swaps uin and skey for the pay channel and service code.
            uin = ReportParams.getInstance().getPayChannel();
            skey = ReportParams.getInstance().getServiceCode();
        } else
        if(ReportParams.getInstance().getGoodsName().equals("vkey"))
            skeyType = "4";
        else
        if(ReportParams.getInstance().getGoodsName().equals("vask_27"))
            skeyType = "8";
        else
        if(ReportParams.getInstance().getGoodsName().startsWith("vask"))
            skeyType = "5";
        else
        if(ReportParams.getInstance().getGoodsName().equals("kp_actoken"))
        {
            skeyType = "6";
            // Types 6 and 7 pack app key, openid and token into a query-style skey and clear uin.
            // Example: app key A, channel C and order O give "&appid=A&openid=C&paytoken=O".
            skey = (new StringBuffer()).append("&appid=").append(PayConfig.getInstance().getAppKey()).append("&openid=").append(ReportParams.getInstance().getChannel()).append("&paytoken=").append(ReportParams.getInstance().getOrderNo()).toString();
            uin = "";
        } else
        if(ReportParams.getInstance().getGoodsName().equals("openkey"))
        {
            skeyType = "7";
            skey = (new StringBuffer()).append("&appid=").append(PayConfig.getInstance().getAppKey()).append("&openid=").append(ReportParams.getInstance().getChannel()).append("&openkey=").append(ReportParams.getInstance().getOrderNo()).toString();
            uin = "";
        }
    }

    /**
     * Only payType 14 reaches this. paySource "1" gives 5 and "2" gives 6. Otherwise signature
     * "qpay", or return code "qpay" with result status "2", gives 6. With no match midasPayType is
     * left as it was.
     */
    private int resolveMidasPayType()
    {
        if(paySource != null)
        {
            if(paySource.equals("1"))
                midasPayType = 5;
            else
            if(paySource.equals("2"))
                midasPayType = 6;
            else
            if(ReportParams.getInstance().getSignature().equals("qpay"))
                midasPayType = 6;
            else
            if(ReportParams.getInstance().getReturnCode().equals("qpay") && ReportParams.getInstance().getResultStatus().equals("2"))
                midasPayType = 6;
        } else
        if(ReportParams.getInstance().getSignature().equals("qpay"))
            midasPayType = 6;
        else
        if(ReportParams.getInstance().getReturnCode().equals("qpay") && ReportParams.getInstance().getResultStatus().equals("2"))
            midasPayType = 6;
        return midasPayType;
    }

    /**
     * Order decides the result. bankId "bindBank" gives 4 and clears bankId. Otherwise signature
     * "bank" gives 1, another non-null bankId gives 3, and a null bankId gives 4. Example: bankId
     * "x" with an empty signature yields 3.
     */
    private int resolveBindPayType()
    {
        if(!TextUtils.isEmpty(bankId) && bankId.equals("bindBank"))
        {
            midasPayType = 4;
            bankId = null;
            return midasPayType;
        }
        if(ReportParams.getInstance().getSignature().equals("bank"))
        {
            midasPayType = 1;
            return midasPayType;
        }
        if(bankId != null)
        {
            if(bankId.equals("bindBank"))
            {
                midasPayType = 4;
                bankId = null;
                return midasPayType;
            }
            midasPayType = 3;
            return midasPayType;
        } else
        {
            midasPayType = 4;
            return midasPayType;
        }
    }

    private int resolveDefaultPayType()
    {
        // Example: an empty signature gives 2, and any other value gives 0. onPayFinished and
        // openChannelActivity clear the signature, so the next default pay resolves to 2 unless it
        // is set again.
        if(ReportParams.getInstance().getSignature().equals(""))
        {
            midasPayType = 2;
            return midasPayType;
        } else
        {
            midasPayType = 0;
            return midasPayType;
        }
    }
    
    public static void openQqForward(Activity activity, String url)
    {
        String uriFormat = "mqqapi://forward/url?src_type=web&style=default&=1&version=1&url_prefix=%s";
        String encodedUrl;
        try
        {
            // Flag 2 is Base64.NO_WRAP, so the encoded URL has no line breaks inside the URI.
            // getBytes uses the platform default charset.
            byte encoded[] = Base64.encode(url.getBytes(), 2);
            encodedUrl = new String(encoded);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // With a null value, String.format inserts the text "null" into the URI.
            encodedUrl = null;
        }
        Uri uri = Uri.parse(String.format(uriFormat, new Object[] {
            encodedUrl
        }));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            activity.startActivity(intent);
        }
        catch(Exception exception1)
        {
            // A failed start, such as no app handling the URI, is only printed and nothing is
            // reported to the caller.
            exception1.printStackTrace();
        }
    }

	public void requestTenpayData(TenpayDataCallback tenpaydatacallback)
	{
		// Stored so that TenpayDataReceiver can deliver the answer later through getDataCallback.
		dataCallback = tenpaydatacallback;
        fillAccountInfo();
        PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("TenpayDatareceiver resultCode:").append(uin).append("//").append(TextUtils.isEmpty(skey) ? "" : "***").append("//").append(skeyType).toString());
        DataReportManager.getInstance().addRecord("sdk.tenpay.datacall", ReportParams.getInstance().getAmount());
		try
        {
			// If the context has been collected, get() is null and the exception is caught. The
			// method then returns without reporting anything to dataCallback.
			TenpayInterface.getTenpayInfo(contextRef.get().getApplicationContext(), uin, skey, skeyType, dataReceiver);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
	}

    private void applyCardInfo(ChannelInfo channelInfo, JSONObject cardJson)
    {
        try {
            // optString returns "" for a missing key, so these fields are cleared rather than kept
            // when the JSON lacks them.
            channelInfo.cardStatus = cardJson.optString("card_status");
            channelInfo.availableAmount = cardJson.optString("available_amount");
            // jump_url alone is overwritten only when present, so an earlier value survives a JSON
            // that lacks it.
            if(cardJson.has("jump_url"))
            {
                channelInfo.jumpUrl = cardJson.optString("jump_url");
            }
			channelInfo.channelRemark = cardJson.optString("sub_title");
			channelInfo.channelInfo = cardJson.optString("index_desc");
			
			try {
				if (cardJson.has("recommend_img")) {
					String recommend_img = cardJson.optString("recommend_img");
					if (recommend_img != null && recommend_img.length() > 0) {
						ReportParams.getInstance();
					}
				}
				if (cardJson.has("lock_img")) {
					String lock_img = cardJson.optString("lock_img");
					if (lock_img != null && lock_img.length() > 0) {
						ReportParams.getInstance();
					}
				}
			} catch (Exception e) {
                e.printStackTrace();
			}
			
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void checkCouponRollback(TaskCallback taskcallback)
    {
        // All four conditions must hold, including a flag of exactly 1. Otherwise the callback
        // runs at once with no network call.
        if(CouponManager.getInstance().isWeChatCouponAvailable() && CouponManager.getInstance().isSelectedCouponUsable() && CouponManager.getInstance().isCouponEligibleForChannelCode("wechat") && CouponManager.getInstance().getSelectedCouponFlag() == 1)
        {
            // The relay calls the original callback with no arguments once the rollback listener
            // or the failure dialog lets the flow continue.
            rollbackCoupons(new CouponRollbackRelay(this, taskcallback));
            return;
        } else
        {
            taskcallback.onEvent();
            return;
        }
    }

    private void rollbackCoupons(TaskCallback taskcallback)
    {
        Context dialogContext;
        Context context = contextRef.get();
        dialogContext = context;
        // A context that is not an Activity, or one that is not finishing, is used as it is.
        if((context instanceof Activity) && ((Activity)context).isFinishing())
            dialogContext = (Context)PayManager.getInstance().activityRef.get();
        UiCommonMethod.showWaitDialog(dialogContext, "");
        PayBuyController.logWarn("APCallTenpay", (new StringBuilder()).append("rollback couponsRollback curContext=").append(String.valueOf(dialogContext)).toString());
        // The call returns before the answer arrives; CouponRollbackListener closes the wait
        // dialog or opens the failure dialog.
        APNetworkManager.getInstance().couponsRollback(CouponManager.getInstance().selectedCouponCode, new CouponRollbackListener(this, taskcallback));
        PayBuyController.logInfo("APCallTenpay", "rollback couponsRollback3");
        return;
    }

    final void showRollbackFailDialog(TaskCallback taskcallback)
    {
        String message;
        Context dialogContext;
        PayBuyController.logInfo("APCallTenpay", "rollBackFailDialog()");
        Context context = contextRef.get();
        dialogContext = context;
        if((context instanceof Activity) && ((Activity)context).isFinishing())
            dialogContext = (Context)PayManager.getInstance().activityRef.get();
        // The wait dialog from rollbackCoupons is closed first so it does not cover the failure
        // dialog.
        UiCommonMethod.dismissWaitDialogs();
        message = "\u60A8\u7684\u62B5\u6263\u5238\u88AB\u51BB\u7ED3\uFF0C24\u5C0F\u65F6\u540E\u624D\u80FD\u4F7F\u7528\u3002";
        try
        {
            // If the lookup fails, for example on a null dialog context, the fixed default message
            // is kept.
            message = dialogContext.getString(MR.string.coupon_frozen_tip);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        DataReportManager.getInstance().addRecord("sdk.couponrollbackfail.show", ReportParams.getInstance().getAmount());
        // The callback moves on only through RollbackDialogListener, whose sure handler does not
        // call it.
        UiCommonMethod.showDialog2(dialogContext, message, "\u77E5\u9053\u4E86", null, new RollbackDialogListener(this, taskcallback));
    }

    private void reportPayTokens(String s)
    {
        try
        {
            // Entries look like "name-suffix" joined by "|". Example: "a-1|b-2" records event a
            // with extra "pt1" and event b with "pt2", both with the current amount.
            String as[] = s.split("\\|");
            int amount = ReportParams.getInstance().getAmount();
            for(int j = 0; j < as.length; j++)
            {
                String as1[] = as[j].split("\\-");
                // An entry without "-" throws here and ends the loop, so later entries are not
                // recorded; a null string throws before the loop.
                DataReportManager.getInstance().addRecordWithExtra(as1[0], amount, null, (new StringBuilder()).append("pt").append(as1[1]).toString(), null);
            }
        }
        catch(Exception exception)
        {
            // Malformed entries are ignored.
        }
    }

    private boolean isRollbackType(int i)
    {
        // True only for status 2 or 3 that differs from PayManager's payStatus. Example: status 3
        // with payStatus 2 gives true, and status 3 with payStatus 3 gives false.
        return (i == 3 || i == 2) && i != PayManager.getInstance().payStatus;
    }

    private void onPayFinished(Bundle bundle)
    {
		// Clearing the signature changes later pay-type choices; resolveDefaultPayType then
		// returns 2.
		ReportParams.getInstance().setSignature("");
		UiCommonMethod.resumeTopActivity();
		// Failure code 2 is reported only when the app stack is empty or in the background;
		// otherwise this method does nothing more.
		if(UiCommonMethod.isStackEmptyOrBackground())
		{
			PayBuyController.reportFailure(2, "");
			return;
		}
    }

    private void openChannelActivity(Bundle data)
    {
    	ReportParams.getInstance().setSignature("");
        UiCommonMethod.resumeTopActivity();
        Activity activity = UiCommonMethod.getTopActivity();
        // The channel screen is started only when it is not already on top, so an existing one is
        // reused.
        if (activity == null || !(activity instanceof APChannelActivity)) 
		{
            Intent intent = new Intent();
            intent.setClass(contextRef.get(), APChannelActivity.class);
            UiCommonMethod.startActivityWithAnim(contextRef.get(), intent);
        }
    }

    private void showDefaultError(int i, Bundle bundle)
    {
        UiCommonMethod.resumeTopActivity();
		// In the foreground the error is neither shown nor reported; only the top activity is
		// resumed.
		if(UiCommonMethod.isStackEmptyOrBackground())
		{
			PayBuyController.logError("APCallTenpay", (new StringBuilder()).append("tenpayDefault() data=").append(bundle).toString());
			UiCommonMethod.showDefaultToast(contextRef.get(), (new StringBuilder()).append("\u7CFB\u7EDF\u7E41\u5FD9,\u8BF7\u7A0D\u540E\u518D\u8BD5").append(PayBuyController.formatTag(i)).toString(), null, true);
			PayBuyController.reportFailure(-1, (new StringBuilder()).append("\u7CFB\u7EDF\u7E41\u5FD9,\u8BF7\u7A0D\u540E\u518D\u8BD5").append(PayBuyController.formatTag(i)).toString());
		}
    }
}
