/*
 * A themed dialog with a title, a message and up to three text buttons. The constructor asks
 * getImmersiveSupport, whose answer is cached in BasePluginActivity, whether to make the status
 * bar translucent. setContentView must run next, because it looks up the views that setTitleText,
 * setMessage and setButtonAction fill. Those setters return the dialog so calls can chain.
 */
package com.gardatec.android.qqplugin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public class MessageDialog extends Dialog {
    /**
     * 显示标题的文本框
     */
    private TextView titleView;
    /**
     * 显示信息的文本框
     */
    private TextView messageView;
    /**
     * 显示第一个按钮的TextView
     */
    private TextView firstButton;
    /**
     * 显示第二个按钮的TextView
     */
    private TextView secondButton;
    /**
     * 显示第三个按钮的TextView
     */
    private TextView thirdButton;
    
    /**
     * The context given at construction; show checks it so the dialog is not shown over a
     * finishing Activity.
     */
    private Context ctx;
    private Context appContext;

    public MessageDialog (Context context, int theme) {
        super(context, theme);
        ctx = context;
        appContext = ctx.getApplicationContext();
        applyImmersiveFlag();
    }

    /**
     * 判断是否支持沉浸式状态栏，结果缓存在BasePluginActivity中
     */
    public static int getImmersiveSupport()
    {
        int i_support_immersive;
        // -1 means not yet computed; any other value is the cached 0 or 1, so later calls skip the
        // checks below.
        if (BasePluginActivity.i_support_immersive != -1)
        {
            i_support_immersive = BasePluginActivity.i_support_immersive;
        }
        else if (Build.VERSION.SDK_INT < 19)
        {
            // Below API 19 the translucent status flag does not exist, so support is recorded as
            // 0.
            BasePluginActivity.i_support_immersive = 0;
            i_support_immersive = BasePluginActivity.i_support_immersive;
        }
        else
        {
            // Upper-casing makes the match case-insensitive: a manufacturer of "vivo" becomes
            // "VIVO", ends with VIVO, and is recorded as 0.
            String str = Build.MANUFACTURER.toUpperCase();
            // BBK/VIVO机型不启用沉浸式
            if ((str.endsWith("BBK")) || (str.endsWith("VIVO"))) {
                BasePluginActivity.i_support_immersive = 0;
            } else {
                BasePluginActivity.i_support_immersive = 1;
            }
            i_support_immersive = BasePluginActivity.i_support_immersive;
        }
        return i_support_immersive;
    }
    
    /**
     * 设置文本框
     * @param buttonIndex 第几个文本框，范围为0到2
     * @param text 需要显示的文本
     * @param onClickListener 点击事件监听器
     * @return 返回自己的引用，以便级联调用
     */
    public MessageDialog setButtonAction(final int buttonIndex, final String text, final View.OnClickListener onClickListener) {
        TextView button;
        // Indexes 0, 1 and 2 select the first, second and third button; any other index returns
        // the dialog unchanged.
        switch (buttonIndex) {
            case 0:
                button = firstButton;
                break;
            case 1:
                button = secondButton;
                break;
            case 2:
                button = thirdButton;
                break;
            default:
                return this;
        }
        // A null listener hides the button and leaves its text as it was, so passing null is how a
        // button is removed.
        if(onClickListener == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setContentDescription(text);
            button.setVisibility(View.VISIBLE);
            // The wrapper only forwards the click and does not dismiss the dialog, so the listener
            // must close it if needed.
            button.setOnClickListener(new DialogClickListener(this, onClickListener));
        }
        return this;
    }

    public MessageDialog setTitleText(String text){
        if(text != null) {
            this.titleView.setText(text);
            this.titleView.setContentDescription(text);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
            this.titleView.setContentDescription("");
        }
        return this;
    }

    public void applyImmersiveFlag()
    {
        if (getImmersiveSupport() == 1)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public MessageDialog setMessage(String text){
        if(text != null) {
            this.messageView.setText(text);
            messageView.setContentDescription(text);
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from the platform dismiss is printed and swallowed, so callers need
            // not guard the call.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setContentView(int layoutID) {
        super.setContentView(layoutID);
        // The setters above read these fields, which stay null until this method runs, so they
        // must be called after it.
        titleView = (TextView)findViewById(ResourceLookup.getId(appContext, IdRes.dialogTitle));
        messageView = (TextView)findViewById(ResourceLookup.getId(appContext, IdRes.dialogMessage));
        // The message always spans the dialog width and is centred, whatever the layout specified.
        messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        messageView.setGravity(Gravity.CENTER);
        firstButton = (TextView)findViewById(ResourceLookup.getId(appContext, IdRes.dialogButton1));
        secondButton = (TextView)findViewById(ResourceLookup.getId(appContext, IdRes.dialogButton2));
        thirdButton = (TextView)findViewById(ResourceLookup.getId(appContext, IdRes.dialogButton3));
    }

    @Override
    public void show() {
        // With a null context nothing is shown. An Activity context is shown only while the
        // Activity is not finishing, and any other context is always shown.
        if (ctx != null) {
            if (ctx instanceof Activity) {
                Activity activity = (Activity)ctx;
                if (activity == null || activity.isFinishing()) {
                } else {
                    super.show();
                }
            } else {
                super.show();
            }
        }
    }

}
