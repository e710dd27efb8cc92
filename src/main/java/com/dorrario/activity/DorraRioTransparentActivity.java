/*
 * Shows a tappable image over a transparent screen for a gift response held in the static gEggRsp,
 * and claims the gift when the image is tapped. onCreate downloads the image and a background
 * picture; the download listener shows the image and starts showAnim, which schedules an automatic
 * hideAnim. A tap sends a signed ReceiveEggReq; the reply reaches onUIUpdate and then
 * onAcceptF2FRedpackGift, which opens the gift page or a web page, or shows an error dialog.
 * mIsFinishAcceptGiftReq is shared between the request and the hide animation, and decides whether
 * the loading dialog appears. Touches outside the image and all key events are rebroadcast inside
 * the app's own package.
 */
package com.dorrario.activity;

import com.dorrario.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dorrario.activity.F2FRedpack.GiftDetailActivity;
import com.dorrario.activity.sso.F2FRedpackAcceptGiftProtocol;
import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.F2FRedpack.GetEggRsp;
import com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggReq;
import com.dorrario.protocol.Wallet.F2FRedpack.ReceiveEggRsp;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.MD5;

import cooperation.qwallet.plugin.QWalletPayProgressDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DorraRioTransparentActivity extends BaseActivity implements View.OnClickListener, DorraRioUIObserver {
    /**
     * True whenever no claim request is in flight. acceptF2FRedpackGift sets it false and the
     * response handler sets it back to true. hideAnim reads it when the animation ends.
     */
    protected boolean mIsFinishAcceptGiftReq = true;
    protected ExitReceiver mExitReceiver;
    protected ImageManager mImageDownloadManager;
    protected DorraRioAppInterface mQwAppInterface;
    protected ExecutorService mExecutorService;
    ImageView mImageView;
    protected QWalletPayProgressDialog mProgressDialog;
    private long mLastClickItemTime;
    private Handler mHandler;

    public static final String ACTION_EXIT = "dorrario.transparentactivity.exit";
    /**
     * Static input the caller must set before starting this activity, since startMySelf passes
     * nothing. onDestroy clears it, so each launch needs a fresh response.
     */
    public static GetEggRsp gEggRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a response carrying an egg, there is nothing to show, so the activity finishes
        // before the layout and views are set up.
        if (gEggRsp == null || gEggRsp.egg == null) {
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrario_transparent);
        mImageView = (ImageView) findViewById(R.id.pic);
        mImageView.setOnClickListener(this);
        this.mHandler = new Handler();

        // The exit receiver is registered at most once per instance, so any other part of the app
        // can close this screen by broadcasting ACTION_EXIT.
        if (this.mExitReceiver == null) {
            this.mExitReceiver = new ExitReceiver(this);

            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_EXIT);
            registerReceiver(this.mExitReceiver, filter);
        }

        // The egg image is decoded to a drawable because the listener puts it into mImageView and
        // only then starts showAnim. With an empty URL, nothing is downloaded and the image never
        // appears.
        if (!TextUtils.isEmpty(gEggRsp.egg.eggUrl)) {
            ImageManager.ImageDownloadItem item = new ImageManager.ImageDownloadItem();
            item.inListener = mImageDownloadListener;
            item.url = gEggRsp.egg.eggUrl;
            item.saveDir = QWalletTools.a(this);
            item.inIsDecodeDrawable = true;
            getImageDownloadManager().downloadImage(item);
        }
        // the gift page's background, which onAcceptF2FRedpackGift looks for in the cache
        if (!TextUtils.isEmpty(gEggRsp.egg.bkUrl)) {
            ImageManager.ImageDownloadItem bkItem = new ImageManager.ImageDownloadItem();
            bkItem.inListener = mImageDownloadListener;
            bkItem.url = gEggRsp.egg.bkUrl;
            bkItem.saveDir = QWalletTools.a(this);
            getImageDownloadManager().downloadImage(bkItem);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        // Cleared so that a later launch cannot reuse this response.
        gEggRsp = null;

        if (this.mExitReceiver != null) {
            try {
                unregisterReceiver(this.mExitReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mExitReceiver = null;
        }

        if (mHandler != null) {
            // Drops any pending auto-hide runnable posted by showAnim, so it cannot run after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        DorraRioUtils.destroyDrawable(mImageView);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect rect = new Rect();
        this.getRectInScreen(mImageView, rect);
        boolean isConsume = true;
        // Raw coordinates are screen-relative, which matches the screen location used by
        // getRectInScreen.
        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            Intent intent = new Intent("action_touch_event");
            intent.putExtra("extra_key_event", event);
            intent.setPackage(getApplicationContext().getPackageName());
            getApplicationContext().sendBroadcast(intent);
        } else {
            isConsume = super.dispatchTouchEvent(event);
        }
        return isConsume;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release is also broadcast to the app's own package before normal handling
        // continues.
        Intent intent = new Intent("action_key_event");
        intent.putExtra("extra_key_event", event);
        intent.setPackage(getApplicationContext().getPackageName());
        getApplicationContext().sendBroadcast(intent);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are broadcast the same way as key releases, and the activity still handles
        // the key itself.
        Intent intent = new Intent("action_key_event");
        intent.putExtra("extra_key_event", event);
        intent.setPackage(getApplicationContext().getPackageName());
        getApplicationContext().sendBroadcast(intent);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // A tap rejected by isClickAllowed does not update mLastClickItemTime, so only accepted
        // taps restart the timing window.
        if (!DorraRioUtils.isClickAllowed(mLastClickItemTime, now)) {
            return;
        }
        mLastClickItemTime = now;
        switch (v.getId()) {
            case R.id.pic:
                // The request is sent first, so mIsFinishAcceptGiftReq is already false when the
                // 300 ms hide animation ends and decides whether to show the loading dialog.
                acceptF2FRedpackGift();
                hideAnim(true);

                DorraRioUtils.reportClickEvent("", "hongbaocaidan.click", "wallet", 0, 0, "", "", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Created on first use and then reused, so the download manager in onCreate and the cache
     * lookup in onAcceptF2FRedpackGift are the same instance.
     */
    protected ImageManager getImageDownloadManager() {
        if (this.mImageDownloadManager == null) {
            this.mImageDownloadManager = new ImageManager(this);
        }

        return this.mImageDownloadManager;
    }

    /**
     * Returns a single-thread pool, and creates a new one when none exists yet or the previous one
     * has been shut down.
     */
    protected ExecutorService getExecutorService() {
        if ((this.mExecutorService == null) || (this.mExecutorService.isShutdown())) {
            this.mExecutorService = Executors.newFixedThreadPool(1);
        }

        return this.mExecutorService;
    }

    protected void hideAnim(final boolean isClick) {
        // Cancels the pending auto-hide, so a tap does not lead to a second hide animation later.
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        // Shrinks to 10% around the bottom-centre of the image (pivot x 0.5, y 1.0) over 300 ms.
        ScaleAnimation hideAnimation = new ScaleAnimation(1f, 0.1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(300);

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation can end after the activity has started finishing, and then nothing
                // more is done.
                if (isFinishing()) {
                    return;
                }
                mImageView.setVisibility(View.GONE);
                // The loading dialog appears only after a tap and only while the claim request is
                // still pending. For example, if the response arrives within the 300 ms animation,
                // the flag is true again and no dialog is shown.
                if (isClick && !mIsFinishAcceptGiftReq) {
                    showLoadingDialog();
                }
            }
        });

        mImageView.startAnimation(hideAnimation);
    }

    protected void showAnim() {
        mImageView.setVisibility(View.VISIBLE);

        // With false, each child keeps its own interpolator, so the quick accelerating growth and
        // the bouncing shrink animate independently.
        AnimationSet animSet = new AnimationSet(false);

        ScaleAnimation upScale = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        upScale.setInterpolator(new AccelerateInterpolator());
        upScale.setDuration(50);
        animSet.addAnimation(upScale);
        // The two scales run together and multiply: 1.5 × 0.667 ≈ 1.0, so the image settles near
        // its normal size after the bounce, and fillAfter keeps that final state.
        ScaleAnimation bounceScale = new ScaleAnimation(1f, 0.667f, 1f, 0.667f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        bounceScale.setInterpolator(new BounceInterpolator());
        bounceScale.setDuration(1000);
        animSet.addAnimation(bounceScale);
        animSet.setFillAfter(true);

        mImageView.startAnimation(animSet);
        // hide automatically after the egg's display duration (at least one second)
        if (gEggRsp != null) {
            if (this.mHandler != null) {
                // Durations of zero or below become 1 second. For example, duration 3 gives a
                // delay of 1050 + 3000 = 4050 ms, and duration 0 gives 2050 ms.
                int duration = gEggRsp.duration > 0 ? gEggRsp.duration : 1;
                this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        DorraRioTransparentActivity.this.hideAnim(false);
                    }
                }, 1050 + duration * 1000);
            }
        }
    }

    protected void showLoadingDialog() {
        // Any existing dialog is dismissed first, so at most one loading dialog is on screen.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        mProgressDialog = new QWalletPayProgressDialog(this);
        mProgressDialog.setMessage(this.getString(R.string.f2f_redpack_accept_loading));
        // Not cancelable, so the dialog stays until the response handler or onDestroy hides it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void hideLoadingDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    private void acceptF2FRedpackGift() {
        // Nothing is sent without a non-empty skey and an egg. In that case the flag stays true,
        // and the tap only hides the image.
        if (!TextUtils.isEmpty(DorraRioUtils.getSKey()) && gEggRsp != null && gEggRsp.egg != null) {
            // The observer is added only once, the first time the interface is fetched, so
            // repeated taps do not register this activity more than once.
            if (this.mQwAppInterface == null) {
                this.mQwAppInterface = getDorraRioAppInterface();
                this.mQwAppInterface.addObserver(this);
            }
            F2FRedpackAcceptGiftProtocol protocol = (F2FRedpackAcceptGiftProtocol)
                    this.mQwAppInterface.getProtocol(DorraRioAppInterface.TYPE_F2F_ACCEPT_GIFT);
            ReceiveEggReq req = new ReceiveEggReq();
            req.eggid = gEggRsp.egg.eggid;
            req.skey = DorraRioUtils.getSKey();
            // The timestamp is server time in whole seconds. It is also part of the signed string,
            // so the sign and req.timestamp always match.
            req.timestamp = NetConnInfoCenter.getServerTimeMillis() / 1000L;
            req.from = "scanRed";
            // request signature: md5(uin + timestamp + from + salt), lower case
            req.sign = MD5.toMD5(DorraRioUtils.getUin() + req.timestamp + req.from + "SIGN_SALT_PLACEHOLDER").toLowerCase();
            // getObserverId() supplies the id passed with this request.
            protocol.sendRequest(getObserverId(), true, "", req);
            this.mIsFinishAcceptGiftReq = false;
        }
    }

    protected void onAcceptF2FRedpackGift(boolean isSuccess, Object response) {
        // Reset before the finishing check, so a late hide animation never shows a loading dialog
        // for a request that is already answered.
        this.mIsFinishAcceptGiftReq = true;

        if (this.isFinishing()) {
            return;
        }

        hideLoadingDialog();

        boolean isgotImg = false;
        ImageManager.ImageDownloadItem item = new ImageManager.ImageDownloadItem();
        item.url = "";
        item.saveDir = QWalletTools.a(this);
        if (gEggRsp != null && gEggRsp.egg != null) {
            item.url = gEggRsp.egg.bkUrl;
        }
        // The background picture downloaded in onCreate must already be in the cache. A non-empty
        // cache path is required before the gift page can open when jumpType is 0.
        String filePath = getImageDownloadManager().getCachePathIfExist(item.url);
        if (!TextUtils.isEmpty(filePath)) {
            isgotImg = true;
        }

        // A failed call, or a reply of any other type, shows the error dialog.
        if (!isSuccess || !(response instanceof ReceiveEggRsp)) {
            showErrorDialog();
            return;
        }
        ReceiveEggRsp rsp = (ReceiveEggRsp) response;
        if (rsp.result == 0) {
            if (gEggRsp != null && gEggRsp.egg != null) {
                // jumpType 0 opens the gift page with rsp.jumpUrl, and jumpType 1 opens
                // rsp.showUrl in a web view. Any other jumpType with result 0 does nothing, and
                // the activity stays open.
                if (gEggRsp.egg.jumpType == 0) {
                    if (!isgotImg) {
                        showErrorDialog();
                    } else {
                        Intent intent = new Intent(this, GiftDetailActivity.class);
                        intent.putExtra("url", rsp.jumpUrl);
                        startActivity(intent);
                        finish();
                    }
                } else if (gEggRsp.egg.jumpType == 1) {
                    DorraRioUtils.gotoWebViewFromURL(this, rsp.showUrl);
                    finish();
                }
            }
        } else {
            showErrorDialog();
        }
    }

    protected void showErrorDialog() {
        String title = this.getResources().getString(
                R.string.str_auth_failed_title);
        String message = this.getResources().getString(
                R.string.f2f_redpack_accept_occourError);

        QQCustomDialog errorDialog = DialogUtil.a(this.getOutActivity(),
                231, null, title, message, null, null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
        // The user can dismiss this dialog with back, and the button for which == 0 dismisses it
        // too. The activity stays open either way.
        errorDialog.setCancelable(true);
        errorDialog.show();
    }

    @Override
    public void onUIUpdate(int type, boolean isSuccess, boolean isTimeout,
                         Object response) {
        // Only type 13 is handled, which is the reply to the claim request. isTimeout is not read
        // here; a timeout reaches onAcceptF2FRedpackGift only through isSuccess and response.
        switch (type) {
            case 13:
                onAcceptF2FRedpackGift(isSuccess, response);
                break;
        }
    }

    @Override
    public int getObserverId() {
        return 0;
    }

    private void getRectInScreen(View v, Rect rect) {
        // With a null view the rect stays empty (all zeros). It then contains no point, so every
        // touch is rebroadcast.
        if (v == null || rect == null)
            return;

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int width = v.getWidth();
        int height = v.getHeight();

        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
    }

    /**
     * Starts the activity with no extras. gEggRsp must be set beforehand, or onCreate finishes at
     * once.
     */
    public static void startMySelf(BasePluginActivity context) {
        context.startActivity(new Intent(context, DorraRioTransparentActivity.class));
    }

    public static class ExitReceiver extends BroadcastReceiver {
        /**
         * A weak reference, so the registered receiver does not keep a destroyed activity in
         * memory. onReceive then finds null and does nothing.
         */
        private WeakReference activityWeakReference;

        public ExitReceiver(DorraRioTransparentActivity activity) {
            this.activityWeakReference = new WeakReference(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && (ACTION_EXIT.equals(intent.getAction()))) {
                DorraRioTransparentActivity activity = (DorraRioTransparentActivity) this.activityWeakReference.get();
                if (activity != null && (!activity.isFinishing())) {
                    activity.finish();
                }
            }
        }
    }

    private ImageManager.ImageDownloadListener mImageDownloadListener = new ImageManager.ImageDownloadListener() {

        @Override
        public void onImageDownloaded(final ImageManager.ImageDownloadItem item) {
            // Failed downloads, and downloads that arrive after the activity began finishing, are
            // recycled instead of being shown.
            if (item == null || !item.loaded) {
                if (item != null) {
                    item.recycle();
                }
                return;
            }

            if (DorraRioTransparentActivity.this.isFinishing()) {
                item.recycle();
                return;
            }

            // A loaded drawable is put into the image view and starts the show animation, which in
            // turn schedules the automatic hide.
            if (item.loaded && item.drawable != null) {
                mImageView.setImageDrawable(item.drawable);
                DorraRioTransparentActivity.this.showAnim();
            } else {
                item.recycle();
            }
        }
    };
}
