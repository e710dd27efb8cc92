/*
 * Displays the gift found in the static egg response of DorraRioTransparentActivity. onCreate
 * inflates the layout and initUI fills in the text and URLs, then queues up to two image
 * downloads, each tagged through inExtra as background or icon. mImageDownloadListener uses that
 * tag to attach each decoded drawable to mBgView or mImageView. It recycles items that did not
 * load, lack a drawable, or arrive after the activity began finishing. onClick opens one of two
 * web pages or closes the screen, ignoring clicks that isClickAllowed rejects, and onDestroy
 * releases both drawables.
 */
package com.dorrario.activity.F2FRedpack;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioTransparentActivity;
import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.F2FRedpack.Egg;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the gift from the last egg response held statically in DorraRioTransparentActivity, and
 * lets the user open its links or close the screen.
 */
public class GiftDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read from the launching intent's "url" extra in initUI, so it stays null when the intent
     * lacks that extra.
     */
    protected String mGotoUsingUrl;  // 立即使用跳转URL
    protected String mGotoMoreUrl;   // 更多机会、了解微信红包

    protected View mBgView;
    protected ImageView mImageView;

    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click is
     * compared against the epoch.
     */
    private long mLastClickItemTime;

    /**
     * These tags travel as inExtra on each download item, which is how the listener tells which
     * view gets the drawable; the two values must stay distinct.
     */
    protected final int DOWNLOAD_TYPE_BACKGROUND = 1;
    protected final int DOWNLOAD_TYPE_ICON = 2;


    protected ImageManager mImageDownloadManager;
    protected ExecutorService mExecutorService;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.f2f_gift_detail_info);

        initUI();
    }


    @Override
    protected void onDestroy() {
        // clear image
        DorraRioUtils.destroyDrawable(mImageView);

        // mBgView stays null when initUI finished early
        if (mBgView != null) {
            // The background is detached before it is destroyed so the view no longer refers to
            // the released drawable.
            Drawable bg = mBgView.getBackground();
            mBgView.setBackgroundDrawable(null);
            DorraRioUtils.destroyDrawable(bg);
        }

        super.onDestroy();
    }

    private void initUI() {

        Egg gift = null;
        // Without a response, or with a response whose egg is null, the activity finishes before
        // any view lookup, which leaves mBgView and mImageView null.
        if (DorraRioTransparentActivity.gEggRsp != null) {

            gift = DorraRioTransparentActivity.gEggRsp.egg;
        }
        if (gift == null) {
            finish();
            return;
        }

        // get view
        mBgView = findViewById(R.id.ystreamtext);
        mImageView = (ImageView)findViewById(R.id.egg_cover_image);
        TextView title = (TextView)findViewById(R.id.widget_immersive);
        TextView summary = (TextView)findViewById(R.id.dialogRight);
        TextView using = (TextView)findViewById(R.id.empty_group);
        TextView more = (TextView)findViewById(R.id.diyitem);
        View cancel = findViewById(R.id.tittle_layout);

        // set text
        title.setText(gift.title);
        summary.setText(gift.subtitle);
        more.setText(gift.text);

        // set listener
        using.setOnClickListener(this);
        more.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // set image
        if (!TextUtils.isEmpty(gift.bkUrl)) {

            // Background and icon downloads are independent; an empty URL skips that download and
            // leaves the layout's own default in place.
            ImageManager.ImageDownloadItem downloadItem = new ImageManager.ImageDownloadItem();
            downloadItem.inListener = mImageDownloadListener;
            downloadItem.url = gift.bkUrl;
            downloadItem.saveDir = QWalletTools.a(this);
            downloadItem.inIsDecodeDrawable = true;
            downloadItem.inExtra = DOWNLOAD_TYPE_BACKGROUND;

            getImageDownloadManager().downloadImage(downloadItem);
        }


        if (!TextUtils.isEmpty(gift.iconUrl)) {

            ImageManager.ImageDownloadItem downloadItem = new ImageManager.ImageDownloadItem();
            downloadItem.inListener = mImageDownloadListener;
            downloadItem.url = gift.iconUrl;
            downloadItem.saveDir = QWalletTools.a(this);
            downloadItem.inIsDecodeDrawable = true;
            downloadItem.inExtra = DOWNLOAD_TYPE_ICON;

            getImageDownloadManager().downloadImage(downloadItem);
        }

        // set url
        mGotoMoreUrl = gift.textUrl;

        if (getIntent() != null) {

            mGotoUsingUrl = getIntent().getStringExtra("url");
        }
    }


    @Override
    public void onClick(final View v) {

        final long currentClickTime = System.currentTimeMillis();
        // Only accepted clicks update mLastClickItemTime, so the throttle window is measured from
        // the last click that was acted on, not from rejected taps.
        if (DorraRioUtils.isClickAllowed(mLastClickItemTime, currentClickTime)) {

            mLastClickItemTime = currentClickTime;

            switch (v.getId()) {

                case R.id.diyitem: // 了解微信红包
                    DorraRioUtils.gotoWebViewFromURL(this, mGotoMoreUrl);
                    break;

                case R.id.empty_group: // 立即使用
                    DorraRioUtils.gotoWebViewFromURL(this, mGotoUsingUrl);
                    // Only the "use now" path sends a click report; the other two branches just
                    // navigate or finish.
                    DorraRioUtils.reportClickEvent("", "hongbaocaidan.detail.click", "wallet", 0, 0, "", "", "", "");
                    break;

                case R.id.tittle_layout: // 点击关闭
                    finish();
                    break;
            }
        }
    }


    private ImageManager.ImageDownloadListener mImageDownloadListener = new ImageManager.ImageDownloadListener() {

        @Override
        public void onImageDownloaded(final ImageManager.ImageDownloadItem downloadItem) {

            // Items that failed to load are recycled in the final branch, and a null item is
            // ignored.
            if (downloadItem != null && downloadItem.loaded) {

                // Once finishing, the drawable is recycled instead of being attached to views that
                // are being torn down.
                if (isFinishing()) {

                    downloadItem.recycle();
                }
                else {

                    // The inExtra check guards the Integer cast below; a null extra or a
                    // non-Integer extra falls through to recycle.
                    if (downloadItem.loaded && downloadItem.drawable != null && downloadItem.inExtra != null && downloadItem.inExtra instanceof Integer) {

                        final int type = (Integer)downloadItem.inExtra;
                        if (type == DOWNLOAD_TYPE_BACKGROUND) {

                            mBgView.setBackgroundDrawable(downloadItem.drawable);
                        }
                        else if (type == DOWNLOAD_TYPE_ICON) {

                            mImageView.setImageDrawable(downloadItem.drawable);
                        }
                    }
                    else {

                        downloadItem.recycle();
                    }
                }
            }
            else if (downloadItem != null) {

                downloadItem.recycle();
            }

        }
    };


    /**
     * Creates the manager on first use and reuses it for every later download from this activity.
     */
    protected ImageManager getImageDownloadManager() {

        if (mImageDownloadManager == null) {

            mImageDownloadManager = new ImageManager(this);
        }
        return mImageDownloadManager;
    }


    protected ExecutorService getExecutorService() {

        // Builds a new two-thread pool when none exists yet or when the previous one was shut
        // down.
        if (mExecutorService == null || mExecutorService.isShutdown()) {

            mExecutorService = Executors.newFixedThreadPool(2);
        }
        return mExecutorService;
    }

}
