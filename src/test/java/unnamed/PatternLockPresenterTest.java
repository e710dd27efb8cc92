package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.activity.patternlock.PatternLockActivity;
import com.tencent.mobileqq.gesturelock.LockPatternView;

import cooperation.qwallet.plugin.PatternLockUtils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import mqq.app.AppRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The wallet home opened with its lock (is_need_open_pattern_lock) stays unseen behind the lock
 * screen: the right pattern shows it, leaving the lock closes the home too. A lock the host asks
 * to sync comes from the wallet server and opens with its pattern. Once the lock is turned on from
 * the personal page, the host's "close all" of the lock closes the home.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternLockPresenterTest {

    private static LockPatternView patternView(View v) {
        if (v instanceof LockPatternView) {
            return (LockPatternView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LockPatternView found = patternView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ShadowActivity.IntentForResult openLockedHome(DorraRioHomeActivity[] home) {
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001").putExtra("is_need_open_pattern_lock", true);
        home[0] = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        return shadowOf(home[0]).getNextStartedActivityForResult();
    }

    @Test
    public void theRightPatternShowsTheHomeLeavingTheLockClosesIt() {
        BackendStub.start().state.remove("C.10001.eggs"); // no egg overlay over the home
        AppRuntime.setSignedInAccount("10001");
        android.content.Context app = RuntimeEnvironment.getApplication();
        PatternLockUtils.setPWD(app, "10001", PatternLockUtils.encodeToLocalPWD(app, "10001", "01258"));
        DorraRioHomeActivity[] home = new DorraRioHomeActivity[1];

        ShadowActivity.IntentForResult toLock = openLockedHome(home);
        assertEquals(PatternLockActivity.class.getName(), toLock.intent.getComponent().getClassName());
        assertEquals(102, toLock.requestCode);
        assertEquals(0.0f, home[0].getWindow().getAttributes().alpha, 0f);
        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, toLock.intent).setup().get();
        patternView(lock.getWindow().getDecorView()).setPattern(Arrays.asList(new LockPatternView.Cell(0, 0), new LockPatternView.Cell(0, 1),
                new LockPatternView.Cell(0, 2), new LockPatternView.Cell(1, 2), new LockPatternView.Cell(2, 2)));
        assertTrue(lock.isFinishing());
        shadowOf(home[0]).receiveResult(toLock.intent, shadowOf(lock).getResultCode(), null);
        assertFalse(home[0].isFinishing());
        assertEquals(1.0f, home[0].getWindow().getAttributes().alpha, 0f);

        toLock = openLockedHome(home);
        lock = Robolectric.buildActivity(PatternLockActivity.class, toLock.intent).setup().get();
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        shadowOf(home[0]).receiveResult(toLock.intent, shadowOf(lock).getResultCode(), null);
        assertTrue(home[0].isFinishing());
    }

    @Test
    public void aLockSyncedFromTheServerOpensWithItsPattern() throws Exception {
        BackendStub backend = BackendStub.start();
        AppRuntime.setSignedInAccount("10001");
        android.content.Context app = RuntimeEnvironment.getApplication();
        // a lock made on another phone: the server holds it, the host asks the wallet to sync it
        backend.state.put("C.10001.patternPassword", PatternLockUtils.encodeToServerPWD(app, "10001", "01258"));
        PatternLockUtils.setSyncPatternLockState(app, "10001", true);
        // the sync goes out a moment after the home's window has focus
        Robolectric.buildActivity(DorraRioHomeActivity.class, new Intent().putExtra("DorraRioExtra.Account.Uin", "10001")).setup().windowFocusChanged(true);
        for (int i = 0; i < 200 && PatternLockUtils.getSyncPatternLockState(app, "10001"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(PatternLockUtils.isPatternLockOpened(app, "10001"));

        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, new Intent().putExtra("action_mode", 1)).setup().get();
        patternView(lock.getWindow().getDecorView()).setPattern(Arrays.asList(new LockPatternView.Cell(0, 0), new LockPatternView.Cell(0, 1),
                new LockPatternView.Cell(0, 2), new LockPatternView.Cell(1, 2), new LockPatternView.Cell(2, 2)));
        assertTrue(lock.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void aLockTurnedOnFromThePersonalPageLetsTheHostCloseTheHome() {
        BackendStub.start();
        AppRuntime.setSignedInAccount("10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, new Intent().putExtra("DorraRioExtra.Account.Uin", "10001")).setup().get();
        home.findViewById(home.getResources().getIdentifier("qwallet_title_right_layout", "id", home.getPackageName())).performClick();
        ShadowActivity.IntentForResult toPersonal = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(103, toPersonal.requestCode);
        PatternLockUtils.setPWD(home, "10001", PatternLockUtils.encodeToLocalPWD(home, "10001", "01258"));
        shadowOf(home).receiveResult(toPersonal.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(home.getIntent().getBooleanExtra("pluginsdk_is_Use_DorraRio_PatternLock", false));

        home.getApplicationContext().sendBroadcast(new Intent("pluginsdk_DorraRio_PatternLock_closeAll"));
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }
}
