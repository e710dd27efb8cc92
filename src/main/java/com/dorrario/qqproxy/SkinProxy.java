package com.dorrario.qqproxy;

import com.tencent.mobileqq.activity.dorrario.DorraRioSkinHandler;

/**
 * Stateless facade: every call goes through DorraRioSkinHandler.getInstance(), so the state lives
 * only in that handler.
 */
public class SkinProxy {
    public static boolean isSkinOpen() {
        return DorraRioSkinHandler.getInstance().isSkinOpen();
    }

    public static String getFilePathByResID(String fileID) {
        return DorraRioSkinHandler.getInstance().getFilePathByResID(fileID);
    }

    public static void updateSkinState(boolean isOpen) {
        DorraRioSkinHandler.getInstance().updateSkinState(isOpen);
    }
}
