/*
 * Fills a JSON object and a Bundle passed in by the owner from a successful response, then sends
 * them through the owning PayJsCallback under the given callback name. The start and error events
 * do nothing, so a failed request sends no result at all.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

class JsonPayCallback implements PayCallbacks {
    final PayJsCallback owner;
    final JSONObject resultJson;
    final Bundle resultBundle;
    final String callbackName;

    JsonPayCallback(PayJsCallback owner, JSONObject resultJson, Bundle resultBundle, String callbackName) {
        this.owner = owner;
        this.resultJson = resultJson;
        this.resultBundle = resultBundle;
        this.callbackName = callbackName;
    }

    public void onStart(String url) {
    }

    public void onSuccess(String url, String respJsonString) {
        try {
            // Invalid JSON throws here; the exception is caught, its stack trace is printed and
            // nothing is sent.
            JSONObject json = new JSONObject(respJsonString);
            this.resultJson.put("retMessage", json.optString("ResultInfo"));
            this.resultJson.put("resultCode", json.optString("ResultCode"));
            this.resultJson.put("respString", respJsonString);
            // The whole JSON object is serialized into "retData" along with any keys it already
            // held.
            this.resultBundle.putString("retData", this.resultJson.toString());
            this.resultBundle.putString("callback", this.callbackName);
            this.owner.sendResult(this.resultBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onError(String url, int errorCode, String errorMsg) {
    }
}
