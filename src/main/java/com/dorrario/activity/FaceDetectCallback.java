/*
 * Turns face landmarks from the camera filter into a JSON report and sends it through the
 * ResultReceiver that an ACTION_REGIST_MONITOR broadcast stored in the activity's receiver.
 * Reports are throttled so that one is sent only when more than monitor_interval milliseconds have
 * passed since the last one, and nothing is sent before a receiver is registered. For each face
 * the report holds the scaled landmark points, a bounding box, an empty nose object, and mouth and
 * eye boxes derived from fixed landmark indices and fractions of the box size.
 */
package com.dorrario.activity;

import android.graphics.PointF;
import android.os.Bundle;

import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.dorrario.DorraRioCameraInterface;
import com.tencent.ttpic.util.youtu.VideoPreviewFaceOutlineDetector;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FaceDetectCallback implements DorraRioCameraInterface {
    final DorraRioCameraActivity activity;
    /**
     * Time in milliseconds of the last report; it starts at 0, so the first registered callback
     * always sends.
     */
    long lastCallBackTime;

    FaceDetectCallback(DorraRioCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraCallBack(int faceCount, int facePointsWidth, int facePointsHeight, double scale, List facesPoints) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB+zILE6pnoYOk+keedVHF/Jnfa3Af7MP7hG+eJY2WCeqbCss5dzxvp0Fqp1eZsgXdD+OrB/UE97chJL12DuZtm6S0x6D3yIjX");
        // Both null checks are needed: the receiver object always exists after onCreate, but
        // resultReceiver stays null until a monitor is registered.
        if (activity.registMonitorBroadcastReceiver != null && activity.registMonitorBroadcastReceiver.resultReceiver != null) {
            long time = System.currentTimeMillis();
            // The difference must be strictly greater: with interval 30 and the last send at 1000,
            // a callback at 1025 is dropped and one at 1031 is sent.
            if (time - lastCallBackTime > activity.registMonitorBroadcastReceiver.monitor_interval) {
                Bundle startResultBundle = new Bundle();
                JSONObject rootObj = new JSONObject();
                try {
                    JSONObject faceInfoObj = new JSONObject();
                    rootObj.put("faceInfo", faceInfoObj);
                    faceInfoObj.put("hasFace", faceCount > 0);
                    faceInfoObj.put("faceCount", faceCount);
                    // detectedType: the requested type if that expression is detected, otherwise 1 with a face and 0 without
                    if (VideoPreviewFaceOutlineDetector.getInstance().detectExpression(activity.registMonitorBroadcastReceiver.face_detect_type + 1)) {
                        faceInfoObj.put("detectedType", activity.registMonitorBroadcastReceiver.face_detect_type);
                    } else {
                        if (faceCount > 0) {
                            faceInfoObj.put("detectedType", 1);
                        } else {
                            faceInfoObj.put("detectedType", 0);
                        }
                    }

                    JSONObject imageSize = new JSONObject();
                    imageSize.put("width", facePointsWidth);
                    imageSize.put("height", facePointsHeight);
                    faceInfoObj.put("imageSize", imageSize);

                    JSONArray facesArray = new JSONArray();
                    // Unchecked cast: an element that is not a List of PointF throws
                    // ClassCastException, which the catch below swallows.
                    for (List<PointF> points : (List<List<PointF>>) facesPoints) {
                        JSONObject face = new JSONObject();
                        JSONArray facePoints = new JSONArray();
                        // The extremes start at the opposite limits so the first point sets all
                        // four bounds.
                        float maxY = -Float.MAX_VALUE;
                        float maxX = -Float.MAX_VALUE;
                        float minY = Float.MAX_VALUE;
                        float minX = Float.MAX_VALUE;
                        for (PointF pt : points) {
                            JSONObject o = new JSONObject();
                            o.put("x", pt.x * scale);
                            o.put("y", pt.y * scale);
                            facePoints.put(o);
                            maxY = maxY > pt.y ? maxY : pt.y;
                            maxX = maxX > pt.x ? maxX : pt.x;
                            minY = minY < pt.y ? minY : pt.y;
                            minX = minX < pt.x ? minX : pt.x;
                        }

                        face.put("facePoints", facePoints);

                        JSONObject faceRect = new JSONObject();
                        // The +1 counts both edge pixels: x from 10 to 19 gives a width of 10.
                        float width = maxX - minX + 1;
                        float height = maxY - minY + 1;

                        // All geometry is computed in raw landmark coordinates and multiplied by
                        // scale only when written out.
                        faceRect.put("x", minX * scale);
                        faceRect.put("y", minY * scale);
                        faceRect.put("width", width * scale);
                        faceRect.put("height", height * scale);
                        face.put("bounds", faceRect);

                        JSONObject noseRect = new JSONObject();

                        face.put("nose", noseRect);

                        // The mouth box is 40% of the face width and 16% of its height, centred on
                        // the midpoint of points 65 and 66: with points at x 100 and 120 and
                        // mouthWidth 40, x is (220 - 40) / 2 = 90 before scaling.
                        JSONObject mouthRect = new JSONObject();
                        float mouthWidth = width * 0.4f;
                        float mouthHeight = height * 0.16f;
                        // A face with fewer than 67 points throws IndexOutOfBoundsException here,
                        // so that face and every later one are missing, along with the faces key.
                        mouthRect.put("x", (points.get(65).x + points.get(66).x - mouthWidth) / 2 * scale);
                        mouthRect.put("y", (points.get(65).y + points.get(66).y - mouthHeight) / 2 * scale);
                        mouthRect.put("width", mouthWidth * scale);
                        mouthRect.put("height", mouthHeight * scale);

                        face.put("mouth", mouthRect);

                        // Each eye box is 20% of the face width and 16% of its height, centred
                        // between points 35 and 39 for the left eye and 45 and 49 for the right.
                        JSONObject leftEyeRect = new JSONObject();
                        float leftEyeWidth = width * 0.2f;
                        float leftEyeHeight = height * 0.16f;
                        leftEyeRect.put("x", (points.get(35).x + points.get(39).x - leftEyeWidth) / 2 * scale);
                        leftEyeRect.put("y", (points.get(35).y + points.get(39).y - leftEyeHeight) / 2 * scale);
                        leftEyeRect.put("width", leftEyeWidth * scale);
                        leftEyeRect.put("height", leftEyeHeight * scale);

                        face.put("leftEye", leftEyeRect);

                        JSONObject rightEyeRect = new JSONObject();
                        float rightEyeWidth = width * 0.2f;
                        float rightEyeHeight = height * 0.16f;
                        rightEyeRect.put("x", (points.get(45).x + points.get(49).x - rightEyeWidth) / 2 * scale);
                        rightEyeRect.put("y", (points.get(45).y + points.get(49).y - rightEyeHeight) / 2 * scale);
                        rightEyeRect.put("width", rightEyeWidth * scale);
                        rightEyeRect.put("height", rightEyeHeight * scale);

                        face.put("rightEye", rightEyeRect);
                        facesArray.put(face);
                    }
                    faceInfoObj.put("faces", facesArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startResultBundle.putString("result", rootObj.toString());
                // Result code 0 each time; the timestamp is updated after the send, even when
                // building the report failed.
                activity.registMonitorBroadcastReceiver.resultReceiver.send(0, startResultBundle);
                lastCallBackTime = time;
            }
        }
    }
}
