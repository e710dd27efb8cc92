/*
 * An Android view animation that turns its target around the Y axis with a Camera. Each frame it
 * interpolates from fromDegrees to toDegrees, adds a fixed offset, and pivots on fixed
 * coordinates. An optional listener receives every computed angle.
 */
package com.dorrario.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyRotateAnimation extends Animation {
	private MyRotateAnimation.MyRotateListener listener;
	private float fromDegrees;
	private float rotationOffset;
	private float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private Camera camera;

	/**
	 * The pivot values are coordinates in the target view's own space, not fractions of its size.
	 */
	public MyRotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}
	
	/**
	 * The offset is added after interpolation, so it shifts every frame equally; from 0 to 90 with
	 * offset 180 at half time gives 225.
	 */
	public void setRotationOffset(float offset) {
		rotationOffset = offset;
	}

	  @Override
	  public void initialize(int width, int height, int parentWidth, int parentHeight)
	  {
	    super.initialize(width, height, parentWidth, parentHeight);
	    // The camera only exists after initialize, which the animation framework calls before
	    // applyTransformation.
	    camera = new Camera();
	  }

	  @Override
	  protected void applyTransformation(float interpolatedTime, Transformation t)
	  {
	    float degrees = fromDegrees + 
	    		(toDegrees - fromDegrees) * interpolatedTime + rotationOffset;
	    float centerX = pivotX;
	    float centerY = pivotY;
	    Camera cam = camera;
	    Matrix matrix = t.getMatrix();
	    // Saving and restoring stops the rotation from adding up across frames.
	    cam.save();
	    cam.rotateY(degrees);
	    cam.getMatrix(matrix);
	    cam.restore();
	    // Moving the pivot to the origin before the rotation and back after it makes the turn
	    // happen about the pivot rather than the view's corner.
	    matrix.preTranslate(-centerX, -centerY);
	    matrix.postTranslate(centerX, centerY);
	    // The listener sees the angle with the offset included.
	    if(listener != null) {
	    	 listener.onRotate(degrees, fromDegrees, toDegrees);
	    }
	  }
	  
	  public void setListener(MyRotateAnimation.MyRotateListener listener) {
		  this.listener = listener;
	  }

    public interface MyRotateListener {
    	public void onRotate(float degrees, float fromDegrees, float toDegrees);

    }
}
