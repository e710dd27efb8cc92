/*
 * Decodes a face image file off the main thread at a target size of 240 and shows it in the given
 * ImageView, using a default face from the context when the path is empty or decoding returns
 * null.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public final class FaceImageLoadTask extends AsyncTask {
    private Context context;
    private Bitmap bitmap = null;
    private ImageView imageView;
    private int targetSize;

    protected final Object doInBackground(Object[] paths) {
        String filePath = ((String[]) paths)[0];
        if (!Utils.isEmpty(filePath)) {
            this.bitmap = QQFaceFileUtil.decodeFace(filePath, this.targetSize);
        }

        // Fall back to the default face image.
        if (this.bitmap == null)
            this.bitmap = QQFaceFileUtil.getDefaultFace(this.context);
        return null;
    }

    /**
     * Runs on the main thread after doInBackground, which returns null, so the decoded image
     * reaches here through the bitmap field.
     */
    protected final void onPostExecute(Object result) {
        if (this.bitmap != null)
            this.imageView.setImageBitmap(this.bitmap);
    }

    public FaceImageLoadTask(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        this.targetSize = 240;
    }
}
