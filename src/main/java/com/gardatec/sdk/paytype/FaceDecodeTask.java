/*
 * AsyncTask that turns face image paths into Drawables on a background thread through the
 * adapter's loadFace. On the UI thread, the results are then given to a QueueDrawableView.
 */
package com.gardatec.sdk.paytype;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.view.QueueDrawableView;

import java.util.ArrayList;
import java.util.List;

final class FaceDecodeTask extends AsyncTask<String, Object, List<Drawable>> {


    final RedPacketPagerAdapter owner;
    QueueDrawableView faceView;

    public FaceDecodeTask(RedPacketPagerAdapter owner,QueueDrawableView faceView) {
        this.owner=owner;
        this.faceView=faceView;
    }

    @Override
    protected void onPreExecute() {
    }

    protected List<Drawable> doInBackground(String... imgpath) {
        return decodeFaces(imgpath);
    }

    protected void onPostExecute(List<Drawable> result) {
        setFaces(result);
    }


    /**
     * loadFace substitutes a default avatar for an empty or unreadable path, so a null drawable is
     * rare; any null is skipped and the output keeps the input order.
     */
    protected List<Drawable> decodeFaces(String... imgpath) {
        List<Drawable>  result = new ArrayList<Drawable>();
        for(String i:imgpath){
            Drawable drawable =  owner.loadFace(i);
            if(drawable!=null){
                result.add(drawable);
            }
        }
        SdkLog.logInfo("DecodeFaceTask doInBackground res size="+result.size());
        return result;
    }


    protected void setFaces(List<Drawable> result) {
        SdkLog.logInfo("result = " + result);
        // An empty or null list leaves the view's existing drawables untouched instead of clearing
        // them.
        if(result==null||result.size()<=0)
            return ;
        if(faceView!=null) {
            faceView.setInitDrawables(result);
        }
    }
}
