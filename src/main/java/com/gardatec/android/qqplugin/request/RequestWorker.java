/*
 * Runs one request built by its owning DorraRioRequest off the calling thread. run() picks the
 * builder matching requestType (1 to 8). It executes the resulting URL with a NetworkClient2 set
 * up from PayResultHelper.getClientConfig, then passes the returned Bundle to owner.handleResponse
 * along with the type and trans_seq.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.Bundle;

import com.gardatec.android.qqplugin.net.NetworkClient2;

import org.json.JSONObject;

class RequestWorker extends RequestThread
{
  private final Context context;
  final DorraRioRequest owner;
  private final JSONObject paramJson;
  private final int requestType;

  RequestWorker(DorraRioRequest owner, JSONObject paramJson, int requestType, Context context)
  {
    this.owner = owner;
    this.paramJson = paramJson;
    this.requestType = requestType;
    this.context = context;
  }

  @Override
  public void run()
  {
    StringBuilder urlBuilder = new StringBuilder();
    // trans_seq is read here so it can go to handleResponse alongside the response.
    int transSeq = this.paramJson.optInt("trans_seq");
    switch (this.requestType)
    {
    case 1:
      urlBuilder.append(this.owner.buildAuthenUrl(this.context, this.paramJson));
      break;
    case 2:
      urlBuilder.append(this.owner.buildVerifyUrl(this.context, this.paramJson));
      break;
    case 3:
      urlBuilder.append(this.owner.buildRegBindUrl(this.context, this.paramJson));
      break;
    case 4:
      urlBuilder.append(this.owner.buildItgAuthenUrl(this.context, this.paramJson));
      break;
    case 5:
      urlBuilder.append(this.owner.buildItgVerifyUrl(this.context, this.paramJson));
      break;
    case 6:
      urlBuilder.append(this.owner.buildQueryUrl(this.context, this.paramJson));
      break;
    case 7:
      urlBuilder.append(this.owner.buildDelBindUrl(this.context, this.paramJson));
      break;
    case 8:
      urlBuilder.append(this.owner.buildMidasUrl(this.context, this.paramJson));
      break;
    // An unknown type leaves urlBuilder empty, and an empty URL is still passed to execute below.
    default:
      break;
    }
    String url = urlBuilder.toString();
    // A new client is made for every run and stored in the inherited client field.
    this.client = new NetworkClient2(PayResultHelper.getClientConfig(this.context));
    Bundle response = this.client.execute(url);
    this.owner.handleResponse(this.context, this.requestType, response, true, transSeq);
  }
}
