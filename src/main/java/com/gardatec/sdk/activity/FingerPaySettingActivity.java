/*
 * Drives a screen that opens or closes biometric payment for one busi type at a time, switching
 * among a list view, a password entry view and a biometric prompt view. Startup applies a cached
 * or freshly queried server state, initializes SoterManager when needed, then builds one row per
 * busi type plus one trailing extra row. Opening runs in order: picking a row sends
 * CGI_FINGER_OPEN_CHECK, its success prepares the auth key, and submitPassword later sends the
 * password with mAuthKey, mSoterAuth and the ask data to CGI_FINGER_OPEN. requestCloseSoter sends
 * CGI_FINGER_CLOSE. Server replies arrive in the onRequest* overrides, which switch views, save or
 * clear SoterStateStore data and report events tagged with mLogType.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.api.MyKeyboardWindow;
import com.gardatec.enter.ApiFinger;
import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.task.AlwaysSuccessTask;
import com.gardatec.sdk.task.AutoSuccessTask;
import com.gardatec.sdk.soter.SdkRequest;
import com.gardatec.sdk.callback.SoterStateStore;
import com.gardatec.sdk.device.DeviceUtil;
import com.gardatec.sdk.util.CodeTextHelper;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.RequestContext;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.SessionCache;
import com.gardatec.sdk.util.StatReporter;
import com.gardatec.sdk.view.SixPasswdDialogEditText;

import cooperation.qwallet.plugin.FakeUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimatedTipDialog;
import unnamed.DialogUtils;
import unnamed.FileUtil;
import unnamed.SoterAuthResult;
import unnamed.SoterCanceller;
import unnamed.SoterHelper;
import unnamed.SoterManager;
import unnamed.SoterRequest;
import unnamed.SoterRequestBuilder;
import unnamed.SoterSignedData;
import unnamed.SoterTask;
import unnamed.SoterTaskBuilder;
import unnamed.WalletUtils;

/**
 * One activity holds all three views and toggles their visibility; mCurrentView records which one
 * is up, and the back handling uses it to decide between returning to the list and finishing.
 */
