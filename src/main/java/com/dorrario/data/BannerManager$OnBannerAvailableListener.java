/*
 * Callback telling a host when the first banner appears, with its height, and when the banner area
 * is hidden.
 */
package com.dorrario.data;

public interface BannerManager$OnBannerAvailableListener {
  void onBannerFirstAvailable(int height);

  void onBannerInvisible();
}
