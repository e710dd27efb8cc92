/*
 * Rebuilds an RspPayApplication from the JSON cache file that RecommendsSaveTask writes, using the
 * same cache key and field names. It hands the result to RecommendsManager.notifyRecommends
 * together with the handler and listener. Success notifies with the parsed object; a missing,
 * unreadable, unclosable or unparsable file notifies with null. Missing keys do not fail the load:
 * numbers stay 0, strings come back as empty text, and absent objects or arrays leave the matching
 * field null.
 */
package unnamed;

import Wallet.AppChannel;
import Wallet.CreditInfo;
import Wallet.PopWndInfo;
import Wallet.RspPayApplication;
import Wallet.TextActionParam;

import android.os.Handler;

import com.dorrario.activity.BaseActivity;
import com.dorrario.data.RecommendsManager;
import com.dorrario.data.RecommendsManager.OnGetRecommendsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecommendsLoadTask implements Runnable {
    final BaseActivity activity;
    final String fileName;
    final Handler handler;
    final OnGetRecommendsListener listener;

    public RecommendsLoadTask(String fileName, BaseActivity activity, Handler handler, OnGetRecommendsListener listener) {
        this.fileName = fileName;
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String cacheName = RecommendsManager.getCacheKey(this.fileName);
            // The cache lives in the host activity's files directory, under the key derived from
            // fileName, which is the same location RecommendsSaveTask writes to.
            File file = new File(this.activity.getOutActivity().getFilesDir(), cacheName);
            // Having no cache yet is not an error; the listener is simply notified with null.
            if (!file.exists()) {
                RecommendsManager.notifyRecommends(this.handler, this.listener, null);
                return;
            }

            FileInputStream input = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            int n;
            String content;
            try {
                // The file is copied in 4096-byte chunks until read returns -1, and only then
                // decoded as UTF-8. A multi-byte character split across two chunks is therefore
                // still decoded correctly.
                while(true) {
                    n = input.read(buffer, 0, 4096);
                    if (n == -1) {
                        content = new String(output.toByteArray(), "utf-8");
                        break;
                    }

                    output.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    input.close();
                } catch (IOException ignored) {
                }
                RecommendsManager.notifyRecommends(this.handler, this.listener, null);
                return;
            }

            // A failure while closing also counts as a failed load, even though the content was
            // fully read.
            try {
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                RecommendsManager.notifyRecommends(this.handler, this.listener, null);
                return;
            }

            if (content != null) {
                // Malformed text makes this constructor throw, which lands in the outer catch and
                // reports null.
                JSONObject root = new JSONObject(content);
                RspPayApplication application = new RspPayApplication();
                // The opt getters return 0 for a missing number and empty text for a missing
                // string, so a cache lacking some keys still loads.
                application.refreshPeriod = root.optInt("refreshPeriod");
                application.backInfo = root.optString("backInfo");
                application.isDisRecords = root.optInt("isDisRecords");
                application.pollInterval = root.optInt("pollInterval");
                application.isDisAddress = root.optInt("isDisAddress");
                JSONObject textJson = root.optJSONObject("textActionParam");
                if (textJson != null) {
                    application.textActionParam = new TextActionParam();
                    // Each timing value is narrowed to short, so anything outside -32768 to 32767
                    // wraps; for example, 40000 becomes -25536.
                    application.textActionParam.rollRunTime = (short)textJson.optInt("rollRunTime");
                    application.textActionParam.rollStopTime = (short)textJson.optInt("rollStopTime");
                    application.textActionParam.rollPlayNum = (short)textJson.optInt("rollPlayNum");
                    application.textActionParam.reversalRunTime = (short)textJson.optInt("reversalRunTime");
                    application.textActionParam.reversalStopTime = (short)textJson.optInt("reversalStopTime");
                    application.textActionParam.reversalPlayNum = (short)textJson.optInt("reversalPlayNum");
                    application.textActionParam.nextInterval = (short)textJson.optInt("nextInterval");
                    application.textActionParam.startInterval = (short)textJson.optInt("startInterval");
                }

                JSONObject child = root.optJSONObject("credit");
                if (child != null) {
                    application.credit = new CreditInfo();
                    application.credit.entry = child.optString("entry");
                    application.credit.tips = child.optString("tips");
                    // begin and end are read as longs, matching how the save task writes them.
                    application.credit.begin = child.optLong("begin");
                    application.credit.end = child.optLong("end");
                }

                child = root.optJSONObject("popupWindow");
                if (child != null) {
                    // The popup window and each vecWnd entry go through the same parsePopWndInfo
                    // helper.
                    application.popupWindow = RecommendsManager.parsePopWndInfo(child);
                }

                JSONArray array = root.optJSONArray("vecWnd");
                // An empty or absent array leaves vecWnd null rather than an empty list; the save
                // task likewise omits empty arrays.
                if (array != null && array.length() > 0) {
                    application.vecWnd = new ArrayList();

                    for(n = 0; n < array.length(); ++n) {
                        // getJSONObject throws if an element is not an object, which abandons the
                        // whole load and reports null.
                        child = array.getJSONObject(n);
                        PopWndInfo info = RecommendsManager.parsePopWndInfo(child);
                        // Entries the helper rejects with null are skipped, so the list can be
                        // shorter than the array.
                        if (info != null) {
                            application.vecWnd.add(info);
                        }
                    }
                }

                array = root.optJSONArray("banners");
                if (array != null && array.length() > 0) {
                    application.vecADBanner = new ArrayList();

                    for(n = 0; n < array.length(); ++n) {
                        child = array.getJSONObject(n);
                        // banners fill vecADBanner, services fill vecAppChannel and transferAndAA
                        // fill vecAcountChannel. All three are parsed by parseAppChannel, and null
                        // results are dropped.
                        AppChannel channel = RecommendsManager.parseAppChannel(child);
                        if (channel != null) {
                            application.vecADBanner.add(channel);
                        }
                    }
                }

                array = root.optJSONArray("services");
                if (array != null && array.length() > 0) {
                    application.vecAppChannel = new ArrayList();

                    for(n = 0; n < array.length(); ++n) {
                        child = array.getJSONObject(n);
                        AppChannel channel = RecommendsManager.parseAppChannel(child);
                        if (channel != null) {
                            application.vecAppChannel.add(channel);
                        }
                    }
                }

                array = root.optJSONArray("transferAndAA");
                if (array != null && array.length() > 0) {
                    application.vecAcountChannel = new ArrayList();

                    for(n = 0; n < array.length(); ++n) {
                        child = array.getJSONObject(n);
                        AppChannel channel = RecommendsManager.parseAppChannel(child);
                        if (channel != null) {
                            application.vecAcountChannel.add(channel);
                        }
                    }
                }

                // Returning here keeps the final null notify from also running.
                RecommendsManager.notifyRecommends(this.handler, this.listener, application);
                return;
            }
        } catch (Exception e) {
            // Any exception from parsing or file access is logged and falls through to the null
            // notify below, discarding whatever was already parsed.
            e.printStackTrace();
        }

        RecommendsManager.notifyRecommends(this.handler, this.listener, null);
    }
}
