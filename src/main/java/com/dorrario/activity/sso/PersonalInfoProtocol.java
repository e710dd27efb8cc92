/*
 * Describes the GetPersonalCenter wallet request to the shared protocol base, along the same path
 * as the account request. buildParams attaches location info to a GetPersonalCenterReq, and
 * encodeRequest stamps the head and packs it for WalletRecommendCoroObj. The reply's "rsp" entry
 * is decoded into a GetPersonalCenterRsp. The request is retryable and session-bound, and its URL
 * comes from the current account. The JSON converters map status, a list of rows of H5Info items
 * and the LittleBlueBelt list in both directions.
 */
package com.dorrario.activity.sso;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.protocol.Wallet.GetPersonalCenterReq;
import com.dorrario.protocol.Wallet.GetPersonalCenterRsp;
import com.dorrario.protocol.Wallet.Public.H5Info;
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

public class PersonalInfoProtocol extends DorraRioBaseProtocol
{
    public PersonalInfoProtocol(DorraRioAppInterface appInterface)
    {
        super(appInterface);
    }

    @Override
    public Object decodeResponse(FromServiceMsg msg)
    {
        Object response = null;
        if (msg != null)
        {
            response = (GetPersonalCenterRsp)Packet.decodePacket(msg.getWupBuffer(), "rsp", new GetPersonalCenterRsp());
        }
        return response;
    }

    @Override
    public HashMap buildParams(LBSInfo lbsInfo, Object... args)
    {
        // args[0] must be a GetPersonalCenterReq or null. Location info is attached only when the
        // request, its head and lbsInfo are all non-null.
        GetPersonalCenterReq req = (GetPersonalCenterReq)args[0];
        if (req != null && req.head != null && lbsInfo != null)
        {
            req.head.lbsInfo = lbsInfo;
        }
        HashMap map = new HashMap();
        // args[0] is the same object as req, so the location set above is kept; the key matches
        // the attribute encodeRequest reads.
        map.put("GetPersonalCenterReq", args[0]);
        return map;
    }

    @Override
    public void encodeRequest(ToServiceMsg msg, Packet packet)
    {
        GetPersonalCenterReq req = (GetPersonalCenterReq)msg.getAttribute("GetPersonalCenterReq");
        if (req != null && req.head != null)
        {
            // appType is set to 1 on every encode that has a head, replacing any value the caller set.
            req.head.appType = 1;
        }
        // The request is packed under "req", although buildParams stored it under
        // "GetPersonalCenterReq".
        packet.setServantName("Wallet.WalletRecommendCoroServer.WalletRecommendCoroObj");
        packet.setFuncName("GetPersonalCenter");
        packet.addRequestPacket("req", req);
    }

    @Override
    public int getCommandId()
    {
        // 1003 equals Constant.RESULT_1003; the name and type 3 match PERSONAL_CENTER_CMD and
        // PERSONAL_CENTER_TYPE.
        return 1003;
    }

    @Override
    public String getCommandName()
    {
        return "WalletRecommendSvc.GetPersonalCenter";
    }

    @Override
    public int getServiceId()
    {
        return DorraRioAppInterface.TYPE_PERSONAL_INFO;
    }

    @Override
    public int getTypeId()
    {
        return 3;
    }

    @Override
    public String getUrl()
    {
        return QWalletHelper.getPersonalCenterUrl(this.appInterface.getAccount());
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
        // Absent fields keep the GetPersonalCenterRsp defaults, and a missing flag or
        // refreshPeriod reads as 0.
        GetPersonalCenterRsp rsp = new GetPersonalCenterRsp();
        JSONObject statusObject = json.optJSONObject("status");
        if (statusObject != null)
        {
            rsp.status = new Status();
            rsp.status.flag = statusObject.optInt("flag");
            rsp.status.refreshPeriod = statusObject.optInt("refreshPeriod");
        }
        JSONArray h5InfoArray = json.optJSONArray("vecH5Info");
        // vecH5Info is a list of rows, and each JSON element must itself be an array or
        // getJSONArray throws. Items for which h5InfoFromJson returns null are skipped.
        if (h5InfoArray != null && h5InfoArray.length() > 0)
        {
            rsp.vecH5Info = new ArrayList();
            for (int k = 0; k < h5InfoArray.length(); k++)
            {
                ArrayList row = new ArrayList();
                JSONArray h5InfoRow = h5InfoArray.getJSONArray(k);
                for (int l = 0; l < h5InfoRow.length(); l++)
                {
                    H5Info h5Info = ProtocolUtils.h5InfoFromJson(h5InfoRow.getJSONObject(l));
                    if (h5Info != null)
                    {
                        row.add(h5Info);
                    }
                }

                // Rows left empty are dropped, so [[a], [b, c], []] parses to two rows.
                if (row.size() > 0)
                {
                    rsp.vecH5Info.add(row);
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
        return rsp;
    }

    @Override
    public JSONObject responseToJson(Object response)
        throws JSONException
    {
        // response must be a GetPersonalCenterRsp, and each vecH5Info element must be an ArrayList
        // of H5Info, or the casts below throw.
        GetPersonalCenterRsp rsp = (GetPersonalCenterRsp)response;
        JSONObject json = new JSONObject();
        if (rsp.status != null)
        {
            JSONObject statusObject = new JSONObject();
            statusObject.put("flag", rsp.status.flag);
            statusObject.put("refreshPeriod", rsp.status.refreshPeriod);
            json.put("status", statusObject);
        }
        JSONArray h5InfoArray = new JSONArray();
        if (rsp.vecH5Info != null)
        {
            for (int i = 0; i < rsp.vecH5Info.size(); i++)
            {
                JSONArray h5InfoRow = new JSONArray();
                for (int j = 0; j < ((ArrayList)rsp.vecH5Info.get(i)).size(); j++)
                {
                    JSONObject h5InfoObject = ProtocolUtils.h5InfoToJson((H5Info)((ArrayList)rsp.vecH5Info.get(i)).get(j));
                    if (h5InfoObject != null)
                    {
                        h5InfoRow.put(h5InfoObject);
                    }
                }
                // Unlike parsing, a row is written even when empty, so a row whose items all
                // convert to null is written as [] and disappears when read back.
                h5InfoArray.put(h5InfoRow);
            }
        }
        // Both arrays are attached only when non-empty, so a null or empty list writes no key, and
        // reading it back leaves that list unset.
        if (h5InfoArray.length() > 0)
        {
            json.put("vecH5Info", h5InfoArray);
        }
        JSONArray beltArray = new JSONArray();
        if (rsp.vecBlueBelt != null)
        {
            for (int k = 0; k < rsp.vecBlueBelt.size(); k++)
            {
                JSONObject beltObject = ProtocolUtils.littleBlueBeltToJson(rsp.vecBlueBelt.get(k));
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
        return json;
    }
}
