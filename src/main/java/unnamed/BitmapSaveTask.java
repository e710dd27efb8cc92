/*
 * Blurs a bitmap in place with StackBlur at radius 40, writes it as a JPEG at quality 60 to the
 * activity's picture file path, then recycles it. When the path is null, the method returns before
 * writing and the bitmap is not recycled.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dorrario.activity.DorraRioCameraActivity;
import com.tencent.mobileqq.utils.StackBlur;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 将照片模糊处理后以JPEG格式保存到拍照文件路径，完成后回收Bitmap
 */
public class BitmapSaveTask implements Runnable {
    final DorraRioCameraActivity activity;
    final Bitmap bitmap;

    public BitmapSaveTask(DorraRioCameraActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        int radius = 40;
        StackBlur.blur(bitmap, radius);
        String mPictureFilePath = DorraRioCameraActivity.getPictureFilePath(activity);
        if (bitmap == null || mPictureFilePath == null) {
            return;
        }
        File file = new File(mPictureFilePath);
        BufferedOutputStream os = null;
        try {
            // FileOutputStream creates the file or truncates it, so an earlier picture at the same
            // path is replaced.
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            os.flush();
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            // The stream is closed before the bitmap is recycled. The recycle in this finally
            // block runs whether or not the write failed.
            try {
                if (os != null) {
                    os.close();
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
