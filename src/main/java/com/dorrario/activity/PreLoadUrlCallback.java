package com.dorrario.activity;

import com.dorrario.utils.DorraRioUtils;

/**
 * Gets the host's web process ready before the user opens an ad's page (its url): the wallet's
 * web pages open there.
 */
class PreLoadUrlCallback implements Runnable {
    final QvipPayAccountActivity activity;
    final String url;

    PreLoadUrlCallback(QvipPayAccountActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        DorraRioUtils.preloadPlugins(this.activity);
    }
}
