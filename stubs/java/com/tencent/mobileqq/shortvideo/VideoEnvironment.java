// Stand-in for the host's com.tencent.mobileqq.shortvideo.VideoEnvironment: the short video
// engine's native libraries (a(name, context, ...) loads one; a() is the host's context). The
// stand-in loads no native library.
package com.tencent.mobileqq.shortvideo;

import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;

public class VideoEnvironment {
    public static boolean a(String libName, Context context, boolean fromSdcard) {
        return false;
    }

    public static Context a() {
        return BaseApplicationImpl.getContext();
    }
}
