package com.dorrario.activity.patternlock;

import static com.dorrario.activity.QvipPayPersonalInfoActivityTest.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.widget.FormSimpleItem;

import cooperation.qwallet.plugin.PatternLockUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The wallet's personal page shows the pattern lock row the back end's menu holds: the first time
 * it opens the creation guide; once a lock is made the row says it is on and opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGuideActivityTest {

    @Test
    public void personalPageRowLeadsToTheGuideThenToTheSettings() throws Exception {
        System.setProperty("host.uin", "10001");
        System.setProperty("host.skey", "SKEY1");
        BackendStub.start(); // its menu for 10001 at start (stubs/backend-state.json) has the lock's row
        DorraRioUtils.parseIntent(new Intent().putExtra("DorraRioExtra.Account.Uin", "10001"));

        QvipPayPersonalInfoActivity page = Robolectric.buildActivity(QvipPayPersonalInfoActivity.class, new Intent().putExtra("isPswEnter", true)).setup().get();
        ViewGroup container = page.findViewById(page.getResources().getIdentifier("c1_id_317d", "id", page.getPackageName()));
        for (int i = 0; i < 100 && row(container, "手势密码") == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        FormSimpleItem item = row(container, "手势密码");
        assertEquals("未开启", item.a().getText().toString());

        item.performClick();
        ShadowActivity.IntentForResult toGuide = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CreateGuideActivity.class.getName(), toGuide.intent.getComponent().getClassName());
        CreateGuideActivity guide = Robolectric.buildActivity(CreateGuideActivity.class, toGuide.intent).setup().get();
        guide.findViewById(guide.getResources().getIdentifier("qwallet_create_guide_button", "id", guide.getPackageName())).performClick();
        Intent toCheck = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(DorraRioCheckPwdActivity.class.getName(), toCheck.getComponent().getClassName());
        // the password and the new pattern (DorraRioVerifyCodeActivityTest) leave the lock on
        String uin = DorraRioUtils.getUin();
        PatternLockUtils.setPWD(guide, uin, PatternLockUtils.encodeToLocalPWD(guide, uin, "01258"));
        shadowOf(guide).receiveResult(toCheck, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());

        shadowOf(page).receiveResult(toGuide.intent, Activity.RESULT_OK, null);
        assertEquals("已开启", item.a().getText().toString());
        Thread.sleep(DorraRioUtils.CLICK_INTERVAL);
        item.performClick();
        assertEquals(PatternLockSetActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
