// Stand-in for the host's file helpers com.tencent.mobileqq.utils.FileUtils.
package com.tencent.mobileqq.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {
    /** The whole file, or null when it can't be read. */
    public static byte[] readFile(File file) {
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readFile(String path) {
        return readFile(new File(path));
    }

    public static byte[] readFileToBytes(File file) {
        return readFile(file);
    }

    public static byte[] a(File file) {
        return readFile(file);
    }

    public static byte[] a(String path) {
        return readFile(path);
    }

    /** Writes data to path (appending when append), making its folder; true when written. */
    public static boolean writeFile(String path, byte[] data, boolean append) {
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(f, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(byte[] data, String path) {
        return writeFile(path, data, false);
    }

    public static boolean a(String path, byte[] data, boolean append) {
        return writeFile(path, data, append);
    }

    public static boolean a(byte[] data, String path) {
        return writeFile(path, data, false);
    }

    /** Deletes a file or a folder with what it holds; onlyChildren keeps the folder itself. */
    public static void deleteFile(String path, boolean onlyChildren) {
        delete(new File(path), onlyChildren);
    }

    public static void a(String path, boolean onlyChildren) {
        deleteFile(path, onlyChildren);
    }

    public static boolean d(String path) {
        return new File(path).delete();
    }

    private static void delete(File f, boolean onlyChildren) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c, false);
            }
        }
        if (!onlyChildren) {
            f.delete();
        }
    }

    /** Moves (renames) src to dst; true when done. */
    public static boolean a(File src, File dst) {
        return src.renameTo(dst);
    }

    public static boolean copyFile(String src, String dst) {
        return copyFile(new File(src), new File(dst));
    }

    public static boolean copyFile(File src, File dst) {
        try {
            Files.copy(src.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
