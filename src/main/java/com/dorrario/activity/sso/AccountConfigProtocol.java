/*
 * Describes the GetAccount wallet request to the shared protocol base. buildParams stores the
 * caller's GetAccountReq in a map, and encodeRequest reads it back, stamps the head and packs it
 * for the WalletRecommendCoroObj servant. decodeResponse unpacks the "rsp" entry of the reply into
 * a GetAccountRsp. The getters supply fixed ids and mark the request retryable and session-bound.
 * jsonToResponse and responseToJson map a GetAccountRsp to and from JSON with matching keys.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetAccountReq;
import com.dorrario.protocol.Wallet.GetAccountRsp;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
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

public class AccountConfigProtocol extends DorraRioBaseProtocol
{
    public AccountConfigProtocol(DorraRioAppInterface appInterface)
    {
        super(appInterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg msg)
    {
        Object response = null;
        // A null message yields a null response; otherwise the buffer's "rsp" entry is decoded
        // into a fresh GetAccountRsp.
        if (msg != null)
        {
            response = (GetAccountRsp)Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetAccountRsp());
        }
        return response;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        // args[0] must be a GetAccountReq or null, and an empty args array throws here. Location
        // info is attached only when the request, its head and lbsInfo are all non-null.
        GetAccountReq req = (GetAccountReq)args[0];
        if (req != null && req.head != null && lbsInfo != null)
        {
            req.head.lbsInfo = lbsInfo;
        }
        HashMap map = new HashMap();
        // args[0] is the same object as req, so the location set above travels in the map; the key
        // is the attribute name encodeRequest looks up.
        map.put("GetAccountReq", args[0]);
        return map;
    }

    @Override
    public void encodeRequest(ToServiceMsg msg, Packet packet)
    {
        GetAccountReq req = (GetAccountReq)msg.getAttribute("GetAccountReq");
        if (req != null && req.head != null)
        {
            // appType is set to 1 on every encode that has a head, replacing any value the caller set.
            req.head.appType = 1;
        }
        // The request is packed under "req", although buildParams stored it under "GetAccountReq".
        packet.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
        packet.setFuncName("GetAccount");
        packet.addRequestPacket("req", req);
    }

    @Override
    public int getCommandId()
    {
        // 1005 equals Constant.RESULT_1005, and the command name and type id 5 equal
        // Constant.ACCOUNT_CMD and ACCOUNT_TYPE.
        return 1005;
    }

    @Override
    public String getCommandName()
    {
        return "WalletRecommendSvc.GetAccount";
    }

    @Override
    public int getServiceId()
    {
        return DorraRioAppInterface.TYPE_ACCOUNT_CONFIG;
    }

    @Override
    public int getTypeId()
    {
        return 5;
    }

    @Override
    public String getUrl()
    {
        // Unlike the protocols here that return null, this URL is built from the current account.
        return QWalletHelper.getAccountConfigUrl(this.appInterface.getAccount());
    }

    @Override
    public boolean isRetryable()
    {
        return true;
    }

    @Override
    public boolean isSessionRequired()
    {
        return true;
    }

    @Override
    public Object jsonToResponse(JSONObject json)
        throws JSONException
    {
        // Absent fields keep the GetAccountRsp defaults, and optInt turns a missing flag or
        // refreshPeriod into 0.
        GetAccountRsp rsp = new GetAccountRsp();
        JSONObject statusObject = json.optJSONObject("status");
        if (statusObject != null)
        {
            rsp.status = new Status();
            rsp.status.flag = statusObject.optInt("flag");
            rsp.status.refreshPeriod = statusObject.optInt("refreshPeriod");
        }
        JSONArray entryArray = json.optJSONArray("vecEntry");
        // An absent or empty array leaves vecEntry unset rather than empty. Items for which
        // entryFromJson returns null are skipped, and getJSONObject throws JSONException on a
        // non-object item. For example, three items of which one converts to null give a
        // two-element list.
        if (entryArray != null && entryArray.length() > 0)
        {
            rsp.vecEntry = new ArrayList();
            for (int j = 0; j < entryArray.length(); j++)
            {
                Entry entry = ProtocolUtils.entryFromJson(entryArray.getJSONObject(j));
                if (entry != null)
                {
                    rsp.vecEntry.add(entry);
                }
            }

        }
        JSONArray beltArray = json.optJSONArray("vecBlueBelt");
        if (beltArray != null && beltArray.length() > 0)
        {
            rsp.vecBlueBelt = new ArrayList();
            for (int i = 0; i < beltArray.length(); i++)
            {
                LittleBlueBelt belt = ProtocolUtils.littleBlueBeltFromJson(beltArray.getJSONObject(i));
                if (belt != null)
                {
                    rsp.vecBlueBelt.add(belt);
                }
            }

        }
        // optString gives an empty string, not null, when the key is absent.
        rsp.transactionRecordUrl = json.optString("transactionRecordUrl");
        return rsp;
    }

    @Override
    public JSONObject responseToJson(Object response)
        throws JSONException
    {
        // response must be a GetAccountRsp; null throws at the first field access.
        GetAccountRsp rsp = (GetAccountRsp)response;
        JSONObject json = new JSONObject();
        if (rsp.status != null)
        {
            JSONObject statusObject = new JSONObject();
            statusObject.put("flag", rsp.status.flag);
            statusObject.put("refreshPeriod", rsp.status.refreshPeriod);
            json.put("status", statusObject);
        }
        // Each array is built first and attached only if non-empty, so a null or empty list, or
        // one whose items all convert to null, writes no key; jsonToResponse then leaves that list
        // unset.
        JSONArray entryArray = new JSONArray();
        if (rsp.vecEntry != null)
        {
            for (int i = 0; i < rsp.vecEntry.size(); i++)
            {
                JSONObject entryObject = ProtocolUtils.entryToJson(rsp.vecEntry.get(i));
                if (entryObject != null)
                {
                    entryArray.put(entryObject);
                }
            }
        }
        if (entryArray.length() > 0)
        {
            json.put("vecEntry", entryArray);
        }
        JSONArray beltArray = new JSONArray();
        if (rsp.vecBlueBelt != null)
        {
            for (int j = 0; j < rsp.vecBlueBelt.size(); j++)
            {
                JSONObject beltObject = ProtocolUtils.littleBlueBeltToJson(rsp.vecBlueBelt.get(j));
                if (beltObject != null)
                {
                    beltArray.put(beltObject);
                }
            }
        }
        if (beltArray.length() > 0)
        {
            json.put("vecBlueBelt", beltArray);
        }
        // Putting a null URL removes the key in org.json, so reading it back gives an empty
        // string.
        json.put("transactionRecordUrl", rsp.transactionRecordUrl);
        return json;
    }
}
