/*
 * Runnable that holds one request's callback name, result code and JSON response. When run, it
 * passes them to PayResultHelper.handleError together with the activity's context and entry type.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayResultHelper;

import org.json.JSONObject;

class PaySuccessActivity$8 implements Runnable {

    final PaySuccessActivity activity;

                private final String callbackName;
                private final int resultCode;
                private final JSONObject response;

                PaySuccessActivity$8(PaySuccessActivity activity, String _callbackName, int _resultCode, JSONObject _response) {
                    this.activity = activity;
                    this.callbackName = _callbackName;
                    this.resultCode = _resultCode;
                    this.response = _response;
                }

                /**
                 * The response must not be null, because it is read with optString directly after
                 * handleError returns.
                 */
                public void run() {
                    PayResultHelper.handleError(activity.mContext, callbackName, resultCode, response,
                            activity.mEnterType);
                    String s = response.optString("retcode");
                    s = response.optString("retmsg");
                }
            }
