/*
 * Shows one bound bank card, chosen by the "bind_serial" intent extra, with its bank logo, bank
 * name, card tail and phone number. onCreate fills the views from session data cached in
 * TenpaySessionCache when there is any; otherwise it shows the progress bar and sends a type-6
 * request. The request's results come back through the onSuccess, onError and onRetCodeError
 * overrides. fillCardInfo copies the session fields and the matching "bind_banks" entry into
 * fields and views. Taps on the title buttons, the trade-limit row and the phone row each log a
 * report, then close the screen, open a page, show an action sheet or show a call dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.StateCodes;
import com.gardatec.android.qqplugin.util.StatusCodes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.TenpaySessionCache;
import com.gardatec.android.qqplugin.util.TypeCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfoActivity extends BaseTenpayActivity implements View.OnClickListener {

    /**
     * The session fields (credit card, true name, user attributes, cache version, cert flag) are
     * read from cardInfo, not from response, so cardInfo must be set before the call; onCreate
     * passes cardInfo itself as response. The card views change only for the bind_banks entry
     * whose bind_serial equals bindSerial.
     */
    protected final void fillCardInfo(JSONObject response) {
        // 服务器时间与本地时间的差值（秒）
        try {
            // The offset is server seconds minus local seconds: a time_stamp of "1000" with a
            // local clock of 995000 ms gives 1000 - 995 = 5. If time_stamp is missing, optString
            // gives "", parseLong throws, and the old offset stays.
            serverTimeOffset = (Long.parseLong(response.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
        } catch (NumberFormatException e) {
            // keep the previous offset
        }
        creditcardType = this.cardInfo.optString("creditcard_type");
        creditcardId = this.cardInfo.optString("creditcard_id");
        purchaserTrueName = this.cardInfo.optString("purchaser_true_name");
        userAttr = this.cardInfo.optInt("user_attr");
        interfCacheVer = this.cardInfo.optString("interf_cache_ver");
        certUser = this.cardInfo.optInt("cert_user");
        String skeyValue = response.optString("skey");
        // skey and trans_seq change together, and only when the response carries a non-empty skey,
        // so an answer without one keeps the earlier key and sequence.
        if (!TextUtils.isEmpty(skeyValue)) {
            transSeq = response.optInt("trans_seq");
            skey = skeyValue;
        }
        String domainName = response.optString("domain_name");
        if (!TextUtils.isEmpty(domainName)) {
            setDomainName(domainName);
        }
        // Called whether or not the skey changed, after the key and domain fields above are
        // updated.
        saveSkeyInfo();
        JSONArray bindBanks = response.optJSONArray("bind_banks");
        // A null or empty array leaves the card views as they were.
        if (bindBanks != null && bindBanks.length() > 0) {
            for (int i = 0; i < bindBanks.length(); i++) {
                JSONObject bank = bindBanks.optJSONObject(i);
                // Set for every entry, so inside the matching branch it is that entry's image id
                // and after the loop it is the last entry's.
                this.imageId = bank.optString("image_id");
                // If several entries share the serial, each match rewrites the views, so the last
                // one wins.
                if (this.bindSerial.equals(bank.optString("bind_serial"))) {
                    BankImageUtil.getInstance(this.context).setBankImage(this.imageId, this.bankImage);
                    String tmp = bank.optString("bank_name");
                    bankName = tmp;
                    if (!TextUtils.isEmpty(bankName)) {
                        this.bankNameView.setText(bankName);
                    }
                    tmp = bank.optString("card_tail");
                    cardTail = tmp;
                    // An empty tail is shown as four asterisks rather than a blank.
                    if (TextUtils.isEmpty(cardTail)) {
                        this.cardTailView.setText("****");
                    } else {
                        this.cardTailView.setText(cardTail);
                    }
                    tmp = bank.optString("tel_number");
                    telNumber = tmp;
                    this.telView.setText(telNumber);
                    bankType = bank.optString("bank_type");
                    tmp = bank.optString("pay_type");
                    // Only the exact pay_type "YDT" sets isYdt; any other value, including a
                    // missing one, clears it.
                    isYdt = "YDT".equals(tmp);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is routed through the back view's click with keyBack set, so
        // the report says "keyback" instead of "back".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBack = true;
            result = true;
            backView.performClick();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The view ids are looked up at run time through ResourceIds, so they are compared one by
        // one here.
        if (id == ResourceIds.getViewId(StateCodes.titleLeft)) {
            if (keyBack) {
                TenpayReporter.addReportShort(this.uin, 109, "wallet.cardinfo.keyback", "", "", 2, "", this.reportSource);
            } else {
                TenpayReporter.addReportShort(this.uin, 109, "wallet.cardinfo.back", "", "", 2, "", this.reportSource);
            }
            // Leaving through the back control hands result 0 with an empty retmsg to
            // setPluginResult before finishing.
            Bundle myParams = new Bundle();
            myParams.putString("retmsg", "");
            setPluginResult(0, myParams);
            finish();
        } else if (id == ResourceIds.getViewId(StateCodes.tradeLimitLayout)) {
            // onCreate makes the bar visible while the card data is fetched; while it shows, this
            // row, the menu and the phone row ignore taps.
            if (!this.progressBar.isShown()) {
                TenpayReporter.addReportShort(this.uin, 109, "wallet.cardinfo.get", "", "", 2, "", this.reportSource);
                StringBuffer url = new StringBuffer("https://myun.gardatec.com/v2/hybrid/www/mobile_qq/bankcard/trade_limit.shtml");
                // bank_type is appended as is, with no URL encoding; a null bankType appends the
                // text "null".
                url.append("?bank_type=").append(this.bankType);
                openUrl(url.toString());
            }
        } else if (id == ResourceIds.getViewId(StateCodes.titleRight)) {
            if (!this.progressBar.isShown()) {
                TenpayReporter.addReportShort(this.uin, 109, "wallet.cardinfo.right", "", "", 2, "", this.reportSource);
                TenpayReporter.addReportShort(this.uin, 110, "wallet.cardactionsheet.show", "", "", 2, "", this.reportSource);
                // A new sheet is built on each tap, with two menu entries (both given the value 5)
                // and a cancel entry, and CardActionSheetListener handles the choice. Page id 110
                // marks the sheet's report, 109 the card page's.
                this.actionSheet = ActionSheet.create(this.context);
                this.actionSheet.addButton(getString(ResourceIds.getStringId(StringRes.cardMenuPrimary)), 5);
                this.actionSheet.addButton(getString(ResourceIds.getStringId(StringRes.cardMenuSecondary)), 5);
                this.actionSheet.addCancelButton(getString(ResourceIds.getStringId(StringRes.cancel)));
                this.actionSheet.setOnButtonClickListener(new CardActionSheetListener(this));
                this.actionSheet.show();
            }
        } else if (id == ResourceIds.getViewId(StateCodes.telLayout) && !this.progressBar.isShown() && !TextUtils.isEmpty(this.telNumber)) {
            TenpayReporter.addReportShort(this.uin, 109, "wallet.cardinfo.tel", "", "", 2, "", this.reportSource);
            DialogFactory.createDialog(this.context, null, this.telNumber,
                          ResourceIds.getStringId(StringRes.cancel),
                          ResourceIds.getStringId(StringRes.telDialogConfirm),
                          new TelDialogOkListener(this), new EmptyDialogListener()).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns RESULT_OK also closes this screen; other results leave it
        // open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Made visible while card data is requested; onClick uses its visibility to ignore taps until
     * then.
     */
    protected ProgressBar progressBar;
    /**
     * bindSerial comes from the "bind_serial" extra and picks the bind_banks entry to show;
     * bankType goes into the trade-limit URL; telNumber decides whether the phone row responds.
     */
    protected String bankType, telNumber, bindSerial;
    protected boolean isYdt;
    /**
     * Session data read from TenpaySessionCache in onCreate. It is null when nothing is cached,
     * and then a request is sent instead.
     */
    protected JSONObject cardInfo;
    protected ActionSheet actionSheet;
    private TextView backView;
    String bankName, cardTail, imageId;
	private TextView bankNameView, cardTailView, telView;
	private LinearLayout tradeLimitLayout, telLayout;
	/**
	 * Set by onKeyDown before it clicks backView, so onClick can tell a hardware back press from a
	 * tap.
	 */
	private boolean keyBack;
	private ImageView bankImage;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(ResourceIds.getStyleId(StatusCodes.windowAnimation));
		this.setContentView(ResourceIds.getLayoutId(TypeCodes.bankCardInfo));
		bindSerial = getIntent().getStringExtra("bind_serial");
		
		progressBar = (ProgressBar) this.findViewById(ResourceIds.getViewId(StateCodes.progressBar));
		
		//初始化 'backView'
		backView = (TextView) this.findViewById(ResourceIds.getViewId(StateCodes.titleLeft));
		backView.setText(ResourceIds.getStringId(StringRes.back));
		backView.setOnClickListener(this);
		
		//初始化标题栏右侧按钮
		ImageView moreButton = (ImageView) this.findViewById(ResourceIds.getViewId(StateCodes.titleRight));
		moreButton.setOnClickListener(this);
		moreButton.setVisibility(View.VISIBLE);
		//初始化中间标题文本
		TextView title = (TextView) this.findViewById(ResourceIds.getViewId(StateCodes.titleCenter));
		title.setText(ResourceIds.getStringId(StringRes.bankCardTitle));
		
		bankImage = (ImageView) this.findViewById(ResourceIds.getViewId(StateCodes.bankLogo));
		bankNameView = (TextView) this.findViewById(ResourceIds.getViewId(StateCodes.bankName));
		cardTailView = (TextView) this.findViewById(ResourceIds.getViewId(StateCodes.cardTail));
		telView = (TextView) this.findViewById(ResourceIds.getViewId(StateCodes.telNumber));
		
		tradeLimitLayout = (LinearLayout) this.findViewById(ResourceIds.getViewId(StateCodes.tradeLimitLayout));
		tradeLimitLayout.setOnClickListener(this);
		telLayout = (LinearLayout) this.findViewById(ResourceIds.getViewId(StateCodes.telLayout));
		telLayout.setOnClickListener(this);
		
		// The type-6 request body is sequence 0 plus the login uin, skey and skey type; putOpt
		// leaves out any of these that is null.
		JSONObject myParams = new JSONObject();
		try {
			myParams = new JSONObject();
			myParams.put("trans_seq", 0);
			myParams.putOpt("uin", this.uin);
			myParams.putOpt("skey", this.loginSkey);
			myParams.putOpt("skey_type", this.loginSkeyType);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		cardInfo = TenpaySessionCache.getInstance().getSkeyData(context);
		
		// With cached data the screen fills at once and takes the cached server-time offset, which
		// replaces the one fillCardInfo worked out. Without it the bar is shown and a type-6
		// request is sent under ActionConstants.CMD_NAME.
		if (cardInfo != null) {
		    fillCardInfo(cardInfo);
		    serverTimeOffset = TenpaySessionCache.getInstance().getServerTimeOffset();
		} else {
		    progressBar.setVisibility(View.VISIBLE);
		    this.sendRequest(6, myParams, ActionConstants.CMD_NAME);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Logged on every start, so coming back from another screen reports "show" again.
		TenpayReporter.addReportShort(this.uin, 109, "wallet.cardinfo.show", "", "", 2, "", this.reportSource);
	}

	@Override
	public final void onError(final String cmdName, final int cmdType, final JSONObject errorObj) {
		super.onError(cmdName, cmdType, errorObj);
		// The handling is posted to the handler so it runs on that handler's thread; with no
		// handler, nothing more happens after super.onError.
		if (this.handler != null) this.handler.post(new ResponseRunnable(this, cmdName, cmdType, errorObj));
	}

	@Override
	public final void onRetCodeError(final String cmdName, final int cmdType, final JSONObject errorObj) {
		final String errorMsg = errorObj.optString("retmsg");
		// Only retcode 28027203 on the type-6 command is handled here. The screen closes with that
		// number as its plugin result and a retmsg holding JSON such as {"err_msg":"..."}; other
		// codes do nothing in this override.
		if (ActionConstants.CMD_NAME.equals(cmdName) && cmdType == 6 && "28027203".equals(errorObj.optString("retcode"))) {
			JSONObject json = new JSONObject();
			try {
				json.put("err_msg", errorMsg);
			} catch (final JSONException e) {
				e.printStackTrace();
			}
			Bundle data = new Bundle();
			data.putString("retmsg", json.toString());
			this.setPluginResult(Integer.parseInt("28027203"), data);
			finish();
		}
	}

	@Override
	public final void onSuccess(final String cmdName, final int cmdType, final JSONObject resp) {
		super.onSuccess(cmdName, cmdType, resp);
		// As in onError, the follow-up is posted to the handler and is skipped when the handler is
		// null.
		if (this.handler != null) this.handler.post(new ErrorRunnable(this, cmdName, cmdType, resp));
	}
}
