/*
 * A numeric keypad view that turns button taps into key events and sends them to one attached
 * EditText. initView inflates the layout, finds the twelve keys, gives them one shared click
 * listener and, on API 14 and up, one shared accessibility delegate that speaks a key's content
 * description on hover. Taps do nothing until setInputEditText or show supplies a target. The X
 * key's action depends on xMode, which comes from the target's IME action or from setXMode.
 * openVipStyle recolors the digit keys and can load a click sound into a SoundPool, which is
 * released on detach and rebuilt on attach.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TtsUtil;

import java.lang.reflect.Method;

/**
 * Provide a number keyboard view.
 */

public class MyKeyboardWindow extends LinearLayout {


    /**
     * Tag for every DebugLog call in this class except stopSound, which logs under its own tag.
     */
    static final String logTag = MyKeyboardWindow.class.getSimpleName();

    /**
     * Values for xMode. In the click listener, NONE makes the X key do nothing, CHARACTER types an
     * uppercase X, NEXT moves focus to the next EditText, DONE sends an editor-action Enter and
     * DOT types a period.
     */
    public static final int X_MODE_NONE = 0;
    public static final int X_MODE_CHARACTER = 1;
    public static final int X_MODE_NEXT = 2;
    public static final int X_MODE_DONE = 3;
    public static final int X_MODE_DOT = 4;


    private Button keyButton1;
    private Button keyButton2;
    private Button keyButton3;
    private Button keyButton4;
    private Button keyButton5;
    private Button keyButton6;
    private Button keyButton7;
    private Button keyButton8;
    private Button keyButton9;
    private Button keyButtonX;
    private Button keyButton0;
    private ImageButton keyButtonDelete;

    /**
     * Receives every dispatched key event. While it is null, a click returns before any sound
     * plays. It is assigned only with a non-null value, so once set it can be replaced but not
     * cleared.
     */
    EditText inputEditText;
    /**
     * Starts as X_MODE_NONE, so the X key does nothing until setInputEditText or setXMode changes
     * the mode.
     */
    int xMode = X_MODE_NONE;

    private Context appContext;

    /**
     * Stays null unless openVipStyle got an audio path. soundId comes from load, and streamId from
     * the most recent play, which stopSound then stops.
     */
    SoundPool soundPool;
    int soundId;
    int streamId;
    /**
     * Kept so onAttachedToWindow can rebuild the pool after onDetachedFromWindow has released it.
     */
    private String vipAudioPath;


    /**
     * Both constructors run initView, so a keyboard built in code and one inflated from XML get
     * the same keys and listeners.
     */
    public MyKeyboardWindow(Context context) {
        super(context);
        initView(context);
    }

