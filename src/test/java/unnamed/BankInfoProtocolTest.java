package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.sso.DorraRioBaseProtocol;
import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.protocol.Wallet.GetBankInfoReq;
import com.dorrario.protocol.Wallet.GetBankInfoRsp;
import com.tencent.common.app.BaseApplicationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mqq.app.AppRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/**
 * The bank card detail's request (BankCardDetailPanel asks the app interface's TYPE_BANK_INFO
 * protocol) reaches the back-end stand-in, and the bank's services come back to the observers
 * under the id the panel's observer listens for.
 */
@RunWith(RobolectricTestRunner.class)
public class BankInfoProtocolTest {

    @Test
    public void theBanksServicesReachTheObservers() {
        BackendStub backend = BackendStub.start();
        backend.state.put("C.bankInfo.Wallet Bank", List.of(Map.of("id", 7, "name", "Card insurance", "url", "https://bank.example/insure")));
        AppRuntime.setSignedInAccount("20001");
        DorraRioAppInterface app = (DorraRioAppInterface) BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        List<Object[]> heard = new ArrayList<>();
        app.addObserver(new DorraRioUIObserver() {
            public int getObserverId() {
                return DEFAULT_ID;
            }

            public void onUIUpdate(int id, boolean success, boolean fromCache, Object result) {
                heard.add(new Object[] {id, success, result});
            }
        });
        GetBankInfoReq req = new GetBankInfoReq();
        req.bankName = "Wallet Bank";
        req.cardType = "储蓄卡";

        DorraRioBaseProtocol.sendWithInfo(app.getProtocol(DorraRioAppInterface.TYPE_BANK_INFO), null, new Object[] {req});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals(12, heard.get(0)[0]);
        assertEquals(true, heard.get(0)[1]);
        GetBankInfoRsp rsp = (GetBankInfoRsp) heard.get(0)[2];
        assertEquals(1, rsp.vecInfo.size());
        assertEquals("Card insurance", rsp.vecInfo.get(0).basic.name);
        assertEquals("https://bank.example/insure?cardtype=储蓄卡", rsp.vecInfo.get(0).basic.url);
        assertTrue(backend.log.stream().anyMatch(r -> r.path.equals("sso/WalletRecommendSvc.GetBankInfo") && "20001".equals(r.param("uin"))));
    }
}
