package com.dorrario.anim;

/**
 * Called on every frame. The degrees value already includes the rotation offset; the other two
 * values give the range.
 */
public interface MyRotateAnimation$MyRotateListener {
	public void onRotate(float degrees, float fromDegrees, float toDegrees);

}
