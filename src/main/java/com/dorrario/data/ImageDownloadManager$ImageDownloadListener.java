package com.dorrario.data;

/**
 * Told when a requested item has finished. The item's tag identifies which request it was.
 */
public abstract class ImageDownloadManager$ImageDownloadListener {
	public ImageDownloadManager$ImageDownloadListener() {
	}

	public abstract void onItemLoaded(ImageDownloadManager$ImageDownloadItem item);
}
