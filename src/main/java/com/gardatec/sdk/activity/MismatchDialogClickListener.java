/*
 * Button handler of the mismatch dialog raised by ChangePassInputListener. It reverses the earlier
 * slide: the first input page comes back from the left while the second page leaves to the right,
 * both over 200 ms. It then dismisses the dialog and empties the password field so that entry
 * starts over.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class MismatchDialogClickListener implements DialogInterface.OnClickListener {
    final ChangePassInputListener owner;

    MismatchDialogClickListener(ChangePassInputListener callbackListener) {
        this.owner = callbackListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Goes from -1 to 0 of the page's own width, the mirror of the slide-out used when moving
        // to the second page.
        Animation mAniLeftIn = new TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        mAniLeftIn.setDuration(200);
        this.owner.activity.firstInputPage.startAnimation(mAniLeftIn);
        Animation mAniRightOut = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
        mAniRightOut.setDuration(200);
        this.owner.activity.secondInputPage.setVisibility(View.GONE);
        this.owner.activity.secondInputPage.startAnimation(mAniRightOut);
        this.owner.activity.firstInputPage.setVisibility(View.VISIBLE);
        dialog.dismiss();
        this.owner.activity.passwordInput.setInputText("");
    }
}
