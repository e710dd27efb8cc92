package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;

import java.lang.ref.WeakReference;

public interface WalletPageView {
    WeakReference<BaseActivity> getActivityRef();

    void setBannerColor(int color, int secondColor);

    void openPage(int type, Bundle bundle);

    void setServerTime(long time);

    void animateNumber(long number, NumAnim.AnimListener animListener);

    void showAdImage(ImageView imageView, MainPageItem mainPageItem);

    void renderHomePage(GetHomePageRsp getHomePageRsp, boolean fromCache, boolean refresh, long time);

    void onAppClicked(BlueTipsBar blueTipsBar, View view);

    void updateView(String extStr);

    void loadImage(String url, ItemCallback itemCallback);

    void setVisible(boolean visible);

    void setConnected(boolean connected);

    void onResume2();

    void onPause2();

    void onDestroy2();

    void showLoading();

    void hideLoading();

    void showError();

    void onUnlocked();
}
