/*
 * Writes DorraRioUtils.serviceOldIconUrls as a JSON array of id/url objects over the
 * serviceOldIcons file, which DorraRioUtils$2 reads back. DorraRioCommonUtil.iconsChanged is
 * cleared only if the write completes without throwing.
 */
package com.dorrario.utils;

import com.tencent.common.app.BaseApplicationImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FileIoUtils;
import unnamed.PathHelper;
import unnamed.DorraRioCommonUtil;

public final class DorraRioUtils$3
  implements Runnable
{
  @Override
  public void run()
  {
    try
    {
      JSONArray localObject1 = new JSONArray();
      // Indexes are walked from last to first, so the file lists entries in reverse index order;
      // the reader puts each entry by its id.
      for (int i = DorraRioUtils.serviceOldIconUrls.size() - 1; i >= 0; i--)
      {
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("id", DorraRioUtils.serviceOldIconUrls.keyAt(i));
        localJSONObject.put("url", DorraRioUtils.serviceOldIconUrls.valueAt(i));
        localObject1.put(localJSONObject);
      }
      String str = localObject1.toString();
      FileIoUtils.writeFile(PathHelper.getDataDir(BaseApplicationImpl.getContext()) + "serviceOldIcons", str.getBytes(), false);
    }
    catch (Exception localException)
    {
      // On failure the changed flag stays set.
      return;
    }
    DorraRioCommonUtil.iconsChanged = false;
  }
}
