/*
 * Callback that receives a banner image's height when it becomes available, or is told the banner
 * went invisible.
 */
package com.dorrario.data;

public abstract interface DorraRioBannerManager$OnBannerImageAvailableListener {
    public abstract void onBannerImageAvailable(int height);

    public abstract void onBannerInvisible();
}
