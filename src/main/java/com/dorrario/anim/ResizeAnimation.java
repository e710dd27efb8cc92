/*
 * An Android animation that changes nothing on the view itself. Each frame it interpolates two
 * values from start to end and passes them to a listener, which does the actual resizing.
 */
package com.dorrario.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
	private ResizeAnimation.ResizeListener listener;
	private float startY;
	private float startX;
	private float endY;
	private float endX;
	
	/**
	 * Arguments come in Y-then-X order, matching onResize.
	 */
	public ResizeAnimation(ResizeAnimation.ResizeListener listener, float startY, float startX, float endY, float endX) {
		this.endX = endX;
		this.endY = endY;
		this.startX = startX;
		this.startY = startY;
		this.listener = listener;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// For startX 100 and endX 300 at time 0.25, curX is 100 + 200 × 0.25 = 150.
		float curX = startX;
		curX += (endX - startX) * interpolatedTime;
		float curY = startY;
		curY += (endY - startY) * interpolatedTime; 
		
		if(listener != null) {
			listener.onResize(curY, curX);
		}
	}

    public interface ResizeListener {
    	public void onResize(float curY, float curX);
    }
}
