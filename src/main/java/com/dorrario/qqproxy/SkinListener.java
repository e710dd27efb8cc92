/*
 * Receives the resource path and attribute Bundle from a completed skin or voice-rate request.
 */
package com.dorrario.qqproxy;

import android.os.Bundle;

public interface SkinListener {
    void onGetSkin(String path, Bundle bundle);
}
