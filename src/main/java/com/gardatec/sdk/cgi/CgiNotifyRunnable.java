/*
 * Posted task that passes a URL and response JSON to the listener's onFailure. It does nothing
 * when the listener is null, and the RequestTask argument is not stored.
 */
package com.gardatec.sdk.cgi;

import com.gardatec.sdk.net.CgiListener;

import org.json.JSONObject;

final class CgiNotifyRunnable
  implements Runnable
{
  final CgiListener listener;
  final String url;
  final JSONObject response;
  
  CgiNotifyRunnable(RequestTask owner, CgiListener listener, String url, JSONObject response)
  {
    this.listener = listener;
    this.url = url;
    this.response = response;
  }
  
  @Override
  public void run()
  {
    if ((listener == null) ) {
      return;
    }
    listener.onFailure(url, response);
  }
}