public class FingerPaySettingActivity extends NetBaseActivity implements
		View.OnClickListener {
	protected TextView mBackView, mTitleText;
	private LinearLayout mBaseView;
	private TextView mStatusText;
	private View mFirstTipView, mSecondTipView;
	private RelativeLayout mSoterAuthView;
	private ImageView mSoterIcon;
	private Button mSoterButton;
	private LinearLayout mItemContainer;
	
	LinearLayout mAuthContainer;
	EditText mPlainPasswdEdit;
	SixPasswdDialogEditText mSixPasswdEdit;
	MyKeyboardWindow mKeyboard;
	Button mNextButton;

	SoterCanceller mCanceller;
	
	/**
	 * Parallel lists filled together by buildItemList: mItems holds the FingerItem models and
	 * mItemViews the row holders, and each holder's row view carries its item as a tag.
	 */
	private List mItemViews, mItems;

	/**
	 * Stays null until switchViewWith runs, so back handling before any switch takes the finish
	 * branch.
	 */
	private ViewState mCurrentView;
	
	/**
	 * Copied from the server's pass_flag; the value 2 selects the six-digit field with the custom
	 * keyboard, and any other value selects the plain text field.
	 */
	protected int mPassFlag;
	
	/**
	 * Built once in onCreate and reused for each CGI_FINGER_QUERY, including the re-query after
	 * returning from password setup.
	 */
	private HashMap mRequestParams;
	
	/**
	 * Set only when password setup returns RESULT_OK, so the next query success goes straight to
	 * startSoterProcess instead of loadSoterState; cleared after that success is handled.
	 */
	private boolean mReturnedFromSetup = false;
	public static int REQUEST_CODE_PASS_SETUP = 1002;
	public static int REQUEST_CODE_RESET_PASS = 1003;
	
	/**
	 * Set when an auth request is made while mAuthKey is still null; requestSoterInfo then shows
	 * progress while the key is prepared.
	 */
	boolean mNeedOpenSoter = false;
	
	boolean mNeedBindCard = false;
	
	/**
	 * Not read anywhere in this class.
	 */
	boolean mFlagZ = false;
	
	/**
	 * Set together with mErrorMsg when CGI_FINGER_OPEN_CHECK fails; showPhoneError shows nothing
	 * while mErrorMsg is null.
	 */
	boolean mHasError = false;
	private String mErrorMsg = null;

	/**
	 * Marks the open-check failure whose retcode is 66227805; showPhoneError reports its event
	 * only when this is set.
	 */
	boolean mPhoneError = false;
	
	/**
	 * submitPassword needs both of these, plus the ask data, to be non-null, or it returns without
	 * sending.
	 */
	SoterSignedData mAuthKey;
	SoterAuthResult mSoterAuth;

	boolean mAuthDialogShown = false;
	AnimatedTipDialog mLoadingDialog = null;
	
	/**
	 * Event code passed to every reportEvent call; set to 136 once an opened busi type is found or
	 * opening succeeds, and to 135 when none is open or closing succeeds.
	 */
	int mLogType = -1;
	
	/**
	 * The busi type currently being opened or shown; -1 until a row is picked or a stored one is
	 * restored. It feeds dialog texts, the biometric type and the busi_type request parameter.
	 */
	int mBusiType = -1;
	
	public FingerPaySettingActivity() {
		super();
		new FingerSwitchListener(this);
		// The lists are created here, before onCreate, so buildItemList and selectBusiType can
		// always iterate them.
		mItemViews = new LinkedList();
		mItems = new LinkedList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(R.style.a);
		mPageType = 1;
		setContentView(R.layout.w);
		mBackView = (TextView) findViewById(R.id.gj);
		mBackView.setOnClickListener(this);
		mTitleText = (TextView) findViewById(R.id.gn);
		updateTitle();
		mBaseView = (LinearLayout)findViewById(R.id.an);
		mStatusText = (TextView) findViewById(R.id.dx);
		mFirstTipView = findViewById(R.id.dy);
		mSecondTipView = findViewById(R.id.dz);
		findViewById(R.id.ss).setOnClickListener(new FingerProtocolClickListener(this));
		mItemContainer = (LinearLayout) findViewById(R.id.gy);
		mSoterAuthView = (RelativeLayout) findViewById(R.id.ow);
		mSoterIcon = (ImageView) findViewById(R.id.ov);
		mSoterButton = (Button) findViewById(R.id.ou);
		FileUtil.setPressedAlpha(mSoterButton, 0.6f);
		mSoterButton.setOnClickListener(new SoterButtonClickListener(this));
		mAuthContainer = (LinearLayout) findViewById(R.id.n);
		mPlainPasswdEdit = (EditText) findViewById(R.id.ig);
		mPlainPasswdEdit.setLongClickable(false);
		mPlainPasswdEdit.addTextChangedListener(new PlainPasswdWatcher(this));
		mSixPasswdEdit = (SixPasswdDialogEditText) findViewById(R.id.ot);
		mSixPasswdEdit.setLongClickable(false);
		mSixPasswdEdit.setOnPasswdInputListener(new SixPasswdInputListener(this));
		mSixPasswdEdit.setOnClickListener(new SixPasswdClickListener(this));
		findViewById(R.id.ec).setOnClickListener(this);//忘记密码
		mNextButton = (Button)findViewById(R.id.ia);
		mNextButton.setOnClickListener(this);
		mNextButton.setEnabled(false);
		mKeyboard = (MyKeyboardWindow) findViewById(R.id.qj);
		mKeyboard.setInputEditText(mSixPasswdEdit);
		// The keyboard is bound to the six-digit field only; the plain field uses the system soft
		// input.
		mKeyboard.setXMode(0);

		mRequestParams = new HashMap();
		
		// Shared parameters for CGI_FINGER_QUERY; the open, check and close requests build their
		// own maps.
		mRequestParams.put("trans_seq", "0");
		mRequestParams.put("uin", mUin);
		mRequestParams.put("skey", mSkey);
		mRequestParams.put("skey_type", mSkeyType);
		mRequestParams.put("is_touchid", "1");
		
		// A cached server result skips the network query and takes the same path that a query
		// success takes when not returning from setup: apply the state, then load the biometric
		// state.
		JSONObject result = SessionCache.getInstance().getCachedResult(mContext);
		if (result != null) {
			applyServerState(result);
			
			// Replaces the offset that applyServerState just derived with the one kept in the
			// cache.
			mTimeOffset = SessionCache.getInstance().getTimeOffset();
			loadSoterState();
		} else {
			sendRequest(Constants.CGI_FINGER_QUERY, mRequestParams);
		}
	}
	
	/**
	 * If SoterManager is not yet initialized, init is started with an SdkRequest-based task for
	 * the pay scene and the result goes to SoterTaskCallback; otherwise the list is shown when
	 * biometrics are supported, and the activity closes with a toast when they are not.
	 */
	private void loadSoterState() {
		if (!SoterManager.isInitialized()) {
    		final HashMap params = new HashMap();
            params.put("uin", mUin);
            params.put("skey", mSkey);
            params.put("skey_type", mSkeyType);
    		try {
    			SoterTask task = new SoterTaskBuilder()
    				.setRequest(new SdkRequest(mContext, params, mReportSource))
    				.setScenes(new int[] {Constants.SOTER_SCENE_PAY})
    				.setUin(mUin)
    				.setRequestContext(RequestContext.get())
    				.build();
				SoterManager.init(mContext, new SoterTaskCallback(this), task);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
    		
    		
    	} else {
    		if (SoterManager.isSupportSoter()) {
        		showOpenedState();
        	} else {
        		showErrorAndFinish();
        	}
    	}
	}
	
	final void showErrorAndFinish() {
		DialogUtils.showToast(mContext, getString(R.string.as));
		finish();
	}

	/**
	 * Rebuilds the title and the row list and shows both tip views; the status text is set only
	 * when SdkRequest.info is present.
	 */
	final void showOpenedState() {
		updateTitle();
		buildItemList();
		if (SdkRequest.info != null) {
			mStatusText.setText(SdkRequest.info.desc);
		}
		mFirstTipView.setVisibility(View.VISIBLE);
		mSecondTipView.setVisibility(View.VISIBLE);
	}

	private void updateTitle() {
		if (SdkRequest.info != null && !TextUtils.isEmpty(SdkRequest.info.title)) {
			mTitleText.setText(SdkRequest.info.title);
		} else {
			mTitleText.setText(R.string.cn);
		}
	}
	
	/**
	 * Restores a previously opened busi type from SoterStateStore: when stored fids exist, that
	 * busi type's row is selected and becomes mBusiType with log type 136; otherwise the log type
	 * becomes 135. Nothing changes when biometrics are not supported.
	 */
	private void checkSoterOpened() {
		final boolean isSoterOpened = SoterStateStore.isSoterOpened(mContext, mUin);
		List fids = null;
		if (isSoterOpened) {
			// Fids are read only when the store says biometrics are opened, so a null list here
			// means not opened.
			fids = Arrays.asList(SoterStateStore.getOpenFids(mContext, mUin));
		}
		final int curBusiType = SoterStateStore.getBusiType(mContext, mUin);
		SdkLog.logInfo("mSoterOpenFid : " + fids + ",isSoterOpened:" + isSoterOpened
				+ ", curBusiType=" + curBusiType);
		if (SoterManager.isSupportSoter()) {
			if (fids != null) {
				selectBusiType(curBusiType, false);
				mBusiType = curBusiType;
				mLogType = 136;
			} else {
				mLogType = 135;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen cancels any running authentication and drops the dialog; passing
		// false leaves selection and stored state untouched.
		onOpenFingerPayFinish(false);
	}

	/**
	 * Copies order and account fields from a server reply into the base class fields. The clock
	 * offset is server seconds minus client seconds, for example time_stamp 1000 with a client
	 * clock of 990 seconds gives mTimeOffset 10.
	 */
	private void applyServerState(JSONObject contents) {
		//设置时间戳
		String timeStamp = contents.optString("time_stamp");
		long clientTime = System.currentTimeMillis() / 1000;
		// A missing (empty) or non-numeric time_stamp keeps the previous offset.
		try {
			long serverTime = Long.parseLong(timeStamp);
			mTimeOffset = serverTime - clientTime;
		} catch (NumberFormatException e) {
			// keep the previous offset
		}
		mBargainorTrueName = contents.optString("bargainor_true_name");
		mDesc = contents.optString("desc");
		mTotalFee = contents.optString("total_fee");
		mCreditcardType = contents.optString("creditcard_type");
		mCreditcardId = contents.optString("creditcard_id");
		mPurchaserTrueName = contents.optString("purchaser_true_name");
		mUserAttr = contents.optInt("user_attr");
		mInterfCacheVer = contents.optString("interf_cache_ver");
		mCertUser = contents.optInt("cert_user");
		String tenpaySkey = contents.optString("skey");
		// trans_seq and the second skey are taken only together, and only when the reply carries a
		// non-empty skey, so an earlier pair survives a reply without one.
		if (!TextUtils.isEmpty(tenpaySkey)) {
			mTransSeq = contents.optInt("trans_seq");
			mTenpaySkey = tenpaySkey;
		}
		mPassFlag = contents.optInt("pass_flag");
		
		String domain = contents.optString("domain_name");
		if (!TextUtils.isEmpty(domain)) {
			setDomainName(domain);
		}
	}

	private void switchView(ViewState state) {
		switchViewWith(state, null);
	}

	/**
	 * Each case sets every panel's visibility itself, so any state can follow any other. The arg
	 * is read only by SOTER_AUTH_VIEW and must be the busi type as an Integer there; switchView
	 * passes null, so it is used only for the other two states.
	 */
	private void switchViewWith(ViewState state, Object arg) {
		switch(state) {
		case BASE_VIEW:
			mCurrentView = ViewState.BASE_VIEW;
			updateTitle();
			mBaseView.setVisibility(View.VISIBLE);
			mAuthContainer.setVisibility(View.GONE);
			mKeyboard.setVisibility(View.GONE);
			mSoterAuthView.setVisibility(View.GONE);
			break;
		case AUTH_VIEW:
			mCurrentView = ViewState.AUTH_VIEW;
			mTitleText.setText(R.string.gf);
			mBaseView.setVisibility(View.GONE);
			mSoterAuthView.setVisibility(View.GONE);
			mAuthContainer.setVisibility(View.VISIBLE);
			// Entering password entry cancels any running biometric prompt and closes its dialog.
			dismissSoterDialog();
			SdkLog.logInfo("mPassFlag=" + mPassFlag);
			reportEvent("fingerprint.password.", "show");
			if(2 == mPassFlag) {
				mKeyboard.setVisibility(View.VISIBLE);
				mPlainPasswdEdit.setVisibility(View.GONE);
				mSixPasswdEdit.setVisibility(View.VISIBLE);
				mSixPasswdEdit.setInputText("");
				mSixPasswdEdit.requestFocus();
				// The click makes the six-digit field show the custom keyboard; the next button is
				// hidden because this field has its own input listener.
				mSixPasswdEdit.performClick();//用此方法显示自定义键盘，
				mNextButton.setVisibility(View.GONE);
			} else {
				mKeyboard.setVisibility(View.GONE);
				mPlainPasswdEdit.setVisibility(View.VISIBLE);
				mSixPasswdEdit.setVisibility(View.GONE);
				// The plain field keeps the next button, which onCreate disables at start.
				mPlainPasswdEdit.setText("");
				mPlainPasswdEdit.requestFocus();
				DisplayUtil.showSoftInput(mActivity, mPlainPasswdEdit);//只弹出软键盘
			}
			
			break;
		case SOTER_AUTH_VIEW:
			mCurrentView = ViewState.SOTER_AUTH_VIEW;
			mSoterAuthView.setVisibility(View.VISIBLE);
			mBaseView.setVisibility(View.GONE);
			mAuthContainer.setVisibility(View.GONE);
			mKeyboard.setVisibility(View.GONE);
			final int busiType = ((Integer) arg).intValue();
			final String typeText = CodeTextHelper.getBusiName(busiType);
			mTitleText.setText(typeText + "支付");
			mSoterIcon.setImageResource(CodeTextHelper.getIconRes(busiType));
			mSoterButton.setText("验证" + CodeTextHelper.getBusiName(busiType));
			// Starting a fresh open check resets the bind-card flag until the check reply sets it
			// again.
			mNeedBindCard = false;
			sendSoterSignCheck();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads whichever password field the AUTH_VIEW case made visible, trimmed of surrounding
	 * spaces.
	 */
	private String getPasswd() {
		if (mPlainPasswdEdit.getVisibility() == View.VISIBLE) {
			return mPlainPasswdEdit.getText().toString().trim();
		} else {
			return mSixPasswdEdit.getInputText().trim();
		}
	}
	
	/**
	 * Clearing the canceller after cancel keeps a later sendAuthRequest from finding a leftover
	 * one.
	 */
	private void cancelSoterAuth() {
		if (SoterManager.isSupportSoter()) {
			if (mCanceller != null) {
				mCanceller.cancel();
				mCanceller = null;
			}
		}
	}

	/**
	 * If no biometric of the required type is enrolled, the screen is reset and an add-biometric
	 * dialog is shown; otherwise authentication starts. Nothing happens when biometrics are
	 * unsupported.
	 */
	final void startSoterProcess() {
		if (SoterManager.isSupportSoter()) {
			SdkLog.logInfo("调用微信SDK开启指纹服务");
			if (!SoterHelper.hasBiometricEnrolled(mContext, CodeTextHelper.getBiometricType(mBusiType))) {
				onOpenFingerPayFinish(false);
				showAddFingerError();
			} else {
				startAuthFlow();
			}
		}
	}

	final void startAuthFlow() {
		sendAuthRequest(false);
	}
	
	/**
	 * mAuthKey为空时显示进度并标记需要开启，否则直接发起指纹认证请求。
	 */
	private void sendAuthRequest(boolean showDialog) {
		if (mAuthKey == null) {
			mNeedOpenSoter = true;
			showProgress(0);
		} else {
			mNeedOpenSoter = false;
			if (mCanceller != null) {
				SdkLog.logInfo("last canceller is not null. should not happen because we will set it to null every time we finished the process");
				mCanceller = null;
			}
			
			// The ext info is the encoded query string with device_id, is_root set to 1 or 0, and
			// uin.
			final String extInfo = ChannelUtils.encode("device_id=" + DeviceUtil.getDeviceId(mContext)
					+ "&is_root=" + (DeviceUtil.isRooted(this) ? 1 : 0)
					+ "&uin=" + mUin);
			
			// A new canceller is created for each request so cancelSoterAuth can stop exactly this
			// prompt.
			mCanceller = new SoterCanceller();
			SoterRequest request = new SoterRequestBuilder()
				.setScene(Constants.SOTER_SCENE_PAY)
				.setBiometricType(CodeTextHelper.getBiometricType(mBusiType))
				.setContext(mContext)
				.setCanceller(mCanceller)
				.setExtInfo(extInfo)
				.setStatusCallback(new SoterAskCallback(this))
				.build();
			// The showDialog flag goes only to SoterAuthCallback; status updates go to
			// SoterAskCallback.
			SoterManager.requestAuthentication(new SoterAuthCallback(this, showDialog),request);
		}
	}
	
	/**
	 * With refresh true, the first row whose isClose flag is set gets selected, whatever busiType
	 * is; with refresh false, only a row whose busiType equals a valid busiType gets selected. For
	 * example, selectBusiType(-1, true) picks the close row, while selectBusiType(-1, false)
	 * selects nothing if -1 is not a valid busi type.
	 */
	private void selectBusiType(int busiType, boolean refresh) {
		Iterator itr = mItems.iterator();
		while (itr.hasNext()) {
			FingerItem item = (FingerItem)itr.next();
			if (refresh) {
				if (!item.isClose) {
					continue;
				}
			} else if (!CodeTextHelper.isValidBusiType(busiType) || busiType != item.busiType) {
				continue;
			}
			selectItem(item);
			break;
		}
	}

	/**
	 * Changes the icon only while the dialog is showing and resId is non-zero.
	 */
	private void setDialogIcon(int resId) {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			if (resId != 0) {
				ImageView icon = (ImageView)mLoadingDialog.findViewById(R.id.fy);
				icon.setImageResource(resId);
			}
		}
	}
	
	/**
	 * The dialog is built lazily, and its text and icon come from mBusiType at that moment; the
	 * show event is reported only when the dialog goes from hidden to shown. Any exception is
	 * caught and logged.
	 */
	final void showSoterDialog() {
		try {
			if (mContext == null || isFinishing()) return;
            if (mLoadingDialog == null) {
            	String text = String.format(getString(R.string.ch), CodeTextHelper.getBusiName(mBusiType));
            	mLoadingDialog = DialogUtils.createIconDialog(mContext,
                        R.layout.p,
                        R.style.c,
                        R.id.fy,
                        CodeTextHelper.getIconRes(mBusiType),
                        null,
                        text,
                        R.string.by,
                        0,
                        null,
                        new FingerVerifyCancelListener(this));
            }
            if (!mLoadingDialog.isShowing()) {
            	mLoadingDialog.show();
            	reportEvent("fingerprint.verification.", "show");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	final void dismissSoterDialog() {
		try {
			// Cancelling first stops the prompt before its dialog goes away; nulling the dialog
			// makes the next showSoterDialog rebuild it for the current busi type.
			cancelSoterAuth();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
				mAuthDialogShown = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * On success mSoterAuth must be non-null for the saved fids, which holds because
	 * submitPassword sends the open request only when mSoterAuth is set. Success selects the row,
	 * saves the fids with mBusiType, shows a tip and sets the log type to 136.
	 */
	private void onOpenFingerPayFinish(boolean isSuccess) {
		SdkLog.logInfo("onOpenFingerPayFinish success=" + isSuccess);
		dismissSoterDialog();
		if (isSuccess) {
			selectBusiType(mBusiType, false);
			SoterStateStore.saveSoterState(mContext, mUin, mSoterAuth.getFids(), mBusiType);
			reportEvent("fingerprint.open-success.", "show");
			showTipDialog(String.format(getString(R.string.cr),
					CodeTextHelper.getBusiName(mBusiType)), (DialogInterface.OnDismissListener) null);
			mLogType = 136;
		}
	}

	/**
	 * Only the success case acts, so the error path that passes false must clear the stored state
	 * itself, as onRequestError does.
	 */
	private void closeFingerPay2(boolean isSuccess) {
		if (isSuccess) {
			new ApiFinger().closeFingerPay(mContext, mUin);
			reportEvent("fingerprint.close-success.", "show");
			showTipDialog(String.format(getString(R.string.cm),
					CodeTextHelper.getBusiName(mBusiType)), (DialogInterface.OnDismissListener) null);
			mLogType = 135;
		}
	}

	final void showOpenConfirm() {
		// The identify event is reported as 134 when mUserAttr is 0 and as 133 otherwise.
		final int logType = (mUserAttr == 0 ? 134 : 133);
		StatReporter.report(mReportSource, mUin, logType, "identify.index.show", mStatScene, mTotalFee, mStatChannel, mStatExtra);
		String texts = String.format(getString(R.string.ck), CodeTextHelper.getBusiName(mBusiType));
		DialogUtils.createConfirmDialog(mContext,
				230, null, texts,
				getString(R.string.by),
				getString(R.string.aj),
				new FingerBindBankListener(this),
				new FingerCloseConfirmListener(this));
	}
	
	/**
	 * 以mLogType上报统计事件，事件名为eventName与status拼接
	 */
	protected void reportEvent(String eventName, String status) {
		// The event name is the concatenation, for example "fingerprint.password." and "show" give
		// "fingerprint.password.show".
		StringBuffer sb = new StringBuffer();
		sb.append(eventName).append(status);
		
		StatReporter.report(mReportSource, mUin, mLogType, sb.toString(), mStatScene, mTotalFee, mStatChannel, mStatExtra);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdkLog.logInfo("FingerPayActivity onActivityResult");
		SdkLog.logInfo("requestCode=" + requestCode);
		SdkLog.logInfo("resultCode=" + resultCode);
		// Only RESULT_OK from password setup is handled: it re-queries the server state and marks
		// the return so the query success starts authentication right away.
		if (resultCode == RESULT_OK) {
			if (REQUEST_CODE_PASS_SETUP == requestCode) {
				mNeedBindCard = true;
				mReturnedFromSetup = true;
				sendRequest(Constants.CGI_FINGER_QUERY, mRequestParams);
			}
		}
	}
	
    /**
     * Key presses report their own keyback event in onKeyDown, so the back event here is reported
     * only for the on-screen back view.
     */
    private void handleBack(boolean isKeyEvent) {
        SdkLog.logInfo("back mCurrentView=" + mCurrentView);
        if (mCurrentView == ViewState.AUTH_VIEW || mCurrentView == ViewState.SOTER_AUTH_VIEW) {
            if (!isKeyEvent) {
            	reportEvent("fingerprint.password.", "back");
            }
            switchView(ViewState.BASE_VIEW);
            // Closing the dialog after the switch also cancels any running prompt.
            dismissSoterDialog();
        } else {
        	if (!isKeyEvent) {
            	reportEvent("fingerprint.open.", "back");
        	}
            finish();
        }
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.gj) {
			handleBack(false);
		} else if (id == R.id.ec) {
			reportEvent("fingerprint.password.", "forget");
			Intent intent = new Intent(this, ResetPassBridgeActivity.class);
			intent.putExtra("forget_pass", true);
			intent.putExtra("pass_flag", mPassFlag);
			// The reset screen gets the pass flag so it can match the current password kind.
			startActivityForResult(intent, REQUEST_CODE_RESET_PASS);
		} else if (id == R.id.ia) {
			submitPassword();
		}
	}
	
	@Override
	protected List getIgnoredRetcodes() {
		List codes = new ArrayList();
		codes.add("28010403");
		return codes;
	}
	
	@Override
	public void onRequestError(String tag, JSONObject jsonObject) {
		super.onRequestError(tag, jsonObject);
		final String retcode = jsonObject.optString("retcode");
		// A wrong password clears the six-digit field, shows the server message in a dialog, and
		// skips the tag checks below.
		if ("28010403".equals(retcode)) {
			mSixPasswdEdit.setInputText("");
			DialogUtils.createConfirmDialog(mContext, 230, null,
					jsonObject.optString("retmsg"),
					getString(R.string.bz),
					null, null,
					new PwdErrorDismissListener(this));
			return;
		}
		
		if (Constants.CGI_FINGER_OPEN_CHECK.equals(tag)) {
			try {
				// A non-numeric retcode makes parseInt throw; the catch still leaves mHasError and
				// mErrorMsg unset in that case.
				final int errcode = Integer.parseInt(retcode);
				final String retmsg = jsonObject.optString("retmsg");
				mHasError = true;
				mErrorMsg = retmsg;
				// This retcode marks a phone error and returns before the open and close checks.
				if (66227805 == errcode) {
					mPhoneError = true;
					mSixPasswdEdit.setInputText("");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (Constants.CGI_FINGER_OPEN.equals(tag)) {
			try {
				final int resultCode = Integer.parseInt(retcode);
				final String msg = jsonObject.optString("retmsg");
				WalletUtils.reportWalletEvent(null, "fingerprint.open.result",
						null, null, resultCode, msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 需要重置指纹支付相关信息
			new ApiFinger().closeFingerPay(mContext, mUin);
			mSixPasswdEdit.setInputText("");
		}

		if (Constants.CGI_FINGER_CLOSE.equals(tag)) {
			closeFingerPay2(false);
			// The stored opened state is cleared here because closeFingerPay2(false) does nothing.
			SoterStateStore.clearSoterState(mContext, mUin);
		}
	}
	
	@Override
	public void onRequestFailed(String tag, JSONObject jsonObject) {
		super.onRequestFailed(tag, jsonObject);
		final String msg = jsonObject.optString("retmsg");
		// A failed open clears the six-digit field and focuses it for another try.
		if (Constants.CGI_FINGER_OPEN.equals(tag)) {
			mSixPasswdEdit.setInputText("");
			mSixPasswdEdit.requestFocus();
		}
		// This retcode ends the activity; the message is put into the result data under
		// KEY_RESULT_DATA as JSON with KEY_RET_MSG.
		if (28027203 == jsonObject.optInt("retcode")) {
            JSONObject result = new JSONObject();
            try {
                result.put(Constants.KEY_RET_MSG, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getResultData(28027203).putString(Constants.KEY_RESULT_DATA, result.toString());
            finish();
        }
	}

	@Override
	public boolean onBlHandleFakeurl(FakeUrl.FakeInfo fakeInfo, int webviewHashCode) {
		// Only calls carrying a non-zero web view hash code are handled; either way false is
		// returned.
		if (webviewHashCode != 0) {
			super.onBlHandleFakeurl(fakeInfo, webviewHashCode);
			// Both auth key regeneration hosts return the screen to the list view.
			if (fakeInfo.host.equals("regenerateASKey") || fakeInfo.host.equals("regenerateAuthKey")) {
				switchView(ViewState.BASE_VIEW);
			}
		}
		return false;
	}
	

	@Override
	public void onRequestSuccess(String tag, JSONObject jsonObject) {
		super.onRequestSuccess(tag, jsonObject);
		if (tag.equals(Constants.CGI_FINGER_QUERY)) {
			applyServerState(jsonObject);
			
			// After password setup the query leads straight into authentication; otherwise it runs
			// the normal start-up load.
			if (mReturnedFromSetup) {
				startSoterProcess();
			} else {
				loadSoterState();
			}
			
			mReturnedFromSetup = false;
		} else if (tag.equals(Constants.CGI_FINGER_OPEN_CHECK)) {
			requestSoterInfo();
			// The flag is true for any value except 1, for example need_bind_card 0 or a missing
			// field gives true.
			mNeedBindCard = (jsonObject.optInt("need_bind_card") == 1 ? false : true);
			reportEvent("fingerprint.open.", "show");
		} else if (tag.equals(Constants.CGI_FINGER_OPEN)) {
			reportEvent("fingerprint.password.", "go");
			// Switching back first hides password entry before the success tip is shown.
			switchView(ViewState.BASE_VIEW);
			onOpenFingerPayFinish(true);
		} else if (tag.equals(Constants.CGI_FINGER_CLOSE)) {
			// After closing, the close row is marked selected, the local state is reset, and the
			// pay-scene auth key is removed.
			selectBusiType(-1, true);
			closeFingerPay2(true);
			
			SoterManager.removeAuthKey(Constants.SOTER_SCENE_PAY);
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so the system never handles it; other keys go to the base
		// class.
		boolean retval = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mCurrentView == ViewState.AUTH_VIEW) {
				reportEvent("fingerprint.password.", "keyback");
			} else {
				reportEvent("fingerprint.open.", "keyback");
			}
            handleBack(true);
        } else {
            retval = super.onKeyDown(keyCode, event);
        }
		return retval;
	}

	/**
	 * Builds the open-check request: when mTenpaySkey is set it replaces the session skey with
	 * skey_type "0" plus trans_seq. The timestamp parameter carries the clock offset. The request
	 * is sent only when biometrics are supported.
	 */
	private void sendSoterSignCheck() {
		HashMap params = new HashMap();
		
		if (TextUtils.isEmpty(mTenpaySkey)) {
			params.put("skey", mSkey);
			params.put("skey_type", mSkeyType);
		} else {
			params.put("skey", mTenpaySkey);
			params.put("skey_type", "0");
			params.put("trans_seq", "" + mTransSeq);
		}
		params.put("timestamp", "" + mTimeOffset);
		params.put("uin", mUin);
		params.put("busi_type", "" + mBusiType);
		if (SoterManager.isSupportSoter()) {
			params.put("device_id", ChannelUtils.encode(DeviceUtil.getDeviceId(mContext)));
			sendRequest(Constants.CGI_FINGER_OPEN_CHECK, params);
		}
	}
	
	public void onItemSelected(FingerItem item) {
		// Tapping a row that is already selected does nothing; the close row opens the close
		// dialog, and any other row becomes the busi type being opened.
		if (item != null && !item.selected) {
			if (item.isClose) {
				showCloseDialog();
			} else {
				mBusiType = item.busiType;
				switchViewWith(ViewState.SOTER_AUTH_VIEW, item.busiType);
			}
		}
	}
	
	/**
	 * For each busi type in SdkRequest.info a row and a divider are added to the container; the
	 * extra trailing entry is added only when there is at least one busi type, so an empty list
	 * adds no rows. After building, the stored state picks the selected row and all labels are
	 * refreshed.
	 */
	private void buildItemList() {
		mItemViews.clear();
		if (mItemContainer != null) {
			final List busiTypes = SdkRequest.info.busiTypes;
			List tempItems = new LinkedList();
			if (busiTypes != null) {
				Iterator itr = busiTypes.iterator();
				while (itr.hasNext()) {
					int busiType = ((Integer)itr.next()).intValue();
					tempItems.add(new FingerItem(false, busiType, false));
				}
			}
			if (tempItems.size() > 0) {
				tempItems.add(new FingerItem(true, -1, true));
				for (int i = 0; i < tempItems.size(); i++) {
					final FingerItem item = (FingerItem) tempItems.get(i);
					RelativeLayout itemView = new RelativeLayout(this);
					mItemContainer.addView(itemView);
					// The layout params exist only after addView, which is why each view is added
					// before its params are changed.
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
					lp.width = LayoutParams.MATCH_PARENT;
					lp.height = DisplayUtil.dp2px(this, 42);
					itemView.setBackgroundColor(getResources().getColor(R.color.af));
					
					TextView text = new TextView(this); //设置顺序以及位置
					itemView.addView(text);
					RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams)(text.getLayoutParams());
					tlp.width = LayoutParams.WRAP_CONTENT;
					tlp.height = LayoutParams.MATCH_PARENT;
					tlp.leftMargin = DisplayUtil.dp2px(this, 15);
					tlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					text.setGravity(Gravity.CENTER);
					text.setTextColor(getResources().getColor(R.color.e));
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					
					View arrow = new View(this); //设置顺序以及位置
					itemView.addView(arrow);
					RelativeLayout.LayoutParams alp = (RelativeLayout.LayoutParams)(arrow.getLayoutParams());
					alp.width = DisplayUtil.dp2px(this, 16);
					alp.height = DisplayUtil.dp2px(this, 16);
					alp.rightMargin = DisplayUtil.dp2px(this, 15);
					alp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					alp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					arrow.setBackgroundResource(R.drawable.bu);
					
					// Arrows start hidden; refreshItems shows the arrow of the selected row only.
					arrow.setVisibility(View.GONE);
					
					View line = new View(this);
					mItemContainer.addView(line);
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) line.getLayoutParams();
					llp.width = LayoutParams.MATCH_PARENT;
					llp.height = DisplayUtil.dp2px(this, 0.5f);
					
					itemView.setTag(item);
					itemView.setOnClickListener(new FingerItemClickListener(this, item));
					
					// 保存item的View
					ItemViewHolder holder = new ItemViewHolder();
					holder.itemView = itemView;
					holder.textView = text;
					holder.arrowView = arrow;
					mItemViews.add(holder);
					mItems.add(item);
				}
			}
			checkSoterOpened();
			refreshItems();
		}
	}
	
	/**
	 * Exactly one item ends up selected, matched by reference; a null item changes nothing.
	 */
	private void selectItem(FingerItem item) {
		if (item != null) {
			Iterator itr = mItems.iterator();
			while (itr.hasNext()) {
				FingerItem innerItem = (FingerItem) itr.next();
				if (item != innerItem) {
					innerItem.selected = false;
				} else {
					innerItem.selected = true;
				}
			}
			refreshItems();
		}
	}
	
	/**
	 * Labels come from each row's tag item: the close row reads "关闭", the others read "开启" plus
	 * the busi name.
	 */
	public void refreshItems() {
		Iterator itr = mItemViews.iterator();
		while (itr.hasNext()) {
			ItemViewHolder holder = (ItemViewHolder)itr.next();
			FingerItem item = (FingerItem) holder.itemView.getTag();
			final String text = item.isClose ? "关闭"
					: "开启" + CodeTextHelper.getBusiName(item.busiType);
			holder.textView.setText(text);
			holder.arrowView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Prepares the pay-scene auth key with the result sent to AuthKeyResultCallback; progress
	 * appears only if an auth request is already waiting for the key. Exceptions and
	 * OutOfMemoryError are logged and swallowed.
	 */
	final void requestSoterInfo() {
		if (mNeedOpenSoter) {
			showProgress(0);
		}
		try {
			SoterManager.prepareAuthKey(new AuthKeyResultCallback(this),
					false, true, Constants.SOTER_SCENE_PAY,
					new AutoSuccessTask(), new AlwaysSuccessTask());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the open request from the typed password and the signed biometric data; it sends
	 * nothing if biometrics are unsupported or if the auth key, the auth result or the ask data is
	 * missing.
	 */
	private void submitPassword() {
		HashMap params = new HashMap();
		final long timeStamp = System.currentTimeMillis();
		
		if (TextUtils.isEmpty(mTenpaySkey)) {
			params.put("skey", mSkey);
			params.put("skey_type", mSkeyType);
		} else {
			params.put("skey", mTenpaySkey);
			params.put("skey_type", "0");
			params.put("trans_seq", "" + mTransSeq);
		}
		params.put("timestamp", "" + mTimeOffset);
		final String pwd = getPasswd();
		params.put("p", pwd);
		
		SoterSignedData ask = SoterHelper.getAskData();
		if (SoterManager.isSupportSoter()) {
			if (mAuthKey == null || mSoterAuth == null || ask == null) {
				return;
			}
			final String modelXml = SoterHelper.getModelXml();
			final String askJson = ask.getJson();
			final String askSign = ask.getSignature();
			params.put("model_xml", modelXml);
			params.put("ask_json", askJson);
			params.put("ask_signature", askSign);
	
			final String authKeyJson = mAuthKey.getJson();
			final String authKeySign = mAuthKey.getSignature();
			params.put("authkey_json", authKeyJson);
			params.put("authkey_signature", authKeySign);
			params.put("soter_auth_json", mSoterAuth.getJson());
			params.put("soter_auth_signature", mSoterAuth.getSignature());
			params.put("device_id", ChannelUtils.encode(DeviceUtil.getDeviceId(mContext)));
			params.put("busi_type", "" + mBusiType);
			sendRequest(Constants.CGI_FINGER_OPEN, params);
		}
	}
	
	/**
	 * Uses the same skey choice as the other requests and sends the close request only when
	 * biometrics are supported.
	 */
	final void requestCloseSoter() {
		HashMap params = new HashMap();
		if (TextUtils.isEmpty(mTenpaySkey)) {
			params.put("skey", mSkey);
			params.put("skey_type", mSkeyType);
		} else {
			params.put("skey", mTenpaySkey);
			params.put("skey_type", "0");
			params.put("trans_seq", "" + mTransSeq);
		}
		if (SoterManager.isSupportSoter()) {
			params.put("busi_type", "" + mBusiType);
			params.put("device_id", ChannelUtils.encode(DeviceUtil.getDeviceId(mContext)));
			sendRequest(Constants.CGI_FINGER_CLOSE, params);
		}
	}

	private void showAddFingerError() {
		String busiName = CodeTextHelper.getBusiName(mBusiType);
		// The busi name fills both placeholders of the format string.
		String text = String.format(getString(R.string.cg), busiName, busiName);
		DialogUtils.createConfirmDialog(mContext,
				230, null,
				text,
				getString(R.string.be),
				null, null,
				new FingerAddErrorListener(this));
		
		reportEvent("fingerprint.add-error.", "show");
	}
	
	/**
	 * Shows the stored open-check error message, if any, in a dialog handled by
	 * FingerPhoneErrorListener.
	 */
	final void showPhoneError() {
		if (mErrorMsg != null) {
			DialogUtils.createConfirmDialog(mContext,
					230, null,
					mErrorMsg,
					getString(R.string.bz),
					null, null,
					new FingerPhoneErrorListener(this));
			if (mPhoneError) {
				reportEvent("fingerprint.phone-error.", "show");
			}
		}
	}

	final void showCloseDialog() {
		reportEvent("fingerprint.close.", "show");
		String text = String.format(getString(R.string.cl), CodeTextHelper.getBusiName(mBusiType));
		DialogUtils.createConfirmDialog(mContext,
				230, null,
				text,
				getString(R.string.by),
				getString(R.string.bz),
				new FingerCloseOkListener(this),
				new FingerCloseCancelListener(this));
	}

	@Override
	protected void onDestroy() {
		// The running prompt is cancelled before the base class tears the activity down.
		cancelSoterAuth();
		super.onDestroy();
	}
}
