/*
 * Serializes the shared serviceOldIcons map into a JSON array of id and url objects, overwrites
 * the serviceOldIcons file in the wallet directory with it, then clears
 * DorraRioUtils.serviceIconsChanged; ServiceIconsLoadTask reads this file back.
 */
package unnamed;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceIconsSaveTask
  implements Runnable
{
  public void run()
  {
    try
    {
      JSONArray jsonArray = new JSONArray();
      JSONObject jsonObject;
      // Walks from the last index down, so the array lists ids in reverse key order; loading does
      // not depend on order because each id is a map key.
      for (int i = DorraRioUtils.serviceOldIcons.size() - 1; i >= 0; i--)
      {
        jsonObject = new JSONObject();
        jsonObject.put("id", DorraRioUtils.serviceOldIcons.keyAt(i));
        jsonObject.put("url", DorraRioUtils.serviceOldIcons.valueAt(i));
        jsonArray.put(jsonObject);
      }
      String str = jsonArray.toString();
      FileUtils.writeFile(QWalletTools.getWalletDir(BaseApplicationImpl.getContext()) + "serviceOldIcons", str.getBytes(), false);
      // Reached only when serialization and the write did not throw, so a failed save leaves the
      // changed flag set.
      DorraRioUtils.serviceIconsChanged = false;
      return;
    }
    catch (Exception exception) {}
  }
}
