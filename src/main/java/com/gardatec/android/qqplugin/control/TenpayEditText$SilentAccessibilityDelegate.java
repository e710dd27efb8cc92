/*
 * Keeps a TenpayEditText's accessibility events, node details and actions from the framework:
 * callbacks return false or do nothing, no node provider is given and super is never called. The
 * one active path is sendAccessibilityEvent, which, on hover exit from the field, speaks its
 * description or hint through TtsUtil and then re-requests accessibility focus by reflection.
 */
package com.gardatec.android.qqplugin.control;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.gardatec.android.qqplugin.util.TtsUtil;

import java.lang.reflect.Method;

class TenpayEditText$SilentAccessibilityDelegate extends View.AccessibilityDelegate
{
	private TenpayEditText editText;
	
	TenpayEditText$SilentAccessibilityDelegate(TenpayEditText editText) {
		this.editText = editText;
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event)
	{
		// Skipping super means the view's own populate step never runs, so the event carries none
		// of the field's text.
		return false;
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
	{
		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = "onInitializeAccessibilityEvent";
		
	}
	
	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
	{
	}
	
	@Override
	public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = "onPopulateAccessibilityEvent";
		
	}

	@Override
	public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = "onRequestSendAccessibilityEvent";
		
		return false;
	}

	@Override
	public void sendAccessibilityEvent(View host, int eventType) {
		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = "sendAccessibilityEvent" + host;
		
		// Only a hover exit on the same field this delegate wraps gets handled; every other event
		// type or host is dropped unsent.
		if ((host != null) && (host == editText) && (eventType == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT))
		{
			// Content description wins over hint; if both are null nothing is spoken, but focus is
			// still reset.
			if (editText.getContentDescription() != null)
			{
				TtsUtil.speak(host.getContentDescription().toString());
			} 
			else
			{
				if (editText.getHint() != null)
				{
					TtsUtil.speak(editText.getHint().toString());
				}
			}
			
			try
			{
				// Focus is cleared before it is requested, so the request moves focus back onto
				// the field; a lookup or invoke failure is only printed, after the speech step.
				Method clearAccessibilityFocus = View.class.getMethod("clearAccessibilityFocus", new Class[0]);
				
				clearAccessibilityFocus.setAccessible(true);
				clearAccessibilityFocus.invoke(host, new Object[0]);
				
				Method requestAccessibilityFocus = View.class.getMethod("requestAccessibilityFocus", new Class[0]);
				
				requestAccessibilityFocus.setAccessible(true);
				requestAccessibilityFocus.invoke(host, new Object[0]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event)
	{
		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = "sendAccessibilityEventUnchecked";
		
	}

	@Override
	public AccessibilityNodeProvider getAccessibilityNodeProvider(View host)
	{
		return null;
	}
	
	@Override
	public boolean performAccessibilityAction(View host, int action, Bundle args)
	{
		return false;
	}
}
