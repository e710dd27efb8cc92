// Stand-in for the host's com.tencent.mobileqq.shortvideo.hwcodec.HwEnvData: the hardware encoder's
// settings (b: send while recording, a_4: encode in hardware, a: slice length in milliseconds).
package com.tencent.mobileqq.shortvideo.hwcodec;

public class HwEnvData {
    public static boolean b;
    public static boolean a_4;
    public static int a = 1500;
}
