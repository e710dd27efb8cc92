package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.tencent.mobileqq.activity.QQBrowserActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mqq.app.AppRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The wallet home shows the services the back end holds for the account (HomeRecommendPresenter,
 * DorrarioMainPageController), and a tap on one opens its page (AppItemClickListener).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceTapTest {

    private static View findServiceCell(View v) {
        if (v.getTag() instanceof AppService) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findServiceCell(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aServiceOfTheHomeOpensItsPage() throws Exception {
        BackendStub backend = BackendStub.start();
        backend.state.put("C.10001.homeApps", List.of(Map.of("id", 101, "name", "Phone top-up", "url", "https://wallet.example/topup")));
        AppRuntime.setSignedInAccount("10001");
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        View cell = null;
        for (int i = 0; i < 100 && cell == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            cell = findServiceCell(home.getWindow().getDecorView());
        }
        assertNotNull(cell);
        int nameId = home.getResources().getIdentifier("c1_id_3186", "id", home.getPackageName());
        assertEquals("Phone top-up", ((TextView) cell.findViewById(nameId)).getText().toString());

        cell.performClick();
        ShadowLooper.idleMainLooper();

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(QQBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://wallet.example/topup", page.getStringExtra("url"));
    }
}
