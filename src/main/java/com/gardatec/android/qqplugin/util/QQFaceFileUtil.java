package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * QQ face pictures. The host keeps the faces: a request asks it (through the IPC class the host
 * names in IpcBridge) for the file of a uin's face and hands the path to the listener, or null
 * when the host has none. The static helpers decode a face file, or the default face, to a
 * square bitmap of the given size.
 */
public class QQFaceFileUtil
{
	/** IPC request types: a friend's face, a group member's face, an anonymous face. */
	public static final int FACE_FRIEND = 1;
	public static final int FACE_GROUP = 4;
	public static final int FACE_ANONYMOUS = 32;

	private final ResultCallback listener;

	public QQFaceFileUtil(ResultCallback listener)
	{
		this.listener = listener;
	}

	public static Bundle buildFaceBundle(String uin, int faceType)
	{
		Bundle b = new Bundle();
		b.putInt("IPCType", 1);
		b.putInt("faceType", faceType);
		b.putString("uin", uin);
		return b;
	}

	public static Bundle buildFaceInput(String uin, int faceType)
	{
		return buildFaceBundle(uin, faceType);
	}

	private static String facePath(String uin, int faceType)
	{
		String path = null;
		try
		{
			Bundle out = new Bundle();
			Class.forName(IpcBridge.IPC_CLASS_NAME).getConstructor(Integer.class, Bundle.class, Bundle.class)
				.newInstance(Integer.valueOf(1), buildFaceBundle(uin, faceType), out);
			path = out.getString("faceFilePath");
		}
		catch (Exception e)
		{
			// The host gives no face: the listener gets null.
		}
		return path;
	}

	private void request(String uin, int faceType)
	{
		String path = facePath(uin, faceType);
		if (listener != null)
		{
			listener.onResult(path);
		}
	}

	/** The faces of several friends: the listener gets one map of uin to face path (null where the host has none). */
	public void enqueue(List uins, Context context)
	{
		HashMap paths = new HashMap();
		for (Object uin : uins)
		{
			paths.put(uin, facePath(String.valueOf(uin), FACE_FRIEND));
		}
		if (listener != null)
		{
			listener.onResult(paths);
		}
	}

	public void requestFace(String uin, Object caller)
	{
		request(uin, FACE_FRIEND);
	}

	public void requestGroupFace(Handler handler, String uin)
	{
		request(uin, FACE_GROUP);
	}

	public void loadFace(String uin, Context context)
	{
		request(uin, FACE_FRIEND);
	}

	public void loadAnonymousFace(String uin)
	{
		request(uin, FACE_ANONYMOUS);
	}

	/**
	 * The face file at path, or the picture at an http or https address (a merchant's icon; call
	 * it off the main thread), as a size x size bitmap, or null.
	 */
	public static Bitmap decodeFace(String path, int size)
	{
		if (Utils.isEmpty(path))
		{
			return null;
		}
		Bitmap b = null;
		if (path.startsWith("http://") || path.startsWith("https://"))
		{
			try
			{
				InputStream in = new URL(path).openStream();
				try
				{
					b = BitmapFactory.decodeStream(in);
				}
				finally
				{
					in.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			b = BitmapFactory.decodeFile(path);
		}
		return b == null ? null : Bitmap.createScaledBitmap(b, size, size, true);
	}

	public static Bitmap decodeFaceBitmap(String path, int size) { return decodeFace(path, size); }
	public static Bitmap loadFaceBitmap(String path, int size) { return decodeFace(path, size); }
	public static Bitmap getFaceBitmap(String path, int size) { return decodeFace(path, size); }
	public static Bitmap loadFace(String path, int size) { return decodeFace(path, size); }

	/** The default face (drawable tenpay_ico_qq_default) as a size x size bitmap, or null. */
	public static Bitmap getDefaultFace(Context context, int size)
	{
		Bitmap b = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId(context, "tenpay_ico_qq_default"));
		return b == null ? null : Bitmap.createScaledBitmap(b, size, size, true);
	}

	public static Bitmap getDefaultFace(Context context) { return getDefaultFace(context, 120); }
	public static Bitmap getDefaultFaceBitmap(Context context, int size) { return getDefaultFace(context, size); }
	public static Bitmap loadDefaultFace(Context context, int size) { return getDefaultFace(context, size); }
}
