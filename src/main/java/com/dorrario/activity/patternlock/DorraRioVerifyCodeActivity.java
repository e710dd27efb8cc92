/*
 * Shows an image verification code for the account's password check, lets the user type it, and
 * submits it or fetches a new image through the account manager with accountObserver. onCreate
 * creates the input manager and handler before the views, because initViews posts
 * DelayedImageLoadTask to that handler. Refreshing and submitting both switch the screen to its
 * loading view, and the refreshing flag stops overlapping refreshes. The static accessors at the
 * end expose the input field, image, buttons, refreshing flag and input manager to other classes.
 * A result from request code 601 is passed back as this activity's own result.
 */
package com.dorrario.activity.patternlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.activity.DorraRioTitleBarActivity;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.mobileqq.util.BitmapManager;
import com.tencent.mobileqq.widget.ClearableEditText;
import com.tencent.mobileqq.widget.QQToast;

import mqq.manager.AccountManager;
import mqq.observer.AccountObserver;

import unnamed.DelayedImageLoadTask;
import unnamed.TextWatcherImpl;
import unnamed.VerifyImageObserver;

public class DorraRioVerifyCodeActivity extends DorraRioTitleBarActivity implements View.OnClickListener {
    final int minCodeLength = 4;
    protected final int requestCreatePattern = 601;
    Handler handler;
    protected AccountObserver accountObserver = new VerifyImageObserver(this);
    /**
     * Set when a refresh request is sent; while it is true, further refresh taps do nothing.
     * Within this class only setImageRefreshing clears it.
     */
    private boolean refreshing;
    private ImageView captchaImage;
    private View loadingView;
    private TextView noteText;
    private ClearableEditText codeInput;
    private TextView refreshButton;
    private boolean submitting;
    private long lastClickTime;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.getWindow().setWindowAnimations(2131624791);
        super.setContentView(2130905816);
        initManagers();
        initViews();
    }

    private void initManagers() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        handler = new Handler();
    }

    private void initViews() {
        setTitle(2131498635);
        if (backText != null) {
            backText.setText(2131498422);
        }
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(2131499924);
            rightText.setOnClickListener(this);
        }
        captchaImage = (ImageView) findViewById(2131439080);
        noteText = (TextView) findViewById(2131439083);
        String note = null;
        byte[] imageData = null;
        // If reading the extras throws, both values stay null, so the note text and image keep
        // what the layout gives them.
        try {
            imageData = getIntent().getByteArrayExtra("image");
            note = getIntent().getStringExtra("note");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(note)) {
            noteText.setText(note);
        }
        if (imageData != null) {
            // The bitmap is decoded from the whole byte array passed in the "image" extra.
            captchaImage.setImageBitmap(BitmapManager.a(imageData, 0, imageData.length));
        }
        codeInput = (ClearableEditText) findViewById(2131438544);
        codeInput.setClearButtonStyle(1);
        codeInput.addTextChangedListener(new TextWatcherImpl(this));
        loadingView = findViewById(2131439081);
        refreshButton = (TextView) findViewById(2131439082);
        refreshButton.setOnClickListener(this);
        // Tapping either the image or the refresh text leads to setupImmersiveBar in onClick.
        captchaImage.setOnClickListener(this);
        handler.postDelayed(new DelayedImageLoadTask(this), 150);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Taps that DorraRioUtils.isClickAllowed rejects are dropped. lastClickTime moves only on
        // accepted taps.
        if (DorraRioUtils.isClickAllowed(lastClickTime, currentTimeMillis)) {
            lastClickTime = currentTimeMillis;
            switch (v.getId()) {
                // The image and the refresh text share one action: request a new image.
                case 2131439080:
                case 2131439082:
                    setupImmersiveBar();
                    return;
                case 2131429094:
                    verifyCode(v);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        handleBack();
        return true;
    }

    @Override
    public boolean handleBack() {
        // Back ends the screen with RESULT_CANCELED and no extras.
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    /**
     * Requests a new verification image for the current account, at most one at a time: while
     * refreshing is true the call does nothing. It also clears submitting and leaves the loading
     * view shown until showLoading(false) is called.
     */
    void setupImmersiveBar() {
        if (!refreshing) {
            refreshing = true;
            submitting = false;
            showLoading(true);
            ((AccountManager) PluginRuntime.getRuntime().getManager(0)).verifyPasswdRefreshImage(DorraRioUtils.getUin(), accountObserver);
        }
    }

    void submitCode(String code) {
        // Marks a submission in progress and hides the image behind the loading view before the
        // code goes out with accountObserver.
        submitting = true;
        showLoading(true);
        ((AccountManager) PluginRuntime.getRuntime().getManager(0)).verifyPasswdSubmitImage(DorraRioUtils.getUin(), code, accountObserver);
    }

    /**
     * After each call exactly one of the loading view and the image is visible.
     */
    public void showLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            captchaImage.setVisibility(View.GONE);
            return;
        }
        loadingView.setVisibility(View.GONE);
        captchaImage.setVisibility(View.VISIBLE);
    }

    protected void verifyCode(View v) {
        String code = codeInput.getText().toString();
        // An empty entry only shows a toast; no request is made and the buttons stay enabled.
        if (code == null || code.length() == 0) {
            QQToast.a(this, getString(2131500023), 0).a();
            return;
        }
        if (code != null) {
            submitCode(code);
            // The refresh text and the title-bar right text are disabled after submitting. Nothing
            // in this class enables them again; getRefreshView and getSubmitButton expose them.
            refreshButton.setEnabled(false);
            rightText.setEnabled(false);
        }
    }

    /**
     * Other request codes leave this screen open with its result unset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike DorraRioCheckPwdActivity, only isPatternLockCreated is returned, with no
        // isPwdPass. The result code is always RESULT_OK.
        if (requestCode == 601) {
            Intent rsp = new Intent();
            rsp.putExtra("isPatternLockCreated", resultCode == RESULT_OK);
            setResult(RESULT_OK, rsp);
            finish();
            overridePendingTransition(2130968598, 0);
        }
    }

    // Accessors the class's listener and observer pieces use.
    public static ClearableEditText getCodeEdit(DorraRioVerifyCodeActivity owner) {
        return owner.codeInput;
    }

    public static TextView getRefreshView(DorraRioVerifyCodeActivity owner) {
        return owner.refreshButton;
    }

    public static ImageView getVerifyImageView(DorraRioVerifyCodeActivity owner) {
        return owner.captchaImage;
    }

    /**
     * getSubmitButton and getConfirmButton return the same rightText view.
     */
    public static TextView getSubmitButton(DorraRioVerifyCodeActivity owner) {
        return owner.rightText;
    }

    public static TextView getConfirmButton(DorraRioVerifyCodeActivity owner) {
        return owner.rightText;
    }

    public static void setImageRefreshing(DorraRioVerifyCodeActivity owner, boolean refreshing) {
        owner.refreshing = refreshing;
    }

    public static InputMethodManager getInputMethodManager(DorraRioVerifyCodeActivity owner) {
        return owner.inputMethodManager;
    }
}
