/*
 * Receives the protocol response of a red pack ad info request.
 */
package unnamed;

import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp;

public interface RedPackAdCallback {
    void reqResponse(GetRedPackAdInfoRsp getRedPackAdInfoRsp);
}
