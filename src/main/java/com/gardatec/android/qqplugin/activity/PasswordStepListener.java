/*
 * Reacts to each password-field change on a multi-page password activity. It acts only on the
 * first visible page, checked in order: first page, modify page, input page, confirm page. On the
 * first page it stores the first complete entry and slides to the next page. A second entry that
 * differs shows a mismatch dialog, and one that matches clicks the confirm button. The other pages
 * toggle their button by length or schedule a page change.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class PasswordStepListener implements OnPasswdInputListener {

    ModifyPswActivity owner;

    PasswordStepListener(ModifyPswActivity activity) {
        owner = activity;
    }

    @Override
    public final void onPasswdInput() {
        if (owner.firstPage.getVisibility() == View.VISIBLE) {
            String input = owner.passwordInput.getInputText().toString().trim();
            // An entry needs more than 5 characters, so 6 proceeds and 5 does nothing. This if has
            // no braces, so the whole if/else chain below belongs to it.
            if (input.length() > 5)
                if (owner.firstPassword == null) {
                    owner.firstPassword = input;
                    owner.reportEvent("pagesecond");
                    // Type 1 is Animation.RELATIVE_TO_SELF. The second page moves from 0 to minus
                    // one width, leaving to the left, while the third page enters from one width
                    // to the right.
                    Animation slideOut = new TranslateAnimation(1, 0.0F,
                            1, -1.0F, 1, 0.0F, 1, 0.0F);
                    slideOut.setDuration(200L);
                    owner.secondPage.startAnimation(slideOut);
                    Animation slideIn = new TranslateAnimation(1, 1.0F,
                            1, 0.0F, 1, 0.0F, 1, 0.0F);
                    slideIn.setDuration(200L);
                    owner.thirdPage.setVisibility(View.VISIBLE);
                    owner.thirdPage.startAnimation(slideIn);
                    owner.secondPage.setVisibility(View.GONE);
                    // Clearing the field lets the same input collect the confirmation entry.
                    owner.passwordInput.setInputText("");
                    owner.rootView.postDelayed(new PageSwitchRunnable(this), 400L);
                } else if (!owner.firstPassword.equals(input)) {
                    DialogFactory.createDialog(owner.activity,
                            null,
                            "两次输入的密码不一致，请重新输入",
                            ResourceIds.getStringId(StringRes.code184),
                            0, null,
                            new MismatchRetryListener(this)).show();
                    // With the first entry forgotten, the next complete entry counts as a new
                    // first entry.
                    owner.firstPassword = null;
                } else {
                    owner.confirmButton.performClick();
                }
        } else if (owner.modifyPage.getVisibility() == View.VISIBLE) {
            String newPassword = owner.newPasswordInput.getInputText().toString().trim();
            if (newPassword.length() > 5) {
                // Events are reported only when the button's state changes, not on every
                // keystroke.
                if (!owner.newPasswordButton.isEnabled()) {
                    owner.reportEvent("enable");
                }
                owner.newPasswordButton.setClickable(true);
                owner.newPasswordButton.setEnabled(true);
            } else {
                if (owner.newPasswordButton.isEnabled()) {
                    owner.reportEvent("disable");
                }
                owner.newPasswordButton.setClickable(false);
                owner.newPasswordButton.setEnabled(false);
            }
        } else if (owner.inputPage.getVisibility() == View.VISIBLE) {
            String password = owner.passwordInput.getInputText().toString().trim();
            if (password.length() > 5) {
                owner.reportEvent("pagesecond");
                // This page has no button: a long enough entry reports and moves on after 500 ms
                // through a runnable that is given this listener.
                owner.contentView.postDelayed(new ReenterPageRunnable(this), 500L);
            }
        } else if (owner.confirmPage.getVisibility() == View.VISIBLE) {
            String confirmation = owner.confirmInput.getInputText().toString().trim();
            // Uses the same more-than-5-character rule as the modify page.
            if (confirmation.length() > 5) {
                if (!owner.confirmButton.isEnabled()) {
                    owner.reportEvent("enable");
                }
                owner.confirmButton.setClickable(true);
                owner.confirmButton.setEnabled(true);
            } else {
                if (owner.confirmButton.isEnabled()) {
                    owner.reportEvent("disable");
                }
                owner.confirmButton.setClickable(false);
                owner.confirmButton.setEnabled(false);
            }
        }
    }
}
