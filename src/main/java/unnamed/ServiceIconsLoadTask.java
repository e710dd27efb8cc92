/*
 * Reads the serviceOldIcons file in the wallet directory, a JSON array of objects with id and url,
 * and puts each pair into the shared DorraRioUtils.serviceOldIcons map; ServiceIconsSaveTask
 * writes the same file in this format. A missing file does nothing, and any exception, including
 * malformed JSON, is swallowed, leaving entries added before the failure in the map.
 */
package unnamed;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceIconsLoadTask
  implements Runnable
{
  public void run()
  {
    try
    {
      String iconsPath = QWalletTools.getWalletDir(BaseApplicationImpl.getContext()) + "serviceOldIcons";
      if (!new File(iconsPath).exists()) {
        return;
      }
      byte[] fileBytes = FileUtils.readFile(new File(iconsPath));
      if (fileBytes != null)
      {
        // Decoded with the default charset, matching the getBytes call used when the file is
        // saved.
        String fileText = new String(fileBytes);
        JSONArray jsonArray = new JSONArray(fileText);
        if ((jsonArray != null) && (jsonArray.length() > 0))
        {
          // Filled while holding the map's lock, so other code synchronizing on it never sees a
          // partly loaded set.
          synchronized (DorraRioUtils.serviceOldIcons)
          {
            for (int i = 0; i < jsonArray.length(); i++)
            {
              JSONObject jsonObject = jsonArray.getJSONObject(i);
              // optInt gives 0 and optString an empty string for missing keys, so a bad entry
              // still lands under key 0; a repeated id replaces the earlier url.
              int id = jsonObject.optInt("id");
              String url = jsonObject.optString("url");
              DorraRioUtils.serviceOldIcons.put(id, url);
            }
          }
        }
      }
    }
    catch (Exception exception) {}
  }
}
