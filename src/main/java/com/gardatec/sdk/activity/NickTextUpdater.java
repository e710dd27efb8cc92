/*
 * Combines a nick callback and a UI runnable. onNickResolved stores the nick and posts this object
 * to the activity's UI handler. run then ellipsizes the nick to a width of 149 using the text
 * view's paint and can add a prefix.
 */
package com.gardatec.sdk.activity;

import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.NickCallback;

final class NickTextUpdater implements NickCallback, Runnable {

    public void run() {
        if (textView != null) {
            String s = DisplayUtil.ellipsize(textView.getContext(), text, 149F, textView.getPaint());
            // The prefix is added after ellipsizing, so it is never cut off.
            if (prefixed)
                s = (new StringBuilder()).append(activity.getString(R.string.hb_nick_prefix)).append(s).toString();
            textView.setText(s);
        }
    }

    @Override
    public void onNickResolved(String uin, String nick) {
        if (activity.uiHandler != null && textView != null && nick != null) {
            // text is written here and read in run. If a second nick resolves before the first
            // run, both posted runs show the latest nick.
            text = nick;
            activity.uiHandler.post(this);
        }
    }

    private String text;
    private final TextView textView;
    final GrapSpecifyHBActivity activity;
    private boolean prefixed;

    public NickTextUpdater(GrapSpecifyHBActivity grapSpecifyHBActivity, TextView textview, boolean flag) {
        activity = grapSpecifyHBActivity;
        textView = textview;
        prefixed = flag;
    }
}
