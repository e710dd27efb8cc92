// Stand-in for the host's com.tencent.mobileqq.activity.richmedia.FlowCameraConstant: settings of
// the host's camera screens (a: the preview's aspect ratio, a_4: which camera, 1 front, 2 back).
package com.tencent.mobileqq.activity.richmedia;

public class FlowCameraConstant {
    public static float a = 0.75f;
    public static int a_4 = 1;
}
