// Stand-in for the host's com.tencent.mobileqq.activity.ForwardRecentActivity: the screen to pick a
// recent chat to forward to.
package com.tencent.mobileqq.activity;

import android.app.Activity;

public class ForwardRecentActivity extends Activity {
}
