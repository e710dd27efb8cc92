/*
 * Runs the set-up of no-password payment on an account and collects a password or plain-text input
 * when the server asks for it. onCreate builds the views, reads uin, key and skip_confirm from the
 * intent, then sends a no-password query whose request carries either a stored key or the key from
 * the intent. onNetResponse reads the query reply into passFlag, passwordMode, the server time
 * offset and the saved key and certificate name, then shows the input or an agreement dialog
 * first. An open reply is accepted only after its certificate is found or imported and its
 * crt_scene is nonzero. Outcomes go back through sendResult, and results from password reset and
 * other screens are routed by request code in onActivityResult.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dorrario.qqproxy.QQProxyHelper;
import com.dorrario.qres.R$color;
import com.dorrario.qres.R$drawable;
import com.dorrario.qres.R$id;
import com.dorrario.qres.R$layout;
import com.dorrario.qres.R$string;
import com.dorrario.qres.R$style;
import com.gardatec.api.MyKeyboardWindow;
import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.device.DeviceInfo;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.LogUtil;
import com.gardatec.sdk.util.PayCache;
import com.gardatec.sdk.util.Utils;
import com.gardatec.sdk.widget.PasswordInputView;

import cooperation.qwallet.plugin.FakeUrl;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenGoldMsgNoPass extends NetBaseActivity implements OnClickListener{

	/**
	 * Distinct from goldRequestCode, 101 and 103 so onActivityResult can tell the reset-password
	 * result apart.
	 */
	public static int resetPassRequestCode = 1003;

    protected MyKeyboardWindow keyboardWindow;
    /**
     * True selects the six-digit password view, false the plain text field; it is set from
     * pass_flag, true only when the flag is "2".
     */
    protected boolean passwordMode = true;
    private LinearLayout passLayout; 
    protected EditText plainInput;
    protected PasswordInputView passwordInput;
    protected Button confirmButton;
    private ImageButton closeButton;
    private String qqSkey;
    private String qqSkeyType;
    /**
     * Set true when skip_confirm is "0" or empty; only then can a golden_msg_guide in the query
     * reply show the agreement dialog before the input.
     */
    protected boolean skipConfirm;

    /**
     * Replaced by cert_state from the query reply; a value of "1" means the reply's cn is saved
     * for this uin.
     */
    protected String certState = "0";
    /**
     * Replaced by crt_scene from the open reply and saved for the uin when nonzero.
     */
    protected int cryptoScene = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system soft keyboard stays hidden because the password view uses keyboardWindow;
		// showTextInput opens the soft keyboard explicitly for the plain field.
		this.getWindow()
        .setSoftInputMode(
           WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Views must exist before the query is sent, since the reply and failure handlers show,
		// reset and focus them.
		initViews();
		readIntentExtras();
		sendNopassRequest();
	}

	
	@Override
	protected int getLayoutId() {
		// initViews calls setContentView itself, so no layout id is given here.
		return 0;
	}
	
	private void initViews() {
		setContentView(R$layout.w);
		
		inputContainer = findViewById(R$id.nu);
        // The input area stays hidden until the query reply or an activity result calls
        // showPayInput.
        inputContainer.setVisibility(View.GONE);
        inputLayout = (LinearLayout)findViewById(R$id.n);
        forgetPassLink = (TextView) findViewById(R$id.iq);
        forgetPassLink.setOnClickListener(this);
        inputFrame = (LinearLayout) findViewById(R$id.n);

		passwordInput = (PasswordInputView) findViewById(R$id.oj);
		passwordInput.setLongClickable(false);
		passwordInput.setOnPasswdInputListener(new PasswordInputView.OnPasswdInputListener() {
			@Override
			public void onInputFinish(String result) {
				// The confirm button is enabled only at exactly six characters.
				if (passwordInput.getInputText().length() == 6) {
					confirmButton.setEnabled(true);
					confirmButton.setClickable(true);
				}else{
					confirmButton.setEnabled(false);
					confirmButton.setClickable(false);
				}
			}
		});
		passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				if (focus) {
					// The show is skipped when the keyboard is already up, so refocusing does not
					// show it twice; losing focus always dismisses it.
					if (keyboardWindow.isShowing() == false) {
						keyboardWindow.show(passwordInput);
					}
				} else {
					keyboardWindow.dismiss();
				}
			}
		});
		passwordInput.setOnClickListener(this);
		passwordInput.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				// Every editor action is consumed, so the input method cannot submit from the
				// password view.
				return true;
			}
		});
		
		passLayout = (LinearLayout)findViewById(R$id.ia);
		plainInput = (EditText)findViewById(R$id.hz);
		plainInput.setLongClickable(false);
		plainInput.addTextChangedListener(textWatcher);
		// Narrow screens under 500 pixels wide get a different hint.
		if (Utils.getScreenWidth(context) < 500) {
			plainInput.setHint(R$string.az);
		}
		confirmButton = (Button)findViewById(R$id.hy);
		confirmButton.setOnClickListener(this);
		closeButton = (ImageButton)findViewById(R$id.cw);
		closeButton.setOnClickListener(this);
		
		keyboardWindow = (MyKeyboardWindow)findViewById(R$id.px);
	}
	
	private void readIntentExtras() {
		Intent intent = getIntent();
		uin = intent.getStringExtra("uin");
		qqSkey = intent.getStringExtra("qq_skey");
		qqSkeyType = intent.getStringExtra("qq_skey_type");
		String skipConfirmFlag = intent.getStringExtra("skip_confirm");
		// skip_confirm must be present, since equals is called on it directly.
		skipConfirm = skipConfirmFlag.equals("0") || skipConfirmFlag.equals("");
	}
	
	private void sendNopassRequest() {
		try {
			HashMap pMap = new HashMap();
            pMap.put("uin", uin);
            loadSkey();
            // A missing stored key, or an expiry of zero, sends the key from the intent with a
            // fresh random trans_seq; otherwise the stored key goes with skey_type "0" and
            // transSeq keeps its current value.
            if (TextUtils.isEmpty(skey) || skeyExpireTime==0) {
            	pMap.put("skey", qqSkey);
        		pMap.put("skey_type", qqSkeyType);
        		// The random int is made non-negative and reduced modulo 16.
        		transSeq = Math.abs(new Random().nextInt()) % 16;
            	LogUtil.log("random num is "+transSeq);
                LogUtil.log("QQ skey is sent");
            } else {
            	pMap.put("skey", skey);
        		pMap.put("skey_type", "0");
        		LogUtil.log("CFT skey is sent");
            }
        	// Sent as a string in both branches so the server gets the sequence paired with the
        	// chosen key.
        	pMap.put("trans_seq", "" + transSeq);
			
            JSONObject noPassJson = new JSONObject();
            noPassJson.put("uin", uin);
            noPassJson.put("guid", Constants.GUID);
            noPassJson.put("device_id", DeviceInfo.getDeviceId(context));
            //用户手机支持cn则为它填上cn
            String cookieCn = Utils.getCertCn(context, uin);
            // cn is sent only when the certificate stored under the saved name is actually present
            // on the device.
            if (CertUtil.getInstance(context).isCertExist(cookieCn)) {
            	noPassJson.put("cn", cookieCn);
            }
            
            // The device and certificate details travel as one JSON string in the nopass_req
            // field.
            pMap.put("nopass_req", noPassJson.toString());
            sendRequest(Constants.CGI_NOPASS_QUERY, pMap);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
		
	}
	
	private void showKeyboardAndStart() {
		// The layout is adjusted for the keyboard height before the key sets are applied on the UI
		// thread.
		int keyH = keyboardWindow.getHeight();
        adjustForKeyboard(keyH);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				keyboardWindow.setxEnableKey("1234567890-/:;()$&@.,?!'+=_~【】{}¤|rn[]#^<>⒈⒉⒊⒋⒌⒍⒎⒏⒐⒑nr".toCharArray());
				keyboardWindow.setyEnableKey("nrn[]'/:@&+$".toCharArray());
				keyboardWindow.setnEnableKey(" nr".toCharArray());
				// reset runs after all three key sets, so it works with the new sets.
				keyboardWindow.reset();
			}
		});
	}
	
	protected View inputContainer;
    protected LinearLayout inputLayout;
    TextView forgetPassLink;
    LinearLayout inputFrame;
    public static int goldRequestCode = 1002;
	
	 /**
	  * Builds a query string of name=value pairs in fixed order and signs it with the certificate
	  * named cn. cn and crt_scene always appear; the other pairs appear only when non-empty, and
	  * values are appended as given, without encoding. Example: cn "a", scene "1", uin "9" and the
	  * rest empty give "cn=a&crt_scene=1&uin=9".
	  */
	 public String buildSignedParams(String cn, String scene, String deviceId,
	            String deviceName, String guid, String random, String timestamp,
	            String uin) {
	        //需要参与签名的参数
	        StringBuffer noSignedStr = new StringBuffer();
	        noSignedStr.append("cn=" + cn);

	        noSignedStr.append("&crt_scene=" + scene);

	        if (!Utils.isEmpty(deviceId)) {
	            noSignedStr.append("&device_id=" + deviceId);
	        }
	        if (!Utils.isEmpty(deviceName)) {
	            noSignedStr.append("&device_name=" + deviceName);
	        }
	        if (!Utils.isEmpty(guid)) {
	            noSignedStr.append("&guid=" + guid);
	        }
	        if (!Utils.isEmpty(random)) {
	            noSignedStr.append("&random=" + random);
	        }
	        if (!Utils.isEmpty(timestamp)) {
	            noSignedStr.append("&timestamp=" + timestamp);
	        }
	        if (!Utils.isEmpty(uin)) {
	            noSignedStr.append("&uin=" + uin);
	        }
	        
	        //对参数串进行签名
			return CertUtil.getInstance(context).sign(cn, noSignedStr.toString());
	        
	}
	 
	 

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R$id.hy) {
			showKeyboardAndStart();
		} else if (vid == R$id.cw) {//关闭按钮
	        sendResult(Constants.RESULT_FAIL, "用户点击关闭主动放弃", false);
	        finish();
		} else if (vid == R$id.iq) {
			// The reset screen returns under resetPassRequestCode, where success forces password
			// mode on.
			Intent intentResetPass = new Intent(this, ResetPassBridgeActivity.class);
			intentResetPass.putExtra("token_id", tokenId);
			intentResetPass.putExtra("forget_pass", true);
			intentResetPass.putExtra("pass_flag", passFlag);
			startActivityForResult(intentResetPass, resetPassRequestCode);
		}
	}
	
	protected String getInputText() {
        if (passwordMode) {
            return passwordInput.getInputText();
        } else {
            return plainInput.getText().toString();
        }
    }
	
	@Override
	public void onNetResponse(String svcname, JSONObject jsonResp) {
		super.onNetResponse(svcname, jsonResp);
		// The query reply sets the input mode, time offset, key and certificate state, then
		// chooses between the input and the agreement dialog.
		if (svcname == Constants.CGI_NOPASS_QUERY) {
			if (jsonResp != null) {
				try {
					passFlag = jsonResp.optString("pass_flag");
		            long timeStamp = Long.parseLong(jsonResp.getString("time_stamp"));
		            // Server seconds minus local seconds; a time_stamp of 1000 read when the local
		            // clock is at 995000 ms gives an offset of 5.
		            serverTimeOffset = timeStamp - System.currentTimeMillis()/1000;
		            passwordMode = passFlag.equals("2");
		            
		            String tmpSkey = jsonResp.optString("skey");
		            if (!TextUtils.isEmpty(tmpSkey)) {
		            	skey = tmpSkey;
			            transSeq = jsonResp.optInt("trans_seq");
			            int skeyExpire = jsonResp.optInt("skey_expire");
			            if (skeyExpire!=0) {
			            	// skey_expire is in seconds and is turned into an absolute time in
			            	// milliseconds, using long arithmetic; 3600 read at local time T gives
			            	// T + 3600000. An expiry of zero neither sets the time nor saves the
			            	// key.
			            	skeyExpireTime = skeyExpire*1000L + System.currentTimeMillis();
			            	saveSkey(skeyExpireTime, skey, transSeq);
			            }
		            }
		            
		            // A missing or non-JSON nopass_res, like a missing or non-numeric time_stamp,
		            // throws into the empty catch below, so nothing is shown.
		            String nopassStr = jsonResp.optString("nopass_res");
	    			JSONObject nopassJson = new JSONObject(nopassStr);
	    			certState = nopassJson.optString("cert_state");
	    			if (certState.equals("1")) {//cn存在，直接保存
	    				String cn = nopassJson.optString("cn");
	    				Utils.saveCertCn(context, uin, cn);
	    			}
	    			
	    			String guideStr = jsonResp.optString("golden_msg_guide");
		            // The agreement dialog appears only when skipConfirm is true and a guide is
		            // present; its first button then opens the input.
		            if (!skipConfirm || Utils.isEmpty(guideStr)) {
		            	showPayInput();
					} else {
						showAgreementDialog("", false, jsonResp);
					}
		            
				} catch (Exception e) {
				}
			}
		} else if (svcname == Constants.CGI_NOPASS_OPEN) {
			// For an open reply the certificate is checked first, then crt_scene; optInt yields 0
			// for a missing scene, which is also a failure.
			String nopassStr = jsonResp.optString("nopass_res");
			try {
				JSONObject nopassJson = new JSONObject(nopassStr);
				if (!verifyCert(nopassJson)) {
					sendResult(Constants.RESULT_FAIL, "证书问题", true);
                } else {
					cryptoScene = nopassJson.optInt("crt_scene");
					if (cryptoScene == 0) {
		                sendResult(Constants.RESULT_FAIL, "scene问题", true);
		            } else {
		            	Utils.saveCertScene(context, uin, cryptoScene, "gold_scene");
						sendResult(Constants.RESULT_SUCCESS, "开通成功", true);
			    		// Only success closes the screen here; both failures show a toast and
			    		// leave it open.
			    		finish();
		            }
				}
			} catch (JSONException e1) {
	            e1.printStackTrace();
	        }
			
		}
	}
	
	/**
	 * Returns true at once when the named certificate is already stored; otherwise imports the
	 * certificate from crt and saves its name for the uin only if the import succeeds.
	 */
	private boolean verifyCert(JSONObject nopassJson) {
		boolean verifySuccess = false;
		String cn = nopassJson.optString("cn");
		String crt = nopassJson.optString("crt");
        if (CertUtil.getInstance(context).isCertExist(cn)) {
        	verifySuccess = true;
        	
        } else {
        	verifySuccess = CertUtil.getInstance(context).importCert(cn, crt);
        	if (verifySuccess) {
        		 Utils.saveCertCn(context, uin, cn);
			}
        	
		}
        return verifySuccess;
	}
	
	@Override
    public boolean onBlHandleFakeurl(FakeUrl.FakeInfo fakeInfo, int errcode) {
		boolean isHandled = false;
		super.onBlHandleFakeurl(fakeInfo, errcode);
		// Only error callbacks are examined, and true is returned just for the two hosts handled
		// below.
		if (errcode != 0) {
			if (fakeInfo.host.equals("payPwdError")) {
				reportErrorPass(fakeInfo.retmsg);
				isHandled = true;
			} else if (fakeInfo.host.equals("bindNewCard")) {
				handleBindNewCard(fakeInfo.retUrl, fakeInfo.data);
				isHandled = true;
			}
		}
		return isHandled;
	}
	
	private void reportErrorPass(String retmsg) {
		inputFrame.setBackgroundDrawable(getResources().getDrawable(R$drawable.y));
		passwordInput.setErrorColor(getResources().getColor(R$color.g));
		
		forgetPassLink.setText(retmsg);
		forgetPassLink.setTextColor(getResources().getColor(R$color.g));
		// Runs after layout so the measured text and paddings reflect the new message.
		forgetPassLink.post(new Runnable() {
			
			@Override
			public void run() {
				float textLength = forgetPassLink.getPaint().measureText(forgetPassLink.getText().toString());
				float paddingLeft = forgetPassLink.getPaddingLeft();
				float paddingRight = forgetPassLink.getPaddingRight();
				// With exactly RIGHT gravity, the width grows by the padding difference and the
				// view is shifted left by the same amount. Example: text 120, padding left 10 and
				// right 20 give offset 10, width 120+10+20+10+1 = 161 and a shift of 10 to the
				// left.
				float gravityOffset =  forgetPassLink.getGravity()==Gravity.RIGHT ? paddingRight-paddingLeft : 0;
				float linkWidth =  textLength + paddingLeft + paddingRight + gravityOffset +1;
				LayoutParams layoutParams = (LayoutParams) forgetPassLink.getLayoutParams();
				layoutParams.width = (int) linkWidth;
				forgetPassLink.setLayoutParams(layoutParams);
				forgetPassLink.offsetLeftAndRight(-(int) gravityOffset);
			}
		});
	}
	
	/**
	 * pass_flag is read from retUrl's query, and passwordMode changes only when that flag is
	 * non-empty.
	 */
	private void handleBindNewCard(String retUrl, JSONObject jsonData) {
		Uri url = Uri.parse(retUrl);
		if (url != null) {
			passFlag = url.getQueryParameter("pass_flag");
		}
		
		if (!Utils.isEmpty(passFlag)) {
			passwordMode = passFlag.equals("2");
		}
		
		String guideStr = jsonData.optString("golden_msg_guide");
		// With a guide present, the agreement dialog's first button finishes this screen instead
		// of showing the input.
		if (!Utils.isEmpty(guideStr)) {
			showAgreementDialog(retUrl, true, jsonData);
		}
		
	}
	
	@Override
	public void onNetFailed(String svcname, JSONObject jsonResp) {
		super.onNetFailed(svcname, jsonResp);
        String errCode = jsonResp.optString("retcode");
        String retmsg = jsonResp.optString("retmsg");
        
        //重新初始化输入
        resetInput();
        // This retcode shows an error dialog regardless of service; otherwise only a failed query
        // ends the screen with a failure result.
        if ("28010406".equals(errCode)) {
            showErrorDialog(-6, R$string.fg);
        } else if (svcname.equals(Constants.CGI_NOPASS_QUERY)) {
        	sendResult(Constants.RESULT_FAIL, retmsg, true);
        	finish();
			
		}
	}
	
	protected void showPayInput() {
        inputContainer.setVisibility(View.VISIBLE);
        if (passwordMode) {
            showPasswordInput();
        } else {
            showTextInput();
        }
    }
    
    /**
     * The confirm button is hidden in this mode; the password view enables it once six digits are
     * in.
     */
    private void showPasswordInput() {//显示密码键盘
    	plainInput.setVisibility(View.GONE);
        passwordInput.setVisibility(View.VISIBLE);
        passwordInput.requestFocus();
        confirmButton.setVisibility(View.GONE);
    }
    
    private void showTextInput() {
    	if (passLayout != null) {
            passLayout.setVisibility(View.VISIBLE);
        }
        // The custom keyboard is hidden and the soft keyboard is opened for the plain field.
        keyboardWindow.setVisibility(View.GONE);
        passwordInput.setVisibility(View.GONE);
        plainInput.requestFocus();
        confirmButton.setVisibility(View.VISIBLE);
        /* show keyboard */
        Utils.showSoftInput(activity, plainInput);  
    }
    
    /**
     * Wraps desc as {"retdata": desc} under the retmsg key, sends it only when resultReceiver is
     * set, and picks the toast text by whether resultCode is the success code.
     */
    public void sendResult(int resultCode, String desc, boolean isToastShow) {
        Bundle resultData = new Bundle();
        JSONObject retmsg = new JSONObject();
        try {
			retmsg.put("retdata", desc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        resultData.putString("retmsg", retmsg.toString());
        if (resultReceiver != null) {
            resultReceiver.send(resultCode, resultData);
        }   
        
        if (isToastShow) {
        	if (resultCode == Constants.RESULT_SUCCESS) {
            	QQProxyHelper.showToast(context, context.getString(R$string.df));
			} else {
				QQProxyHelper.showToast(context, context.getString(R$string.de));
			}
		}
    }
    
    /**
     * Expects golden_msg_guide to be a JSON object in jsonResp; lbutton and rbutton come from
     * jsonResp itself.
     */
    private void showAgreementDialog(final String retUrl, final boolean showDialogAfterFinish, final JSONObject jsonResp) {
		
		final JSONObject retJsonObj = jsonResp.optJSONObject("golden_msg_guide");
	      
        String lbutton = jsonResp.optString("lbutton");
        String rbutton = jsonResp.optString("rbutton");
        String agreementPre = retJsonObj.optString("agreement_text_pre");
        // The guide text precedes agreement_text_pre, and the pair forms the uncoloured-link part
        // of the message.
        String agreementGuide = retJsonObj.optString("agreement_guide") + agreementPre;
        String agreementName = retJsonObj.optString("agreement_text");
        String title = retJsonObj.optString("agreement_title");
        String agreementUrl = retJsonObj.optString("agreement_url");
        
        SpannableString content = new SpannableString(agreementGuide + agreementName);
        // Only the agreement name becomes a link, to agreement_url. Example: guide "Read ", empty
        // pre and name "Terms" make "Read Terms" with the link and second colour over characters 5
        // to 10.
        content.setSpan(new MyURLSpan(this, agreementUrl), agreementGuide.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R$color.a)), 0, agreementGuide.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R$color.d)), agreementGuide.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        QQProxyHelper.showCustomDialog(context, R$layout.a, R$style.c, title, 
        		content, 
        		lbutton, rbutton, new OnClickListener(){

			@Override
			public void onClick(View view) {
				// From handleBindNewCard the first button closes the screen; from the query reply
				// it opens the input.
				if (showDialogAfterFinish) {
					finish();
				} else {
					showPayInput();
				}
				
			}
        }, new OnClickListener(){

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
    
    /**
     * Clears whichever input is active and disables the confirm button until new input enables it
     * again.
     */
    final void resetInput() {
        if (passwordMode) {
            passwordInput.setInputText("");
            passwordInput.requestFocus();
        } else {
            plainInput.setText("");
            plainInput.setFocusable(true);
            plainInput.requestFocus();
            Utils.showSoftInput(activity, plainInput);
        }
        confirmButton.setClickable(false);
        confirmButton.setEnabled(false);
    }
	
	protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty plain text enables the confirm button.
            String inputText = plainInput.getText().toString();
            if (inputText.length() > 0) {
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setClickable(false);
            }
        }
    };
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: a failure is sent without a toast and the activities tied to
		// loginToken are closed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendResult(Constants.RESULT_FAIL, "用户放弃", false);
			Utils.finishActivities(context, loginToken);
			return true;
		} else {
            return super.onKeyDown(keyCode, event);
		}
	}
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 101 clears the cache and forces password mode on success, 103 and
		// goldRequestCode show the input, and any other code is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 101) {
    			PayCache.getInstance().clear();
    			passwordMode = true;
    			showPasswordInput();
    			resetInput();
    		} else if (requestCode == 103) {
    			showPayInput();
    		} else if (requestCode == goldRequestCode) {
				showPayInput();
			}
    		
    		// Separate from the chain above; its code differs from 101, 103 and goldRequestCode,
    		// so only one branch runs per result.
    		if (requestCode == resetPassRequestCode) {
    			// A successful reset sets passFlag to "2", turns password mode on and shows the password view.
    			passFlag = "2";
    			passwordMode = true;
    			showPasswordInput();
    		}
		} else {
			// On a failed or cancelled result, 103 and goldRequestCode end the screen with a
			// failure, while 101 and the reset code only clear the input.
			if (requestCode == 101) {
    			resetInput();
    		} else if (requestCode == 103) {
    			sendResult(Constants.RESULT_FAIL, "FAIL", false);
    			finish();
    		} else if (requestCode == goldRequestCode) {
				sendResult(Constants.RESULT_FAIL, "FAIL", false);
    			finish();
			}
			
			if (requestCode == resetPassRequestCode) {
				resetInput();
			}
		}
	}
    
}
