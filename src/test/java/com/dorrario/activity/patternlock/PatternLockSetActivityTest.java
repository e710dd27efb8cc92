package com.dorrario.activity.patternlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.gesturelock.LockPatternView;
import com.tencent.mobileqq.widget.FormSwitchItem;

import cooperation.qwallet.plugin.PatternLockUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

/**
 * Turning the wallet's pattern lock on: the switch asks for the account password, a right one
 * leads to drawing the new pattern twice, and the lock is then on (its change row shows).
 */
@RunWith(RobolectricTestRunner.class)
public class PatternLockSetActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        AppRuntime.setSignedInAccount("10001");
        BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        AccountManager.setPassword("secret");
        backend = BackendStub.start();
    }

    /** Runs the main looper until the screen finishes (the server's answer has come back). */
    static void awaitFinish(Activity a) throws InterruptedException {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    static List<LockPatternView.Cell> pattern(int... dots) {
        LockPatternView.Cell[] cells = new LockPatternView.Cell[dots.length];
        for (int i = 0; i < dots.length; i++) {
            cells[i] = new LockPatternView.Cell(dots[i] / 3, dots[i] % 3);
        }
        return Arrays.asList(cells);
    }

    @Test
    public void switchOnChecksThePasswordThenTheNewPatternTurnsTheLockOn() throws Exception {
        PatternLockSetActivity set = Robolectric.buildActivity(PatternLockSetActivity.class).setup().get();
        FormSwitchItem lockSwitch = (FormSwitchItem) set.findViewById(id(set, "qwallet_pattern_lock_switch"));
        assertFalse(lockSwitch.isChecked());
        assertEquals(View.GONE, set.findViewById(id(set, "qwallet_pattern_lock_change")).getVisibility());

        lockSwitch.getSwitch().performClick();
        ShadowActivity.IntentForResult toCheck = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(DorraRioCheckPwdActivity.class.getName(), toCheck.intent.getComponent().getClassName());
        assertEquals(313, toCheck.requestCode);

        DorraRioCheckPwdActivity check = Robolectric.buildActivity(DorraRioCheckPwdActivity.class, toCheck.intent).setup().get();
        ((TextView) check.findViewById(id(check, "qwallet_check_pwd_edit"))).setText("wrong");
        check.findViewById(id(check, "qwallet_title_right_layout")).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(check.isFinishing());
        assertEquals(null, shadowOf(check).getNextStartedActivityForResult());

        ((TextView) check.findViewById(id(check, "qwallet_check_pwd_edit"))).setText("secret");
        check.findViewById(id(check, "qwallet_title_right_layout")).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult toPattern = shadowOf(check).getNextStartedActivityForResult();
        assertNotNull(toPattern);
        assertEquals(PatternLockActivity.class.getName(), toPattern.intent.getComponent().getClassName());
        assertEquals(601, toPattern.requestCode);

        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, toPattern.intent).setup().get();
        lock.patternView.setPattern(pattern(0, 1, 2));
        assertEquals("至少连接4个点，请重新绘制", lock.hintView.getText().toString());
        lock.patternView.setPattern(pattern(0, 1, 2, 5, 8));
        lock.patternView.setPattern(pattern(0, 1, 2, 5, 7));
        assertEquals("两次绘制不一致，请重新绘制", lock.hintView.getText().toString());
        assertFalse(lock.isFinishing());
        lock.patternView.setPattern(pattern(0, 1, 2, 5, 8));
        lock.patternView.setPattern(pattern(0, 1, 2, 5, 8));
        awaitFinish(lock);
        assertEquals(PatternLockUtils.encodeToServerPWD(lock, DorraRioUtils.getUin(), "01258"), backend.state.get("C.10001.patternPassword"));
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        shadowOf(check).receiveResult(toPattern.intent, Activity.RESULT_OK, null);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(shadowOf(check).getResultIntent().getBooleanExtra("isPatternLockCreated", false));

        shadowOf(set).receiveResult(toCheck.intent, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        assertTrue(PatternLockUtils.isPatternLockOpened(set, ""));
        assertEquals(View.VISIBLE, set.findViewById(id(set, "qwallet_pattern_lock_change")).getVisibility());
    }

    @Test
    public void switchOffAsksTheCurrentPatternAWrongOneIsCountedTheRightOneTurnsTheLockOff() {
        String uin = DorraRioUtils.getUin();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        PatternLockUtils.setPWD(app, uin, PatternLockUtils.encodeToLocalPWD(app, uin, "01258"));
        PatternLockSetActivity set = Robolectric.buildActivity(PatternLockSetActivity.class).setup().get();
        FormSwitchItem lockSwitch = (FormSwitchItem) set.findViewById(id(set, "qwallet_pattern_lock_switch"));
        assertTrue(lockSwitch.isChecked());

        lockSwitch.getSwitch().performClick();
        ShadowActivity.IntentForResult toLock = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(PatternLockActivity.class.getName(), toLock.intent.getComponent().getClassName());
        assertEquals(311, toLock.requestCode);
        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, toLock.intent).setup().get();
        lock.patternView.setPattern(pattern(0, 1, 2, 5, 7));
        assertEquals("手势密码错误", lock.hintView.getText().toString());
        assertEquals(1, PatternLockUtils.getUnlockFailedTimes(lock, uin));
        assertFalse(lock.isFinishing());
        lock.patternView.setPattern(pattern(0, 1, 2, 5, 8));
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        shadowOf(set).receiveResult(toLock.intent, Activity.RESULT_OK, null);
        assertFalse(PatternLockUtils.isPatternLockOpened(set, uin));
        assertEquals(View.GONE, set.findViewById(id(set, "qwallet_pattern_lock_change")).getVisibility());
    }

    @Test
    public void changeAsksTheCurrentPatternFirstThenTheNewOneGoesToTheServer() throws Exception {
        String uin = DorraRioUtils.getUin();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        PatternLockUtils.setPWD(app, uin, PatternLockUtils.encodeToLocalPWD(app, uin, "01258"));
        PatternLockSetActivity set = Robolectric.buildActivity(PatternLockSetActivity.class).setup().get();
        set.findViewById(id(set, "qwallet_pattern_lock_change")).performClick();
        ShadowActivity.IntentForResult toLock = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(312, toLock.requestCode);
        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, toLock.intent).setup().get();
        assertEquals("请绘制原手势密码", lock.hintView.getText().toString());
        // a new pattern drawn before the current one is a wrong current pattern
        lock.patternView.setPattern(pattern(6, 3, 0, 4, 8));
        assertEquals("手势密码错误", lock.hintView.getText().toString());
        assertEquals(1, PatternLockUtils.getUnlockFailedTimes(lock, uin));
        lock.patternView.setPattern(pattern(6, 3, 0, 4, 8));
        lock.patternView.setPattern(pattern(0, 1, 2, 5, 8));
        assertEquals("请绘制新的手势密码", lock.hintView.getText().toString());
        assertEquals(0, PatternLockUtils.getUnlockFailedTimes(lock, uin));
        assertFalse(lock.isFinishing());
        lock.patternView.setPattern(pattern(6, 3, 0, 4, 8));
        lock.patternView.setPattern(pattern(6, 3, 0, 4, 8));
        awaitFinish(lock);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals(PatternLockUtils.encodeToServerPWD(lock, uin, "63048"), backend.state.get("C.10001.patternPassword"));
        assertEquals(PatternLockUtils.encodeToLocalPWD(lock, uin, "63048"), PatternLockUtils.getPWD(lock, uin));
    }

    @Test
    public void aCancelledStepPutsTheSwitchBackAndStartsNothingElse() {
        String uin = DorraRioUtils.getUin();
        PatternLockSetActivity set = Robolectric.buildActivity(PatternLockSetActivity.class).setup().get();
        FormSwitchItem lockSwitch = (FormSwitchItem) set.findViewById(id(set, "qwallet_pattern_lock_switch"));
        lockSwitch.getSwitch().performClick();
        ShadowActivity.IntentForResult toCheck = shadowOf(set).getNextStartedActivityForResult();
        shadowOf(set).receiveResult(toCheck.intent, Activity.RESULT_CANCELED, null);
        assertFalse(lockSwitch.isChecked());
        assertEquals(null, shadowOf(set).getNextStartedActivityForResult());
        assertEquals(View.GONE, set.findViewById(id(set, "qwallet_pattern_lock_change")).getVisibility());

        PatternLockUtils.setPWD(set, uin, PatternLockUtils.encodeToLocalPWD(set, uin, "01258"));
        set = Robolectric.buildActivity(PatternLockSetActivity.class).setup().get();
        lockSwitch = (FormSwitchItem) set.findViewById(id(set, "qwallet_pattern_lock_switch"));
        lockSwitch.getSwitch().performClick();
        ShadowActivity.IntentForResult toLock = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(311, toLock.requestCode);
        shadowOf(set).receiveResult(toLock.intent, Activity.RESULT_CANCELED, null);
        assertTrue(lockSwitch.isChecked());
        assertEquals(null, shadowOf(set).getNextStartedActivityForResult());
        assertTrue(PatternLockUtils.isPatternLockOpened(set, uin));
        assertEquals(View.VISIBLE, set.findViewById(id(set, "qwallet_pattern_lock_change")).getVisibility());
    }
}
