/*
 * Network callback for a payment request: on finish, the response's ResultInfo and ResultCode plus
 * the raw response are copied into a caller-supplied JSON object, which is serialized into the
 * bundle with the callback string and sent through the ResultReceiver with code 16. The owning
 * QWallPreloadReceiver then resets its report sequence. The error and stop callbacks do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.pay.api.IAPNetCallBack;
import com.dorrario.receiver.QWallPreloadReceiver;

import org.json.JSONObject;

public class PayNetCallback
  implements IAPNetCallBack
{
  final String callback;
  final Bundle bundle;
  final JSONObject json;
  final ResultReceiver resultReceiver;
  final QWallPreloadReceiver receiver;
  
  public PayNetCallback(QWallPreloadReceiver qWallPreloadReceiver, JSONObject jsonObject, Bundle bundle, String paramString, ResultReceiver resultReceiver)
  {
    this.receiver = qWallPreloadReceiver;
    this.json = jsonObject;
    this.bundle = bundle;
    this.callback = paramString;
    this.resultReceiver = resultReceiver;
  }
  
  public void MidasNetFinish(String reqType, String response)
  {
    try
    {
      // If the response is not valid JSON, the exception is caught and printed, so nothing is sent
      // and the report sequence is not reset.
      JSONObject jsonObject = new JSONObject(response);
      // optString returns an empty string for a missing key, so a response lacking ResultInfo or
      // ResultCode still yields a result.
      this.json.put("retMessage", jsonObject.optString("ResultInfo"));
      this.json.put("resultCode", jsonObject.optString("ResultCode"));
      this.json.put("respString", response);
      this.bundle.putString("retData", this.json.toString());
      this.bundle.putString("callback", this.callback);
      this.resultReceiver.send(16, this.bundle);
      // Runs only after send has returned, so a failed parse or put never resets the sequence.
      this.receiver.resetReportSeq();
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  public void MidasNetError(String reqType, int resultCode, String resultMsg) {}
  
  public void MidasNetStop(String reqType) {}
}
