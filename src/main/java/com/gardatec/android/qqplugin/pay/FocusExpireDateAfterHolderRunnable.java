/*
 * HolderNameWatcher posts this 200 ms after focusing the expiry field; it raises the keyboard
 * there, leaving the card error view as it is.
 */
package com.gardatec.android.qqplugin.pay;

final class FocusExpireDateAfterHolderRunnable implements Runnable {

    private HolderNameWatcher watcher;

    FocusExpireDateAfterHolderRunnable(HolderNameWatcher hw) {
        watcher = hw;
    }

    @Override
    public final void run() {
        RealNameActivity.showKeyboard(watcher.page.expireDateEdit);
    }

}
