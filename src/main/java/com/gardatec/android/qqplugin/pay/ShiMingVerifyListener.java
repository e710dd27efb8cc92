/*
 * Dialog button handler that starts RealNameActivity for a REQUEST_REAL_NAME result, with
 * IsShiMing true and IsIdVerifyValid false by default. IsIdVerifyValid switches to true when the
 * url's first query pair has no value or is showIDCardVerify=1. Unlike BindCardVerifyListener,
 * every path here carries the extra.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

final class ShiMingVerifyListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;
    private String url;

    ShiMingVerifyListener(PayResponseHandler host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.host.activity, RealNameActivity.class);
        intent.putExtra("IsShiMing", true);
        intent.putExtra("IsIdVerifyValid", false);
        // Looks at the query part after '?' for showIDCardVerify=1
        int i = this.url.indexOf('?');
        // A url without '?' keeps the default false; the url must be non-null for indexOf.
        if (i == -1) {
            this.host.activity.startActivityForResult(intent, PayActivity.REQUEST_REAL_NAME);
            return;
        }
        // Splits the query's first pair (up to "&") on '='. "showIDCardVerify=1&a=b" gives
        // ["showIDCardVerify", "1"].
        String[] parts = this.url.substring(i + 1).split("&")[0].split("=");
        if ((parts == null) || (parts.length <= 1)) {
            // Putting the same key again replaces the earlier false, so "?foo" or a bare "?" ends
            // with true.
            intent.putExtra("IsIdVerifyValid", true);
            this.host.activity.startActivityForResult(intent, PayActivity.REQUEST_REAL_NAME);
            return;
        }
        if (("showIDCardVerify".equals(parts[0])) && ("1".equals(parts[1]))) {
            intent.putExtra("IsIdVerifyValid", true);
            this.host.activity.startActivityForResult(intent, PayActivity.REQUEST_REAL_NAME);
            return;
        }
        // Any other pair, e.g. "?showIDCardVerify=0", keeps the default false.
        this.host.activity.startActivityForResult(intent, PayActivity.REQUEST_REAL_NAME);
        return;
    }
}
