package com.dorrario.anim;

/**
 * Receives the interpolated size on every frame, with Y first and X second.
 */
public interface ResizeAnimation$ResizeListener {
	public void onResize(float curY, float curX);
}
