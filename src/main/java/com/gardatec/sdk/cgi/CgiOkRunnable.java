/*
 * Posted task that reports a successful CGI response by calling the listener's onSuccess with the
 * URL and parsed JSON. It skips the call when no listener is set.
 */
package com.gardatec.sdk.cgi;

import com.gardatec.sdk.net.CgiListener;

import org.json.JSONObject;

final class CgiOkRunnable
  implements Runnable
{
  final CgiListener listener;
  final String url;
  final JSONObject response;
  
  CgiOkRunnable(RequestTask owner,CgiListener listener, String url, JSONObject response)
  {
    this.listener = listener;
    this.url = url;
    this.response = response;
  }
  
  @Override
  public void run()
  {
    if ((listener == null)) {
      return;
    }
    listener.onSuccess(url, response);
  }
}
