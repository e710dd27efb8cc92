/*
 * Defines the bank-info request. It follows the same path as the account request: buildParams
 * stores args[0] under "GetBankInfoReq", fillPacket reads it back by that key and sends it as
 * "req", and decodeResponse reads "rsp" into a GetBankInfoRsp. It has no JSON form, is not
 * cacheable, reports command id 0 and does not require login.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetBankInfoReq;
import com.dorrario.protocol.Wallet.GetBankInfoRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONObject;

public class GetBankInfoProtocol extends DorraRioBaseProtocol
{

    public GetBankInfoProtocol(DorraRioAppInterface qwalletappinterface)
    {
        super(qwalletappinterface);
    }

    @Override
    public int getProtocolId()
    {
        return 10;
    }

    @Override
    public String getCommandName()
    {
        return "WalletRecommendSvc.GetBankInfo";
    }

    @Override
    public int getServiceType()
    {
        return 12;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsinfo, Object... aobj)
    {
        HashMap hashmap = new HashMap();
        // The location is ignored here; args[0] is stored as given, even if null. Empty args
        // throws ArrayIndexOutOfBoundsException.
        hashmap.put("GetBankInfoReq", aobj[0]);
        return hashmap;
    }

    @Override
    public void fillPacket(ToServiceMsg toservicemsg, Packet packet)
    {
        GetBankInfoReq getbankinforeq = (GetBankInfoReq)toservicemsg.getAttribute("GetBankInfoReq");
        // This servant name differs from the one GetAccountProtocol uses.
        packet.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
        packet.setFuncName("GetBankInfo");
        packet.addRequestPacket("req", getbankinforeq);
    }

    @Override
    public Object decodeResponse(FromServiceMsg fromservicemsg)
    {
        if(fromservicemsg == null)
            return null;
        else
            return Packet.decodePacket(fromservicemsg.getWupBuffer(), "rsp", new GetBankInfoRsp());
    }

    @Override
    public JSONObject toJson(Object obj)
    {
    	// Returns null, so no JSON form of the response is produced.
    	return null;
    }

    @Override
    public Object fromJson(JSONObject jsonobject) 
    {
            return null;
    }

    @Override
    public String getConfigFileName()
    {
        return null;
    }

    @Override
    public boolean isCacheable()
    {
        return false;
    }

    @Override
    public int getCommandId()
    {
        return 0;
    }

    @Override
    public boolean needsLogin()
    {
        return false;
    }

    @Override
    public Class getResponseClass()
    {
        return GetBankInfoRsp.class;
    }
}
