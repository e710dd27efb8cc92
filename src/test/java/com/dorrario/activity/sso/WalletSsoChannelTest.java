package com.dorrario.activity.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetHomePageReq;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordReq;
import com.dorrario.protocol.Wallet.Public.Head;
import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mqq.app.AppRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;
import Wallet.GetPasswordReq;
import Wallet.GetPasswordRsp;

/**
 * The wallet's SSO protocols go through the host's MSF channel to the back-end stand-in, and the
 * decoded answer reaches the plug-in runtime's observers on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSsoChannelTest {
    private BackendStub backend;
    private DorraRioAppInterface app;
    private final List<Object[]> heard = new ArrayList<>();

    @Before
    public void setUp() {
        backend = BackendStub.start();
        AppRuntime.setSignedInAccount("20001");
        app = (DorraRioAppInterface) BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        app.addObserver(new DorraRioUIObserver() {
            public int getObserverId() {
                return DEFAULT_ID;
            }

            public void onUIUpdate(int id, boolean success, boolean fromCache, Object result) {
                heard.add(new Object[] {id, success, fromCache, result});
            }
        });
    }

    private Object send(int type, Object req) {
        heard.clear();
        DorraRioBaseProtocol.sendWithInfo(app.getProtocol(type), null, new Object[] {req});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(app.getProtocol(type).getTypeId(), heard.get(0)[0]);
        assertEquals(true, heard.get(0)[1]);
        return heard.get(0)[3];
    }

    @Test
    public void homePageShowsTheEntriesTheBackEndHolds() {
        backend.state.put("C.20001.homeApps", List.of(Map.of("id", 101, "name", "Phone top-up", "url", "https://wallet.example/topup")));
        GetHomePageReq req = new GetHomePageReq();
        req.head = new Head();
        req.head.hash = 77;

        GetHomePageRsp rsp = (GetHomePageRsp) send(DorraRioAppInterface.TYPE_RECOMMEND, req);

        assertEquals(77, rsp.status.hash);
        assertEquals(1, rsp.vecApps.size());
        assertEquals("Phone top-up", rsp.vecApps.get(0).folder.vecApp.get(0).basic.name);
        assertEquals(101, rsp.vecApps.get(0).folder.vecApp.get(0).appid);
        assertTrue(backend.log.stream().anyMatch(r -> r.path.equals("sso/WalletRecommendSvc.GetHomePage") && "20001".equals(r.param("uin"))));
    }

    @Test
    public void patternLockPasswordSetIsWhatGetGivesBack() {
        GetPasswordRsp none = (GetPasswordRsp) send(DorraRioAppInterface.TYPE_PATTERN_LOCK_GET_PWD, new GetPasswordReq());
        assertEquals(-1, none.ret);

        SetPasswordReq set = new SetPasswordReq();
        set.password = "5f4dcc3b";
        send(DorraRioAppInterface.TYPE_PATTERN_LOCK_SET_PWD, set);

        GetPasswordRsp got = (GetPasswordRsp) send(DorraRioAppInterface.TYPE_PATTERN_LOCK_GET_PWD, new GetPasswordReq());
        assertEquals(0, got.ret);
        assertEquals("5f4dcc3b", got.password);
    }
}
