package com.gardatec.enter;

import android.content.Context;

import com.gardatec.sdk.helper.ApiHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/** preNetLink: opens a connection to each http(s) link the host named, so later requests find it ready. */
final class PreNetLinkTask implements Runnable {

    final JSONObject links;
    final Context context;

    PreNetLinkTask(ApiInterface apiInterface, JSONObject links, Context context) {
        this.links = links;
        this.context = context;
    }

    @Override
    public void run() {
        if (links == null) {
            return;
        }
        for (Iterator it = links.keys(); it.hasNext();) {
            Object value = links.opt((String) it.next());
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    connect(array.optString(i));
                }
            } else if (value != null) {
                connect(value.toString());
            }
        }
    }

    private void connect(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ApiHelper.runInBackground(context, url);
        }
    }
}
