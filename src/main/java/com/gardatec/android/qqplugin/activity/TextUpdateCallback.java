/*
 * Receives value changes and posts a TextUpdateTask with the new value to GraphbActivity's
 * handler, but only when both handler and hintView exist. The key is ignored.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ValueCallback;

final class TextUpdateCallback implements ValueCallback {
    /**
     * Read by TextUpdateTask to reach the activity.
     */
    final GraphbActivity owner;

    TextUpdateCallback(GraphbActivity activity) {
        owner = activity;
    }

    @Override
    public final void onValueChanged(String key, String value) {

        if ((owner.handler != null) && (owner.hintView != null)) {
            owner.handler.post(new TextUpdateTask(this, value));
        }
    }
}
