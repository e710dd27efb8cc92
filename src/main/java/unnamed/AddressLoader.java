/*
 * Builds an AddressTable from text lines, handing each line in turn to AddressTable.parseLine
 * until the input ends or parseLine returns false. loadFromFile only opens the file and delegates
 * to loadFromStream, which closes the stream when done.
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AddressLoader {
    public static final String TAG = "QbAddrHelper";

    /**
     * Returns null when the file does not exist or when opening or parsing it throws.
     */
    public static AddressTable loadFromFile(File filePath) {
        AddressTable result = null;
        try {
            if (filePath.exists()) {
                result = loadFromStream(new FileInputStream(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static AddressTable loadFromStream(InputStream is) {
        if (is == null) {
            QLog.i(TAG, 2, "error, is is null...");
            return null;
        }
        BufferedReader reader = null;
        AddressTable table = null;
        try {
            // Decodes bytes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                /* 拿到一行，解析它 */
                if (table == null) {
                    // The table is created only when a first line arrives, so an empty stream
                    // yields null.
                    table = new AddressTable();
                }
                if (!table.parseLine(line)) {
                    // 结束解析
                    return table;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure discards any partly built table.
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return table;
    }

}
