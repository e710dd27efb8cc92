/*
 * Shows a list of QR-code red packets as ViewPager pages, each with a QR image, the wishing text
 * and a received/total count. instantiateItem inflates a page, binds one QrcodeHb to it and starts
 * a GetQrcodeTask. That task builds a check-coded URL with genCodeUrl, renders it off the UI
 * thread and then sets the image on the UI thread. The adapter also supplies the TextViews of each
 * page's TextSwitcher through makeView. Clicking a page's detail entry opens HbDetailActivity and
 * sends a report built from whatever setUploadData last stored; if it was never called, those
 * values are null and zero.
 */
package com.gardatec.android.qqplugin.activity.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.ResultReceiver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gardatec.android.qqplugin.activity.HbDetailActivity;
import com.gardatec.android.qqplugin.util.DigestUtil;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class QrcodeHbPagerAdapter extends PagerAdapter implements ViewSwitcher.ViewFactory {

    /**
     * Holds one red packet. The counts are kept as strings and are compared as text in
     * instantiateItem.
     */
    public static class QrcodeHb {
        public String qr_data;
        public String total_num;
        public String recv_num;
        public String wishing;
        public String listId;

        @Override
        public String toString() {
            return "listId=" + listId + ",wishing=" + wishing + ",total_num="
                    + total_num + ",recv_num=" + recv_num + ",qr_data=" + qr_data;
        }
    }

    /**
     * A non-null list given to the constructor or to setData replaces this one; a null argument
     * keeps the current contents.
     */
    private List hbList = new ArrayList();
    /**
     * These report parameters are filled by setUploadData and read only by the detail-entry click
     * handler.
     */
    ResultReceiver resultReceiver;
    int uploadType, uploadSubType;
    String uploadTag, uploadKey;
    Context context;

    private int selectedIndex = 0;

    /**
     * doInBackground runs off the UI thread to build the bitmap; onPostExecute then runs on the UI
     * thread to show it.
     */
    class GetQrcodeTask extends AsyncTask<String, Void, BitmapDrawable> {

        final QrcodeHbPagerAdapter adapter;

        ImageView imageView;
        TextView textView;

        public GetQrcodeTask(QrcodeHbPagerAdapter adapter, ImageView imageView, TextView textView) {
            this.adapter = adapter;
            this.imageView = imageView;
            this.textView = textView;
        }

        protected BitmapDrawable doInBackground(String... params) {
            BitmapDrawable drawable = null;
            try {
                // params[0] is the packet's qr_data. If it is empty, or anything throws, the
                // result is null and the image is left unchanged.
                if (!TextUtils.isEmpty(params[0])) {
                    // The encoded text is the check-coded URL from genCodeUrl, not the raw data.
                    Bitmap bitmap = Utils.createQrcodeBitmap(adapter.genCodeUrl(params[0]), adapter.context, null, -3196336);
                    drawable = new BitmapDrawable(adapter.context.getResources(), bitmap);
                }
            } catch (Exception e) {
                Logger.log("BasePagerAdapter", "asynctask do exception");
                e.printStackTrace();
            }
            if (drawable != null)
                Logger.log("BasePagerAdapter", "gen qrcode succeed");
            return drawable;
        }

        protected void onPostExecute(BitmapDrawable drawable) {
            super.onPostExecute(drawable);
            Logger.log("BasePagerAdapter", "asynctask post");
            if ((drawable != null) && (this.imageView != null)) {
                this.imageView.setImageDrawable(drawable);
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public QrcodeHbPagerAdapter(Context context, List list) {
        if (list != null)
            this.hbList = list;

        this.context = context;
    }

    /**
     * Removes the page view that instantiateItem returned as the page key.
     */
    public void destroyItem(View parentView, int position, Object object) {
        ((ViewPager) parentView).removeView((View) object);
    }

    public String genCodeUrl(String data) {
        String codeUrl = "";
        try {
            if ((!TextUtils.isEmpty(data))) {
                String baseUrl = "https://wallet.example/qrhb?";
                // Drops the query part so that the hashed string contains no '?' or c= parameter.
                int queryIndex = baseUrl.indexOf("?");
                if (queryIndex != -1) {
                    baseUrl = baseUrl.substring(0, queryIndex);
                }
                StringBuffer buffer = new StringBuffer(baseUrl);
                buffer.append("#");
                buffer.append(data);
                // check code: first 4 characters of the salted digest of "<base>#<data>"
                String digest = DigestUtil.digest(new StringBuilder(String.valueOf(buffer.toString())).append("SALT_PLACEHOLDER").toString());
                String checkCode = digest.substring(0, 4);

                // The digest variable is reused here only to hold the URL prefix. The final URL
                // keeps the '?' and carries the check code as c=.
                digest = "https://wallet.example/qrhb?";
                buffer.setLength(0);
                buffer.append(digest);
                buffer.append("c=");
                buffer.append(checkCode);
                buffer.append("#");
                buffer.append(data);
                codeUrl = buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeUrl;
    }

    public int getCount() {
        if (this.hbList != null)
            return this.hbList.size();
        return 0;
    }

    // POSITION_NONE: always recreate pages on notifyDataSetChanged
    public int getItemPosition(Object object) {
        return -2;
    }

    protected void goToHbDetailActivity(String listId) {
        // An empty listId or a null context does nothing. from_out is always sent as false from
        // this adapter.
        if ((!TextUtils.isEmpty(listId)) && (this.context != null)) {
            Intent intent = new Intent(context, HbDetailActivity.class);
            intent.putExtra("listid", listId);
            intent.putExtra("from_out", false);
            this.context.startActivity(intent);
        }
    }

    /**
     * Each call inflates a fresh page. position must be a valid index into hbList, or get throws.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(this.context).inflate(ResUtil.getLayoutId(context, LayoutIds.qrcodeHbPagerItem), null);
        if (itemView != null) {
            ImageView qrcodeImage = (ImageView) itemView.findViewById(ResUtil.getViewId(context, IdRes.qrcodeImage));
            TextView hintText = (TextView) itemView.findViewById(ResUtil.getViewId(context, IdRes.qrcodeHint));
            TextView wishingText = (TextView) itemView.findViewById(ResUtil.getViewId(context, IdRes.wishing));
            TextView viewById = (TextView) itemView.findViewById(ResUtil.getViewId(context, IdRes.hbCount));
            TextSwitcher textSwitcher = (TextSwitcher) itemView.findViewById(ResUtil.getViewId(context, IdRes.recvNumSwitcher));
            View viewById2 = itemView.findViewById(ResUtil.getViewId(context, IdRes.detailEntry));
            textSwitcher.setFactory(this);
            // Final so that the click listener below can read it. A null element leaves the page
            // texts at their layout defaults.
            final QrcodeHb hb = (QrcodeHb) hbList.get(position);

            if (hb != null) {
                // The tag becomes "update" once the QR task has started. A view that already
                // carries it skips regeneration and animates the count with setText instead of
                // setting it directly.
                boolean firstBind = TextUtils.isEmpty((String) qrcodeImage.getTag());
                if (firstBind) {
                    new GetQrcodeTask(this, qrcodeImage, hintText).execute(new String[]{hb.qr_data});
                    qrcodeImage.setTag("update");
                }
                wishingText.setText(hb.wishing);
                String recvNum;
                // A missing recv_num counts as "0".
                if (TextUtils.isEmpty(hb.recv_num)) {
                    recvNum = "0";
                } else {
                    recvNum = hb.recv_num;
                }
                // An empty total_num leaves the count text at its layout default.
                if ((!TextUtils.isEmpty(recvNum)) && (!TextUtils.isEmpty(hb.total_num))) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Example: recv "5" and total "5" give "5个红包已领完", with the hint and switcher
                    // hidden. Recv "2" and total "5" show "2" in the switcher and "个/总共5个" beside
                    // it. This is a text comparison, so "05" against "5" counts as not finished.
                    if (recvNum.equals(hb.total_num)) {
                        stringBuffer.append(recvNum);
                        stringBuffer.append("个红包已领完");
                        hintText.setVisibility(View.GONE);
                        textSwitcher.setVisibility(View.GONE);
                    } else {
                        if (firstBind) {
                            textSwitcher.setCurrentText(recvNum);
                        } else
                            textSwitcher.setText(recvNum);
                        stringBuffer.append("个/");
                        stringBuffer.append("总共").append(hb.total_num).append("个");
                    }
                    viewById.setText(stringBuffer.toString());
                }
            }
            if (viewById2 != null)
                viewById2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hb != null) {
                            goToHbDetailActivity(hb.listId);
                            // Reports with the values stored by setUploadData at the time of the
                            // click.
                            ReportUtil.report(uploadKey, uploadType, "face2face.detail.hbdetail", "", "", uploadSubType, uploadTag, resultReceiver);
                        }
                    }
                });

            Logger.log("BasePagerAdapter", "gen qrcode");
            ((ViewPager) container).addView(itemView, 0);
            return itemView;
        } else {
            // A null inflate result is returned without being added.
            return itemView;
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The TextSwitcher calls this for each child it needs, because instantiateItem registers the
     * adapter as its factory.
     */
    public View makeView() {
        TextView textView = new TextView(this.context);
        textView.setTextSize(14.0F);
        textView.setTextColor(-273251);
        return textView;
    }

    /**
     * This does not notify the pager. The new list appears only after notifyDataSetChanged, which
     * recreates all pages because getItemPosition returns POSITION_NONE.
     */
    public void setData(List list) {
        if (list != null)
            this.hbList = list;

    }

    public void setUploadData(String uploadKey, String uploadTag, int uploadType, int uploadSubType, ResultReceiver resultReceiver) {
        this.uploadType = uploadType;
        this.uploadTag = uploadTag;
        this.uploadSubType = uploadSubType;
        this.resultReceiver = resultReceiver;
        this.uploadKey = uploadKey;
    }
}