    public MyKeyboardWindow(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {

        // Used only by resolveColor for color lookups.
        appContext = context.getApplicationContext();

        // With attachToRoot true, the layout's children are added to this LinearLayout and the
        // returned view is this view, so the findViewById calls below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.qb_tenpay_number_keyboard,
                this, true);
        keyButton1 = (Button) view.findViewById(R.id.tenpay_keyboard_1);
        keyButton2 = (Button) view.findViewById(R.id.tenpay_keyboard_2);
        keyButton3 = (Button) view.findViewById(R.id.tenpay_keyboard_3);
        keyButton4 = (Button) view.findViewById(R.id.tenpay_keyboard_4);
        keyButton5 = (Button) view.findViewById(R.id.tenpay_keyboard_5);
        keyButton6 = (Button) view.findViewById(R.id.tenpay_keyboard_6);
        keyButton7 = (Button) view.findViewById(R.id.tenpay_keyboard_7);
        keyButton8 = (Button) view.findViewById(R.id.tenpay_keyboard_8);
        keyButton9 = (Button) view.findViewById(R.id.tenpay_keyboard_9);
        keyButtonX = (Button) view.findViewById(R.id.tenpay_keyboard_x);
        keyButton0 = (Button) view.findViewById(R.id.tenpay_keyboard_0);
        keyButtonDelete = (ImageButton) view.findViewById(R.id.tenpay_keyboard_d);

        // One listener serves all twelve keys and branches on the clicked view's id.
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (inputEditText == null) {
                    return;
                }

                // The sound plays before the mode or key is checked, so every click on a key that
                // has a target plays it, even an X click in X_MODE_NONE.
                if (soundPool != null) {
                    streamId = soundPool.play(soundId, 1, 1, 0, 0, 1);
                }

                if (v.getId() == R.id.tenpay_keyboard_x) {
                    switch (xMode) {
                        case X_MODE_NEXT: {
                            // 向下查找下一个输入框并让其获得焦点
                            View view = inputEditText.focusSearch(FOCUS_DOWN);
                            while (view != null && !(view instanceof EditText)) {
                                view = view.focusSearch(FOCUS_DOWN);
                            }
                            if (view != null) {
                                view.requestFocus();
                            }
                        }
                        break;
                        case X_MODE_DOT: {
                            // A down and up pair of KEYCODE_PERIOD, handled by the field like a
                            // typed period.
                            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD));
                            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PERIOD));

                        }
                        break;
                        case X_MODE_DONE: {
                            // This constructor takes downTime, eventTime, action, code, repeat,
                            // metaState, deviceId, scancode and flags. Only the down event is
                            // sent, marked with FLAG_EDITOR_ACTION so it is an editor-action Enter
                            // and not a plain keypress.
                            inputEditText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER,
                                    0, 0, 0, 0, KeyEvent.FLAG_EDITOR_ACTION));
                        }
                        break;
                        case X_MODE_CHARACTER: {
                            // 按住Shift输入大写X
                            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
                            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
                            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
                        }
                    }

                } else {
                    // If the id matches no key below, KEYCODE_UNKNOWN is dispatched as it is. For
                    // example, tapping the 7 key sends KEYCODE_7 down then up, and the delete key
                    // sends KEYCODE_DEL, which removes the character before the cursor.
                    int keyCode = KeyEvent.KEYCODE_UNKNOWN;
                    if (v.getId() == R.id.tenpay_keyboard_1) {
                        keyCode = KeyEvent.KEYCODE_1;
                    } else if (v.getId() == R.id.tenpay_keyboard_2) {
                        keyCode = KeyEvent.KEYCODE_2;
                    } else if (v.getId() == R.id.tenpay_keyboard_3) {
                        keyCode = KeyEvent.KEYCODE_3;
                    } else if (v.getId() == R.id.tenpay_keyboard_4) {
                        keyCode = KeyEvent.KEYCODE_4;
                    } else if (v.getId() == R.id.tenpay_keyboard_5) {
                        keyCode = KeyEvent.KEYCODE_5;
                    } else if (v.getId() == R.id.tenpay_keyboard_6) {
                        keyCode = KeyEvent.KEYCODE_6;
                    } else if (v.getId() == R.id.tenpay_keyboard_7) {
                        keyCode = KeyEvent.KEYCODE_7;
                    } else if (v.getId() == R.id.tenpay_keyboard_8) {
                        keyCode = KeyEvent.KEYCODE_8;
                    } else if (v.getId() == R.id.tenpay_keyboard_9) {
                        keyCode = KeyEvent.KEYCODE_9;
                    } else if (v.getId() == R.id.tenpay_keyboard_0) {
                        keyCode = KeyEvent.KEYCODE_0;
                    } else if (v.getId() == R.id.tenpay_keyboard_d) {
                        keyCode = KeyEvent.KEYCODE_DEL;
                    }

                    DebugLog.debug(logTag, "dispatchKeyEvent:" + keyCode);
                    // Each digit or delete tap is sent as a down event followed by an up event,
                    // like a full hardware keypress.
                    inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                    inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));

                }
            }
        };


        // View.AccessibilityDelegate and setAccessibilityDelegate exist from API 14, so on older
        // devices the keys work without the delegate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            // A single delegate is shared by all twelve keys, and host tells which key raised the
            // callback.
            AccessibilityDelegate accessibilityDelegate = new AccessibilityDelegate() {


                // Only a hover-enter event on a key that has a content description does anything:
                // the description is spoken through TtsUtil and accessibility focus is requested.
                // super is never called, so the key sends no accessibility event of any type
                // itself.
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {

                    if (host != null && host.getContentDescription() != null
                            && eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {

                        TtsUtil.speak(host.getContentDescription().toString());

                        try {
                            // getMethod finds only public methods. If the lookup or the invoke
                            // throws, the trace is printed and the speech already started goes on.
                            Method inv = View.class.getMethod("requestAccessibilityFocus");

                            inv.setAccessible(true);
                            inv.invoke(host);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Returns false without calling super, so no text is added to the event here. It
                // only logs.
                @Override
                public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                    DebugLog.debug(logTag, "dispatchPopulateAccessibilityEvent");
                    DebugLog.debug(logTag, host.toString());
                    return false;
                }

                // Only logs and skips super, so the event is not filled from the host.
                @Override
                public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

                    DebugLog.debug(logTag, "onPopulateAccessibilityEvent");
                }


                // Only logs and skips super, so the default event setup from the host is skipped.
                @Override
                public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                    DebugLog.debug(logTag, "onInitializeAccessibilityEvent");
                }

                // Returning false tells the framework not to send the child's event.
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {

                    DebugLog.debug(logTag, host.toString());
                    DebugLog.debug(logTag, child.toString());
                    DebugLog.debug(logTag, "onRequestSendAccessibilityEvent");
                    return false;
                }

                // Only logs, so an event routed through this method is not sent.
                @Override
                public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {

                    DebugLog.debug(logTag, "Keyboard sendAccessibilityEventUnchecked");
                }

                // null means the key exposes no virtual view tree.
                @Override
                public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
                    return null;
                }

                // Left empty without calling super, so the node info is not filled with the key's
                // default details.
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {


                }

                // The one override that keeps the default behavior, so actions requested by
                // accessibility services, such as clicks, still reach the keys.
                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    return super.performAccessibilityAction(host, action, args);
                }

            };

            keyButton1.setAccessibilityDelegate(accessibilityDelegate);
            keyButton2.setAccessibilityDelegate(accessibilityDelegate);
            keyButton3.setAccessibilityDelegate(accessibilityDelegate);
            keyButton4.setAccessibilityDelegate(accessibilityDelegate);
            keyButton5.setAccessibilityDelegate(accessibilityDelegate);
            keyButton6.setAccessibilityDelegate(accessibilityDelegate);
            keyButton7.setAccessibilityDelegate(accessibilityDelegate);
            keyButton8.setAccessibilityDelegate(accessibilityDelegate);
            keyButton9.setAccessibilityDelegate(accessibilityDelegate);
            keyButton0.setAccessibilityDelegate(accessibilityDelegate);
            keyButtonX.setAccessibilityDelegate(accessibilityDelegate);
            keyButtonDelete.setAccessibilityDelegate(accessibilityDelegate);
        }

        // All twelve keys share the same listener, whatever the API level.
        keyButton1.setOnClickListener(clickListener);
        keyButton2.setOnClickListener(clickListener);
        keyButton3.setOnClickListener(clickListener);
        keyButton4.setOnClickListener(clickListener);
        keyButton5.setOnClickListener(clickListener);
        keyButton6.setOnClickListener(clickListener);
        keyButton7.setOnClickListener(clickListener);
        keyButton8.setOnClickListener(clickListener);
        keyButton9.setOnClickListener(clickListener);
        keyButtonX.setOnClickListener(clickListener);
        keyButton0.setOnClickListener(clickListener);
        keyButtonDelete.setOnClickListener(clickListener);
    }

    /**
     * A null argument is ignored, so the previous target and mode stay. For example,
     * IME_ACTION_NEXT combined with IME_FLAG_NO_EXTRACT_UI masks to IME_ACTION_NEXT, which gives
     * X_MODE_NEXT and the label 下一项 unless the field has its own action label.
     */
    public void setInputEditText(EditText editText) {
        if (editText != null) {
            this.inputEditText = editText;
            int imeOption = inputEditText.getImeOptions();
            // A custom action label replaces only the key's text. Its content description keeps
            // its earlier value, and that description is what the accessibility delegate speaks.
            CharSequence imeLabelSequence = inputEditText.getImeActionLabel();
            if (!TextUtils.isEmpty(imeLabelSequence)) {
                keyButtonX.setText(imeLabelSequence);
            }

            // Only the action bits of imeOptions are matched, so flags are ignored. The default
            // value 0 (IME_ACTION_UNSPECIFIED) and other actions match no case. Then xMode keeps
            // its previous value, though a custom label may already have been applied above.
            switch (imeOption & EditorInfo.IME_MASK_ACTION) {
                // With a custom label, this case keeps the label while the X key does nothing but
                // play the sound.
                case EditorInfo.IME_ACTION_NONE: {
                    xMode = X_MODE_NONE;
                    if (TextUtils.isEmpty(imeLabelSequence)) {
                        keyButtonX.setText("");
                        keyButtonX.setContentDescription("");
                    }
                }
                break;

                case EditorInfo.IME_ACTION_NEXT: {
                    xMode = X_MODE_NEXT;
                    if (TextUtils.isEmpty(imeLabelSequence)) {
                        keyButtonX.setText("下一项");
                        keyButtonX.setContentDescription("下一项");
                    }
                }
                break;

                case EditorInfo.IME_ACTION_DONE: {
                    xMode = X_MODE_DONE;

                    if (TextUtils.isEmpty(imeLabelSequence)) {
                        keyButtonX.setText("完成");
                        keyButtonX.setContentDescription("完成");
                    }
                }
                break;
            }
        }

    }

    /** Shows the keyboard and types into editText (see setInputEditText). */
    public void show(EditText editText) {
        // The target and mode are set before the view is shown, so the first tap after show
        // already goes to editText.
        setInputEditText(editText);
        setVisibility(VISIBLE);
    }

    /**
     * Unlike setInputEditText, this also offers CHARACTER and DOT, which no IME action maps to.
     * X_MODE_NONE clears the text but keeps the content description.
     */
    public void setXMode(int mode) {
        this.xMode = mode;

        switch (mode) {
            case X_MODE_NONE: {
                keyButtonX.setText("");
            }
            break;
            case X_MODE_CHARACTER: {
                keyButtonX.setText("字母X");
                keyButtonX.setContentDescription("字母X");
            }
            break;
            case X_MODE_NEXT: {
                keyButtonX.setText("下一项");
                keyButtonX.setContentDescription("下一项");
            }
            break;

            case X_MODE_DONE: {
                keyButtonX.setText("完成");
                keyButtonX.setContentDescription("完成");
            }
            break;

            case X_MODE_DOT: {
                keyButtonX.setText(".");
                keyButtonX.setContentDescription("小数点");
            }
            break;

            default: {
                // An unknown mode falls back to X_MODE_NONE and leaves the key's text and
                // description as they were.
                this.xMode = X_MODE_NONE;
            }
            break;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A pool is built only after openVipStyle has stored a path and a detach has released the
        // old pool. load works asynchronously, so a tap just after attaching may play nothing.
        if (soundPool == null && vipAudioPath != null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundId = soundPool.load(vipAudioPath, 5);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Speech is stopped and the pool is released and nulled, so the next attach builds a new
        // one from vipAudioPath.
        super.onDetachedFromWindow();
        DebugLog.debug(logTag, "onDetachedFromWindow");
        TtsUtil.stop();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }


    }


    //开启vip模式，支持换肤
    public void openVipStyle(String audioFilePath) {

        //键盘音效，load后加载至内存
        if (audioFilePath != null) {
            // An earlier pool is released before it is replaced, so only one pool is live. With a
            // null path the current sound and path are kept and only the colors change.
            if (soundPool != null) {
                soundPool.release();
            }
            vipAudioPath = audioFilePath;
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundId = soundPool.load(audioFilePath, 5);

        }

        // Only the ten digit keys are restyled, and X and delete keep their layout styling. Each
        // digit key gets a text color and a pressed background color from its own pair of color
        // resources.
        keyButton0.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_00)));
        keyButton0.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_00)));

        keyButton1.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_01)));
        keyButton1.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_01)));

        keyButton2.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_02)));
        keyButton2.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_02)));

        keyButton3.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_03)));
        keyButton3.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_03)));

        keyButton4.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_04)));
        keyButton4.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_04)));

        keyButton5.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_05)));
        keyButton5.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_05)));

        keyButton6.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_06)));
        keyButton6.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_06)));

        keyButton7.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_07)));
        keyButton7.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_07)));

        keyButton8.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_08)));
        keyButton8.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_08)));

        keyButton9.setTextColor(createTextColorList(resolveColor(R.color.qb_tenpay_keyboard_09)));
        keyButton9.setBackgroundDrawable(createBackgroundDrawable(resolveColor(R.color.qb_tenpay_keyboard_bg_09)));

    }

    private int resolveColor(int id) {
        // Looks the color up through the application context's resources with the one-argument
        // getColor, which takes no theme.
        return appContext.getResources().getColor(id);
    }

    /**
     * ColorStateList uses the first entry whose states match. A pressed key shows the given color,
     * and an enabled key that is not pressed shows black. For a key with color C, the text is C
     * while held and black once released. A disabled, unpressed key matches neither entry.
     */
    private static ColorStateList createTextColorList(int normalTextColor) {
        final int[] colors = new int[]{normalTextColor, Color.BLACK};
        final int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}};

        return new ColorStateList(states, colors);
    }

    private static StateListDrawable createBackgroundDrawable(int normalColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // StateListDrawable also picks the first matching entry, and the empty state set matches
        // every state. It must come after the pressed entry: placed first, it would hide the
        // pressed color, and the key would always be white.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(normalColor));
        stateListDrawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));

        return stateListDrawable;
    }

    //停止按键音效
    public void stopSound() {
        // Stops only the stream from the most recent play. If nothing has played, streamId is
        // still 0, which names no stream.
        if (soundPool != null) {
            DebugLog.info("kbdev", "stopSound()");
            soundPool.stop(streamId);
        }
    }


}
