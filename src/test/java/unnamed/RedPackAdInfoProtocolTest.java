package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mqq.app.AppRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/**
 * The red packet detail's ad request goes through the wallet's SSO channel to the back-end stand-in,
 * and the ads it holds for the red packet's type reach the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPackAdInfoProtocolTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
        AppRuntime.setSignedInAccount("20001");
    }

    private GetRedPackAdInfoRsp ask(String uin, int type) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<GetRedPackAdInfoRsp> got = new AtomicReference<>();
        RedPackAdInfoProtocol.requestRedPackAdInfo(null, uin, "10000320011612", type, 100L, 1, 3L, 300L, 1L, 2, 30002L, rsp -> {
            got.set(rsp);
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);
        return got.get();
    }

    @Test
    public void adsOfTheRedPacketsTypeReachTheCallback() throws Exception {
        backend.state.put("C.redPackAds.5", List.of("https://ad.example/spring"));

        GetRedPackAdInfoRsp rsp = ask("20001", 5);

        assertEquals(1, rsp.vecAdInfo.size());
        assertEquals("https://ad.example/spring?listid=10000320011612&sender=30002", rsp.vecAdInfo.get(0).sAdUrl);
        assertTrue(rsp.iLimitTime > System.currentTimeMillis() / 1000L);
        assertTrue(backend.log.stream().anyMatch(r -> r.path.equals("sso/AdvRuleSvrCmd.getAdInfo") && "20001".equals(r.param("uin"))));
    }
}
