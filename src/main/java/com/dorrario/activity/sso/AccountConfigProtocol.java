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

/**
 * Protocol for the GetAccount request. Unlike the null-returning protocols in this package, it
 * also converts the response to and from JSON.
 */
public class AccountConfigProtocol extends DorraRioBaseProtocol
{
    public AccountConfigProtocol(DorraRioAppInterface qwalletappinterface)
    {
        super(qwalletappinterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg fromservicemsg)
    {
        Object obj = null;
        if (fromservicemsg != null)
        {
            // The response struct is read under the key "rsp". A null message yields null, not an
            // empty response.
            obj = (GetAccountRsp)Packet.decodePacket(fromservicemsg.getWupBuffer(), "rsp", new GetAccountRsp());
        }
        return obj;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsinfo, Object... args)
    {
        // args[0] must be a GetAccountReq or null, and an empty args array throws here. Location
        // info is attached only when the request, its head and lbsinfo are all non-null.
        GetAccountReq getaccountreq = (GetAccountReq)args[0];
        if (getaccountreq != null && getaccountreq.head != null && lbsinfo != null)
        {
            getaccountreq.head.lbsInfo = lbsinfo;
        }
        HashMap hashmap = new HashMap();
        // This key must match the attribute name that encodeRequest reads back.
        hashmap.put("GetAccountReq", args[0]);
        return hashmap;
    }

    @Override
    public void encodeRequest(ToServiceMsg toservicemsg, Packet packet)
    {
        GetAccountReq getaccountreq = (GetAccountReq)toservicemsg.getAttribute("GetAccountReq");
        if (getaccountreq != null && getaccountreq.head != null)
        {
            // appType is set to 1 on every encode that has a head, replacing any value the caller set.
            getaccountreq.head.appType = 1;
        }
        packet.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
        packet.setFuncName("GetAccount");
        packet.addRequestPacket("req", getaccountreq);
    }

    @Override
    public int getCommandId()
    {
        // Equals Constant.RESULT_1005. The service and type ids below equal Constant.ACCOUNT_TYPE,
        // and the command name equals Constant.ACCOUNT_CMD.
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
        return 5;
    }

    @Override
    public int getTypeId()
    {
        return 5;
    }

    @Override
    public String getUrl()
    {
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
    public Object jsonToResponse(JSONObject jsonobject)
        throws JSONException
    {
        GetAccountRsp getaccountrsp = new GetAccountRsp();
        // A missing "status" leaves status null. A missing flag or refreshPeriod reads as 0.
        JSONObject statusObject = jsonobject.optJSONObject("status");
        if (statusObject != null)
        {
            getaccountrsp.status = new Status();
            getaccountrsp.status.flag = statusObject.optInt("flag");
            getaccountrsp.status.refreshPeriod = statusObject.optInt("refreshPeriod");
        }
        JSONArray entryArray = jsonobject.optJSONArray("vecEntry");
        // An absent or empty array leaves vecEntry null, not an empty list. Elements that convert
        // to null are skipped, so list positions can differ from the JSON.
        if (entryArray != null && entryArray.length() > 0)
        {
            getaccountrsp.vecEntry = new ArrayList();
            for (int j = 0; j < entryArray.length(); j++)
            {
                // getJSONObject throws JSONException when an element is not an object, and that
                // aborts the whole conversion.
                Entry entry = ProtocolUtils.entryFromJson(entryArray.getJSONObject(j));
                if (entry != null)
                {
                    getaccountrsp.vecEntry.add(entry);
                }
            }

        }
        JSONArray beltArray = jsonobject.optJSONArray("vecBlueBelt");
        if (beltArray != null && beltArray.length() > 0)
        {
            getaccountrsp.vecBlueBelt = new ArrayList();
            for (int i = 0; i < beltArray.length(); i++)
            {
                LittleBlueBelt littlebluebelt = ProtocolUtils.littleBlueBeltFromJson(beltArray.getJSONObject(i));
                if (littlebluebelt != null)
                {
                    getaccountrsp.vecBlueBelt.add(littlebluebelt);
                }
            }

        }
        // optString gives an empty string, not null, when the key is absent.
        getaccountrsp.transactionRecordUrl = jsonobject.optString("transactionRecordUrl");
        return getaccountrsp;
    }

    @Override
    public JSONObject responseToJson(Object obj)
        throws JSONException
    {
        GetAccountRsp getaccountrsp = (GetAccountRsp)obj;
        JSONObject jsonobject = new JSONObject();
        if (getaccountrsp.status != null)
        {
            JSONObject statusObject = new JSONObject();
            statusObject.put("flag", getaccountrsp.status.flag);
            statusObject.put("refreshPeriod", getaccountrsp.status.refreshPeriod);
            jsonobject.put("status", statusObject);
        }
        JSONArray entryArray = new JSONArray();
        if (getaccountrsp.vecEntry != null)
        {
            for (int i = 0; i < getaccountrsp.vecEntry.size(); i++)
            {
                JSONObject entryObject = ProtocolUtils.entryToJson((Entry)getaccountrsp.vecEntry.get(i));
                if (entryObject != null)
                {
                    entryArray.put(entryObject);
                }
            }
        }
        // Empty arrays are left out, so an empty list written here reads back as null in
        // jsonToResponse.
        if (entryArray.length() > 0)
        {
            jsonobject.put("vecEntry", entryArray);
        }
        JSONArray beltArray = new JSONArray();
        if (getaccountrsp.vecBlueBelt != null)
        {
            for (int j = 0; j < getaccountrsp.vecBlueBelt.size(); j++)
            {
                JSONObject beltObject = ProtocolUtils.littleBlueBeltToJson((LittleBlueBelt)getaccountrsp.vecBlueBelt.get(j));
                if (beltObject != null)
                {
                    beltArray.put(beltObject);
                }
            }
        }
        if (beltArray.length() > 0)
        {
            jsonobject.put("vecBlueBelt", beltArray);
        }
        // org.json removes the key when the value is null, so a null URL is simply omitted.
        jsonobject.put("transactionRecordUrl", getaccountrsp.transactionRecordUrl);
        return jsonobject;
    }
}
