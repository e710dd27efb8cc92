// Stand-in for the host's animated image class com.tencent.image.NativeVideoImage: pauseAll/resumeAll stop and
// restart every playing image of that kind; the stand-in keeps only whether they are paused.
package com.tencent.image;

public class NativeVideoImage {
    private static boolean paused;

    public static void pauseAll() {
        paused = true;
    }

    public static void resumeAll() {
        paused = false;
    }

    public static boolean isPaused() {
        return paused;
    }
}
