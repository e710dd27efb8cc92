/*
 * Reads a file line by line into a RegionConfig, stopping once parseLine reports the end marker.
 * It returns null when the file is absent or empty, or when any read or parse exception occurs.
 * The reader and the stream are closed in finally.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RegionConfigLoader {
	public static RegionConfig loadConfig(File f) {
        RegionConfig config = null;
        BufferedReader r = null;
        InputStream in = null;
        try {
        	if(!f.exists())
        		return null;
            in = new FileInputStream(f);
            // No charset is given, so the platform default decodes the file.
            r = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = r.readLine()) != null) {
                if (config == null) {
                    config = new RegionConfig();
                }
                if (!config.parseLine(line))
                    break;
            }
        } catch (Exception e) {
        	e.printStackTrace();
            return null;
        } finally {
            try{
                if (r != null) {
                    r.close();
                }
                if(in != null){
                    in.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return config;
	}
}
