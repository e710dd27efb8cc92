/*
 * Runnable that reacts to a request result. When the callback name equals
 * DispatchTaskNames.className and the code is 5, it opens ChangePassActivity marked with
 * from_six_pass_guide, and the result comes back under request code 10. Any other name or code
 * does nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;

import com.gardatec.android.qqplugin.request.DispatchTaskNames;

import org.json.JSONObject;

class PaySuccessActivity$9 implements Runnable {

    final PaySuccessActivity activity;

            private final String callbackName;
        private final int resultCode;
        private final JSONObject response;

        PaySuccessActivity$9(PaySuccessActivity activity, String _callbackName, int _resultCode, JSONObject _response) {
                this.activity = activity;
                this.callbackName = _callbackName;
                this.resultCode = _resultCode;
                this.response = _response;
                }

            public void run() {

            // equals is called on callbackName, so the name must not be null.
            if(callbackName.equals(DispatchTaskNames.className))
                switch (resultCode) {
        case 5: {
        // 弹出修改密码页
        Intent it = new Intent(activity, ChangePassActivity.class);
        it.putExtra("pass", activity.getIntent().getStringExtra("pass"));
        it.putExtra("pass_flag", ((PaySuccessActivity) activity).mPassFlag);
        it.putExtra("from_six_pass_guide", true);
        // optInt yields 0 when bind_mobile_flag is absent or not numeric.
        it.putExtra("bind_mobile_flag", response.optInt("bind_mobile_flag"));
        activity.startActivityForResult(it, 10);
        break;
        }
        }
        }
        }
