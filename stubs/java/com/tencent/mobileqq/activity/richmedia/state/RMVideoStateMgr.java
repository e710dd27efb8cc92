// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr: the
// host's video recording state machine, one for the process (a()). It keeps the screen it reports
// to, the camera (a_4), the preview (a_5) and the clip size (a); a phone here has no camera, so it
// records nothing: setting up succeeds and the preview keeps the size it is given.
package com.tencent.mobileqq.activity.richmedia.state;

import android.content.Context;

import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;

public class RMVideoStateMgr {
    private static RMVideoStateMgr instance;

    public RMVideoClipSpec a = new RMVideoClipSpec();
    public CameraProxy a_4;
    public PreviewContext a_5;
    public RMViewSTInterface view;
    public String uin;
    public boolean running;
    public int encodeMode;

    public static synchronized RMVideoStateMgr a() {
        if (instance == null) {
            instance = new RMVideoStateMgr();
        }
        return instance;
    }

    /** Whether the hardware encoder is used (it needs sizes aligned to 16). */
    public static boolean a(boolean fallback) {
        return false;
    }

    /** Binds the screen and account; false when the recorder can't start. */
    public boolean a(Context context, String uin, RMViewSTInterface view) {
        this.uin = uin;
        this.view = view;
        return true;
    }

    public void a(Object session, int type, String config, boolean whitelist, int sessionType, int netType, int extra) {
    }

    public void a(PreviewContext preview) {
        a_5 = preview;
    }

    public void a(CameraProxy camera) {
        a_4 = camera;
    }

    public void a(RMVideoClipSpec spec, boolean hardware) {
        a = spec;
    }

    public void a(int align, RMVideoClipSpec spec, int offset) {
        a = spec;
    }

    public void b(int align, RMVideoClipSpec spec, int offset) {
        a = spec;
    }

    public void b(int mode) {
        encodeMode = mode;
    }

    public void b() {
        running = false;
    }

    public void c() {
        running = false;
        view = null;
    }

    /** Whether the camera was switched since the preview started. */
    public boolean d() {
        return false;
    }
}
