// Stand-in for the host's Lottie player com.tencent.mobileqq.dinifly.LottieDrawable: a drawable
// that plays a composition; here it draws nothing and only keeps its state.
package com.tencent.mobileqq.dinifly;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class LottieDrawable extends Drawable {
    private LottieComposition composition;
    private boolean looping;
    private boolean playing;

    public boolean setComposition(LottieComposition composition) {
        this.composition = composition;
        return composition != null;
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }

    public void playAnimation() {
        this.playing = composition != null;
    }

    public boolean isAnimating() {
        return playing;
    }

    public void draw(Canvas canvas) {
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter filter) {
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
