/*
 * Draws face-detection results as red outlines: a face box, two eye boxes and a mouth box parsed
 * from a JSON object, plus numbered labels for a list of points. Each setData overload replaces
 * only its own data and schedules a redraw with postInvalidate, which may be called off the UI
 * thread; onDraw then paints whatever is non-null. Loading JSON does not clear the point list.
 */
package com.dorrario.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

public class FaceDetectTestView extends View {
    private RectF faceRect,leftEyeRect,rightEyeRect,mouthRect;
    private Paint paint=new Paint();
    /**
     * Raw list; onDraw casts each element to PointF, so any other element type throws while
     * drawing.
     */
    private List list;
    public FaceDetectTestView(Context context) {
        super(context);
        paint.setColor(Color.RED);
        paint.setStrokeWidth((float) 3.0);
        paint.setStyle(Paint.Style.STROKE);//不填充
        // Text size matters only for the point index labels.
        paint.setTextSize(17);
    }
    public void setData(JSONObject json){
        // Cleared first so a parse that fails part way never leaves rectangles from an earlier
        // call.
        faceRect=leftEyeRect=rightEyeRect=mouthRect=null;
        try {
            JSONObject bounds=json.optJSONObject("bounds");
            JSONObject leftEye=json.optJSONObject("leftEye");
            JSONObject rightEye=json.optJSONObject("rightEye");
            JSONObject mouth=json.optJSONObject("mouth");
            // A missing object among "bounds", "leftEye", "rightEye" or "mouth" makes the catch
            // skip the remaining rectangles, which are left empty. A missing number
            // becomes NaN. Right and bottom are x+width and y+height, so x=10, width=50 gives
            // right=60.
            faceRect=new RectF((float) bounds.optDouble("x"),(float) bounds.optDouble("y"),
                    (float) (bounds.optDouble("x") + bounds.optDouble("width")), (float) ((float) bounds.optDouble("y") + bounds.optDouble("height")));
            leftEyeRect=new RectF((float)leftEye.optDouble("x"),(float)leftEye.optDouble("y"), (float) (leftEye.optDouble("x")+leftEye.optDouble("width")), (float) ((float)leftEye.optDouble("y")+leftEye.optDouble("height")));
            rightEyeRect=new RectF((float)rightEye.optDouble("x"),(float)rightEye.optDouble("y"), (float) (rightEye.optDouble("x")+rightEye.optDouble("width")), (float) ((float)rightEye.optDouble("y")+rightEye.optDouble("height")));
            mouthRect=new RectF((float)mouth.optDouble("x"),(float)mouth.optDouble("y"), (float) (mouth.optDouble("x")+mouth.optDouble("width")), (float) ((float)mouth.optDouble("y")+mouth.optDouble("height")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        postInvalidate();
    }
    public void setData(List list){
        this.list=list;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each rectangle is checked on its own, so boxes built before a failed parse still appear.
        if(faceRect!=null)
            canvas.drawRect(faceRect, paint);
        if(leftEyeRect!=null)
            canvas.drawRect(leftEyeRect, paint);
        if(rightEyeRect!=null)
            canvas.drawRect(rightEyeRect, paint);
        if(mouthRect!=null)
            canvas.drawRect(mouthRect, paint);
        if(list!=null){
            for (int i=0;i<list.size();i++){
                PointF p = (PointF) list.get(i);
                // Each point is labeled with its list index, its coordinates scaled by 8.2, so
                // (10, 20) is drawn at (82, 164).
                canvas.drawText(i + "", p.x * 8.2F, p.y * 8.2F, paint);
            }
        }
    }
}
