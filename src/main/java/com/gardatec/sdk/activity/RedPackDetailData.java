/*
 * Parses a red-packet detail JSON into view data for the detail activity. The constructor reads
 * "send_object" first, because the self entry and the lucky checks depend on sendObject. It then
 * reads "self_object", and keeps "recv_array" raw with an empty recvList that can be filled
 * through parseRecvObject. sendInfo describes the sender and selfInfo the viewer's own entry;
 * selfInfo is a zero-amount placeholder when only the sender object exists.
 */
package com.gardatec.sdk.activity;

import com.dorrario.R;
import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RedPackDetailData {

    private RedPackInfo parseSendObject(JSONObject jsonobject) {
        PersonalItem personalItem;
        SdkLog.logInfo((new StringBuilder()).append("sendJson = ").append(jsonobject).toString());
        RedPackInfo redPackInfo = new RedPackInfo(this);
        // Each declared field is filled from the JSON key of the same name
        Field afield[] = redPackInfo.getClass().getDeclaredFields();
        for (int i = 0; i < afield.length; i++)
        {
            Field field = afield[i];
            String s1 = field.getType().getSimpleName();
            try
            {
                // Only String, int and long fields are filled, with defaults "", -1 and 0, so a
                // missing int key reads as -1. Fields of other types, such as the boolean
                // hasBalance, are skipped.
                if (s1.equals("String"))
                    field.set(redPackInfo, jsonobject.optString(field.getName(), ""));
                else
                if (s1.equals("int"))
                    field.setInt(redPackInfo, jsonobject.optInt(field.getName(), -1));
                else
                if (s1.equals("long"))
                    field.setLong(redPackInfo, jsonobject.optLong(field.getName(), 0L));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }

        // hasBalance means some money is still unclaimed: a total of 1000 with 600 received gives
        // true.
        redPackInfo.hasBalance = redPackInfo.total_amount > redPackInfo.recv_amount;
        boolean flag;
        // The lucky marker is shown only when every packet has been taken and bus_type is 2.
        if (redPackInfo.recv_num == redPackInfo.total_num && redPackInfo.bus_type == 2)
            flag = true;
        else
            flag = false;
        redPackInfo.isShowLucky = flag;
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // getString throws if invalid_time is absent, and parse throws on a bad format. Either
            // case skips the state check below.
            String s = jsonobject.getString("invalid_time");
            SdkLog.logInfo((new StringBuilder()).append("invalid_time:").append(s).toString());
            redPackInfo.invalid_time = simpleDateFormat.parse(s);
            // State 1 becomes 3 when permit_like is 0, or when permit_like is -1 (the missing-key
            // default) and the invalid time has passed. Because && binds tighter than ||, the date
            // test applies only to the -1 case.
            if ((redPackInfo.permit_like == 0 || redPackInfo.permit_like == -1 && redPackInfo.invalid_time != null && redPackInfo.invalid_time.before(new Date())) && redPackInfo.state == 1)
                redPackInfo.state = 3;
            SdkLog.logInfo((new StringBuilder()).append("invalid_time:").append(redPackInfo.invalid_time).toString());
        }
        catch (Exception exception1)
        {
            exception1.printStackTrace();
        }
        String s2;
        boolean flag1;
        // On answer-type channels the wishing text is also passed as the sender entry's answer.
        if (ChannelUtils.isAnswerChannel(redPackInfo.channel))
            s2 = redPackInfo.wishing;
        else
            s2 = "";
        // The total amount is passed as a string through formatFen and placed between the total
        // prefix and the unit string.
        personalItem = new PersonalItem(this, redPackInfo.send_uin, redPackInfo.isSender(activity.uin.trim()), false, null, 0, redPackInfo.send_name, redPackInfo.wishing, (new StringBuilder()).append(activity.getString(R.string.hb_total_prefix)).append(DisplayUtil.formatFen(String.valueOf(redPackInfo.total_amount))).append(activity.getString(R.string.hb_amount_unit)).toString(), s2);
        sendInfo = personalItem;
        // isOwner uses activity.uin without trimming, while the item above compares against the
        // trimmed uin.
        flag1 = redPackInfo.isSender(activity.uin);
        redPackInfo.isOwner = flag1;
        return redPackInfo;
    }

    private void parseSelfObject(JSONObject selfJson) {
        String recvUin = selfJson.optString("recv_uin", "");
        String answer;
        // sendObject is null when the detail has no send_object, and then neither an answer nor a
        // lucky flag is taken.
        if (sendObject != null && ChannelUtils.isAnswerChannel(sendObject.channel))
            answer = selfJson.optString("answer");
        else
            answer = "";
        // hasReceiver is false when recv_uin is missing or empty.
        hasReceiver = !DisplayUtil.isEmpty(recvUin);
        int likeCount = selfJson.optInt("like", 0);
        // The long amount becomes a decimal string (150 becomes "150") before formatAmount, and
        // the unit is appended after it.
        selfInfo = new PersonalItem(this, recvUin, activity.uin.trim().equals(recvUin), sendObject != null && isLuckyUin(recvUin), null, likeCount, selfJson.optString("recv_name", ""), selfJson.optString("create_time", ""), (new StringBuilder()).append(DisplayUtil.formatAmount((new StringBuilder()).append("").append(selfJson.optLong("amount", 0L)).toString(), 0)).append(unit).toString(), answer);
    }

    /**
     * Builds one receiver entry; selfUin is the viewer's uin used for the "is me" flag.
     */
    public PersonalItem parseRecvObject(JSONObject recvJson, String selfUin) {
        String recvUin = recvJson.optString("recv_uin", "");
        String recvName = recvJson.optString("recv_name");
        String createTime = recvJson.optString("create_time");
        String amountText = (new StringBuilder()).append(DisplayUtil.formatAmount((new StringBuilder()).append("").append(recvJson.optLong("amount", 0L)).toString(), 0)).append(unit).toString();
        int likeCount = recvJson.optInt("like", 0);
        String answer = recvJson.optString("answer");
        SdkLog.logInfo((new StringBuilder()).append("\u670D\u52A1\u5668\u8FD4\u56DE\u7684\u540D\u79F0\uFF1A").append(recvName).toString());
        // isLuckyUin reads sendObject, so this method must only be called when send_object was
        // present.
        return new PersonalItem(this, recvUin, selfUin.equals(recvUin), isLuckyUin(recvUin), null, likeCount, recvName, createTime, amountText, answer);
    }

    public boolean isLuckyUin(String uin) {
        // Requires a non-null sendObject. Returns true only for lucky_uin, and only when the lucky
        // marker is shown.
        return sendObject.isShowLucky && uin.equals(sendObject.lucky_uin);
    }

    public boolean hasReceiver;
    public JSONArray recvArray;
    public List recvList;
    public RedPackInfo sendObject;
    public PersonalItem sendInfo;
    public int position;
    PersonalItem selfInfo;
    private String unit;
    final HbDetailActivity activity;

    public RedPackDetailData(HbDetailActivity hbDetailActivity, JSONObject detail) {
        activity = hbDetailActivity;
        selfInfo = null;
        String answer = "";
        hasReceiver = false;
        unit = hbDetailActivity.getString(R.string.hb_amount_unit);
        JSONObject sendJson = detail.optJSONObject("send_object");
        if (sendJson != null) {
            sendObject = parseSendObject(sendJson);
            // group_id comes from the activity, not from the JSON.
            sendObject.group_id = hbDetailActivity.groupId;
        }
        JSONObject selfJson = detail.optJSONObject("self_object");
        if (selfJson != null) {
            parseSelfObject(selfJson);
        } else
        if (sendObject != null) {
            hasReceiver = false;
            if (ChannelUtils.isAnswerChannel(sendObject.channel))
                answer = sendObject.wishing;
            // The placeholder uses the viewer's uin as both id and name with amount "0.00". It
            // marks the viewer lucky when their uin equals lucky_uin, without checking
            // isShowLucky.
            selfInfo = new PersonalItem(this, hbDetailActivity.uin, true, hbDetailActivity.uin.equals(sendObject.lucky_uin), null, 0, hbDetailActivity.uin, "", "0.00", answer);
        }
        recvArray = detail.optJSONArray("recv_array");
        // recvList is always null in a newly built object, so a new empty list is always created
        // here.
        if (recvList == null)
            recvList = new ArrayList();
        position = -1;
    }
}
