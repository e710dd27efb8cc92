/*
 * Runs 400 ms after the change-password flow slides to its second input page, and reports that
 * page as shown with code 138.
 */
package com.gardatec.sdk.activity;

final class SecondPageShowRunnable implements Runnable {
    final ChangePassInputListener owner;

    SecondPageShowRunnable(ChangePassInputListener callbackListener) {
        this.owner = callbackListener;
    }

    @Override
    public void run() {
        this.owner.activity.reportEventWithCode(138, "setpwd.second.show");
    }
}
