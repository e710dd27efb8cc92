package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.dorrario.activity.patternlock.CreateGuideActivity;
import com.dorrario.activity.patternlock.PatternLockSetActivity;
import com.tencent.mobileqq.widget.FormSimpleItem;

import cooperation.qwallet.plugin.PatternLockUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The password management page lists the rows the caller hands in; the pattern lock row shows
 * whether the lock is on and leads to the guide the first time, later to the lock settings.
 */
@RunWith(RobolectricTestRunner.class)
public class QvipPayManageActivityTest {

    @Test
    public void patternLockRowGoesToTheGuideThenShowsTheLockOn() {
        Intent intent = new Intent()
                .putExtra("isPswEnter", false)
                .putExtra("gesture_password", "{\"basic\":{\"id\":5,\"name\":\"手势密码\",\"url\":\"https://wallet.example/gesture\"},\"bussType\":5}");
        QvipPayManageActivity a = Robolectric.buildActivity(QvipPayManageActivity.class, intent).setup().get();
        LinearLayout rows = (LinearLayout) a.findViewById(a.getResources().getIdentifier("qwallet_manage_layout", "id", a.getPackageName()));
        assertEquals(1, rows.getChildCount());
        FormSimpleItem row = (FormSimpleItem) rows.getChildAt(0);
        assertEquals("手势密码", row.getLeftTextView().getText().toString());
        assertEquals("未开启", row.a().getText().toString());

        row.performClick();
        ShadowActivity.IntentForResult guide = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CreateGuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(303, guide.requestCode);

        PatternLockUtils.setPWD(a, "", "lock");
        shadowOf(a).receiveResult(guide.intent, Activity.RESULT_OK, null);
        assertEquals("已开启", row.a().getText().toString());

        a.mLastClickItemTime = 0;
        row.performClick();
        assertEquals(PatternLockSetActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
