/*
 * Tells the CgiCallback's listener that its request was held back, passing the original request
 * URL and the stored limit JSON to onFailure.
 */
package com.gardatec.sdk.cgi;

import org.json.JSONObject;

final class CgiLimitedRunnable
  implements Runnable
{
  final JSONObject limitInfo;
  final CgiCallback owner;
  
  CgiLimitedRunnable(CgiCallback owner, JSONObject limitInfo)
  {
    this.owner = owner;
    this.limitInfo = limitInfo;
  }
  
  @Override
  public void run()
  {
    if (owner.listener == null) {
      return;
    }
    owner.listener.onFailure(owner.requestUrl, limitInfo);
  }
}
