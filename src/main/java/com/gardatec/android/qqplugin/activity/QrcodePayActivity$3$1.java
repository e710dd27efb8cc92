/*
 * Checks sixPasswdEdit after a delay. More than five characters enable the next button and press
 * it, and fewer disable it.
 */
package com.gardatec.android.qqplugin.activity;

class QrcodePayActivity$3$1 implements Runnable {
    final QrcodePayActivity$3 parent;

    QrcodePayActivity$3$1(QrcodePayActivity$3 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.activity.sixPasswdEdit.getInputText().length() > 5) {
            // The click happens only when the button was off, so later checks at full length do
            // not submit again.
            if (!this.parent.activity.nextButton.isEnabled()) {
                this.parent.activity.nextButton.setClickable(true);
                this.parent.activity.nextButton.setEnabled(true);
                this.parent.activity.nextButton.performClick();
            }
            return;
        }
        this.parent.activity.nextButton.setClickable(false);
        this.parent.activity.nextButton.setEnabled(false);
    }
}
