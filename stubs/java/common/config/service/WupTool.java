// Stand-in for the host's common.config.service.WupTool: decodes a JCE struct of a given class
// from bytes written by the struct's writeTo.
package common.config.service;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

public class WupTool {
    /** The decoded struct, or null when the bytes don't decode. */
    public static JceStruct a(Class<? extends JceStruct> cls, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            JceStruct s = cls.getDeclaredConstructor().newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("utf-8");
            s.readFrom(is);
            return s;
        } catch (Exception e) {
            return null;
        }
    }
}
