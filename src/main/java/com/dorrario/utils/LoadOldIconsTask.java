/*
 * Loads the cached map of old icon URLs from the serviceOldIcons JSON file under the app root
 * path, the same file SaveOldIconsTask writes.
 */
package com.dorrario.utils;

import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FileIoUtil;
import unnamed.DisplayUtil;
import unnamed.PathHelper;

public final class LoadOldIconsTask implements Runnable {
    @Override
    public void run() {
        try {
            String path = PathHelper.getRootPath(BaseApplicationImpl.getContext()) + "serviceOldIcons";
            File file = new File(path);
            if (file.exists()) {
                byte[] data = FileIoUtil.readFile(file);
                if (data != null) {
                    String str = new String(data);
                    JSONArray iconArray = new JSONArray(str);
                    if (iconArray != null && iconArray.length() > 0) {
                        // Entries are added while holding the map's lock. An id already in the map
                        // is overwritten, and missing id or url fields take the optInt and
                        // optString defaults.
                        synchronized (DisplayUtil.oldIconUrls) {
                            JSONObject item;
                            for (int i = 0; i < iconArray.length(); i++) {
                                item = iconArray.getJSONObject(i);
                                int id = item.optInt("id");
                                String urlString = item.optString("url");
                                DisplayUtil.oldIconUrls.put(id, urlString);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A missing, unreadable or malformed file ends the load quietly and keeps any entries
            // already put before the failure.
            return;
        }
    }
}
