/*
 * Background ticker that holds the manager weakly and, about once a second, posts message 4134 to
 * the manager's handler while the countdown flag is set.
 */
package com.dorrario.data;

import java.lang.ref.WeakReference;

class DorraRioBannerManager$CountDownThread extends Thread {

    private WeakReference mRef;

    public DorraRioBannerManager$CountDownThread(DorraRioBannerManager banner) {
        super();
        mRef = new WeakReference(banner);
    }

    public void run() {
        try {
            while (true) {
                DorraRioBannerManager manager = (DorraRioBannerManager) mRef.get();
                // The loop exits once the manager is collected or marked destroyed, and an
                // interrupted sleep also ends the thread through the catch.
                if (manager == null || manager.mIsDestroyed) {
                    return;
                }
                if (manager.mNeedCountDown) {
                    manager.mHander.sendEmptyMessage(4134);
                }

                Thread.sleep(1000L);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
