package com.dorrario.activity;

/**
 * Runs once the account screen's content is laid out: the content's space against the scroll
 * view's is measured again (see QvipPayAccountActivity.updateContentLayout).
 */
class NaviSpaceCallback implements Runnable {
    final QvipPayAccountActivity activity;

    NaviSpaceCallback(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateContentLayout();
    }
}
