/*
 * Serializes an RspPayApplication to JSON and writes it as UTF-8 to the cache file that
 * RecommendsLoadTask reads, under the same cache key and field names. The scalar fields are put
 * without checks. The nested textActionParam and credit objects, the popup window and the four
 * lists are written only when present, and a list only if at least one entry converts. Failures
 * are only logged and nothing is reported back, so the caller cannot tell whether the save
 * happened.
 */
package unnamed;

import Wallet.AppChannel;
import Wallet.PopWndInfo;
import Wallet.RspPayApplication;

import com.dorrario.activity.BaseActivity;
import com.dorrario.data.RecommendsManager;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendsSaveTask implements Runnable {
    final BaseActivity activity;
    final RspPayApplication application;
    final String fileName;

    public RecommendsSaveTask(RspPayApplication application, String fileName, BaseActivity activity) {
        this.application = application;
        this.fileName = fileName;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject root = new JSONObject();
            root.put("refreshPeriod", this.application.refreshPeriod);
            root.put("backInfo", this.application.backInfo);
            root.put("isDisRecords", this.application.isDisRecords);
            root.put("pollInterval", this.application.pollInterval);
            root.put("isDisAddress", this.application.isDisAddress);
            JSONObject child;
            // When textActionParam is null no key is written, and the load task then leaves the
            // field null as well.
            if (this.application.textActionParam != null) {
                child = new JSONObject();
                // The short timing values are stored as JSON numbers, and the load narrows them
                // back to short.
                child.put("rollRunTime", this.application.textActionParam.rollRunTime);
                child.put("rollStopTime", this.application.textActionParam.rollStopTime);
                child.put("rollPlayNum", this.application.textActionParam.rollPlayNum);
                child.put("reversalRunTime", this.application.textActionParam.reversalRunTime);
                child.put("reversalStopTime", this.application.textActionParam.reversalStopTime);
                child.put("reversalPlayNum", this.application.textActionParam.reversalPlayNum);
                child.put("nextInterval", this.application.textActionParam.nextInterval);
                child.put("startInterval", this.application.textActionParam.startInterval);
                root.put("textActionParam", child);
            }

            if (this.application.credit != null) {
                child = new JSONObject();
                child.put("entry", this.application.credit.entry);
                child.put("tips", this.application.credit.tips);
                child.put("begin", this.application.credit.begin);
                child.put("end", this.application.credit.end);
                root.put("credit", child);
            }

            if (this.application.popupWindow != null) {
                root.put("popupWindow", RecommendsManager.popWndInfoToJson(this.application.popupWindow));
            }

            JSONArray array;
            int index;
            JSONObject item;
            if (this.application.vecWnd != null) {
                array = new JSONArray();

                for(index = 0; index < this.application.vecWnd.size(); ++index) {
                    item = RecommendsManager.popWndInfoToJson((PopWndInfo)this.application.vecWnd.get(index));
                    // Entries the converter turns into null are skipped rather than written as
                    // JSON null.
                    if (item != null) {
                        array.put(item);
                    }
                }

                // An empty result is omitted, so a list with no convertible entries comes back
                // from load as null. For example, an empty vecWnd saved here loads as a null
                // vecWnd.
                if (array.length() > 0) {
                    root.put("vecWnd", array);
                }
            }

            if (this.application.vecADBanner != null) {
                array = new JSONArray();

                for(index = 0; index < this.application.vecADBanner.size(); ++index) {
                    // The three AppChannel lists map to the keys banners, services and
                    // transferAndAA that the load task reads.
                    item = RecommendsManager.appChannelToJson((AppChannel)this.application.vecADBanner.get(index));
                    if (item != null) {
                        array.put(item);
                    }
                }

                if (array.length() > 0) {
                    root.put("banners", array);
                }
            }

            if (this.application.vecAppChannel != null) {
                array = new JSONArray();

                for(index = 0; index < this.application.vecAppChannel.size(); ++index) {
                    item = RecommendsManager.appChannelToJson((AppChannel)this.application.vecAppChannel.get(index));
                    if (item != null) {
                        array.put(item);
                    }
                }

                if (array.length() > 0) {
                    root.put("services", array);
                }
            }

            if (this.application.vecAcountChannel != null) {
                array = new JSONArray();

                for(index = 0; index < this.application.vecAcountChannel.size(); ++index) {
                    item = RecommendsManager.appChannelToJson((AppChannel)this.application.vecAcountChannel.get(index));
                    if (item != null) {
                        array.put(item);
                    }
                }

                if (array.length() > 0) {
                    root.put("transferAndAA", array);
                }
            }

            String content = root.toString();
            // The file location must match the one RecommendsLoadTask computes, or the saved data
            // would never be found.
            String cacheName = RecommendsManager.getCacheKey(this.fileName);
            File file = new File(this.activity.getOutActivity().getFilesDir(), cacheName);

            try {
                // The previous file is deleted before writing, so if the write then fails, no
                // cache is left behind.
                if (file.exists()) {
                    file.delete();
                }

                String parentPath = file.getParent();
                // Missing parent directories are created so the output stream can open the file.
                if (parentPath != null) {
                    File parentDir = new File(parentPath);
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                }

                FileOutputStream output = new FileOutputStream(file);
                try {
                    // UTF-8 matches the charset the load task decodes with.
                    output.write(content.getBytes("utf-8"));
                    output.flush();
                } finally {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
