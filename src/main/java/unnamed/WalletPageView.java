/*
 * Page view contract that each presenter receives. Presenters reach the activity through
 * getActivityRef and call back into the view for bar colors, image loading, feed reloads, feed
 * events and the pattern lock hand-off.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;

import java.lang.ref.WeakReference;

public interface WalletPageView {
    /**
     * May return null or a cleared reference; BasePresenter checks for both.
     */
    WeakReference<BaseActivity> getActivityRef();

    void setBarColors(int color, int secondColor);

    void onTenpayResult(int type, Bundle bundle);

    void setAmount(long amount);

    void animateAmount(long number, NumAnim.AnimListener animListener);

    void onImageLoaded(ImageView imageView, MainPageItem mainPageItem);

    void processRecommendDataOnUI(GetHomePageRsp getHomePageRsp, boolean fromCache, boolean refresh, long time);

    void onBlueTipsReady(BlueTipsBar blueTipsBar, View view);

    void onFeedsEvent(String extStr);

    void loadImage(String url, ItemCallback itemCallback);

    /**
     * Called by ConnectivityReceiver when the network is available, with the flag given at
     * registration.
     */
    void reloadFeeds(boolean hasPageLoad);

    void onLoadingStart();

    void checkLoadFinished();

    void updateHeaderHeight();

    void reportShowFinished();

    void hideAmount();

    void refreshAccountTips();

    /**
     * Called by PatternLockPresenter once the lock screen returns a non-zero result and the window
     * is visible again.
     */
    void doAfterPatterLockClosed();

    void onRedTouchChanged(boolean changed);
}
