/*
 * Header bar inflated from ap_head, with a left and a right text button, a title and an animation
 * image that starts hidden. startAnimation shows the image, caches its drawable if it is
 * Animatable and restarts it. stopAnimation acts only on that cached drawable, so before any start
 * it does nothing.
 */
package com.pay.ui.common;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.qres.MR;

/**
 * 头部组件
 * 
 */
public class APHead extends LinearLayout {

	/**
	 * Leaves every field null, so only the attrs constructor gives a usable header.
	 */
	public APHead(Context context) {
		super(context);
	}

	public APHead(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 通过服务获得构造器对象
		LayoutInflater infLater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = infLater.inflate(MR.layout.ap_head, this);

		// 初始化显示界面
		leftButton = (TextView) contentView.findViewById(MR.id.head_left);
		rightButton = (TextView) contentView.findViewById(MR.id.head_right);
		animationView = (ImageView) contentView.findViewById(MR.id.head_animation);

		if (animationView != null) {
			animationView.setVisibility(View.GONE);
		}

	}

	/**
	 * 功能：主布局
	 */
	View contentView;

	/**
	 * 功能：左边按钮
	 */
	TextView leftButton;

	/**
	 * 功能：右边按钮
	 */
	TextView rightButton;

	public TextView getLeftButton() {
		return leftButton;
	}

	public TextView getRightButton() {
		return rightButton;
	}
	
	public TextView getTitleView(){
		return (TextView) this.findViewById(MR.id.head_title);
	}
	
	/**
	 * A null text keeps the current label, but the listener is still replaced, so a null listener
	 * clears it.
	 */
	public void setLBtn(String text, OnClickListener l) {
		if (text != null) {
			leftButton.setText(text);
		}
		leftButton.setOnClickListener(l);
	}

	public void setRBtn(String text, OnClickListener l) {
		if (text != null) {
			rightButton.setText(text);
		}
		rightButton.setOnClickListener(l);
	}

	public void setLBtnVisible(boolean v) {
		if (v) {
			leftButton.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
		}
	}

	public void setRBtnVisible(boolean v) {
		if (v) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	public void setTitle(String text) {
		TextView v = (TextView) this.findViewById(MR.id.head_title);
		// A null title hides the view. A later non-null title sets the text but does not make it
		// visible again.
		if (text != null) {
			v.setText(text);
		} else {
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * 功能：进度条图片
	 */
	ImageView animationView;

	/**
	 * 功能：保存加载信息
	 */
	Animatable animatable;

	/**
	 * 功能：设置控件的动画效果，默认情况下是不显示进度条动画
	 * 
	 * @param animationView
	 *            进度条图片
	 */
	public void setAnnimationView(ImageView animationView) {
		// The new view is not hidden here, and a drawable cached from the previous view is kept
		// until the next start.
		this.animationView = animationView;
	}

	/**
	 * 功能：进度条动画开始显示
	 */
	public void startAnimation() {
		animationView.setVisibility(View.VISIBLE);
		animatable = (Animatable) animationView.getDrawable();
		if (animatable != null) {
			// Stopping first makes a running animation restart from its beginning.
			animatable.stop();
			animatable.start();
		}
	}

	/**
	 * 功能：进度条动画结束
	 */
	public void stopAnimation() {

		if (animatable != null) {
			animatable.stop();
			animationView.setVisibility(View.GONE);
		}
	}
}
