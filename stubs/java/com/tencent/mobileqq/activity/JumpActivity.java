// Stand-in for the host's com.tencent.mobileqq.activity.JumpActivity: the screen that opens a
// host link (scheme URL in the intent's data) and closes.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;

public class JumpActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
