/*
 * Collects payment-flow report steps in an in-memory list and turns them into report message
 * strings. addRecord and addDetailedRecord each queue one map per step. When a ResultReceiver is
 * registered in CallbackHolder, they also forward the step at once with code 99999. buildBatches
 * later packs the queued maps into messages of at most 12 records each, filling in user, device
 * and product fields from SdkConfig and AccountCache. reportSingle and reportWithSource bypass the
 * queue and send one-record messages through NetClient. All records take numbers from one sequence
 * counter, which is loaded from shared preferences when the reporter is created and written back
 * only by saveDataCount.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报管理器
 */
public final class PayReporter {
    /**
     * Holds one map per queued step with keys format, times and buytype, plus token, from and
     * extend for detailed records; nothing in this class removes entries from it.
     */
    public List<HashMap<String, String>> records=null;
    private static PayReporter instance=null;
    /**
     * Value used for the 13= field; it is read from the dataCount preference and advanced by
     * nextSequence.
     */
    private int dataCount=0;  //上报序号

    /**
     * Resumes the saved count only if PayRequestHolder already has a context; otherwise the count
     * starts at 0. Because the constructor runs once per process, the count is not reloaded later.
     */
    private PayReporter() {
        records=new ArrayList();
        Context context=PayRequestHolder.getInstance().context;
        SharedPreferences sharedPreferences;
        if (context!=null&&(sharedPreferences=context.getSharedPreferences("TencentUnipay",0))!=null)
            dataCount=sharedPreferences.getInt("dataCount",0);
    }

    public static PayReporter getInstance() {
        if (instance==null)
            instance=new PayReporter();
        return instance;
    }

    /**
     * 把上报序号存到本地持久化
     */
    public final void saveDataCount() {
        // commit writes synchronously and blocks the caller until the write finishes; with no
        // context nothing is saved and only the in-memory count remains.
        Context context=PayRequestHolder.getInstance().context;
        SharedPreferences sharedPreferences;
        if (context!=null&&(sharedPreferences=context.getSharedPreferences("TencentUnipay",0))!=null)
            sharedPreferences.edit().putInt("dataCount",dataCount).commit();
    }

    /**
     * Pre-increments, so after a fresh start the first number is 1. At 30000 the count resets:
     * 29999 becomes 30000, which resets to 0 and returns 0, and the next call returns 1. Returned
     * values therefore stay within 0 to 29999.
     */
    private int nextSequence() {
        dataCount++;
        if (dataCount==30000)
            dataCount=0;
        return dataCount;
    }

    /**
     * 增加一个上报记录
     *
     * @param step
     * @param buyType
     */
    public final void addRecord(String step, int buyType) {
        // A map is queued even for the timing step that is not forwarded below.
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("format",step);
        map.put("times",String.valueOf(System.currentTimeMillis()));
        // Maps buyType to the buytype label: 0 game, 1 goods, 2 and 3 acct, 4 month, 5 subscribe.
        // Any other value, negatives included, falls back to game.
        switch (buyType) {
            case 0: {
                map.put("buytype","game");
            }
            break;
            case 1: {
                map.put("buytype","goods");
            }
            break;
            case 2:
            case 3: {
                map.put("buytype","acct");
            }
            break;
            case 4: {
                map.put("buytype","month");
            }
            break;
            case 5: {
                map.put("buytype","subscribe");
            }
            break;
            default: {
                map.put("buytype","game");
            }
            break;
        }
        records.add(map);
        // The receiver is looked up on each call, so registering or clearing it in CallbackHolder
        // takes effect from the next step on.
        final ResultReceiver receiver=CallbackHolder.getInstance().resultReceiver;
        if (receiver!=null&&!"sdk.netrequest.timeconsume".equals(step)) {
            //不上报与测速相关的请求
            try {
                // Plain records carry no response data, so result is 0 and params and failReason
                // are empty; all three senders in this class use the 99999 code.
                Bundle bundle=new Bundle();
                bundle.putString("step",step);
                bundle.putString("params","");
                bundle.putInt("result",0);
                bundle.putString("failReason","");
                receiver.send(99999,bundle);
            }catch (Exception ex) {
                // A failed send only prints the stack trace; the record is already queued, so the
                // caller carries on.
                ex.printStackTrace();
            }
        }
    }

