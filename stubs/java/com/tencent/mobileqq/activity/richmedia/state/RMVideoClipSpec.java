// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec: the size
// a recorded video is clipped to (c x d) and the preview's size (e x f).
package com.tencent.mobileqq.activity.richmedia.state;

public class RMVideoClipSpec {
    public int c;
    public int d;
    public int e;
    public int f;
}
