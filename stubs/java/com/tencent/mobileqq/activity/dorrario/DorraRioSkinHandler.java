// Stand-in for the host's com.tencent.mobileqq.activity.dorrario.DorraRioSkinHandler: the wallet
// skin switch and skin files. The host here has no skin files: paths are null.
package com.tencent.mobileqq.activity.dorrario;

public class DorraRioSkinHandler {
    private static final DorraRioSkinHandler INSTANCE = new DorraRioSkinHandler();
    private boolean skinOpen;

    public static DorraRioSkinHandler getInstance() {
        return INSTANCE;
    }

    public boolean isSkinOpen() {
        return skinOpen;
    }

    public void updateSkinState(boolean open) {
        skinOpen = open;
    }

    public String getFilePathByResID(String resId) {
        return null;
    }
}
