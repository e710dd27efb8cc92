/*
 * Defines the wallet account request and its cached response form. buildParams stores the caller's
 * GetAccountReq in a map under "GetAccountReq", and can stamp the location onto it first.
 * fillPacket reads the request back from the ToServiceMsg attribute with that same key and adds it
 * to the packet as "req". decodeResponse reads "rsp" into a GetAccountRsp. toJson and fromJson
 * turn that response into JSON and back. isCacheable returns true, and getConfigFileName gives a
 * file name built from the current account.
 */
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
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        // Empty args throws ArrayIndexOutOfBoundsException. A null args[0] skips the location step
        // and is still put into the map as null.
        GetAccountReq request = (GetAccountReq)args[0];
        // Location is attached only when the request, its head and lbsInfo are all non-null.
        // Otherwise the request goes out without it.
        if(request != null && request.head != null && lbsInfo != null)
            request.head.lbsInfo = lbsInfo;
        HashMap hashmap = new HashMap();
        // This is the same object as request, so any lbsInfo set above travels with it. The key
        // must match the getAttribute key in fillPacket.
        hashmap.put("GetAccountReq", args[0]);
        return hashmap;
    }

    @Override
    public void fillPacket(ToServiceMsg toservicemsg, Packet packet)
    {
        // Null if no attribute was stored under this key.
        GetAccountReq getaccountreq = (GetAccountReq)toservicemsg.getAttribute("GetAccountReq");
        // The servant and function names pick the remote call. The request is sent as "req", and
        // decodeResponse reads the reply from "rsp".
        packet.setServantName("Wallet.LiteWalletRecommendCoroServer.WalletRecommendCoroObj");
        packet.setFuncName("GetAccount");
        packet.addRequestPacket("req", getaccountreq);
    }

    @Override
    public Object decodeResponse(FromServiceMsg fromservicemsg)
    {
        if(fromservicemsg == null)
            return null;
        else
            return Packet.decodePacket(fromservicemsg.getWupBuffer(), "rsp", new GetAccountRsp());
    }

    @Override
    public JSONObject toJson(Object data)
        throws JSONException
    {
        GetAccountRsp rsp;
        JSONObject json;
        JSONObject statusJson;
        JSONArray entriesJson;
        JSONArray blueBeltsJson;
        // data must be a non-null GetAccountRsp, or this throws.
        rsp = (GetAccountRsp)data;
        json = new JSONObject();
        // With no status, the "status" key is left out of the JSON, and fromJson then leaves
        // status null.
        if(rsp.status != null)
        {
            statusJson = new JSONObject();
            statusJson.put("flag", rsp.status.flag);
            statusJson.put("refreshPeriod", rsp.status.refreshPeriod);
            json.put("status", statusJson);
        }
        entriesJson = new JSONArray();
        if(rsp.vecEntry != null)
        {
            for(int i = 0; i < rsp.vecEntry.size(); i++)
            {
                // Elements for which the helper returns null are dropped. For example, 3 entries
                // with one unconvertible one give an array of length 2.
                JSONObject entryJson = WalletJsonHelper.entryToJson((Entry)rsp.vecEntry.get(i));
                if(entryJson != null)
                    entriesJson.put(entryJson);
            }

        }
        // An empty or missing list writes no "vecEntry" key. After a round trip through fromJson,
        // an empty list therefore becomes null.
        if(entriesJson.length() > 0)
            json.put("vecEntry", entriesJson);
        blueBeltsJson = new JSONArray();
        if(rsp.vecBlueBelt != null)
        {
            for(int j = 0; j < rsp.vecBlueBelt.size(); j++)
            {
                JSONObject beltJson = WalletJsonHelper.blueBeltToJson((LittleBlueBelt)rsp.vecBlueBelt.get(j));
                if(beltJson != null)
                    blueBeltsJson.put(beltJson);
            }

        }
        if(blueBeltsJson.length() > 0)
            json.put("vecBlueBelt", blueBeltsJson);
        // With org.json, putting a null value removes the key. A null URL then comes back from
        // fromJson as "" through optString.
        json.put("transactionRecordUrl", rsp.transactionRecordUrl);
        if(rsp.accountRedpoint != null)
            json.put("accountRedpoint", WalletJsonHelper.redPointToJson(rsp.accountRedpoint));
        return json;
    }

    @Override
    public Object fromJson(JSONObject json)
        throws JSONException
    {
        GetAccountRsp rsp;
        JSONObject statusJson;
        JSONArray entriesJson;
        JSONArray blueBeltsJson;
        JSONObject redPointJson;
        rsp = new GetAccountRsp();
        // Missing "flag" or "refreshPeriod" fields read as 0 through optInt.
        statusJson = json.optJSONObject("status");
        if(statusJson != null)
        {
            rsp.status = new Status();
            rsp.status.flag = statusJson.optInt("flag");
            rsp.status.refreshPeriod = statusJson.optInt("refreshPeriod");
        }
        entriesJson = json.optJSONArray("vecEntry");
        // An absent or empty array leaves vecEntry null, which matches toJson never writing empty
        // arrays.
        if(entriesJson != null && entriesJson.length() > 0)
        {
            rsp.vecEntry = new ArrayList();
            for(int i = 0; i < entriesJson.length(); i++)
            {
                // getJSONObject throws JSONException if an element is not an object. Elements the
                // helper rejects are skipped.
                Entry entry = WalletJsonHelper.jsonToEntry(entriesJson.getJSONObject(i));
                if(entry != null)
                    rsp.vecEntry.add(entry);
            }

        }
        blueBeltsJson = json.optJSONArray("vecBlueBelt");
        // Same rule as vecEntry: no array or an empty array leaves vecBlueBelt null.
        if(blueBeltsJson != null && blueBeltsJson.length() > 0)
        {
            rsp.vecBlueBelt = new ArrayList();
            for(int j = 0; j < blueBeltsJson.length(); j++)
            {
                LittleBlueBelt littlebluebelt = WalletJsonHelper.jsonToBlueBelt(blueBeltsJson.getJSONObject(j));
                if(littlebluebelt != null)
                    rsp.vecBlueBelt.add(littlebluebelt);
            }

        }
        rsp.transactionRecordUrl = json.optString("transactionRecordUrl");
        redPointJson = json.optJSONObject("accountRedpoint");
        // accountRedpoint is set only when the key holds an object and the helper returns a
        // non-null RedPoint.
        if(redPointJson != null)
        {
            RedPoint redpoint = WalletJsonHelper.jsonToRedPoint(redPointJson);
            if(redpoint != null)
                rsp.accountRedpoint = redpoint;
        }
        return rsp;
    }

    @Override
    public String getConfigFileName()
    {
        // The name depends on the account from appInterface, so each account gets its own cache
        // file.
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
        // The account request requires a logged-in user.
        return true;
    }

    @Override
    public Class getResponseClass()
    {
        return GetAccountRsp.class;
    }
}
