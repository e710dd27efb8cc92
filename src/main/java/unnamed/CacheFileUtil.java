package unnamed;

/**
 * Tells image files of the wallet's caches by their name.
 */
public class CacheFileUtil {
    /** True for a path ending in an image type's extension (png, jpg, jpeg, gif, webp, bmp). */
    public static boolean isImageFile(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".webp") || p.endsWith(".bmp");
    }
}
