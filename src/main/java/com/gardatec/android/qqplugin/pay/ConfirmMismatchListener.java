/*
 * Dialog button handler for the mismatch prompt raised by PwdNextStepCallback. It plays the mirror
 * image of that class's forward slide: the current panel comes back in from the left and the next
 * panel moves off to the right. It then dismisses the dialog and clears the shared inputCode
 * field, so password entry starts again from the first entry.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class ConfirmMismatchListener implements DialogInterface.OnClickListener
{
    private PwdNextStepCallback owner;

    ConfirmMismatchListener(PwdNextStepCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 动画轨迹
        Animation animSlideOutRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // Both slides last 200 ms, the same duration as the forward transition in
        // PwdNextStepCallback.
        animSlideOutRight.setDuration(200);
        owner.page.panelCurrent.startAnimation(animSlideOutRight);

        Animation animSlideInLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animSlideInLeft.setDuration(200);
        owner.page.panelNext.setVisibility(View.GONE);
        owner.page.panelNext.startAnimation(animSlideInLeft);

        owner.page.panelCurrent.setVisibility(View.VISIBLE);
        dialog.dismiss();
        owner.page.inputCode.setInputText("");
    }
}