    public final void addDetailedRecord(String step,int buyType,String token,String from,String extend) {
        // token, from and extend may be null. HashMap stores the nulls, and buildBatches then
        // leaves out fields 56, 20 and 8 for this record.
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("format",step);
        map.put("token",token);
        map.put("from",from);
        map.put("extend",extend);
        map.put("times",String.valueOf(System.currentTimeMillis()));
        switch (buyType) {
            case 0: {
                map.put("buytype","game");
            }
            break;
            case 1: {
                map.put("buytype","goods");
            }
            break;
            case 2:
            case 3: {
                map.put("buytype","acct");
            }
            break;
            case 4: {
                map.put("buytype","month");
            }
            break;
            case 5: {
                map.put("buytype","subscribe");
            }
            break;
            default: {
                map.put("buytype","game");
            }
            break;
        }
        records.add(map);
        final ResultReceiver receiver=CallbackHolder.getInstance().resultReceiver;
        if (receiver!=null&&!"sdk.netrequest.timeconsume".equals(step)) {
            //不上报与测速相关的请求
            try {
                String desc;
                desc="";
                int retcode;
                retcode=0;
                // Only network response steps, whose names start with sdk.net. and end with .rsp,
                // are parsed, and only when extend is present; for every other step, result stays
                // 0 and failReason stays empty.
                if (step.startsWith("sdk.net.")&&step.endsWith(".rsp")&&extend!=null) {
                    Map<String, String> map1;
                    // extend is split with & between pairs and = within a pair; ret is read as an
                    // integer, and when it is non-zero, errMsg becomes failReason.
                    map1=FeatureFlags2.parseParams(extend,"&","=");
                    // If ret is missing or not an integer, Integer.valueOf throws and the catch
                    // below takes over. No bundle is sent for this step, but the record stays
                    // queued.
                    retcode=Integer.valueOf(map1.get("ret"));
                    if (retcode!=0) {
                        // String.valueOf turns a missing errMsg into the text null.
                        desc=String.valueOf(map1.get("errMsg"));
                    }
                }

                Bundle bundle=new Bundle();
                bundle.putString("step",step);
                // params carries the raw extend string, not the parsed pairs.
                bundle.putString("params",extend);
                bundle.putInt("result",retcode);
                bundle.putString("failReason",desc);
                receiver.send(99999,bundle);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /* 直接通过回调把结果发送出去 */
    public static void sendResult(final Bundle result) {
        // Sends the caller's bundle unchanged with the same 99999 code. Unlike the add methods,
        // this queues nothing and catches no exception.
        final ResultReceiver receiver=CallbackHolder.getInstance().resultReceiver;
        if (receiver!=null) {
            receiver.send(99999,result);
        }
    }

    /**
     * 每12条记录拼成一个上报报文体，返回报文个数
     */
    public final int buildBatches(ArrayList<String> list) {
        // The output list is cleared first, so it ends up holding exactly the returned number of
        // strings. records is left as it is, so a second call rebuilds the same records with new
        // sequence numbers.
        list.clear();
        int total=0;
        int batchCount=0;
        // If records has been set to null, the exception is swallowed and the method returns 0
        // with an empty list.
        try {
            total=records.size();
        }catch (Exception e) {
        }
        if (total<=0) {
            batchCount=0;
        } else {
            // Rounds up. For 25 records, 25/12 is 2 with remainder 1, giving 3 batches of 12, 12
            // and 1; 24 records give exactly 2.
            batchCount=(total%12!=0)?1+total/12:total/12;
            // Open id and access token are read once per call, so every batch built in this call
            // carries the same values.
            AccountCache.getInstance();
            String openID=AccountCache.getOpenId();
            AccountCache.getInstance();
            String accessToken=AccountCache.getAccessToken();
            SdkConfig.getInstance();
            String qq=SdkConfig.getUin();
            String sdkVertion="android_v"+APCommMethod.getVersion();

            for (int j=0; j<batchCount; j++) {
                StringBuffer pre=new StringBuffer();
                int recordCount=0; //报文体中记录数量值
                // i restarts at 0 in each batch, so keys run from record0 to record11 within a
                // message, while j*12+i indexes the whole records list. The second condition ends
                // the last, shorter batch early.
                for (int i=0; (i<12)&&(j*12+i<total); i++) {
                    recordCount++;
                    pre.append("record"+i+"=");
                    pre.append("3="+qq);
                    String platform=SdkConfig.getInstance().platform;
                    String token=SdkConfig.getInstance().tokenType;
                    // Field 4 is added only for this one platform and token-type pair. Because
                    // equals is called on both values, platform and tokenType must not be null.
                    if (platform.equals("hy_gameid")&&token.equals("wc_actoken")) {
                        String access_token=SdkConfig.getInstance().accessToken;
                        pre.append("|4="+access_token);
                    }
                    pre.append("|7=0");
                    HashMap<String, String> ele=records.get((j*12)+i); //取当前record原始数据
                    // Each record takes a fresh sequence number as it is written, so the numbering
                    // follows list order.
                    pre.append("|13="+nextSequence());
                    pre.append("|21="+ele.get("format"));
                    AccountCache.getInstance();
                    pre.append("|24="+AccountCache.getClientIp());
                    SdkConfig.getInstance();
                    pre.append("|26="+SdkConfig.getDeviceId());
                    String shade=ele.get("token");
                    if (shade!=null)
                        pre.append("|56="+shade);
                    String editKind=ele.get("extend");
                    PayLog.log("extend pre == ",editKind);
                    if (editKind!=null) {
                        // Field 8 holds extend only after FeatureFlags2.encode with argument 3,
                        // not the raw string.
                        pre.append("|8="+FeatureFlags2.encode(editKind,3));
                    }
                    String other=ele.get("from");
                    if (other!=null) {
                        pre.append("|20="+other);
                    }

                    String bnName=ele.get("buytype");
                    if (bnName!=null)
                        pre.append("|47="+bnName);
                    SdkConfig.getInstance();
                    pre.append("|29="+SdkConfig.getProductName());
                    pre.append("|31="+sdkVertion);
                    String ts=ele.get("times");
                    pre.append("|38="+ts);
                    SdkConfig.getInstance();
                    pre.append("|34="+SdkConfig.getProductId());
                    SdkConfig.getInstance();
                    String cn=SdkConfig.getChannelId();
                    pre.append("|35="+cn);
                    String pk=SdkConfig.getInstance().platform;
                    pre.append("|37="+pk);
                    String tk=SdkConfig.getInstance().tokenType;
                    pre.append("|43="+tk);//token类型

                    // If both ids are non-empty, fields 51 and 52 are added. If only one is
                    // non-empty, only its field is added; if neither is, both are omitted.
                    if ((openID!=null)&&(openID.length()>0)&&(accessToken!=null)&&(accessToken.length()>0)) {
                        pre.append("|51="+openID);
                        pre.append("|52="+accessToken);
                    } else if ((accessToken!=null)&&(accessToken.length()>0)) {
                        pre.append("|52="+accessToken);
                    } else if ((openID!=null)&&(openID.length()>0)) {
                        pre.append("|51="+openID);
                    }

                    // Every record ends with &; the last one is trimmed below so the message does
                    // not end with a separator.
                    pre.append("&");
                }
                if (pre.length()>0) {
                    pre.deleteCharAt(pre.length()-1); // delete the last '&'
                }
                // Each message starts with its own record count, for example num=1&record0=3=...
                // for the final batch of 25 records.
                list.add("num=" + recordCount + "&" + pre.toString());
                pre.setLength(0);
            }
        }
        return batchCount;
    }


    /**
     * 拼接单条上报记录并提交上报
     *
     * @param step
     */
    public final void reportSingle(String step) {
        // Builds the same record layout as buildBatches for a single step. Here buyType comes from
        // SdkConfig and the time is the current time, rather than values from a queued map. Fields
        // 56, 8 and 20 are not added.
        SdkConfig.getInstance();
        String qq=SdkConfig.getUin();
        AccountCache.getInstance();
        String openID=AccountCache.getOpenId();
        AccountCache.getInstance();
        String accessToken=AccountCache.getAccessToken();
        StringBuffer sb=new StringBuffer();
        sb.append("num=1&"); //只有一条记录故固定=1
        String sdkVertion="android_v"+APCommMethod.getVersion();
        sb.append("record0=");
        sb.append("3="+qq);
        sb.append("|7=0");
        // Draws from the same counter as buildBatches, so direct and batched reports share one
        // sequence.
        sb.append("|13="+nextSequence());
        sb.append("|21="+step);
        AccountCache.getInstance();
        sb.append("|24="+AccountCache.getClientIp());
        SdkConfig.getInstance();
        sb.append("|26="+SdkConfig.getDeviceId());
        String pk=SdkConfig.getInstance().platform;
        String tk=SdkConfig.getInstance().tokenType;
        // In this method field 4 comes after fields 24 and 26, whereas buildBatches puts it before
        // field 7.
        if (pk.equals("hy_gameid")&&tk.equals("wc_actoken")) {
            String access_token=SdkConfig.getInstance().accessToken;
            sb.append("|4="+access_token);
        }
        SdkConfig.getInstance();
        // The label reflects SdkConfig's buy type at send time and uses the same mapping as
        // addRecord.
        int bt=SdkConfig.getBuyType();
        switch (bt) {
            case 0: {
                sb.append("|47=game");
            }
            break;
            case 1: {
                sb.append("|47=goods");
            }
            break;
            case 2:
            case 3: {
                sb.append("|47=acct");
            }
            break;
            case 4: {
                sb.append("|47=month");
            }
            break;
            case 5: {
                sb.append("|47=subscribe");
            }
            break;
            default: {
                sb.append("|47=game");
            }
            break;
        }
        SdkConfig.getInstance();
        sb.append("|29="+SdkConfig.getProductName());
        sb.append("|31="+sdkVertion);
        sb.append("|38="+String.valueOf(System.currentTimeMillis()));
        SdkConfig.getInstance();
        sb.append("|34="+SdkConfig.getProductId());
        SdkConfig.getInstance();
        sb.append("|35="+SdkConfig.getChannelId());
        sb.append("|37="+SdkConfig.getInstance().platform);
        sb.append("|43="+SdkConfig.getInstance().tokenType);
        if ((openID!=null)&&(openID.length()>0)&&(accessToken!=null)&&(accessToken.length()>0)) {
            sb.append("|51="+openID);
            sb.append("|52="+accessToken);
        } else if ((accessToken!=null)&&(accessToken.length()>0)) {
            sb.append("|52="+accessToken);
        } else if ((openID!=null)&&(openID.length()>0)) {
            sb.append("|51="+openID);
        }
        // The & appended and then removed mirrors buildBatches' separator handling; the length
        // check is always true at this point.
        sb.append("&");
        if (sb.length()>0) {
            sb.deleteCharAt(sb.length()-1); // delete the last '&'
        }
        String reportContent=sb.toString();
        // The finished string goes to NetClient together with a SingleReportCallback bound to this
        // reporter.
        NetClient.getInstance().sendReport(reportContent,new SingleReportCallback(this));
    }

    /**
     * 带来源标识的单条上报
     *
     * @param step
     * @param source 接口调用来源，用于数据上报
     */
    public final void reportWithSource(String step,String source) {
        // Same layout as reportSingle, plus field 20 holding source just before the step.
        SdkConfig.getInstance();
        String qq=SdkConfig.getUin();
        AccountCache.getInstance();
        String openID=AccountCache.getOpenId();
        AccountCache.getInstance();
        String accessToken=AccountCache.getAccessToken();
        StringBuffer sb=new StringBuffer();
        sb.append("num=1&");
        String sdkVertion="android_v"+APCommMethod.getVersion();
        sb.append("record0=");
        sb.append("3="+qq);
        sb.append("|7=0");
        sb.append("|13="+nextSequence());
        // String concatenation writes a null source as the text null.
        sb.append("|20="+source);
        sb.append("|21="+step);
        AccountCache.getInstance();
        sb.append("|24="+AccountCache.getClientIp());
        SdkConfig.getInstance();
        sb.append("|26="+SdkConfig.getDeviceId());
        String pk=SdkConfig.getInstance().platform;
        String tk=SdkConfig.getInstance().tokenType;
        if (pk.equals("hy_gameid")&&tk.equals("wc_actoken")) {
            String access_token=SdkConfig.getInstance().accessToken;
            sb.append("|4="+access_token);
        }
        SdkConfig.getInstance();
        int bt=SdkConfig.getBuyType();
        switch (bt) {
            case 0: {
                sb.append("|47=game");
            }
            break;
            case 1: {
                sb.append("|47=goods");
            }
            break;
            case 2:
            case 3: {
                sb.append("|47=acct");
            }
            break;
            case 4: {
                sb.append("|47=month");
            }
            break;
            case 5: {
                sb.append("|47=subscribe");
            }
            break;
            default: {
                sb.append("|47=game");
            }
            break;
        }
        SdkConfig.getInstance();
        sb.append("|29="+SdkConfig.getProductName());
        sb.append("|31="+sdkVertion);
        sb.append("|38="+String.valueOf(System.currentTimeMillis()));
        SdkConfig.getInstance();
        sb.append("|34="+SdkConfig.getProductId());
        SdkConfig.getInstance();
        sb.append("|35="+SdkConfig.getChannelId());
        sb.append("|37="+SdkConfig.getInstance().platform);
        sb.append("|43="+SdkConfig.getInstance().tokenType);
        if ((openID!=null)&&(openID.length()>0)&&(accessToken!=null)&&(accessToken.length()>0)) {
            sb.append("|51="+openID);
            sb.append("|52="+accessToken);
        } else if ((accessToken!=null)&&(accessToken.length()>0)) {
            sb.append("|52="+accessToken);
        } else if ((openID!=null)&&(openID.length()>0)) {
            sb.append("|51="+openID);
        }
        sb.append("&");
        if (sb.length()>0) {
            sb.deleteCharAt(sb.length()-1); // delete the last '&'
        }
        String reportContent=sb.toString();
        // Apart from field 20, the only difference from reportSingle is the callback type,
        // ExtendedReportCallback.
        NetClient.getInstance().sendReport(reportContent,new ExtendedReportCallback(this));
    }
}
