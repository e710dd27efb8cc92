// Stand-in for the host's camera face callback com.tencent.mobileqq.activity.dorrario.DorraRioCameraInterface:
// the host's camera filter hands each analysed frame's faces to it (count, the point space's size,
// the scale to the preview, and each face's outline points).
package com.tencent.mobileqq.activity.dorrario;

import java.util.List;

public interface DorraRioCameraInterface {
    void onCameraCallBack(int faceCount, int facePointsWidth, int facePointsHeight, double scale, List facesPoints);
}
