/*
 * Labelled text input built from ap_edit_text: a title, an EditText and a clear button that starts
 * invisible. Touch, focus and clear-click listeners built with this view are bound in the attrs
 * constructor. The static accessors return the private EditText and button of a given instance.
 */
package com.pay.ui.common;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.qres.MR;

import unnamed.EditTextClearListener;
import unnamed.EditTextFocusListener;
import unnamed.EditTextTouchListener;

/**
 * 文本输入框组件
 * 
 */

public class APEditText extends LinearLayout {

	public static EditText getEditText(APEditText param) {
		return param.editText;
	}

	public static ImageButton getClearButton(APEditText param) {
		return param.clearButton;
	}

	/**
	 * 功能：输入框左边的标题显示
	 */
	private TextView titleView;

	/**
	 * 功能：输入框显示
	 */
	private EditText editText;

	/**
	 * 功能：清楚输入框内容按钮
	 */
	private ImageButton clearButton;

	/**
	 * 功能：文本出入框的触摸事件监听器
	 */
	private OnTouchListener touchListener = new EditTextTouchListener(this);

	/**
	 * 功能：输入框的焦点事件监听器
	 */
	private OnFocusChangeListener focusListener = new EditTextFocusListener(this);

	/**
	 * 功能：输入框清楚事件监听器
	 */
	private OnClickListener clickListener = new EditTextClearListener(this);

	/**
	 * Inflates nothing, so titleView, editText and clearButton stay null and the setters below
	 * need the attrs constructor instead.
	 */
	public APEditText(Context context) {
		super(context);
	}

	/**
	 * Field initialisers run before this body, so the three listeners already exist when they are
	 * bound.
	 */
	public APEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater infLater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infLater.inflate(MR.layout.ap_edit_text, this);
		titleView = (TextView) findViewById(MR.id.edit_title);
		editText = (EditText) findViewById(MR.id.edit_input);
		clearButton = (ImageButton) findViewById(MR.id.edit_clear);

		// 绑定事件监听器
		editText.setOnTouchListener(touchListener);
		editText.setOnFocusChangeListener(focusListener);
		clearButton.setOnClickListener(clickListener);
		clearButton.setVisibility(INVISIBLE);
	}

	/**
	 * 功能：设置输入框的长度
	 */
	public void setEditInputLenght(int l) {
		// Replaces any filters already on the field with a single length cap; for example, 11
		// stops input at 11 characters.
		editText.setFilters(new InputFilter[] { new android.text.InputFilter.LengthFilter(
				l) });
	}

	/**
	 * 功能：设置输入框的提示信息
	 */
	public void setEditHint(String hint) {
		editText.setHint(hint);
	}

	/**
	 * 返回输入框左边的标题
	 */
	public TextView getTextView() {
		return titleView;
	}

	/**
	 * 设置输入框左边的标题
	 */
	public void setTextView(String title) {
		titleView.setText(title);
	}

	/**
	 * 返回输入框
	 */
	public EditText getEditText() {
		return editText;
	}

	/**
	 * 返回文本输入框清除按钮
	 */
	public ImageButton getClearButton() {
		return clearButton;
	}

}
