/*
 * Updates GraphbActivity's hint view from the handler. The text is placed into string code232,
 * fitted with Utils.fitText and shown.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.Utils;

final class TextUpdateTask implements Runnable {
    private TextUpdateCallback owner;
    private final String text;

    TextUpdateTask(TextUpdateCallback callback, String text) {
        this.owner = callback;
        this.text = text;
    }

    @Override
    public final void run() {

        // Checked again because hintView can become null between posting and running.
        if (owner.owner.hintView != null) {
            String format = ResourceIds.getString2(owner.owner.context, StringRes.code232);
            // A null format falls back to the plain text. A format without a placeholder drops the
            // text, since String.format ignores extra arguments.
            String shownText = format != null ? String.format(format, text) : text;
            // Fitted with the view's own paint and a limit of 160.
            String fitted = Utils.fitText(owner.owner.hintView.getContext(), shownText, 160.0F, owner.owner.hintView.getPaint());
            owner.owner.hintView.setText(fitted);
        }

    }
}
