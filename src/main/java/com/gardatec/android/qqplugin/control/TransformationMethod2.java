/*
 * Text transformation that can be told whether it may change the text's length.
 */
package com.gardatec.android.qqplugin.control;

import android.text.method.TransformationMethod;

public interface TransformationMethod2 extends TransformationMethod
{
	void setLengthChangesAllowed(boolean allowLengthChanges);
}
