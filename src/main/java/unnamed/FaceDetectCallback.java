/*
 * Turns face detection results into a JSON report and sends it through the ResultReceiver
 * registered in the camera activity's CameraActionReceiver. A call is dropped when no receiver is
 * registered, or when no more than monitorInterval milliseconds have passed since lastSendTime,
 * which advances only after a send. The report holds the face count, a detected type and the
 * preview size. For each face it also holds the scaled key points, a bounding box, and estimated
 * mouth and eye boxes. If building the JSON throws, the error is printed and whatever was built so
 * far is still sent.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Bundle;

import com.dorrario.activity.DorraRioCameraActivity;
import com.tencent.mobileqq.activity.qwallet.DorraRioCameraInterface;
import com.tencent.ttpic.util.youtu.VideoPreviewFaceOutlineDetector;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceDetectCallback implements DorraRioCameraInterface {
    // 最后一次把人脸信息传递给监听者的时间
    long lastSendTime;
    final DorraRioCameraActivity activity;
    public FaceDetectCallback(DorraRioCameraActivity activity){
        this.activity = activity;
    }

    /**
     * faces is cast to a list of per-face PointF lists. Each face list needs at least 67 points
     * because index 66 is read; a shorter list throws, and only the partial report is sent.
     */
    public void onFaceDetected(int n, int previewWidth, int previewHeight, double scale, List faces) {
        if (DorraRioCameraActivity.getActionReceiver(activity) == null
                || DorraRioCameraActivity.getActionReceiver(activity).resultReceiver == null) {
            return;
        }
        // 距上次发送未超过监听者要求的时间间隔则不发送
        long currentTime = System.currentTimeMillis();
        // With the default 30 ms interval, a call 25 ms after the last send returns here, and a
        // call 31 ms after it is sent.
        if (currentTime - lastSendTime <= DorraRioCameraActivity.getActionReceiver(activity).monitorInterval) {
            return;
        }

        Bundle bundle;
        bundle = new Bundle();
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObject.put("faceInfo", jsonObj);
            jsonObj.put("hasFace", n > 0);
            jsonObj.put("faceCount", n);

            // detectExpression is called with faceDetectType + 1, e.g. type 1 is checked as 2. If
            // it returns true, the registered type is reported. Otherwise 1 is reported when any
            // face was found and 0 when none was.
            if (VideoPreviewFaceOutlineDetector.getInstance().detectExpression(DorraRioCameraActivity.getActionReceiver(activity).faceDetectType + 1)) {
                jsonObj.put("detectedType", DorraRioCameraActivity.getActionReceiver(activity).faceDetectType);
            } else {
                if (n > 0) {
                    jsonObj.put("detectedType", 1);
                } else {
                    jsonObj.put("detectedType", 0);
                }
            }

            JSONObject sizeObj = new JSONObject();
            sizeObj.put("width", previewWidth);
            sizeObj.put("height", previewHeight);
            jsonObj.put("imageSize", sizeObj);

            JSONArray facesArray = new JSONArray();
            for (List<PointF> faceList : (List<List<PointF>>) faces) {
                // 保存人脸的所有关键点
                JSONObject faceObj = new JSONObject();
                JSONArray faceArray = new JSONArray();
                // 人脸框矩形
                float left = Float.MAX_VALUE;
                float right = -Float.MAX_VALUE;
                float bottom = -Float.MAX_VALUE;
                float top = Float.MAX_VALUE;

                for (PointF pointF : faceList) {
                    JSONObject pointObj = new JSONObject();
                    pointObj.put("x", pointF.x * scale);
                    pointObj.put("y", pointF.y * scale);
                    faceArray.put(pointObj);

                    // 计算最大外部矩形
                    if (!(top < pointF.y)) {
                        top = pointF.y;
                    }
                    left = left < pointF.x ? left : pointF.x;
                    if (!(bottom > pointF.y)) {
                        bottom = pointF.y;
                    }
                    if (!(right > pointF.x)) {
                        right = pointF.x;
                    }
                }
                faceObj.put("facePoints", faceArray);

                // 人脸外部矩形
                JSONObject rectObj = new JSONObject();
                // Width and height add 1 to the span, e.g. x from 10 to 109 gives w = 100. These
                // unscaled sizes also set the part boxes below.
                float w = right - left + 1;
                float h = bottom - top + 1;
                rectObj.put("x", left * scale);
                rectObj.put("y", top * scale);
                rectObj.put("width", w * scale);
                rectObj.put("height", h * scale);
                faceObj.put("bounds", rectObj);


                // 各部位区域由关键点和人脸框尺寸估算，并按scale缩放
                // 鼻子点位信息
                JSONObject faceTmpObj = new JSONObject();
                faceObj.put("nose", faceTmpObj);

                // 嘴巴点位信息
                faceTmpObj = new JSONObject();
                // The mouth box is 0.4 of the face width and 0.16 of its height, centred on the
                // midpoint of points 65 and 66. tempwidth and tempright hold its x and y. For
                // example, x65 = 100, x66 = 140 and w = 200 give a width of 80 and x = (140 + 100
                // - 80) / 2 = 80.
                float templeft = 0.4f * w;
                float tempheight = 0.16f * h;
                float tempx = faceList.get(65).x;
                float tempwidth = (faceList.get(66).x + tempx - templeft )/2 ;
                float tempy = faceList.get(65).y;
                float tempright = (faceList.get(66).y + tempy - tempheight)/2;
                faceTmpObj.put("x", tempwidth * scale);
                faceTmpObj.put("y", tempright * scale);
                faceTmpObj.put("width", templeft * scale);
                faceTmpObj.put("height", tempheight * scale);
                faceObj.put("mouth", faceTmpObj);
                // 左眼点位信息
                faceTmpObj = new JSONObject();
                // Each eye box is 0.2 of the face width. The left eye is centred on points 35 and
                // 39, by the same midpoint formula.
                templeft = 0.2f * w;
                tempheight = 0.16f * h;
                tempx = faceList.get(35).x;
                tempwidth = (faceList.get(39).x + tempx - templeft )/2 ;
                tempy = faceList.get(35).y;
                tempright = (faceList.get(39).y + tempy - tempheight)/2;

                faceTmpObj.put("x", tempwidth * scale);
                faceTmpObj.put("y", tempright * scale);
                faceTmpObj.put("width", templeft * scale);
                faceTmpObj.put("height", tempheight * scale);
                faceObj.put("leftEye", faceTmpObj);

                // 右眼点位信息
                faceTmpObj = new JSONObject();
                templeft = 0.2f * w;
                tempheight = 0.16f * h;
                // The right eye uses points 45 and 49.
                tempx = faceList.get(45).x;
                tempwidth = (faceList.get(49).x + tempx - templeft )/2 ;
                tempy = faceList.get(45).y;
                tempright = (faceList.get(49).y + tempy - tempheight)/2;

                faceTmpObj.put("x", tempwidth * scale);
                faceTmpObj.put("y", tempright * scale);
                faceTmpObj.put("width", templeft * scale);
                faceTmpObj.put("height", tempheight * scale);
                faceObj.put("rightEye", faceTmpObj);

                facesArray.put(faceObj);
            }
            jsonObj.put("faces", facesArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The report goes out with result code 0 even when building stopped part way, because the
        // catch above only prints.
        bundle.putString("result", jsonObject.toString());
        DorraRioCameraActivity.getActionReceiver(activity).resultReceiver.send(0, bundle);
        lastSendTime = currentTime;
    }
}
