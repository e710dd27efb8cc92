// Stand-in for the host's com.tencent.mobileqq.shortvideo.mediadevice.CodecParam: the video
// encoder's settings (c: the longest recording, in milliseconds).
package com.tencent.mobileqq.shortvideo.mediadevice;

public class CodecParam {
    public static int c = 10000;
}
