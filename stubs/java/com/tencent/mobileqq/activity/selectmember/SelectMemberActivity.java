// Stand-in for the host's friend picker com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
// started for a result with the picker's extras (title, limits, result receiver).
package com.tencent.mobileqq.activity.selectmember;

import android.app.Activity;

public class SelectMemberActivity extends Activity {
}
