package com.dorrario.activity.patternlock;

import static com.dorrario.activity.patternlock.PatternLockSetActivityTest.id;
import static com.dorrario.activity.patternlock.PatternLockSetActivityTest.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.qwallet.plugin.PatternLockUtils;

import mqq.app.AppRuntime;
import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;
import org.robolectric.shadows.ShadowToast;

/**
 * The first pattern lock from its guide: the account password is asked; after two wrong ones the
 * host asks a picture code (an empty or wrong code is refused, a new picture comes), and the right
 * code lets the password through to drawing the new pattern. The guide then ends with the lock on.
 */
@RunWith(RobolectricTestRunner.class)
public class DorraRioVerifyCodeActivityTest {

    @Before
    public void setUp() {
        AppRuntime.setSignedInAccount("10001");
        BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        AccountManager.setPassword("secret");
        BackendStub.start();
    }


    private static void typePassword(DorraRioCheckPwdActivity check, String password) {
        ((TextView) check.findViewById(id(check, "qwallet_check_pwd_edit"))).setText(password);
        check.findViewById(id(check, "qwallet_title_right_layout")).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void submitCode(DorraRioVerifyCodeActivity verify, String code) throws InterruptedException {
        Thread.sleep(DorraRioUtils.CLICK_INTERVAL); // the screen drops taps closer together
        ((TextView) verify.findViewById(id(verify, "qwallet_verify_code_input"))).setText(code);
        verify.findViewById(id(verify, "qwallet_title_right_text")).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void guideAsksThePasswordThenAPictureCodeAndCreatesTheLock() throws Exception {
        CreateGuideActivity guide = Robolectric.buildActivity(CreateGuideActivity.class).setup().get();
        guide.findViewById(id(guide, "qwallet_create_guide_button")).performClick();
        ShadowActivity.IntentForResult toCheck = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(DorraRioCheckPwdActivity.class.getName(), toCheck.intent.getComponent().getClassName());
        assertEquals(301, toCheck.requestCode);

        DorraRioCheckPwdActivity check = Robolectric.buildActivity(DorraRioCheckPwdActivity.class, toCheck.intent).setup().get();
        typePassword(check, "wrong1");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        typePassword(check, "wrong2");
        assertEquals(null, shadowOf(check).getNextStartedActivityForResult());
        typePassword(check, "secret");
        ShadowActivity.IntentForResult toCode = shadowOf(check).getNextStartedActivityForResult();
        assertNotNull(toCode);
        assertEquals(DorraRioVerifyCodeActivity.class.getName(), toCode.intent.getComponent().getClassName());
        assertEquals(602, toCode.requestCode);

        DorraRioVerifyCodeActivity verify = Robolectric.buildActivity(DorraRioVerifyCodeActivity.class, toCode.intent).setup().get();
        assertEquals("请输入图片中的验证码", ((TextView) verify.findViewById(id(verify, "qwallet_verify_code_note"))).getText().toString());
        submitCode(verify, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String firstCode = AccountManager.pictureCode(DorraRioUtils.getUin());
        submitCode(verify, "0000".equals(firstCode) ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) verify.findViewById(id(verify, "qwallet_verify_code_input"))).getText().toString());
        assertFalse(verify.isFinishing());

        submitCode(verify, AccountManager.pictureCode(DorraRioUtils.getUin()));
        ShadowActivity.IntentForResult toPattern = shadowOf(verify).getNextStartedActivityForResult();
        assertNotNull(toPattern);
        assertEquals(PatternLockActivity.class.getName(), toPattern.intent.getComponent().getClassName());
        assertEquals(2, toPattern.intent.getIntExtra("action_mode", 0));
        assertEquals(601, toPattern.requestCode);

        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, toPattern.intent).setup().get();
        lock.patternView.setPattern(pattern(6, 3, 0, 4, 8));
        lock.patternView.setPattern(pattern(6, 3, 0, 4, 8));
        PatternLockSetActivityTest.awaitFinish(lock);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        shadowOf(verify).receiveResult(toPattern.intent, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
        assertTrue(shadowOf(verify).getResultIntent().getBooleanExtra("isPatternLockCreated", false));
        shadowOf(check).receiveResult(toCode.intent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        assertTrue(check.isFinishing());
        shadowOf(guide).receiveResult(toCheck.intent, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(PatternLockUtils.isPatternLockOpened(guide, DorraRioUtils.getUin()));
    }
}
