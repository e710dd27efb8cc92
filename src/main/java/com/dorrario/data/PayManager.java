/*
 * Decides when to ask the server for the pay-ad list, caches the returned packet in a per-user
 * file, and later picks one ad from that cache for a merchant id while keeping per-ad show and
 * click counts in shared preferences. reqList, checkTime and updateList share the static
 * isLoadingAds, startLoadingTime and lastUpdateAdsTime. reqList marks a load as started, and
 * updateList clears that mark, stamps the update time and writes the file on a background thread.
 * query runs getValidAd on the caller's executor and posts the chosen ad, or null, to a UI
 * handler. showEvent and clickEvent record events for the ad held in sInfo.
 */
package com.dorrario.data;

import NearbyGroup.LBSInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.sso.GetPayListProtocol;
import com.dorrario.protocol.Wallet.PayAd.AdvInfoNoImg;
import com.dorrario.protocol.Wallet.PayAd.AdvInfoNoImgList;
import com.dorrario.protocol.Wallet.PayAd.PayAdvRequest;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PayManager {

    /**
     * The ad whose show and click events are recorded; clickEvent sets it back to null after
     * recording, so a repeated click without a new ad records nothing.
     */
    protected static AdvInfoNoImg sInfo;

    /**
     * Set by reqList when a request starts and cleared when the location callback gives up or
     * updateList runs; checkTime ignores a true value once it is an hour old.
     */
    public static boolean isLoadingAds = false;
    /**
     * Server time in seconds of the last successful update, kept in memory as a mirror of the
     * persisted value; 0 or less means no update is known.
     */
    public static long lastUpdateAdsTime = 0;
    protected static final String TAG = "PayAdManager";

    /**
     * Does nothing unless checkTime allows a request; it then asks for a location and builds the
     * request in the callback, passing reqIdentify through unchanged to sendRequest on protocol
     * 10.
     */
    public static void reqList(BaseActivity activity, final int reqIdentify) {
        if (activity != null && checkTime()) {
            // Uses server time, as checkTime does, so the one-hour and one-day windows are
            // measured on the same clock.
            long sec = NetConnInfoCenter.getServerTimeMillis() / 1000;
            isLoadingAds = true;
            startLoadingTime = sec;
            // Holds the activity weakly so the pending location callback does not keep it alive;
            // the callback checks whether it is still usable.
            final WeakReference<BaseActivity> reference = new WeakReference<BaseActivity>(activity);
            SosoInterface.a(new SosoInterface.OnLocationListener(
                    3, true, false, 10000L, false, false, "Dorrario") {

                @Override
                public void onLocationFinish(int i, SosoInterface.SosoLbsInfo sosoLbsInfo) {
                    // If the activity is gone or finishing, or it has no app interface, the
                    // loading flags are reset so that checkTime does not block new requests for
                    // the next hour.
                    BaseActivity act = reference.get();
                    boolean validAct = (act != null ? (act.isFinishing() ? false : true) : false);
                    DorraRioAppInterface manager = (act != null ? act.getDorraRioAppInterface() : null);
                    boolean validMgr = (manager == null ? false : true);
                    if (!(validAct && validMgr)) {
                        isLoadingAds = false;
                        startLoadingTime = 0;
                        return;
                    }
                    // A result code of 0 is taken as success; any other code, or a null
                    // conversion, falls back to an empty LBSInfo so the request is still sent.
                    LBSInfo lbsInfo = (i == 0 ? SosoInterface.a(reqLocation, sosoLbsInfo) : null);
                    if (lbsInfo == null) {
                        lbsInfo = new LBSInfo();
                    }
                    PayAdvRequest advRequest = new PayAdvRequest();
                    advRequest.id = 1;
                    advRequest.lbsInfo = lbsInfo;
                    advRequest.version = DeviceInfoUtil.a(BaseApplicationImpl.getContext());
                    advRequest.platform = 1;
                    advRequest.uin = DorraRioUtils.getUin();
                    advRequest.phoneType = Build.MODEL;
                    ((GetPayListProtocol) manager.getProtocol(10))
                            .sendRequest(reqIdentify, false, "", advRequest);
                }});

        }
    }

    /**
     * When the pay ad was loaded show, then call this.<br/>
     * <strong>Operation: </strong>Change the ad records file record the ad show count.
     */
    public static void showEvent() {
        // Records are stored per user under "ad_records_" plus the uin, the same key clickEvent
        // and getValidAd read.
        String uin = DorraRioUtils.getUin();
        String filePrefix = "ad_records_" + uin;
        List<Record> recordList = null;
        SharedPreferences sp = BaseApplicationImpl.getContext().getSharedPreferences("dorrario", 0);
        if (sp != null) {
            String strInfo = sp.getString(filePrefix, null);
            recordList = Record.parseRecords(strInfo);
        }
        Record.recordShowEvent(sInfo.id, recordList, true, sp, filePrefix);
        DorraRioUtils.reportClickEvent("", "paysucc.advert.show", "wallet", 0, 0, 
                sInfo.mBargainorId, "", "" + sInfo.id, "");
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "Show Id:" + sInfo.id);
        }
    }

    /**
     * When the pay ad was click and redirect to other activity, then call this.
     */
    public static void clickEvent() {
        // Does nothing without a current ad; after recording and reporting, sInfo is cleared.
        if (sInfo != null) {
            String uin = DorraRioUtils.getUin();
            String filePrefix = "ad_records_" + uin;
            List<Record> recordList = null;
            SharedPreferences sp = BaseApplicationImpl.getContext().getSharedPreferences("dorrario", 0);
            if (sp != null) {
                String strInfo = sp.getString(filePrefix, null);
                recordList = Record.parseRecords(strInfo);
            }
            Record.recordClickEvent(sInfo.id, recordList, true, sp, filePrefix);
            // 点击埋点
            DorraRioUtils.reportClickEvent("", "paysucc.advert.click", "wallet", 0, 0, 
                    sInfo.mBargainorId, "", "" + sInfo.id, "");
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "Click Id:" + sInfo.id);
            }
            sInfo = null;
        }
    }

    
    /**
     * Server time in seconds when the current load started, or 0 when no load is pending.
     */
    static long startLoadingTime;
    /**
     * Use this method to judge whether the app should request the pay info list.
     * @return
     *      <code>true</code> If the app should request.
     */
    private static boolean checkTime() {
        // Two tests must both pass. Example for the first: loading with startLoadingTime 1000 and
        // sec 4000 gives 3000 < 3600, so no request; at sec 4600 the load counts as stale and a
        // request is allowed. A start time later than now also allows it.
        boolean rst = false;
        long sec = NetConnInfoCenter.getServerTimeMillis() / 1000;
        rst = ( !isLoadingAds || startLoadingTime > sec || sec - startLoadingTime >= 3600);   // Expired 1hour
        // The second test allows at most one update a day; a stored time later than now, for
        // example after the clock moved back, allows a request.
        rst = rst && (lastUpdateAdsTime <= 0 || sec <= lastUpdateAdsTime || sec - lastUpdateAdsTime >= 86400);

        if (rst) {
            String uin = DorraRioUtils.getUin();
            String fileKey = "ads_update_time_prefix_" + uin;
            // Multi-process mode is requested only above API level 10, so the persisted time can
            // be shared across processes.
            int mode = (Build.VERSION.SDK_INT > 10 ? Context.MODE_MULTI_PROCESS : 0);
            SharedPreferences sp = BaseApplicationImpl.getContext().getSharedPreferences("dorrario_multi", mode);
            long lst = 0;
            if (sp != null) {
                lst = sp.getLong(fileKey, 0);
                lastUpdateAdsTime = lst;
            }
            // The persisted time then decides. Example: lst 100000 and sec 150000 give 50000 <
            // 86400, so no request even though the in-memory test passed.
            rst = (lst <= 0 || sec <= lst || sec - lst >= 86400);
        }
        return rst;
    }

    public static void updateList(boolean success, Object object) {
        // The loading flags are cleared on every result, success or failure, so a failed load does
        // not block the next request.
        isLoadingAds = false;
        startLoadingTime = 0;
        if (success && object != null && object instanceof ByteBuffer) {
            // The in-memory time is set before the file write, so within this process checkTime's
            // first test holds off new requests for a day even if the write below does not
            // succeed.
            lastUpdateAdsTime = NetConnInfoCenter.getServerTimeMillis() / 1000;
            final ByteBuffer buffer = (ByteBuffer) object;
            ThreadManager.a().post(new Runnable() {

                @Override
                public void run() {
                    String uin = DorraRioUtils.getUin();

                    String dirPath = String.valueOf(BaseApplicationImpl.getContext().getFilesDir()) + "/DorraRio/";
                    String filePath = dirPath + "ads_file_prefix_" + uin;
                    // array() returns the whole backing array, not only the bytes between position
                    // and limit.
                    byte[] data = buffer.array();
                    if (data != null) {
                        // A payload under 10 bytes takes a separate branch with the file path, and
                        // the update time is not persisted for it.
                        if (data.length < 10) {
                            FileUtils.d(filePath);
                        }
                        else if (FileUtils.a(filePath, data, false)) {
                            String fileKey = "ads_update_time_prefix_" + uin;
                            int mode = (Build.VERSION.SDK_INT > 10 ? Context.MODE_MULTI_PROCESS : 0);
                            SharedPreferences sp = BaseApplicationImpl.getContext().getSharedPreferences("dorrario_multi", mode);
                            if (sp != null) {
                                Editor edit = sp.edit();
                                edit.putLong(fileKey, lastUpdateAdsTime);
                                edit.commit();
                            }
                            if (QLog.isDevelopLevel()) {
                                QLog.i("DorraRioAd", 4, "Update Ads.");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * @param data  carries the bargainorId to query the pay ad for
     * @param executorService
     */
    public static void query(Bundle data, ExecutorService executorService,
            Handler uiHandler, final int reqId) {
        // Returns without posting anything if the handler is null or the executor is missing or
        // shut down; data must not be null, since its "bargainorId" is read directly.
        if (uiHandler == null) {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "queryPayAd parameters error.");
            }
            return;
        }
        if (executorService == null || executorService.isShutdown()) {
            return;
        }
        final String bargainorId = data.getString("bargainorId");
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "queryPayAd bargainorId:" + bargainorId);
        }
        // The handler is held weakly; if it has been collected by the time the task runs, no
        // message is sent.
        final WeakReference<Handler> handlerRef = new WeakReference<Handler>(uiHandler);
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                Handler handler = handlerRef.get();
                if (handler == null) {
                    return;
                }
                // The file read and decode happen on the executor thread, and only the result goes
                // back through the handler.
                AdvInfoNoImg advInfo = getValidAd(bargainorId);
                Bundle data = new Bundle();
                data.putSerializable("advRequest", advInfo);

                // The reply carries reqId in what, the merchant id in obj, and under "advRequest"
                // the chosen ad, which may be null.
                Message msg = new Message();
                msg.setData(data);
                msg.what = reqId;
                msg.obj = bargainorId;
                handler.sendMessage(msg);
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, 2, "Query result, gotAd:" + advInfo);
                }
            }
        });
    }

    /**
     * Returns null when the uin is empty, the cache file is missing or unreadable, decoding fails,
     * the list is empty, or no ad passes the filters. Otherwise it returns the first targeted
     * match in list order, or else the first untargeted ad.
     */
    protected static AdvInfoNoImg getValidAd(String strSpid) {
        AdvInfoNoImg rst = null;
        byte[] data;
        byte[] buffer;
        String uin = DorraRioUtils.getUin();
        if (TextUtils.isEmpty(uin)) {
            return rst;
        }

        String dirPath = String.valueOf(BaseApplicationImpl.getContext().getFilesDir()) + "/DorraRio/";
        String filePath = dirPath + "ads_file_prefix_" + uin;

        File file = new File(filePath);
        if (!file.exists()) {
            return rst;
        }
        data = FileUtils.a(file);
        buffer = data;
        if (buffer == null) {
            return rst;
        }
        // The cache holds a UniPacket encoded in utf-8, and the ad list is read under the key
        // "infos".
        UniPacket packet = new UniPacket(true);
        AdvInfoNoImgList pkg = null;
        try {
            packet.setEncodeName("utf-8");
            packet.decode(buffer);
            pkg = (AdvInfoNoImgList) packet.getByClass("infos", new AdvInfoNoImgList());
        } catch (RuntimeException e) {
            if (QLog.isDevelopLevel()) {
                QLog.d("PayAdManager", 4, "PayAdManager.decode error:" + e.getMessage());
            }
            return null;
        } catch (Exception e) {
            if (QLog.isDevelopLevel()) {
                QLog.d("PayAdManager", 4, "PayAdManager.decode error:" + e.getMessage());
            }
            return null;
        }

        if (pkg == null || pkg.vecAdvInfoNoImg == null || pkg.vecAdvInfoNoImg.size() <= 0) {
            return rst;
        }
        ArrayList<AdvInfoNoImg> vecAdvInfoNoImg = pkg.vecAdvInfoNoImg;
        
        // payAppInfo looks like "xxx#appid|xxx#spid|..."
        String spid = null, appid = null;
        if (!TextUtils.isEmpty(DorraRioUtils.payAppInfo)) {
            try {
                // Only the first two segments are used, and each keeps the text after its first
                // '#'. Example: "a#111|b#222|c#333" gives appid "111" and spid "222"; a segment
                // without '#' leaves its value null.
                String[] strs = DorraRioUtils.payAppInfo.split("\\|");
                for (int i = 0; i < strs.length; i++) {
                    if (!TextUtils.isEmpty(strs[i]) && strs[i].indexOf('#') != -1) {
                        switch (i) {
                            case 0: {
                                appid = strs[i].substring(strs[i].indexOf('#') + 1);
                                break;
                            }
                            case 1: {
                                spid = strs[i].substring(strs[i].indexOf('#') + 1);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    e.printStackTrace();
                }
            }
        }
        // A spid parsed from payAppInfo replaces the merchant id passed in.
        if (spid != null) {
            strSpid = spid;
        }
        String recordPrefKey = "ad_records_" + uin;
        SharedPreferences sp = BaseApplicationImpl.getContext().getSharedPreferences("dorrario", 0);
        List<Record> recordList = null;
        if (sp != null) {
            recordList = Record.parseRecords(sp.getString(recordPrefKey, null));
        }
        boolean bRecordChanged = false;
        // Ad windows and record times are checked against the device clock here, not against
        // server time as in checkTime.
        long now = System.currentTimeMillis() / 1000;
        for (AdvInfoNoImg vec : vecAdvInfoNoImg) {
            if (vec == null) {
                continue;
            }
            // Only ads with type 1 or 4 and bid 1 are considered.
            if ((vec.type == 1 || vec.type == 4) && vec.bid == 1) {
                // An ad is eligible only while begin <= now <= end.
                if (vec.begin > now || vec.end < now) {
                    continue;
                }
                // Judge the spid
                if (!TextUtils.isEmpty(strSpid) && vec.spid_blk != null && vec.spid_blk.size() > 0) {
                    // An ad whose spid_blk contains the merchant id is skipped; an empty id or an
                    // empty list skips this check.
                    boolean bContain = false;
                    for (int i = 0; i < vec.spid_blk.size(); i++) {
                        if (strSpid.equals(vec.spid_blk.get(i))) {
                            bContain = true;
                            break;
                        }
                    }
                    if (bContain) {
                        continue;
                    }
                }
                // Judge the appid
                if (!TextUtils.isEmpty(appid) && vec.appid_blk != null && vec.appid_blk.size() > 0) {
                    // Same exclusion by appid_blk, applied only when an appid was parsed from
                    // payAppInfo.
                    boolean bContain = false;
                    for (int i = 0; i < vec.appid_blk.size(); i++) {
                        if (appid.equals(vec.appid_blk.get(i))) {
                            bContain = true;
                            break;
                        }
                    }
                    if (bContain) {
                        continue;
                    }
                }
                
                // Judge the show and click times
                if (recordList != null && recordList.size() > 0) {
                    // Caps apply only to ads that have a record and a positive limit_days.
                    // Example: limit_days 3 gives a 259200-second window; a first show 300000
                    // seconds ago resets the show count, while within the window showTimes >=
                    // limit_expo skips the ad.
                    Record record = Record.findRecordById(vec.id, recordList);
                    if (record != null && vec.limit_days > 0) {
                        if (record.firstShowTime > 0) {
                            // A first-show time in the future, for example after the clock moved
                            // back, is reset like an expired window; resets change the record in
                            // the list and mark it for saving.
                            if (record.firstShowTime > now) {
                                record.firstShowTime = 0;
                                record.showTimes = 0;
                                bRecordChanged = true;
                            }
                            else if (now - record.firstShowTime > vec.limit_days * 24 * 3600) {
                                record.firstShowTime = 0;
                                record.showTimes = 0;
                                bRecordChanged = true;
                            }
                            else if (vec.limit_expo > 0 && record.showTimes >= vec.limit_expo) {
                                continue;
                            }
                        }
                        // Clicks follow the same rules as shows, using limit_click as the cap.
                        if (record.firstClickTime > 0) {
                            if (record.firstClickTime > now) {
                                record.firstClickTime = 0;
                                record.clickTimes = 0;
                                bRecordChanged = true;
                            }
                            else if (now - record.firstClickTime > vec.limit_days * 24 * 3600) {
                                record.firstClickTime = 0;
                                record.clickTimes = 0;
                                bRecordChanged = true;
                            }
                            else if (vec.limit_click > 0 && record.clickTimes >= vec.limit_click) {
                                continue;
                            }
                        }
                    }
                }
                // An ad with a spid list can match only by spid, and its appid list is then not
                // checked; an ad with only an appid list matches by appid. A targeted match ends
                // the loop, while an untargeted ad is kept only if nothing was chosen before it,
                // so a later targeted match still replaces it.
                if (vec.spid != null && vec.spid.size() > 0) {
                    if (!TextUtils.isEmpty(strSpid)) {
                        boolean bEq = false;
                        for (int j = 0; j < vec.spid.size(); j++) {
                            if (strSpid.equals(vec.spid.get(j))) {
                                bEq = true;
                                break;
                            }
                        }
                        if (bEq) {
                            rst = vec;
                            break;
                        }
                    }
                }
                else if (vec.appid != null && vec.appid.size() > 0) {
                    if (!TextUtils.isEmpty(appid)) {
                        boolean bEq = false;
                        for (int i = 0; i < vec.appid.size(); i++) {
                            if (appid.equals(vec.appid.get(i))) {
                                bEq = true;
                                break;
                            }
                        }
                        if (bEq) {
                            rst = vec;
                            break;
                        }
                    }
                }
                else if (rst == null){
                    // The first ad without spid and appid limits is the fallback
                    rst = vec;
                }
            }
        }
        
        // Resets made during the loop are saved even when the loop ended early on a match.
        if (bRecordChanged) {
            Record.saveRecordsToFile(recordList, sp, recordPrefKey);
        }
        return rst;
    }
}
