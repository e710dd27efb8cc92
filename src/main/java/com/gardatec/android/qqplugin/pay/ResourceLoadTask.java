/*
 * Background task that resolves a list of skin resource IDs to file paths. IDs "301" and "401"
 * only have their paths stored on the pay activity. Every other ID's file is decoded, passed to
 * Utils.scaleBitmap with a 20 dp width and height, and added to the activity's bitmaps list.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dorrario.qqproxy.SkinProxy;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Iterator;
import java.util.List;

final class ResourceLoadTask extends AsyncTask
{
    private PayActivity owner;

    /**
     * The one-argument constructor is private; other classes create the task through the
     * two-argument constructor, which ignores its byte.
     */
    private ResourceLoadTask(PayActivity owner)
    {
        this.owner = owner;
    }

    protected Object doInBackground(Object[] params)
    {
        // Only the first list in params is read; the varargs array must be a List[] or the cast
        // throws.
        return loadResources((List[])params);
    }

    private Void loadResources(List[] resources)
    {
        try
        {
            List data = resources[0];
            DebugLog.info(PayActivity.TAG, "开始加载资源："
                    + data.size());

            int dp20 = Utils.dp2px(owner.context, 20F);

            // Each entry must be a String; any exception inside the loop is caught below and ends
            // the loading early.
            for(Iterator iterator = data.iterator(); iterator.hasNext(); )
            {
                String id = (String)iterator.next();
                String path = SkinProxy.getFilePathByResID(id);
                if(id.equals("301"))
                    owner.imagePath301 = path;
                else
                if(id.equals("401"))
                {
                    owner.imagePath401 = path;
                } else
                {
                    // decodeFile returns null for a missing or unreadable file; a null result from
                    // scaleBitmap is skipped, not added.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    Bitmap target = Utils.scaleBitmap(bitmap, dp20, dp20);
                    if(target != null)
                        owner.bitmaps.add(target);
                }
            }

            DebugLog.info(PayActivity.TAG, "获取到的资源个数是：" + owner.bitmaps.size());
        }
        catch(OutOfMemoryError e)
        {
            // Running out of memory while decoding stops the loading without crashing; bitmaps
            // added before the error stay in the list.
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Always returns null, so results reach the activity only through the fields set above.
        return null;
    }

    ResourceLoadTask(PayActivity payactivity, byte byte0)
    {
        this(payactivity);
    }
}
