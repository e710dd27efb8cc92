/*
 * Extends the library OverScroller so that spring-back and both fling calls use fixedOffset as the
 * lower Y limit in place of the caller's minY, passing every other argument through unchanged. Set
 * fixedOffset before a scroll starts; it defaults to 0.
 */
package com.dorrario.view;

import android.content.Context;
import android.view.animation.Interpolator;

import com.tencent.widget.OverScroller;

public class DorraRioOverScroller extends OverScroller {
	// replaces the minimum Y bound of every spring-back and fling
	public int fixedOffset;

	public DorraRioOverScroller(final Context context, final Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public boolean springBack(final int startX, final int startY, final int minX, final int maxX, final int minY,
			final int maxY) {
		// The minY argument is ignored; with fixedOffset 100, content at Y 40 springs back toward
		// 100 rather than the caller's bound.
		return super.springBack(startX, startY, minX, maxX, this.fixedOffset, maxY);
	}

	@Override
	public void flingAt(final long time, final int startX, final int startY, final int velocityX,
			final int velocityY, final int minX, final int maxX, final int minY, final int maxY, final int overX,
			final int overY) {
		// The timed fling makes the same substitution, so minY is discarded here too.
		super.flingAt(time, startX, startY, velocityX, velocityY, minX, maxX, this.fixedOffset, maxY, overX,
				overY);
	}

	@Override
	public void fling(final int startX, final int startY, final int velocityX, final int velocityY,
			final int minX, final int maxX, final int minY, final int maxY, final int overX, final int overY) {
		super.fling(startX, startY, velocityX, velocityY, minX, maxX, this.fixedOffset, maxY, overX, overY);
	}
}
