// Stand-in for the host's Lottie player com.tencent.mobileqq.dinifly.OnCompositionLoadedListener:
// told when an animation file has been read (null when it could not be).
package com.tencent.mobileqq.dinifly;

public interface OnCompositionLoadedListener {
    void onCompositionLoaded(LottieComposition composition);
}
