// Stand-in for the host's com.tencent.mobileqq.widget.AnimationView: an ImageView that plays a
// frame animation (frames, frame time, repeat count) and tells a listener.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimationView extends ImageView {
    public interface MyAnimationListener {
        void onAnimationStart(AnimationView view);

        void onAnimationEnd(AnimationView view);

        void onAnimationRepeat(AnimationView view);
    }

    private AnimationDrawable frames;
    private MyAnimationListener listener;

    public AnimationView(Context context) {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(MyAnimationListener listener) {
        this.listener = listener;
    }

    public void setAnimationFromDrawabs(Drawable[] drawables, int frameMillis, int repeat) {
        frames = new AnimationDrawable();
        for (Drawable d : drawables) {
            frames.addFrame(d, frameMillis);
        }
        frames.setOneShot(repeat == 1);
        setImageDrawable(frames);
    }

    public void play() {
        start();
    }

    public void start() {
        if (frames != null) {
            if (listener != null) {
                listener.onAnimationStart(this);
            }
            frames.start();
        }
    }

    public void stop() {
        if (frames != null) {
            frames.stop();
            if (listener != null) {
                listener.onAnimationEnd(this);
            }
        }
    }
}
