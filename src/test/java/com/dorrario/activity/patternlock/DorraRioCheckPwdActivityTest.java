package com.dorrario.activity.patternlock;

import static com.dorrario.activity.patternlock.PatternLockSetActivityTest.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;

import mqq.app.AppRuntime;
import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account password asked before a lock is made: an empty one is refused on the screen and
 * never reaches the host's check (which asks a picture code after two wrong ones); a wrong
 * password behind a right picture code ends the code screen and leaves the password screen up; a
 * check cancelled while waiting is dropped when the host's answer comes.
 */
@RunWith(RobolectricTestRunner.class)
public class DorraRioCheckPwdActivityTest {

    @Before
    public void setUp() {
        AppRuntime.setSignedInAccount("10001");
        BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        AccountManager.setPassword("secret");
    }

    private static void typePassword(DorraRioCheckPwdActivity check, String password) {
        ((TextView) check.findViewById(id(check, "qwallet_check_pwd_edit"))).setText(password);
        check.findViewById(id(check, "qwallet_title_right_layout")).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static DorraRioCheckPwdActivity start() {
        Intent intent = new Intent().putExtra("isNeedCreatePatternLock", true);
        return Robolectric.buildActivity(DorraRioCheckPwdActivity.class, intent).setup().get();
    }

    @Test
    public void anEmptyPasswordIsRefusedWithoutAskingTheHost() {
        DorraRioCheckPwdActivity check = start();
        typePassword(check, "wrong");
        typePassword(check, "");
        assertEquals("请输入QQ密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivityForResult());
        // had the empty one been checked, this would be the third try and ask a picture code
        typePassword(check, "secret");
        assertEquals(PatternLockActivity.class.getName(), shadowOf(check).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCheckCancelledBeforeTheHostAnswersLeavesThePasswordScreenUp() {
        DorraRioCheckPwdActivity check = start();
        ((TextView) check.findViewById(id(check, "qwallet_check_pwd_edit"))).setText("secret");
        check.findViewById(id(check, "qwallet_title_right_layout")).performClick();
        // the user cancels the wait before the host's answer comes
        shadowOf(check.progressDialog).getOnCancelListener().onCancel(check.progressDialog);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(check).getNextStartedActivityForResult());
        assertFalse(check.isFinishing());
    }

    @Test
    public void aWrongPasswordBehindARightPictureCodeEndsTheCodeScreen() throws Exception {
        DorraRioCheckPwdActivity check = start();
        typePassword(check, "wrong1");
        typePassword(check, "wrong2");
        typePassword(check, "wrong3");
        ShadowActivity.IntentForResult toCode = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(DorraRioVerifyCodeActivity.class.getName(), toCode.intent.getComponent().getClassName());

        DorraRioVerifyCodeActivity verify = Robolectric.buildActivity(DorraRioVerifyCodeActivity.class, toCode.intent).setup().get();
        Thread.sleep(DorraRioUtils.CLICK_INTERVAL);
        ((TextView) verify.findViewById(id(verify, "qwallet_verify_code_input"))).setText(AccountManager.pictureCode(DorraRioUtils.getUin()));
        verify.findViewById(id(verify, "qwallet_title_right_text")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(verify).getResultCode());
        assertNull(shadowOf(verify).getNextStartedActivityForResult());

        shadowOf(check).receiveResult(toCode.intent, Activity.RESULT_CANCELED, null);
        assertFalse(check.isFinishing());
    }
}
