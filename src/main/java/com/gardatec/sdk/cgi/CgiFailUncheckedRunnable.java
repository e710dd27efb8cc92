/*
 * Posted task that calls the listener's onFailure with the URL and response JSON. It has no null
 * check, so callers must supply a non-null listener.
 */
package com.gardatec.sdk.cgi;

import com.gardatec.sdk.net.CgiListener;

import org.json.JSONObject;

final class CgiFailUncheckedRunnable
  implements Runnable
{
  final CgiListener listener;
  final String url;
  final JSONObject response;
  
  CgiFailUncheckedRunnable(RequestTask owner, CgiListener listener,  String url, JSONObject response)
  {
    this.listener = listener;
    this.url = url;
    this.response = response;
  }
  
  @Override
  public void run()
  {
    listener.onFailure(url, response);
  }
}
