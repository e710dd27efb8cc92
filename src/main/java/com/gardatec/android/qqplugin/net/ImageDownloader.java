package com.gardatec.android.qqplugin.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image to the save path. With needDownload false, or when the file is already
 * there, nothing is fetched.
 */
public class ImageDownloader
{
	private final boolean needDownload;
	private String dir;
	private String fileName;

	public ImageDownloader(boolean needDownload)
	{
		this.needDownload = needDownload;
	}

	public void setSavePath(String dir, String fileName)
	{
		this.dir = dir;
		this.fileName = fileName;
	}

	/** Saves what url answers into the save path; a failed request leaves no file. */
	public void download(String url) throws Exception
	{
		File target = new File(dir, fileName);
		if (!needDownload || target.exists())
		{
			return;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try
		{
			if (conn.getResponseCode() != 200)
			{
				return;
			}
			File tmp = new File(dir, fileName + ".tmp");
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			tmp.renameTo(target);
		}
		finally
		{
			conn.disconnect();
		}
	}
}
