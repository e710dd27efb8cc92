// Stand-in for the host's com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad: loads the camera
// filter's native library; true when loaded. The stand-in has none.
package com.tencent.mobileqq.shortvideo.util;

import android.content.Context;

public class PtvFilterSoLoad {
    public static boolean a(Context context, boolean fromSdcard) {
        return false;
    }
}
