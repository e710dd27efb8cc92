package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetAccountReq;
import com.dorrario.protocol.Wallet.GetAccountRsp;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.dorrario.protocol.Wallet.Public.Status;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account request protocol, id 5. It requires login and is cacheable. Responses round-trip through
 * JSON for a cache file named per account.
 */
public class GetAccountProtocol extends DorraRioBaseProtocol
{

    public GetAccountProtocol(DorraRioAppInterface qwalletappinterface)
    {
        super(qwalletappinterface);
    }

    @Override
    public int getProtocolId()
    {
        return 5;
    }

    @Override
    public String getCommandName()
    {
        return "WalletRecommendSvc.GetAccount";
    }

    @Override
    public int getServiceType()
    {
        return 5;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsinfo, Object... aobj)
    {
        GetAccountReq getaccountreq = (GetAccountReq)aobj[0];
        // Location is attached only when the request, its head and lbsinfo are all non-null.
        // Otherwise the request goes out without it.
        if(getaccountreq != null && getaccountreq.head != null && lbsinfo != null)
            getaccountreq.head.lbsInfo = lbsinfo;
        HashMap hashmap = new HashMap();
        // This key must match the attribute fillPacket reads back.
        hashmap.put("GetAccountReq", aobj[0]);
        return hashmap;
    }

    @Override
    public void fillPacket(ToServiceMsg toservicemsg, Packet packet)
    {
        GetAccountReq getaccountreq = (GetAccountReq)toservicemsg.getAttribute("GetAccountReq");
        packet.setServantName("Wallet.LiteWalletRecommendCoroServer.WalletRecommendCoroObj");
        packet.setFuncName("GetAccount");
        packet.addRequestPacket("req", getaccountreq);
    }

    @Override
    public Object decodeResponse(FromServiceMsg fromservicemsg)
    {
        // A null message yields null. decodePacket fills a fresh GetAccountRsp read under "rsp".
        if(fromservicemsg == null)
            return null;
        else
            return Packet.decodePacket(fromservicemsg.getWupBuffer(), "rsp", new GetAccountRsp());
    }

    @Override
    public JSONObject toJson(Object obj)
        throws JSONException
    {
        GetAccountRsp getaccountrsp;
        JSONObject jsonobject;
        JSONObject jsonobject1;
        JSONArray jsonarray;
        JSONArray jsonarray1;
        // obj must be a non-null GetAccountRsp, or this throws.
        getaccountrsp = (GetAccountRsp)obj;
        jsonobject = new JSONObject();
        // Only flag and refreshPeriod are kept from status, and fromJson restores only those two.
        if(getaccountrsp.status != null)
        {
            jsonobject1 = new JSONObject();
            jsonobject1.put("flag", getaccountrsp.status.flag);
            jsonobject1.put("refreshPeriod", getaccountrsp.status.refreshPeriod);
            jsonobject.put("status", jsonobject1);
        }
        jsonarray = new JSONArray();
        if(getaccountrsp.vecEntry != null)
        {
            for(int i = 0; i < getaccountrsp.vecEntry.size(); i++)
            {
                JSONObject jsonobject2 = WalletJsonHelper.entryToJson((Entry)getaccountrsp.vecEntry.get(i));
                // Entries that convert to null are dropped, so the array can be shorter than
                // vecEntry.
                if(jsonobject2 != null)
                    jsonarray.put(jsonobject2);
            }

        }
        // Empty arrays are left out rather than written as [].
        if(jsonarray.length() > 0)
            jsonobject.put("vecEntry", jsonarray);
        jsonarray1 = new JSONArray();
        if(getaccountrsp.vecBlueBelt != null)
        {
            for(int j = 0; j < getaccountrsp.vecBlueBelt.size(); j++)
            {
                JSONObject jsonobject3 = WalletJsonHelper.blueBeltToJson((LittleBlueBelt)getaccountrsp.vecBlueBelt.get(j));
                if(jsonobject3 != null)
                    jsonarray1.put(jsonobject3);
            }

        }
        if(jsonarray1.length() > 0)
            jsonobject.put("vecBlueBelt", jsonarray1);
        // Written unconditionally. org.json's put with a null value removes the key instead of
        // storing null.
        jsonobject.put("transactionRecordUrl", getaccountrsp.transactionRecordUrl);
        if(getaccountrsp.accountRedpoint != null)
            jsonobject.put("accountRedpoint", WalletJsonHelper.redPointToJson(getaccountrsp.accountRedpoint));
        return jsonobject;
    }

    @Override
    public Object fromJson(JSONObject jsonobject)
        throws JSONException
    {
        GetAccountRsp getaccountrsp;
        JSONObject jsonobject1;
        JSONArray jsonarray;
        JSONArray jsonarray1;
        JSONObject jsonobject2;
        getaccountrsp = new GetAccountRsp();
        jsonobject1 = jsonobject.optJSONObject("status");
        if(jsonobject1 != null)
        {
            getaccountrsp.status = new Status();
            getaccountrsp.status.flag = jsonobject1.optInt("flag");
            getaccountrsp.status.refreshPeriod = jsonobject1.optInt("refreshPeriod");
        }
        jsonarray = jsonobject.optJSONArray("vecEntry");
        // A missing or empty array leaves the list unset rather than empty. An empty list
        // therefore comes back as null after a round trip.
        if(jsonarray != null && jsonarray.length() > 0)
        {
            getaccountrsp.vecEntry = new ArrayList();
            for(int i = 0; i < jsonarray.length(); i++)
            {
                // getJSONObject throws JSONException when an element is not an object, which
                // aborts the whole conversion.
                Entry entry = WalletJsonHelper.jsonToEntry(jsonarray.getJSONObject(i));
                if(entry != null)
                    getaccountrsp.vecEntry.add(entry);
            }

        }
        jsonarray1 = jsonobject.optJSONArray("vecBlueBelt");
        if(jsonarray1 != null && jsonarray1.length() > 0)
        {
            getaccountrsp.vecBlueBelt = new ArrayList();
            for(int j = 0; j < jsonarray1.length(); j++)
            {
                LittleBlueBelt littlebluebelt = WalletJsonHelper.jsonToBlueBelt(jsonarray1.getJSONObject(j));
                if(littlebluebelt != null)
                    getaccountrsp.vecBlueBelt.add(littlebluebelt);
            }

        }
        // optString gives "" for a missing key, so a URL absent from JSON comes back as "" rather
        // than null.
        getaccountrsp.transactionRecordUrl = jsonobject.optString("transactionRecordUrl");
        jsonobject2 = jsonobject.optJSONObject("accountRedpoint");
        if(jsonobject2 != null)
        {
            RedPoint redpoint = WalletJsonHelper.jsonToRedPoint(jsonobject2);
            if(redpoint != null)
                getaccountrsp.accountRedpoint = redpoint;
        }
        return getaccountrsp;
    }

    @Override
    public String getConfigFileName()
    {
        // One cache file per account, so cached responses are not shared between users.
        return QWalletHelper.getAccountConfigFileName(appInterface.getAccount());
    }

    @Override
    public boolean isCacheable()
    {
        return true;
    }

    @Override
    public int getCommandId()
    {
        return 1005;
    }

    @Override
    public boolean needsLogin()
    {
        return true;
    }

    @Override
    public Class getResponseClass()
    {
        return GetAccountRsp.class;
    }
}
