/*
 * Holds a download URL, its listener and a caller tag; only this class can construct one.
 */
package unnamed;

import com.dorrario.data.ImageDownloadManager.ImageDownloadListener;

public class ImageDownloadRequest {
    public ImageDownloadListener listener;
    public Object tag;
    public String url;

    private ImageDownloadRequest() {
    }
}
