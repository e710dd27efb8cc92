/*
 * Asks the user for the account password before pattern-lock setup continues, and reports the
 * outcome to the caller through the activity result. onCreate creates the input manager and
 * handler, then the views. Tapping the title-bar right area calls verifyPassword, which sends the
 * typed password to the account manager with accountObserver and shows a progress dialog. The
 * verifying flag, progress dialog, password field and input manager are exposed to other classes
 * through the static accessors at the end. Results arriving with request codes 601 and 602 become
 * this activity's own result before it finishes.
 */
package com.dorrario.activity.patternlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrario.activity.DorraRioTitleBarActivity;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.mobileqq.widget.CustomSafeEditText;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.QWalletPayProgressDialog;

import mqq.manager.AccountManager;
import mqq.observer.AccountObserver;

import unnamed.DelayedFocusTask;
import unnamed.PwdVerifyObserver;
import unnamed.PwdCheckCancelListener;

public class DorraRioCheckPwdActivity extends DorraRioTitleBarActivity implements View.OnClickListener {
    private CustomSafeEditText passwordEdit;
    private InputMethodManager inputMethodManager;
    /**
     * Set true once a verification request is sent; this class writes it only there and through
     * setVerifying.
     */
    private boolean verifying;
    protected QWalletPayProgressDialog progressDialog;
    protected final int requestCreatePattern = 601;
    protected final int requestSetPattern = 602;
    protected AccountObserver accountObserver = new PwdVerifyObserver(this);
    /**
     * Makes onWindowFocusChanged show the keyboard automatically only on the first window focus;
     * nothing in this class clears it.
     */
    private boolean inputFocused;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (QLog.isDevelopLevel()) {
            QLog.i("DorraRioCheckPwdActivity", 4, "onCreate:" + System.currentTimeMillis());
        }
        super.getWindow().setWindowAnimations(2131624793);
        super.setContentView(2130905783);
        setTitle(2131497505);
        // Must run before initViews, which posts to handler; both fields are null until this call.
        setupImmersiveBar();
        initViews();
    }

    private void setupImmersiveBar() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        handler = new Handler();
    }

    private void initViews() {
        if (!(rightText == null || rightBarLayout == null)) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(2131499924);
            rightBarLayout.setOnClickListener(this);
        }
        passwordEdit = (CustomSafeEditText) findViewById(2131438948);
        passwordEdit.setContentDescription(getString(2131492974));
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
        passwordEdit.requestFocus();
        // DelayedFocusTask runs on the main thread 150 ms after this call, not inside onCreate
        // itself.
        handler.postDelayed(new DelayedFocusTask(this), 150);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard on every pause, using the decor view's token so it works whichever
        // view holds focus.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !this.inputFocused) {
            this.inputFocused = true;
            this.inputMethodManager.showSoftInput(passwordEdit, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing progress dialog before the activity goes away; if none was
        // ever created this does nothing.
        showProgress(false);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131438950:
                verifyPassword(v);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is taken over; every other key or action goes to the
        // superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        handleBack();
        return true;
    }

    @Override
    public boolean handleBack() {
        // Reports RESULT_CANCELED with no data, so the caller gets no isPwdPass extra.
        setResult(RESULT_CANCELED);
        if (!(inputMethodManager == null || backText == null)) {
            inputMethodManager.hideSoftInputFromWindow(backText.getWindowToken(), 0);
        }
        finish();
        return true;
    }

    protected void verifyPassword(View v) {
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        String password = passwordEdit.getText().toString();
        // An empty field never reaches the account manager: the user gets a toast and the keyboard
        // is forced back onto the field.
        if (password == null || password.length() < 1) {
            QQToast.a(this, 2131498633, 0).a();
            passwordEdit.requestFocus();
            inputMethodManager.showSoftInput(passwordEdit, InputMethodManager.SHOW_FORCED);
            return;
        }
        ((AccountManager) PluginRuntime.getRuntime().getManager(0)).verifyPasswd(DorraRioUtils.getUin(), password, accountObserver);
        // The flag and dialog are set after the request is issued; isVerifying, setVerifying and
        // setProgressVisible expose them to other classes.
        this.verifying = true;
        showProgress(true);
    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            // The dialog is created once, with its cancel listener, and reused on later calls;
            // hiding when it was never created or is not showing does nothing.
            if (progressDialog != null) {
                progressDialog.show();
                return;
            }
            progressDialog = new QWalletPayProgressDialog(this);
            progressDialog.setOnCancelListener(new PwdCheckCancelListener(this));
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 601 is accepted whatever the child returned: isPwdPass is always true and
        // isPatternLockCreated is true only for RESULT_OK. For example, a canceled child still
        // yields RESULT_OK here, with isPatternLockCreated false.
        if (requestCode == 601) {
            Intent rsp = new Intent();
            rsp.putExtra("isPwdPass", true);
            rsp.putExtra("isPatternLockCreated", resultCode == RESULT_OK);
            setResult(RESULT_OK, rsp);
            finish();
            overridePendingTransition(2130968598, 0);
        } else if (requestCode == 602 && resultCode == RESULT_OK) {
            Intent rsp = new Intent();
            rsp.putExtra("isPwdPass", true);
            if (data != null) {
                rsp.putExtra("isPatternLockCreated", data.getBooleanExtra("isPatternLockCreated", false));
            }
            setResult(RESULT_OK, rsp);
            finish();
            overridePendingTransition(2130968598, 0);
        }
    }

    // Accessors the class's listener and callback pieces use.
    public static boolean isVerifying(DorraRioCheckPwdActivity owner) {
        return owner.verifying;
    }

    public static boolean setVerifying(DorraRioCheckPwdActivity owner, boolean value) {
        owner.verifying = value;
        return value;
    }

    public static void setProgressVisible(DorraRioCheckPwdActivity owner, boolean isShow) {
        owner.showProgress(isShow);
    }

    public static CustomSafeEditText getPasswordEdit(DorraRioCheckPwdActivity owner) {
        return owner.passwordEdit;
    }

    public static InputMethodManager getInputMethodManager(DorraRioCheckPwdActivity owner) {
        return owner.inputMethodManager;
    }
}
