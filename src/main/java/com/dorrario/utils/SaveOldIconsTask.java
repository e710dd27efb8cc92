/*
 * Writes the old icon URL map to the serviceOldIcons file as a JSON array of id and url objects,
 * the format LoadOldIconsTask reads back.
 */
package com.dorrario.utils;

import com.tencent.common.app.BaseApplicationImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FileIoUtil;
import unnamed.DisplayUtil;
import unnamed.PathHelper;

public final class SaveOldIconsTask
  implements Runnable
{
  @Override
  public void run()
  {
    Object json;
    try
    {
      json = new JSONArray();
      // The loop walks from the last index down, so the array lists entries in reverse index
      // order. An empty map writes an empty array.
      int i = DisplayUtil.oldIconUrls.size() - 1;
      while (i >= 0)
      {
        JSONObject item = new JSONObject();
        item.put("id", DisplayUtil.oldIconUrls.keyAt(i));
        item.put("url", DisplayUtil.oldIconUrls.valueAt(i));
        ((JSONArray)json).put(item);
        i -= 1;
      }
      json = ((JSONArray)json).toString();
      FileIoUtil.writeFile(PathHelper.getRootPath(BaseApplicationImpl.getContext()) + "serviceOldIcons", ((String)json).getBytes(), false);
    }
    catch (Exception e)
    {
      return;
    }
    // The dirty flag clears only after a successful write. Any exception returns early and leaves
    // the flag set.
    DisplayUtil.oldIconsDirty = false;
  }
}
