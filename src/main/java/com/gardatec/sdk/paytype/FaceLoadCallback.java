/*
 * Callback for one asynchronous face fetch for a red-packet list. It appends the returned local
 * path to the adapter's per-list face cache, trimmed to the six newest. It then decodes the face
 * and adds it to that list's page, but only while the page is in the ViewPager.
 */
package com.gardatec.sdk.paytype;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.R;
import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.view.QueueDrawableView;

import java.util.LinkedList;

final class FaceLoadCallback implements BitmapCallback {

final String listId;
final String uin;
final RedPacketPagerAdapter owner;

    FaceLoadCallback(RedPacketPagerAdapter adapter, String listId, String uin) {
        owner=adapter;
        this.listId=listId;
        this.uin=uin;
    }

    @Override
    public void onResult(Object loadParams) {
        String local =null;
       // Any result that is not a String leaves local null, so nothing is cached.
       if(loadParams instanceof String){
          local =  ((String) loadParams);
       }
        if(!TextUtils.isEmpty(local)){
            // The adapter-class lock is also held by RedPacketPagerAdapter around items and by
            // clear(), so cache edits never interleave with those.
            synchronized(RedPacketPagerAdapter.class) {
                LinkedList<String> list = (LinkedList<String>) owner.faceCache.get(listId);
                if(list==null){
                    list=new LinkedList<String>();
                    owner.faceCache.put(listId,list);
                }
                list.add(local);
                // keep only the six most recent faces
                if(list.size()>6){
                    list.removeFirst();
                }
            }
        }
       // Runs even when local is null or empty: loadFace then returns the default avatar, so a
       // failed fetch still adds a placeholder face to a visible page.
       Drawable drawable =  owner.loadFace(local);
        if(drawable!=null) {
            // instantiateItem tags each page with its listId. A page that is no longer in the
            // pager is not found, and its path is kept only in the cache for the next time the
            // page is built.
            View currentView = owner.viewPager.findViewWithTag(listId);
            if (currentView != null) {
                QueueDrawableView queueDrawableView = (QueueDrawableView) currentView.findViewById(R.id.nw);
                queueDrawableView.addDrawable(drawable);
            }
            SdkLog.logInfo("asyncGetFace end listId="+listId+",uin="+uin+",path="+local+",drawable="+drawable+",view="+currentView);
        }

    }
}
