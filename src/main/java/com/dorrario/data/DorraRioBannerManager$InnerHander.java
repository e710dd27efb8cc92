/*
 * Handles messages for a banner manager that it holds only through a weak reference, so the
 * handler does not keep the manager reachable. Message 4134 re-posts itself every second. When
 * countdown is enabled, it refreshes each countdown layout and its matching text view from the end
 * time of the banner tagged on that layout. Messages 4132 and 4133 are passed to the manager's
 * doHanderMsg.
 */
package com.dorrario.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrario.protocol.Wallet.Public.Banner;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class DorraRioBannerManager$InnerHander extends Handler {
    private WeakReference mRef;

    public DorraRioBannerManager$InnerHander(DorraRioBannerManager manager, Looper arg2) {
        super(arg2);
        this.mRef = new WeakReference(manager);
    }

    public void handleMessage(Message msg) {
        // If the manager has been collected, the message is dropped and 4134 is not re-posted, so
        // the one-second loop ends.
        DorraRioBannerManager manager = (DorraRioBannerManager) this.mRef.get();
        if (manager == null) {
            return;
        }
        switch (msg.what) {
            case 4134:
                // Clearing pending ticks before re-posting keeps at most one 4134 queued. The
                // re-post comes before the early breaks, so the loop keeps running while countdown
                // is off or the list is empty.
                removeMessages(4134);
                sendEmptyMessageDelayed(4134, 1000L);
                if (!manager.mNeedCountDown) {
                    break;
                }
                List countDownTextViews = manager.mCountDownTextViews;
                // Server time in seconds, the same unit as the banner range end it is compared
                // with.
                long now = NetConnInfoCenter.getServerTimeMillis() / 1000L;
                if ((countDownTextViews == null) || (countDownTextViews.size() == 0)) {
                    break;
                }
                // Layouts and text views are paired by index; the bound stops at the shorter list.
                for (int j = 0;  j < manager.mCountDownLayouts.size() && j < manager.mCountDownTextViews.size(); j++) {
                    View layout = (View) manager.mCountDownLayouts.get(j);
                    Banner ad1 = (Banner) layout.getTag();
                    TextView tv11 = (TextView) manager.mCountDownTextViews.get(j);
                    if (ad1 == null) {
                        continue;
                    }
                    long diff = ad1.range.end - now;
                    // Once expired, a copy of mBannerInfo is passed to setBannerInfo and shown
                    // again.
                    if (diff <= 0) {
                        List tmpBanner = new ArrayList();
                        tmpBanner.addAll(manager.mBannerInfo);
                        manager.setBannerInfo(tmpBanner).showBanner();
                    } else if (diff < 86400) {
                        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) layout.getLayoutParams();
                        lp1.width = manager.getCountDownWidth(diff);
                        layout.setLayoutParams(lp1);
                    }
                    // The text is set for every tagged banner, including expired ones where diff
                    // is zero or negative.
                    tv11.setText(manager.format(diff));
                }
                break;
            case 4132:
            case 4133:
                manager.doHanderMsg(msg);
                break;
            default:
                break;
        }
    }
}
