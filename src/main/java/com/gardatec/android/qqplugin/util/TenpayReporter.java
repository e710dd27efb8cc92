/*
 * Assembles pipe-separated report lines that begin with "Tenpay_mqq" and appends them to the
 * shared static pendingReports list. Every builder except addRecord also sends a Bundle to a
 * ResultReceiver under code 99999. That Bundle holds step, params, result 0 and an empty
 * failReason. The report, addReportShort and reportError overloads all funnel into
 * buildReportShort, which delegates to buildReportWide. markBeginTime must run before
 * addUploadDataWithDelay, which uses the stored start time once. buildSignedUrl is separate: it
 * appends a digest check code to ApiConstants.hongbaoQrUrl.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.pay.ChannelChecker;

import java.util.ArrayList;
import java.util.List;

public final class TenpayReporter
{
    /**
     * Raw List of finished report strings shared by all callers; methods in this class only append
     * to it.
     */
    public static List pendingReports = new ArrayList();
    /**
     * Start time in milliseconds set by markBeginTime; -1 means no timing is pending.
     */
    private static long beginTime = -1L;
    
    /**
     * For scene "s", op_type 3, cmd "c", terminal "t", os_version "9", sdkVersion "1", result 0
     * and specialInfo "a|b", this gives
     * "Tenpay_mqq|s||3|c|0|1|0|android.31|<Utils.getReportVersion()>|t.9.1|0.a,b|".
     */
    public static void buildReport(String scene, int op_type, String cmd, String terminal, String os_version, String sdkVersion, int result, String specialInfo, ResultReceiver dateReceiver) {
        StringBuilder sb = new StringBuilder();
        sb.append("Tenpay_mqq");
        sb.append("|");
        sb.append(scene);
        sb.append("||");
        sb.append(op_type);
        sb.append("|");
        sb.append(cmd);
        sb.append("|0|1|0|android.");
        sb.append(31);
        sb.append("|");
        sb.append(Utils.getReportVersion());
        sb.append("|");
        // The device field is written when terminal or os_version is non-empty, and a null part is
        // appended as the text "null". For example, terminal "t" with null os_version and
        // sdkVersion gives "t.null.null". With both empty, the field stays blank.
        if(!TextUtils.isEmpty(terminal) || !TextUtils.isEmpty(os_version))
        {
            sb.append(terminal);
            sb.append(".");
            sb.append(os_version);
            sb.append(".");
            sb.append(sdkVersion);
        }
        sb.append("|");
        sb.append(result);
        sb.append(".");
        // Pipes inside specialInfo become commas so they cannot split the line into extra fields.
        if(!TextUtils.isEmpty(specialInfo))
            sb.append(specialInfo.replace("|", ","));
        sb.append("|");
        
        Bundle bundle = new Bundle();
        bundle.putString("step", cmd);
        bundle.putString("params", "op_type=" + op_type);
        // The receiver always gets result 0, whatever result the report line carries.
        bundle.putInt("result", 0);
        bundle.putString("failReason", "");
        // Here dateReceiver must not be null; buildReportWide and buildTimedReport skip the send
        // when it is.
        dateReceiver.send(99999, bundle);
        
        pendingReports.add(sb.toString());
    }

    /**
     * Passes null for sdkVersion and sysver, so terminal "t" and os_version "9" give the device
     * field "t.9.null.null".
     */
    public static void buildReportShort(String scene, int op_type, String cmd, String terminal, String os_version, int result, String specialInfo, ResultReceiver dateReceiver)
    {
        buildReportWide(scene, op_type, cmd, terminal, os_version, null, null, result, specialInfo, dateReceiver);
    }

    public static void buildReportWide(String scene, int op_type, String cmd, String terminal, String os_version, String sdkVersion, String sysver, int result, String specialInfo, ResultReceiver dateReceiver) {
        StringBuilder sb = new StringBuilder();
        sb.append("Tenpay_mqq");
        sb.append("|");
        sb.append(scene);
        sb.append("||");
        sb.append(op_type);
        sb.append("|");
        sb.append(cmd);
        sb.append("|0|1|0|android.");
        sb.append(31);
        sb.append("|");
        sb.append(Utils.getReportVersion());
        sb.append("|");
        // If any one of the four parts is non-empty, all four are written dot-joined; e.g. "t",
        // "9", "1" and "r" give "t.9.1.r".
        if(!TextUtils.isEmpty(terminal) || !TextUtils.isEmpty(os_version) || !TextUtils.isEmpty(sdkVersion) || !TextUtils.isEmpty(sysver))
        {
            sb.append(terminal);
            sb.append(".");
            sb.append(os_version);
            sb.append(".");
            sb.append(sdkVersion);
            sb.append(".");
            sb.append(sysver);
        }
        sb.append("|");
        sb.append(result);
        sb.append(".");
        if(!TextUtils.isEmpty(specialInfo))
            sb.append(specialInfo.replace("|", ","));
        sb.append("|");
        
        Bundle bundle = new Bundle();
        bundle.putString("step", cmd);
        bundle.putString("params", "op_type=" + op_type);
        bundle.putInt("result", 0);
        bundle.putString("failReason", "");
        // A null receiver only skips the notification; addReportShort with extra text and
        // reportEvent rely on this.
        if(dateReceiver != null)
        	dateReceiver.send(99999, bundle);
        
        pendingReports.add(sb.toString());
    }

    /**
     * The result field is always 2, and the slot other builders use for specialInfo holds
     * sdkVersion instead, with its pipes turned into commas.
     */
    public static void buildTimedReport(String scene, int op_type, String step, String terminal, String os_version, String sdkVersion, ResultReceiver dateReceiver)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Tenpay_mqq");
        sb.append("|");
        sb.append(scene);
        sb.append("||");
        sb.append(op_type);
        sb.append("|");
        sb.append(step);
        // The current time in milliseconds is joined to step with a comma, e.g. "pay,<millis>",
        // while the Bundle's step stays plain.
        sb.append("," + System.currentTimeMillis());
        sb.append("|0|1|0|android.");
        sb.append(31);
        sb.append("|");
        sb.append(Utils.getReportVersion());
        sb.append("|");
        // The device field here is only terminal.os_version, with no sdkVersion part.
        if(!TextUtils.isEmpty(terminal) || !TextUtils.isEmpty(os_version))
        {
            sb.append(terminal);
            sb.append(".");
            sb.append(os_version);
        }
        sb.append("|");
        sb.append(2);
        sb.append(".");
        if(!TextUtils.isEmpty(sdkVersion))
            sb.append(sdkVersion.replace("|", ","));
        sb.append("|");
        
        Bundle bundle = new Bundle();
        bundle.putString("step", step);
        bundle.putString("params", "op_type=" + op_type);
        bundle.putInt("result", 0);
        bundle.putString("failReason", "");
        if(dateReceiver != null)
        	dateReceiver.send(99999, bundle);
        
        pendingReports.add(sb.toString());
     }

    /**
     * Adds a short "result-op_type" entry, e.g. "ok-3", with no prefix and no receiver call.
     */
    public static void addRecord(int op_type, String result)
    {
        pendingReports.add((new StringBuilder()).append(result).append("-").append(op_type).toString());
    }

    /**
     * Starts the interval for the next addUploadDataWithDelay; calling it again before then
     * restarts the interval.
     */
    public static void markBeginTime()
    {
        beginTime = System.currentTimeMillis();
        DebugLog.debug("MyTag", (new StringBuilder()).append("TenpayUtil markBeginTime : ").append(beginTime).toString());
    }

    public static void addUploadDataWithDelay(String scene, int op_type, String cmd, String terminal, String os_version, int result, String specialInfo, int serial, boolean skipTiming, ResultReceiver dateReceiver)
    {
        // Nothing is reported when skipTiming is set or no start time is pending; this early
        // return leaves beginTime unchanged.
        if(skipTiming || beginTime < 0L)
            return;
        
            long interval = System.currentTimeMillis() - beginTime;
            // Resetting to -1 means each markBeginTime yields at most one timed report.
            beginTime = -1L;
            DebugLog.debug("MyTag", (new StringBuilder()).append("TenpayUtil addUploadDataWithDelay interval = ").append(interval).toString());
            
            StringBuilder sb = new StringBuilder();
            sb.append("Tenpay_mqq");
            sb.append("|");
            sb.append(scene);
            sb.append("||");
            sb.append(op_type);
            sb.append("|");
            sb.append(cmd);
            // The third fixed field is serial, and the platform tag is "android," plus the
            // interval; e.g. serial 2 and 350 ms give "|0|1|2|android,350|".
            sb.append("|0|1|");
            sb.append(serial);
            sb.append("|android,");
            sb.append(interval);
            sb.append("|");
            sb.append(Utils.getReportVersion());
            sb.append("|");
            if(!TextUtils.isEmpty(terminal) || !TextUtils.isEmpty(os_version))
            {
                sb.append(terminal);
                sb.append(".");
                sb.append(os_version);
            }
            sb.append("|");
            sb.append(result);
            sb.append(".");
            if(!TextUtils.isEmpty(specialInfo))
                sb.append(specialInfo.replace("|", ","));
            sb.append("|");
            
            Bundle bundle = new Bundle();
            bundle.putString("step", cmd);
            // params also carries the interval, e.g. "op_type=3&interval=350".
            bundle.putString("params", "op_type=" + op_type + "&interval=" + interval);
            bundle.putInt("result", 0);
            bundle.putString("failReason", "");
            // dateReceiver must not be null here.
            dateReceiver.send(99999, bundle);
            
            pendingReports.add(sb.toString());
            DebugLog.debug("MyTag", (new StringBuilder()).append("ploadData = ").append(sb.toString()).toString());
    }

    // Appends a check code (first four characters of the salted digest of base URL and key) to the URL
    public static String buildSignedUrl(String signKey)
    {
        String signedCode = "";
        if(!TextUtils.isEmpty(signKey))
        {
            
            try
            {
            	String result = signKey;
                // Only the part before '?' goes into the digest; a URL without '?' is used whole.
                int pos = ApiConstants.hongbaoQrUrl.indexOf("?");
                String item_url = ApiConstants.hongbaoQrUrl;
                if(pos != -1)
                    item_url = ApiConstants.hongbaoQrUrl.substring(0, pos);
                StringBuffer sb1 = new StringBuffer(item_url);
                
                result = ChannelChecker.digest(item_url + "#" + result + "<URL_SIGN_SALT>");
                // If the digest is shorter than four characters, this throws and the catch leads
                // to an empty result.
                signedCode = result.substring(0, 4);
                
                sb1.setLength(0);
                // The prefix is the full URL, query included, with "c=" written straight after it;
                // e.g. "base?x=1", code "ab12" and key "k" give "base?x=1c=ab12#k".
                sb1.append(ApiConstants.hongbaoQrUrl);
                sb1.append("c=");
                sb1.append(signedCode);
                sb1.append("#");
                sb1.append(signKey);
                return sb1.toString();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        // A null or empty signKey, or any exception, returns an empty string.
        return "";
    }

    /** A short report whose last field is extra report text instead of a receiver. */
    public static void addReportShort(String scene, int op_type, String cmd, String terminal, String os_version, int result, String specialInfo, String extra)
    {
        // extra is used only when specialInfo is empty; otherwise it is dropped.
        buildReportShort(scene, op_type, cmd, terminal, os_version, result, TextUtils.isEmpty(specialInfo) ? extra : specialInfo, null);
    }

    /**
     * A literal null as the last argument matches both addReportShort overloads, so it needs a
     * cast to pick one.
     */
    public static void addReportShort(String scene, int op_type, String cmd, String terminal, String os_version, int result, String specialInfo, ResultReceiver dateReceiver)
    {
        buildReportShort(scene, op_type, cmd, terminal, os_version, result, specialInfo, dateReceiver);
    }

    /**
     * Same as buildReportShort, with the same argument order.
     */
    public static void report(String scene, int op_type, String cmd, String terminal, String os_version, int result, String specialInfo, ResultReceiver dateReceiver)
    {
        buildReportShort(scene, op_type, cmd, terminal, os_version, result, specialInfo, dateReceiver);
    }

    /** The pay screens' report with the pay-password kind (pass_flag) as its extra text. */
    public static void report(String scene, int op_type, String cmd, String terminal, String os_version, String passFlag, int result, String specialInfo, ResultReceiver dateReceiver)
    {
        // passFlag is used only when specialInfo is empty.
        buildReportShort(scene, op_type, cmd, terminal, os_version, result, TextUtils.isEmpty(specialInfo) ? passFlag : specialInfo, dateReceiver);
    }

    /** An error's report from a pay screen: the result is the error's code. */
    public static void reportError(String scene, int op_type, String cmd, String terminal, String os_version, int result, String specialInfo, int errorCode, boolean midas, ResultReceiver dateReceiver)
    {
        // specialInfo is appended as text even when null, and its pipes later become commas; e.g.
        // midas true, "x" and code 5 give "midas,x,5". The result field holds result, not
        // errorCode.
        buildReportShort(scene, op_type, cmd, terminal, os_version, result, (midas ? "midas|" : "") + specialInfo + "|" + errorCode, dateReceiver);
    }

    /** A midas pay event: only the page and the event name are known. */
    public static void reportEvent(int op_type, String cmd)
    {
        // The null scene is written as the text "null", the device field stays empty and the
        // result field is "0."; no receiver is notified.
        buildReportShort(null, op_type, cmd, null, null, 0, null, null);
    }
}
