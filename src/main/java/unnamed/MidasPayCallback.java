package unnamed;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.dorrario.service.DorraRioPluginService;
import com.pay.api.IAPNetCallBack;

import org.json.JSONObject;

/**
 * The transaction-flow answer of the pay SDK for DorraRioPluginService (PayInvokerId 16): the
 * same as PayNetCallback does for QWallPreloadReceiver. ResultInfo and ResultCode go into the json
 * as retMessage and resultCode with the raw answer, and the bundle goes to the host's receiver
 * with result code 16; then the service leaves the plug-in.
 */
public class MidasPayCallback implements IAPNetCallBack {
    final DorraRioPluginService service;
    final JSONObject json;
    final Bundle bundle;
    final String callback;
    final ResultReceiver resultReceiver;

    public MidasPayCallback(DorraRioPluginService service, JSONObject json, Bundle bundle, String callback, ResultReceiver resultReceiver) {
        this.service = service;
        this.json = json;
        this.bundle = bundle;
        this.callback = callback;
        this.resultReceiver = resultReceiver;
    }

    public void MidasNetFinish(String reqType, String result) {
        try {
            // An answer that is not JSON sends nothing.
            JSONObject answer = new JSONObject(result);
            this.json.put("retMessage", answer.optString("ResultInfo"));
            this.json.put("resultCode", answer.optString("ResultCode"));
            this.json.put("respString", result);
            this.bundle.putString("retData", this.json.toString());
            this.bundle.putString("callback", this.callback);
            if (this.resultReceiver != null) {
                this.resultReceiver.send(16, this.bundle);
            }
            this.service.exitPlugin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Errors and stops send nothing to the host's receiver. */
    public void MidasNetError(String reqType, int errorCode, String errorMsg) {
    }

    public void MidasNetStop(String reqType) {
    }
}
