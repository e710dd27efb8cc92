/*
 * Loads a face bitmap off the UI thread and shows it in an ImageView. doInBackground loads from
 * the path given as the first execute argument and falls back to the default face for the face
 * type. onPostExecute then sets the image on the UI thread, and the bitmap field carries the
 * result between the two steps.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public class FaceLoadTask extends AsyncTask<String, Integer, Void> {
    private Context context;
    private ImageView imageView;
    private Bitmap bitmap = null;
    private int faceType;

    public FaceLoadTask(Context context, ImageView imageView, int faceType) {
        this.context = context;
        this.imageView = imageView;
        this.faceType = faceType;
    }

    protected Void loadFace(String... params) {
        String sessionFacePath = params[0];
        if(!Utils.isNullOrEmpty(sessionFacePath)) {
            bitmap = QQFaceFileUtil.loadFaceBitmap(sessionFacePath, this.faceType);
        }
        // Reached both for a null or empty path and when loading from the path yields null, so the
        // view still gets the default face.
        if(bitmap == null) {
            bitmap = QQFaceFileUtil.getDefaultFace(context, faceType);
        }
        return null;
    }

    protected void showResult(Void result) {
        if(bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        return this.loadFace(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showResult(result);
    }

}
