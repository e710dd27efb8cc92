package app.pay.callback;

import android.util.Base64;

/** The encoding of values the SDK keeps in its preferences (Base64). */
public final class ByteCodec {
	private ByteCodec() {
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
