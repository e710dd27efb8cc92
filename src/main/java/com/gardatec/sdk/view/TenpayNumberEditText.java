/*
 * Reformats the field on every change so its characters appear in groups of four separated by
 * single spaces, and keeps the cursor next to the same character. A field that has right gravity
 * switches to left gravity while empty and back to right once it has text. getData returns the
 * text with spaces removed. The formatting flag makes the nested onTextChanged fired by its own
 * setText skip reformatting.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 整型数字输入框类
 * 
 */
public class TenpayNumberEditText extends ClearableEditText {
    public TenpayNumberEditText(Context context) {
        super(context);
    }

    public TenpayNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TenpayNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 暂存光标起始位置 */
    public int selectionStart;
    private int selectionEnd;
    /**
     * Set just before the formatting setText so that the nested onTextChanged it triggers resets
     * it to false instead of formatting again.
     */
    private boolean formatting;
    /** 是否为右对齐输入框(为空时暂时左对齐) */
    private boolean rightAligned;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        try {
            // 输入框的值
            String txtString = getText().toString();
            // 设置对齐方式
            if (getGravity() == Gravity.RIGHT || rightAligned) {
                // Once the field has had right gravity it stays in right-aligned mode, so clearing
                // the text switches it to left and typing switches it back.
                rightAligned = true;
                if (txtString.length() > 0) {
                    setGravity(Gravity.RIGHT);
                } else {
                    setGravity(Gravity.LEFT);
                }
            }
            // 格式化输入框
            if (!formatting) {
                // 退格键时, start+count不一定是实际光标位置
                selectionStart = start;
                // selectionEnd approximates the cursor after the edit; spaces before it are
                // counted in the old and the new text, and the cursor is shifted by the
                // difference.
                selectionEnd = start + count;
                if (txtString.length() > 0) {
                    // 光标前的空格数，光标超出文字长度时为0
                    int whiteSpacePrefix = 0;
                    if (selectionEnd <= txtString.length()) {
                        // 从 文首 到 光标 的文字。
                        String textPrefix = txtString.substring(0, selectionEnd);
                        whiteSpacePrefix = textPrefix.length()
                                - textPrefix.replaceAll(" ", "").length();
                    }

                    // 去除空格
                    String nonSpacingString = txtString.replaceAll(" ", "");
                    StringBuffer formatString = new StringBuffer();
                    // The strict less-than keeps the last group free of a trailing space: "12345"
                    // becomes "1234 5", while "1234" stays unchanged.
                    int outerIndex = 0;
                    // 每四字节数字插入空格
                    while (outerIndex + 4 < nonSpacingString.length()) {
                        formatString.append(nonSpacingString.substring(outerIndex, outerIndex + 4));
                        formatString.append(" ");
                        outerIndex += 4;
                    }
                    formatString.append(nonSpacingString.substring(outerIndex));

                    // Example: typing 5 after "1234" gives start 4, count 1 and selectionEnd 5,
                    // with no spaces before it in "12345" and one in "1234 5", so the cursor goes
                    // to 5 + 1 - 0 = 6, the end.
                    if (!formatString.toString().equals(txtString)) {
                        // 格式化
                        formatting = true;
                        setText(formatString.toString());

                        // 格式化后光标前的空格数
                        int foramttedWhiteSpacePrefix = 0;
                        if (selectionEnd <= formatString.toString().length()) {
                            // 从 文首 到 光标末 的文字。
                            String textPrefixFormatted = formatString.toString().substring(0,
                                    selectionEnd);
                            foramttedWhiteSpacePrefix = textPrefixFormatted.length()
                                    - textPrefixFormatted.replaceAll(" ", "").length();
                        } else {
                            // 光标超出文字长度时，取全文的空格数。
                            foramttedWhiteSpacePrefix = formatString.toString().length()
                                    - formatString.toString().replaceAll(" ", "").length();
                        }
                        // 配合UI，插入文字后，光标的位置
                        setSelection(selectionEnd + foramttedWhiteSpacePrefix - whiteSpacePrefix);
                    }
                }
            } else {
                // 设置下次不格式化
                formatting = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取实际值(去除空格)
     * @return 去除空格后的值
     */
    public String getData() {
        // Removes every space, both the group separators and any the user typed.
        return this.getText().toString().replaceAll(" ", "");
    }
}
