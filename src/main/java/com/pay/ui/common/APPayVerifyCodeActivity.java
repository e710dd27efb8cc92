package com.pay.ui.common;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APNetworkManager;
import com.pay.network.modle.APGetVerifyCodeAns;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;

/**
 * The picture-code check a save can ask for: shows the code picture, takes the typed code, and
 * hands ret 0 with the verify session ("vs") and the code ("vc") back to the pay screen under
 * result code 10002 (VerifyCodeSureListener). "New picture" fetches another one.
 */
public class APPayVerifyCodeActivity extends APActivity {

	/** Shortest code the check accepts. */
	private static final int MIN_CODE_LENGTH = 4;

	ProgressDialog waitDialog;
	/** The verify session of the picture shown; null until one arrived. */
	String vcSession;
	EditText vcEditText;
	EditText verifyCodeInput;
	Button sureButton;
	/** The channel the code is for (reported with each action). */
	int channel;
	int reportValue;
	private ImageView codePicture;
	private String payMethod = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(APCommMethod.getLayoutId(this, "boss_unipay_verify_code"));
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		payMethod = extras.getString("pay_method", "");
		channel = extras.getInt("channel", 0);
		reportValue = channel;

		APHead head = (APHead) findViewById(APCommMethod.getId(this, "boss_unipay_id_head"));
		head.setTitle(extras.getString("tittle", "请输入验证码"));
		head.setRBtnVisible(false);

		vcEditText = (EditText) findViewById(APCommMethod.getId(this, "boss_unipay_id_verCodeEdit"));
		verifyCodeInput = vcEditText;
		vcEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
		ImageButton clear = (ImageButton) findViewById(APCommMethod.getId(this, "boss_unipay_id_apEdittextImg"));
		clear.setOnClickListener(v -> vcEditText.setText(""));
		codePicture = (ImageView) findViewById(APCommMethod.getId(this, "boss_unipay_id_verCodePic"));
		findViewById(APCommMethod.getId(this, "boss_unipay_id_getVerCode")).setOnClickListener(new VerifyCodeRefreshListener(this));
		sureButton = (Button) findViewById(APCommMethod.getId(this, "boss_unipay_id_BottomBtn"));
		sureButton.setOnClickListener(new VerifyCodeSureListener(this));
		waitDialog = new ProgressDialog(this);

		if (extras.getBoolean("vcerror", false)) {
			APUICommonMethod.showToastAlert(this, "验证码错误，请重新输入", null, true);
		}
		APDataReportManager.getInstance().insertData("sdk.vc.show", channel);
		// The picture the save answer carried is shown; without one a new picture is fetched.
		String vc = extras.getString("vc");
		String vs = extras.getString("vs");
		if (!TextUtils.isEmpty(vs) && showPicture(decode(vc))) {
			vcSession = vs;
		} else {
			refreshVerifyCode();
		}
	}

	/** True when the typed code is long enough; otherwise tells the user. */
	boolean isVCodeLengthValidation() {
		String code = vcEditText.getText().toString().trim();
		if (code.length() < MIN_CODE_LENGTH) {
			APUICommonMethod.showToastAlert(this, "请输入正确的验证码", null, true);
			return false;
		}
		return true;
	}

	/** Fetches a new code picture for this pay method. */
	void refreshVerifyCode() {
		waitDialog.show();
		APNetworkManager.getInstance().getVerifyCode(payMethod, new VerifyCodeObserver(this));
	}

	static void handleVerifyCodeAns(APPayVerifyCodeActivity activity, APBaseHttpAns ans) {
		APGetVerifyCodeAns answer = (APGetVerifyCodeAns) ans;
		if (answer.getResultCode() == 0 && activity.showPicture(answer.getImage())) {
			activity.vcSession = answer.getVerifySession();
		} else {
			activity.vcSession = null;
			APUICommonMethod.showToastAlert(activity, "验证码获取失败", null, true);
		}
	}

	private static byte[] decode(String vc) {
		if (TextUtils.isEmpty(vc)) {
			return null;
		}
		try {
			return Base64.decode(vc, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private boolean showPicture(byte[] png) {
		if (png == null) {
			return false;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
		if (bitmap == null) {
			return false;
		}
		codePicture.setImageBitmap(bitmap);
		return true;
	}
}
