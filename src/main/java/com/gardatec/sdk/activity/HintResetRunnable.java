/*
 * Second half of the hint cycle started by DelayedHintRunnable. It clears the password input,
 * restores the default hint text and colour, and refreshes BusinessPayActivity's password view.
 */
package com.gardatec.sdk.activity;

import com.dorrario.qres.R$color;
import com.dorrario.qres.R$drawable;
import com.dorrario.qres.R$string;

final class HintResetRunnable implements Runnable {
    final DelayedHintRunnable parent;

    HintResetRunnable(DelayedHintRunnable delayedHintRunnable) {
        this.parent = delayedHintRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The default input background is restored only when the activity is not using a custom
        // one, so a custom background survives the reset.
        if (!this.parent.activity.customBackground) {
            this.parent.activity.passwdContainer.setBackgroundDrawable(this.parent.activity.getResources().getDrawable(R$drawable.passwd_input_bg));
        }
        this.parent.activity.passwdEdit.clearInput();
        this.parent.activity.hintText.setText(this.parent.activity.getString(R$string.passwd_hint));
        this.parent.activity.hintText.setTextColor(this.parent.activity.getResources().getColor(R$color.hint_text_color));
        this.parent.activity.refreshPasswdView();
    }
}
