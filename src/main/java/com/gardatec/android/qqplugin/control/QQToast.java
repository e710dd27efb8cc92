/*
 * Builds custom toasts with an icon and a text from the widget layout. The static makeText
 * factories create an instance, turn the icon type into a drawable id, then set icon, message and
 * duration. create inflates the view and applies those values, and show or show(offsetY) creates
 * and displays the result. The application context is held statically, so every instance shares it
 * and each new instance replaces it.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatec.android.qqplugin.util.WidgetDrawableRes;
import com.gardatec.android.qqplugin.util.WidgetIdRes;
import com.gardatec.android.qqplugin.util.WidgetLayoutRes;
import com.gardatec.android.qqplugin.util.WidgetResUtil;

public class QQToast {
	public static final int ICON_NONE = -1;
	public static final int ICON_DEFAULT = 0;
	public static final int ICON_ERROR = 1;
	public static final int ICON_SUCCESS = 2;
	
	/**
	 * Set by every constructor and read by getIconRes, so a QQToast must be constructed before
	 * getIconRes is called, which the makeText factories do.
	 */
	private static Context appContext;
	private Drawable icon = null;
	private CharSequence message = null;
	/**
	 * Passed straight to Toast.setDuration; 0 is Toast.LENGTH_SHORT, so a toast whose duration is
	 * never set shows briefly.
	 */
	private int duration = 0;
	
	private LayoutInflater inflater;
	private Resources resources;
	
	public QQToast(Context context) {
		appContext = context.getApplicationContext();
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Maps ICON_ERROR and ICON_SUCCESS to their own drawables; ICON_DEFAULT, ICON_NONE and any
	 * other value take the default branch.
	 */
	public static int getIconRes(int type) {
		int icon = 0;
		switch (type) {
		case ICON_ERROR:
			icon = WidgetResUtil.getDrawableId(appContext, WidgetDrawableRes.TOAST_ICON_ERROR);
			break;
		case ICON_SUCCESS:
			icon = WidgetResUtil.getDrawableId(appContext, WidgetDrawableRes.TOAST_ICON_SUCCESS);
			break;
		case ICON_DEFAULT:
		default:
			icon = WidgetResUtil.getDrawableId(appContext, WidgetDrawableRes.TOAST_ICON_ERROR);
			break;
		}
		
		return icon;
	}
	
	public static QQToast makeText(Context context, int msgResId, int duration) {
		return makeText(context, ICON_DEFAULT, msgResId, duration);
	}
	
	public static QQToast makeText(Context context, int icon, int msgResId, int duration) {
		QQToast toast = new QQToast(context);
		int iconRes = getIconRes(icon);
        toast.setToastIcon(iconRes);
        toast.setToastMsg(msgResId);
        toast.setDuration(duration);
        
        return toast;
	}
	
	public static QQToast makeText(Context context, int icon, CharSequence msg, int duration) {
		QQToast toast = new QQToast(context);
		int iconRes = getIconRes(icon);
        toast.setToastIcon(iconRes);
        toast.setToastMsg(msg);
        toast.setDuration(duration);
        
        return toast;
	}
	
	public static QQToast makeText(Context context, CharSequence msg, int duration) {
		return makeText(context, ICON_DEFAULT, msg, duration);
	}
	
	/**
	 * Inflates a new view on every call, so one QQToast can produce several independent Toasts;
	 * the icon and text are set only when non-null, otherwise the layout's own content stays.
	 */
	public Toast create(int offsetY) {
		Toast toast = new Toast(appContext.getApplicationContext());
		View view = inflater.inflate(WidgetResUtil.getLayoutId(appContext, WidgetLayoutRes.TOAST), null);
		
		if (icon != null) {
			((ImageView) view.findViewById(WidgetResUtil.getViewId(appContext, WidgetIdRes.TOAST_ICON))).setImageDrawable(icon);
		} else {
			ImageView iconView = (ImageView) view.findViewById(WidgetResUtil.getViewId(appContext, WidgetIdRes.TOAST_ICON));
		} 
		
		if (message != null) {
			((TextView) view.findViewById(WidgetResUtil.getViewId(appContext, WidgetIdRes.TOAST_TEXT))).setText(message);
		}
		
		// TOP gravity makes offsetY a distance in pixels down from the top edge, so create(120)
		// places the toast 120 px below it, stretched to full width.
		toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, offsetY);
		toast.setView(view);
		toast.setDuration(duration);
		
		return toast;
	}
	
	public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setToastIcon(int icon) {
        setToastIcon(resources.getDrawable(icon));
    }

    public void setToastIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setToastMsg(int msgResId) {
        setToastMsg(resources.getString(msgResId));
    }

    public void setToastMsg(CharSequence message) {
        this.message = message;
    }
    
    public Toast show(int offsetY) {
        Toast toast = create(offsetY);
        toast.show();
        return toast;
    }

	public void show() {
        Toast toast = create(0);
        toast.show();
    }
	
 }
