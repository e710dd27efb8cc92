/*
 * AsyncTask that renders the first given string as a QR code bitmap in the background. Once the
 * bitmap is ready, it is set on an ImageView.
 */
package com.gardatec.sdk.paytype;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.StatReporter;

final class QrCodeTask extends AsyncTask<String, Object, BitmapDrawable> {

    final RedPacketPagerAdapter owner;
    ImageView qrView;
    public QrCodeTask(RedPacketPagerAdapter owner,ImageView qrView){
        this.owner=owner;
        this.qrView=qrView;
    }

    @Override
    protected void onPreExecute() {
    }

    protected BitmapDrawable doInBackground(String... qrUrl) {
        return generateQrCode(qrUrl);
    }

    protected void onPostExecute(BitmapDrawable result) {
        showQrCode(result);
    }

    /**
     * Only urls[0] is read; calling with no arguments throws inside the try, which the catch
     * absorbs, giving null.
     */
    protected BitmapDrawable generateQrCode(String... urls) {
        BitmapDrawable res=null;
        try {
            if(!TextUtils.isEmpty(urls[0])) {
                String qrCodeData = urls[0];
                // The text is passed through StatReporter.format before it is encoded.
                qrCodeData = StatReporter.format(qrCodeData);

                // The code is 170dp square, drawn in 0xFFCF3A50 on 0xFFF7D9AF.
                Bitmap bitmap = DisplayUtil.createQrCode(owner.context, qrCodeData, null, DisplayUtil.dpToPx(owner.context, 170), 0xFFCF3A50, 0xFFF7D9AF);
                res = new BitmapDrawable(owner.context.getResources(), bitmap);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        SdkLog.logInfo("gen qrcode res = " + res);
        return res;
    }

    protected void showQrCode(BitmapDrawable result) {
        super.onPostExecute(result);
        SdkLog.logInfo("asynctask post");
        // A null result or a null view leaves the view's previous image in place.
        if(result!=null) {
            if(qrView!=null)
                qrView.setImageDrawable(result);
        }
    }
}
