/*
 * Confirm handler for the secure inputs, which acts on whichever panel is showing first in a fixed
 * order. On the set-password panel it runs a two-entry flow: the first valid entry is stored in
 * page.firstPassword and the view slides to the next panel. The second entry is compared with the
 * stored one and either clicks btnNextPayPwd or shows a mismatch dialog. On the password and
 * pay-password panels it toggles the matching button by input length, and on the code-input panel
 * it advances a step after a delay.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class PwdNextStepCallback implements OnConfirmListener
{
    final ModifyPswActivity page;

    PwdNextStepCallback(ModifyPswActivity modifyPswActivity)
    {
        this.page = modifyPswActivity;
    }

    @Override
    public void onConfirm()
    {
        if (page.panelSetPwd.getVisibility() == View.VISIBLE) {
            String trim = page.inputCode.getInputText().toString().trim();
            // Entries of five or fewer trimmed characters are ignored here, with no prompt.
            if (trim.length() > 5) {
                if (page.firstPassword == null) { // 第一次输入完毕，进入第二次输入
                    // A null firstPassword marks the first entry; storing the value routes the
                    // next confirm into the comparison branch.
                    page.firstPassword = trim;
                    page.reportEvent("pagesecond");

                    Animation animSlideOutLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    // The current panel slides out to the left while the next one slides in from
                    // the right, each over 200 ms; ConfirmMismatchListener plays the reverse.
                    animSlideOutLeft.setDuration(200);
                    page.panelCurrent.startAnimation(animSlideOutLeft);

                    Animation animSlideInRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    animSlideInRight.setDuration(200);
                    page.panelNext.setVisibility(View.VISIBLE);

                    page.panelNext.startAnimation(animSlideInRight);
                    page.panelCurrent.setVisibility(View.GONE);
                    // The same inputCode field is reused for the second entry, so it is cleared
                    // here.
                    page.inputCode.setInputText("");

                    // The second-entry page event is reported 400 ms later, after both 200 ms
                    // slides have finished.
                    page.handler.postDelayed(new ShowSecondPwdRunnable(this), 400);
                } else { // 第二次输入完毕
                    if (!page.firstPassword.equals(trim)) { // 两次密码不一致，提示用户重新输入
                        QUIProxy.createCustomDialog(page.context, 0x000000e6, null,
                                "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165",
                                page.getString(R.string.qb_tenpay_dialog_ok), null, null, new ConfirmMismatchListener(
                                        this));
                        // firstPassword is cleared as soon as the dialog is created, so the next
                        // confirm is treated as a new first entry.
                        page.firstPassword = null;
                    } else {
                        // A match hands off to btnNextPayPwd's own click handling.
                        page.btnNextPayPwd.performClick();
                    }
                }
            }
        } else if (page.panelOne.getVisibility() == View.VISIBLE) {
            // Panel one reads inputPwd; more than five trimmed characters enable btnOne, and
            // events fire only when the enabled state changes.
            if (page.inputPwd.getInputText().toString().trim().length() > 5) {
                if (page.btnOne.isEnabled() == false) {
                    page.reportEvent("enable");
                }
                page.btnOne.setClickable(true);
                page.btnOne.setEnabled(true);
            } else {
                if (page.btnOne.isEnabled()) {
                    page.reportEvent("disable");
                }
                page.btnOne.setClickable(false);
                page.btnOne.setEnabled(false);
            }
        } else if (page.panelCodeInput.getVisibility() == View.VISIBLE) {
            if (page.inputCode.getInputText().toString().trim().length() > 5) {
                page.reportEvent("pagesecond");
                // The step advance is posted 500 ms later on rootView, while the page event is
                // reported at once.
                page.rootView.postDelayed(new NextStepRunnable(this), 500);
            }
        } else if (page.panelPayPwd.getVisibility() == View.VISIBLE) {
            if (page.inputPayPwd.getInputText().toString().trim().length() > 5) {
                if (page.btnNextPayPwd.isEnabled() == false) {
                    page.reportEvent("enable");
                }
                page.btnNextPayPwd.setClickable(true);
                page.btnNextPayPwd.setEnabled(true);
            } else {
                if (page.btnNextPayPwd.isEnabled()) {
                    page.reportEvent("disable");
                }
                page.btnNextPayPwd.setClickable(false);
                page.btnNextPayPwd.setEnabled(false);
            }
        }
    }
}
