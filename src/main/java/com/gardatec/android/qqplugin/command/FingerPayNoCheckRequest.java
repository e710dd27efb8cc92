/*
 * Runs one fingerprint-payment request as a thread body without the check step. run turns the
 * command code into a URL from the FingerPayUrlFactory. It then hands that URL to sendRequest,
 * inherited from AsyncRequestThread, together with the stored request identifiers and the JSON's
 * skey and skey_type. Only codes 1 to 3 (pre-open, open, close) are mapped.
 */
package com.gardatec.android.qqplugin.command;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

class FingerPayNoCheckRequest extends AsyncRequestThread
{
  private final Context context;
  private final int command;
  private final String requestTag;
  private final JSONObject json;
  private final ResultReceiver receiver;
  private final String requestId;
  private final String requestExtra;
  final FingerPayUrlFactory url;

   FingerPayNoCheckRequest(FingerPayUrlFactory url, JSONObject json, int command, Context context, String requestTag, String requestId, String requestExtra, ResultReceiver receiver)
  {
    super();
    this.url = url;
    this.json = json;
    this.command = command;
    this.context = context;
    this.requestTag = requestTag;
    this.requestId = requestId;
    this.requestExtra = requestExtra;
    this.receiver = receiver;
  }

  @Override
  public void run()
  {
    boolean handled = true;
    StringBuilder builder = new StringBuilder();
    // optInt yields 0 when trans_seq is absent or not numeric, so a missing sequence is forwarded
    // as 0.
    int seq = this.json.optInt("trans_seq");
    switch(this.command)
    {
      case 1:
        builder.append(this.url.makePreOpenUrl(this.context, this.json));
        break;
      case 2:
        builder.append(this.url.makeOpenUrl(this.context, this.json));
        break;
      case 3:
        builder.append(this.url.makeCloseUrl(this.context, this.json));
        break;
      // Any other code, including 4, leaves the builder empty, so sendRequest still runs but gets
      // an empty URL with handled set to false.
      default:
        handled = false;
    }
    String str = builder.toString();
    sendRequest(this.context, this.command, null, handled, seq, str, this.requestTag, this.requestId, this.requestExtra, this.json.optString("skey"), this.json.optString("skey_type"), this.receiver, this.url.callback, FingerPayUrlFactory.class.getName());
  }
}
