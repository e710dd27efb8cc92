// Stand-in for the host's face detector com.tencent.ttpic.util.youtu.VideoPreviewFaceOutlineDetector:
// whether the last analysed frame shows the asked expression; the stand-in analyses no frame.
package com.tencent.ttpic.util.youtu;

public class VideoPreviewFaceOutlineDetector {
    private static VideoPreviewFaceOutlineDetector instance;

    public static synchronized VideoPreviewFaceOutlineDetector getInstance() {
        if (instance == null) {
            instance = new VideoPreviewFaceOutlineDetector();
        }
        return instance;
    }

    public boolean detectExpression(int type) {
        return false;
    }
}
