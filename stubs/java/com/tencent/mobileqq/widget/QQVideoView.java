// Stand-in for the host's com.tencent.mobileqq.widget.QQVideoView: a VideoView of a given size.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class QQVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;

    public QQVideoView(Context context) {
        super(context);
    }

    public QQVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDimension(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    /** Pauses playback. */
    public void a() {
        pause();
    }

    public void release() {
        stopPlayback();
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(videoWidth, videoHeight);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
