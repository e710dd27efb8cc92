package com.gardatec.sdk.util;

import com.gardatec.android.qqplugin.util.ResultCallback;

/** Gets a loaded picture: its file path (or another result) in onResult. */
public interface BitmapCallback extends ResultCallback {
}
