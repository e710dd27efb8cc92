/*
 * Applies a server response on the UI thread. For an ActionNames result it recomputes the pay
 * screen's timeOffset from the response's tm field. For a DepositActions result it branches on
 * type. Type 1 either hands the response straight to handleResponse, or stores it and moves to
 * step 2 with a masked phone number. Type 2 passes the response to handleResponse.
 */
package com.gardatec.android.qqplugin.activity;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.DepositActions;

final class ServerDataHandler implements Runnable {
    private PayActivity host;
    private final String cmd;
    private final JSONObject response;
    private final int type;

    ServerDataHandler(PayActivity n, String str, JSONObject jSONObject, int i) {
        host = n;
        cmd = str;
        response = jSONObject;
        type = i;
    }

    @Override
    public final void run() {
        if (cmd.equals(ActionNames.ACTION)) {
            String optString = response.optString("tm");
            // a 20-character server time carries its digits at the odd positions
            if (optString.length() == 20) {
                StringBuffer stringBuffer = new StringBuffer();
                // For a 20-character value, indexes 1, 3, ... 19 are kept, giving a 10-character
                // string for parseLong.
                for (int i = 0; i < optString.length(); i++) {
                    if (i % 2 == 1) {
                        stringBuffer.append(optString.charAt(i));
                    }
                }
                // Offset in seconds, server minus local: a server time of 1000 against a local 990
                // gives 10. An empty or non-numeric value keeps the previous offset.
                try {
                    host.timeOffset = Long.parseLong(stringBuffer.toString()) - (System.currentTimeMillis() / 1000);
                } catch (NumberFormatException e) {
                    // keep the previous offset
                }
            } else {
                // Any other length is parsed as it stands.
                try {
                    host.timeOffset = Long.parseLong(optString) - (System.currentTimeMillis() / 1000);
                } catch (NumberFormatException e) {
                    // keep the previous offset
                }
            }
        }
        if (cmd.equals(DepositActions.ACTION)) {
            switch (type) {
                case 1:
                    String unused = PayActivity.TAG;
                    (new Object[1])[0] = "---ID_DorraRio_REQUEST_DEPOSIT call back---";
                    // A send_flag of "0" clears sendFlag and finishes through handleResponse. Any
                    // other value, a missing one included, takes the path below.
                    if ("0".equals(response.optString("send_flag"))) {
                        host.sendFlag = false;
                        host.handleResponse(response);
                        return;
                    }
                    host.sendFlag = true;
                    host.depositJson = response;
                    String optString2 = host.depositJson.optString("mobile");
                    String str = "";
                    // masked as the first three and the last two digits
                    if (optString2.length() == 11) {
                        String substring = optString2.substring(0, 3);
                        str = (substring + "******") + optString2.substring(9, 11);
                    }
                    host.mobileText.setText(str);
                    host.hasMobile = true;
                    host.switchStep(2);
                    return;
                case 2:
                    String unused2 = PayActivity.TAG;
                    (new Object[1])[0] = "---ID_DorraRio_CONFIRM_DEPOSIT call back---";
                    host.handleResponse(response);
                    return;
                // Any other type is ignored.
                default:
                    return;
            }
        }
    }
}
