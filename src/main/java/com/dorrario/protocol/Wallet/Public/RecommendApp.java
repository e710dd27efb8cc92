/*
 * Wraps an App with an integer position for JCE transfer. The app goes at tag 0 and is optional;
 * the position at tag 1 is always written.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RecommendApp extends JceStruct {
    /**
     * Created once when the class loads, and only used as the type sample for reading tag 0.
     */
    static App cache_app = new App();
    public App app = null;
    public int position = 0;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.app != null) {
            jceOutputStream.write((JceStruct) this.app, 0);
        }
        jceOutputStream.write(this.position, 1);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Leaves app null when tag 0 is absent. In that case writeTo writes only the position.
        this.app = (App) jceInputStream.read((JceStruct) cache_app, 0, false);
        this.position = jceInputStream.read(this.position, 1, false);
    }
}
