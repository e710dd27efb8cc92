/*
 * Shows a full-screen popup that cannot be cancelled with the back key. It displays a preloaded
 * bitmap, a close icon and, when the PopWndInfo has both a button name and a URL, a link button.
 * The constructor saves its inputs, creates a Handler and calls initViews, which wires the clicks.
 * A link click sets returnFromLink and opens the URL in a web view. While that flag is set, focus
 * changes queue dismiss tasks on the handler. dismiss clears the activity, the handler and the
 * bitmap, so show() does nothing afterwards.
 */
package com.dorrario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dorrario.activity.DorraRioHomeActivity;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.widget.immersive.ImmersiveUtils;

import unnamed.PopAdAutoDismissTask;
import unnamed.PopAdDismissTask;

public class DorraRioPopAdDialog extends Dialog implements View.OnClickListener {
	public BasePluginActivity activity;
	PopWndInfo info;
	protected Bitmap bitmap;
	protected Handler handler;
	protected ImageView image;
	public boolean returnFromLink;
	protected Button button;
	protected ImageView closeButton;
	
	public DorraRioPopAdDialog(BasePluginActivity ctx, Bitmap bmp,
			PopWndInfo info) {
		// Theme 0 asks Dialog for its default theme.
		this(ctx, 0, bmp, info);	
	}
	
	public DorraRioPopAdDialog(BasePluginActivity ctx, int theme,
			Bitmap bmp, PopWndInfo info) {
		super(ctx, theme);
		this.activity = ctx;
		this.bitmap = bmp;
		this.info = info;
		this.handler = new Handler();
		// Runs inside the constructor, so info and info.basic must already be non-null.
		this.initViews(ctx);
	}

	protected void initViews(Context ctx) {
		Window window = getWindow();
		super.setContentView(2130904227);
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		window.setLayout(-1, -1);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if (ImmersiveUtils.isSupporImmersive() == 1) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The back key does nothing; only the close icon or code can close the dialog.
		super.setCancelable(false);
		image = (ImageView) findViewById(2131301976);
		closeButton = (ImageView) findViewById(2131301978);
		closeButton.setOnClickListener(this);
		closeButton.setClickable(true);
		button = (Button) findViewById(2131301977);
		if (info.basic.name != null) {
			DorraRioUtils.setViewContentDescription(image, info.basic.name);
		}	
		DorraRioUtils.setViewContentDescription(closeButton, activity.getResources().getString(2131365463));
		// The button is hidden unless both the name and the URL are non-empty, so a visible button
		// always has a link to open.
		if (TextUtils.isEmpty(info.button_name)|| TextUtils.isEmpty(info.basic.url)) {
			button.setVisibility(View.GONE);
		}else {
			button.setVisibility(View.VISIBLE);
			DorraRioUtils.setViewContentDescription(button, info.button_name + "按钮");		
			Drawable background = DorraRioUtils.createCornerRectDrawable(activity, 4, 0xFFFFFF, 1, 0xFF12B7F5);
			button.setBackgroundDrawable(background);
			button.setText(info.button_name);
			button.setOnClickListener(this);	
		}
		showPopImage();
	}

	private void showPopImage() {
		// A null bitmap leaves whatever image the layout sets.
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reacts only after the link button was clicked.
		if (returnFromLink ) {
			if (hasFocus) {
				if (handler != null) {
					// Cleared first, so later focus changes do nothing until the next link click.
					returnFromLink = false;
					// Drops the pending PopAdAutoDismissTask.
					handler.removeCallbacksAndMessages(null);
					handler.post(new PopAdDismissTask(this));
				}
			} else {
				if (handler != null) {
					// Focus is lost when the web view opens. The task runs 2500 ms later unless
					// regained focus removes it first.
					handler.postDelayed(new PopAdAutoDismissTask(this), 2500);
				}	
			}
		}
	}
	@Override
    public void show() {
        // Also makes show() a no-op after dismiss has set activity to null.
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }
    
    @Override
	public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss. With the handler null, focus callbacks can no longer post
        // tasks.
        releaseResources();
    }

    private void releaseResources() {
        activity = null;
        handler = null;
        image.setImageBitmap(null);
        image.setVisibility(View.GONE);
       // The isRecycled check means a bitmap shared with other code is not recycled twice.
       if (this.bitmap != null && ! bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case 2131301977:
		if (!TextUtils.isEmpty(info.basic.url)) {
				returnFromLink = true;
				DorraRioUtils.gotoWebViewFromURL(activity, info.basic.url);
				DorraRioUtils.reportClickEvent("", "index_popup.linkclick",
						"wallet", 0, 0, "" + info.basic.id, "", "", "");
				// Clears the static flag on the home activity, but only when a link was actually
				// opened.
				DorraRioHomeActivity.shouldShowPopAd = false;
		}
			break;
		case 2131301978:
			DorraRioUtils.reportClickEvent("", "index_popup.closeclick",
					"wallet", 0, 0, "" + info.basic.id, "", "", "");
			dismiss();
			break;
		}
	}
	
}
