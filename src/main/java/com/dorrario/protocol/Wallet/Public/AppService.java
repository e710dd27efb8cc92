/*
 * Pairs a numeric type at tag 0 with an optional App, a Folder and a second Folder held as
 * welfare, and moves them over JCE with the same tags in both directions.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppService extends JceStruct implements Cloneable {

    /**
     * Left null until the first readFrom creates them; after that every AppService reuses the same
     * instances.
     */
    static App cacheApp;
    static Folder cacheFolder;
    static Folder cacheWelfare;
    public App app;

    public Folder folder;

    public int type;
    /**
     * 福利
     */
    public Folder welfare;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(type, 0);

        if (app != null) {
            _os.write(app, 1);
        }

        if (folder != null) {
            _os.write(folder, 2);
        }


        if (welfare != null) {
            _os.write(welfare, 3);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        type = _is.read(type, 0, false);
        if (cacheApp == null) {
            cacheApp = new App();
        }
        app = (App) _is.read(cacheApp, 1, false);
        if (cacheFolder == null) {
            cacheFolder = new Folder();
        }
        folder = (Folder) _is.read(cacheFolder, 2, false);

        if (cacheWelfare == null) {
            cacheWelfare = new Folder();
        }
        // welfare reads through its own Folder cache, separate from cacheFolder, though both hold
        // the same type.
        welfare = (Folder) _is.read(cacheWelfare, 3, false);

    }

}
