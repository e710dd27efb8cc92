package com.gardatec.sdk.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.cgi.PayRequest;
import com.gardatec.sdk.net.CgiListener;
import com.gardatec.sdk.net.DeviceUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.view.PasswdEditText;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

/**
 * The pay certificate's install (gotoView qpayCert, if_type 1): the pay password, and an SMS code
 * when the back end asks for one, go with a new key's request to the certificate apply CGI;
 * CertActivateCallback installs the certificate it answers and activates it. The user then sees
 * that it is installed, and the caller gets 0 when that note closes.
 */
public class CertActivity extends NetBaseActivity {
	/** The seconds left before the SMS code can be sent again (shared by the screens, see CountdownTickRunnable). */
	static int countdown = 59;

	View passwdLayout;
	View smsLayout;
	PasswdEditText passwdEdit;
	MyKeyboardWindow keyboardView;
	Button confirmButton;
	EditText smsCodeEdit;
	Button smsConfirmButton;
	Button resendButton;
	TextView tipView;
	Timer countdownTimer;

	/** Answers that are not retcode "0" come here: the SMS step when the back end asks for a code, else the error. */
	private final ResultReceiver failReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
		protected void onReceiveResult(int code, Bundle bundle) {
			if ("66200060".equals(bundle.getString("retcode"))) {
				showSmsStep();
				return;
			}
			new AlertDialog.Builder(CertActivity.this).setMessage(bundle.getString("retmsg"))
					.setPositiveButton(R.string.cert_retry, new CertDismissClickListener(CertActivity.this)).show();
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.qb_cert);
		passwdLayout = findViewById(R.id.cert_passwd_layout);
		smsLayout = findViewById(R.id.cert_sms_layout);
		passwdEdit = (PasswdEditText) findViewById(R.id.cert_passwd);
		keyboardView = (MyKeyboardWindow) findViewById(R.id.cert_keyboard);
		confirmButton = (Button) findViewById(R.id.cert_confirm);
		smsCodeEdit = (EditText) findViewById(R.id.cert_sms_code);
		smsConfirmButton = (Button) findViewById(R.id.cert_sms_confirm);
		resendButton = (Button) findViewById(R.id.cert_sms_resend);
		tipView = (TextView) findViewById(R.id.cert_tip);
		CertInputWatcher watcher = new CertInputWatcher(this);
		passwdEdit.addTextChangedListener(watcher);
		passwdEdit.setOnPasswdInputListener(new CertPasswdInputListener(this));
		passwdEdit.setOnFocusChangeListener(new CertFocusListener(this));
		passwdEdit.setOnEditorActionListener(new CertEditorActionListener(this));
		smsCodeEdit.addTextChangedListener(watcher);
		confirmButton.setEnabled(false);
		smsConfirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				submitPasswd();
			}
		});
		smsConfirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				smsConfirmButton.setEnabled(false);
				apply(smsCodeEdit.getText().toString());
				handler.postDelayed(new EnableButtonRunnable(CertActivity.this), 3000);
			}
		});
		resendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				apply("");
			}
		});
		continueCertInstall();
	}

	String getPasswd() {
		return passwdEdit.getInputText();
	}

	/** Back to the password step, empty (also after an error). */
	void continueCertInstall() {
		passwdLayout.setVisibility(View.VISIBLE);
		smsLayout.setVisibility(View.GONE);
		passwdEdit.setText("");
		passwdEdit.requestFocus();
	}

	void submitPasswd() {
		apply("");
	}

	/** The back end asked for an SMS code: the code's field, and the resend button counting down. */
	void showSmsStep() {
		passwdLayout.setVisibility(View.GONE);
		smsLayout.setVisibility(View.VISIBLE);
		keyboardView.setVisibility(View.GONE);
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdown = 59;
		countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
	}

	/** Asks for uin's certificate: a new key, the pay password and the SMS code (if any). */
	private void apply(String smsCode) {
		long time = System.currentTimeMillis();
		final PayRequest requester = new PayRequest();
		final CertActivateCallback callback = new CertActivateCallback(failReceiver, this, uin, "", tokenId, requester, time);
		requester.setListener(new CgiListener() {
			public void onSuccess(String url, JSONObject json) {
				callback.onSuccess(url, json);
				if (Constants.ID_CERT_ACTIVATE.equals(url)) {
					showInstalled();
				}
			}

			public void onFailure(String url, JSONObject json) {
				callback.onFailure(url, json);
			}
		});
		HashMap params = new HashMap();
		DeviceUtil.addCommonParams(params, this, uin, "", tokenId);
		params.put("skey", skey);
		params.put("skey_type", skeyType);
		params.put("p", getPasswd());
		params.put("sms_code", smsCode);
		params.put("csr", CertUtil.getInstance(this).createCsr(uin));
		params.put("device_id", DeviceUtil.getDeviceId(this));
		requester.sendRequestDefaultHandler(this, Constants.ID_CERT_APPLY, params, tokenId, "0", uin, true, time);
	}

	private void showInstalled() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.cert_installed)
				.setPositiveButton(R.string.cert_ok, new CertDialogNoOpListener(this)).create();
		dialog.setOnDismissListener(new CertDismissListener(this));
		dialog.show();
	}

	/** The caller's answer (retmsg msg), and the screen closes. */
	void returnResult(int code, String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("retmsg", msg);
		sendResult(code, bundle);
		finish();
	}
}
