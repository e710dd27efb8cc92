package unnamed;

import com.tencent.common.app.BaseApplicationImpl;

import java.io.File;

/**
 * Where the plug-in keeps its data files: the app's files folder.
 */
public class AppStorage {

    public static String getPath(String name) {
        return new File(BaseApplicationImpl.getContext().getFilesDir(), name).getPath();
    }
}
