/*
 * Callback that the banner manager invokes when its banner view goes from hidden to visible.
 */
package com.dorrario.data;

public interface DorraRioBannerManager$OnBannerVisiableListener {
    public void onBannerVisible();
}
