package com.dorrario.activity;

/**
 * Runs once the account entries are laid out: the content's space against the scroll
 * view's is measured again (see QvipPayAccountActivity.updateContentLayout).
 */
class ItemLaidoutCallback implements Runnable {
    final QvipPayAccountActivity activity;

    ItemLaidoutCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateContentLayout();
    }
}
