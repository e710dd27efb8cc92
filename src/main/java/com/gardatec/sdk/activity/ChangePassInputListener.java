/*
 * Reacts to each password-field input on the change-password activity, acting on whichever page is
 * visible. On the new-password page the first complete entry is stored and the view slides to a
 * second input page. The second entry either submits through the confirm button when it matches,
 * or shows a mismatch dialog and clears the stored entry. The verify and confirm pages only toggle
 * their buttons by length, and the pay-password page schedules a retry check 500 ms later. The
 * state shared between entries lives in the activity, mainly firstPassword, which is null until a
 * first entry is taken.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dorrario.R;
import com.gardatec.sdk.view.OnPasswdInputListener;

import unnamed.DialogUtils;

final class ChangePassInputListener implements OnPasswdInputListener {
    final ChangePassActivity activity;

    ChangePassInputListener(ChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswdInput() {
        if (this.activity.newPasswordPage.getVisibility() == View.VISIBLE) {
            String mNumber = this.activity.passwordInput.getInputText().trim();
            // Nothing happens until at least six trimmed characters are entered.
            if (mNumber.length() > 5) {
                // A null firstPassword marks the first of the two entries; e.g. typing 123456
                // stores it, then 123456 again clicks confirm, while 654321 shows the dialog.
                if (this.activity.firstPassword == null) {
                    this.activity.firstPassword = mNumber;
                    this.activity.reportEvent("pagesecond");
                    // Type 1 is Animation.RELATIVE_TO_SELF: the first page slides from 0 to -1 of
                    // its own width and leaves to the left, while the second page below enters
                    // from +1 to 0 from the right, both over 200 ms.
                    Animation mAniLeftOut = new TranslateAnimation(1, 0.0f, 1, -1.0f, 1, 0.0f, 1, 0.0f);
                    mAniLeftOut.setDuration(200);
                    this.activity.firstInputPage.startAnimation(mAniLeftOut);
                    Animation mAniRightIn = new TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
                    mAniRightIn.setDuration(200);
                    this.activity.secondInputPage.setVisibility(View.VISIBLE);
                    this.activity.secondInputPage.startAnimation(mAniRightIn);
                    this.activity.firstInputPage.setVisibility(View.GONE);
                    // The same input field takes the second entry, so it is emptied here.
                    this.activity.passwordInput.setInputText("");
                    // Reports the second page as shown 400 ms later, after both 200 ms slides have
                    // ended.
                    this.activity.pageHandler.postDelayed(new SecondPageShowRunnable(this), 400);
                } else if (this.activity.firstPassword.equals(mNumber)) {
                    this.activity.confirmButton.performClick();
                } else {
                    // The dialog shows the "passwords do not match, please re-enter" message; its
                    // listener slides the pages back and clears the field.
                    String mTitle = this.activity.getString(R.string.bz);
                    DialogUtils.createConfirmDialog(
                            this.activity.context
                            , 230, null, "两次输入的密码不一致，请重新输入", mTitle, null, null, new MismatchDialogClickListener(this));
                    // Resetting firstPassword makes the next complete entry count as a first entry
                    // again.
                    this.activity.firstPassword = null;
                }
            }
        } else if (this.activity.verifyPage.getVisibility() == View.VISIBLE) {
            String number = this.activity.verifyInput.getInputText().trim();
            if (number.length() > 5) {
                // As on the confirm page, enable and disable events are reported only when the
                // button state actually changes.
                if (!this.activity.verifyButton.isEnabled()) {
                    this.activity.reportEvent("enable");
                }
                this.activity.verifyButton.setClickable(true);
                this.activity.verifyButton.setEnabled(true);
                return;
            }

            if (this.activity.verifyButton.isEnabled()) {
                this.activity.reportEvent("disable");
            }
            this.activity.verifyButton.setClickable(false);
            this.activity.verifyButton.setEnabled(false);
        } else if (this.activity.payPasswordPage.getVisibility() == View.VISIBLE) {
            String zfPwd = this.activity.passwordInput.getInputText().trim();
            if (zfPwd.length() > 5) {
                this.activity.reportEvent("pagesecond");
                // RetryRunnable raises attemptCount and then calls checkPassword 500 ms later.
                this.activity.mainHandler.postDelayed(new RetryRunnable(this), 500);
            }
        } else if (this.activity.confirmPage.getVisibility() == View.VISIBLE) {
            String mNum = this.activity.confirmInput.getInputText().trim();
            //根据密码长度判断提交按钮是否可用
            if (mNum.length() > 5) {
                if (!this.activity.confirmButton.isEnabled()) {
                    this.activity.reportEvent("enable");
                }
                this.activity.confirmButton.setClickable(true);
                this.activity.confirmButton.setEnabled(true);
                return;
            }

            if (this.activity.confirmButton.isEnabled()) {
                this.activity.reportEvent("disable");
            }
            this.activity.confirmButton.setClickable(false);
            this.activity.confirmButton.setEnabled(false);
        }
    }
}
