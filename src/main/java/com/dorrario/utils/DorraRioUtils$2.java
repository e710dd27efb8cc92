/*
 * Loads a JSON array of id/url objects from the serviceOldIcons file in the app data directory
 * into the shared DorraRioUtils.serviceOldIconUrls. If the file is missing or empty, nothing
 * changes. If parsing fails midway, the entries added before the failure stay in the collection.
 */
package com.dorrario.utils;

import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FileIoUtils;
import unnamed.PathHelper;
import unnamed.DorraRioCommonUtil;

public final class DorraRioUtils$2
  implements Runnable
{
  @Override
  public void run()
  {
    try
    {
      String localObject = PathHelper.getDataDir(BaseApplicationImpl.getContext()) + "serviceOldIcons";
      if (new File(localObject).exists())
      {
        byte[] localObject1 = FileIoUtils.readFile(new File(localObject));
        if (localObject1 != null)
        {
          String text = new String(localObject1);
          JSONArray array = new JSONArray(text);
          if ((array != null) && (array.length() > 0))
          {
            // The whole array is added under the collection's lock, so other holders of that lock
            // see no partial load.
            synchronized (DorraRioUtils.serviceOldIconUrls)
            {
              for (int i = 0; i < array.length(); i++)
              {
                JSONObject localJSONObject = array.getJSONObject(i);
                // An object without an id is stored under 0, and one without a url is stored with
                // an empty string.
                int j = localJSONObject.optInt("id");
                String str = localJSONObject.optString("url");
                DorraRioUtils.serviceOldIconUrls.put(j, str);
              }
            }
          }
        }
      }
    }
    catch (Exception localException) {}
  }
}
