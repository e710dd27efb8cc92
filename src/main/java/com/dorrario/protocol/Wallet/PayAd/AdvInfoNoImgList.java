/*
 * Wraps a list of AdvInfoNoImg records as a JCE struct, writing and reading it under field tag 0.
 */
package com.dorrario.protocol.Wallet.PayAd;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdvInfoNoImgList extends JceStruct {

	/**
	 * Sample list holding one element, passed to the reader so it knows which element type to
	 * decode.
	 */
	static ArrayList<AdvInfoNoImg> cache_vecAdvInfoNoImg;

	public ArrayList<AdvInfoNoImg> vecAdvInfoNoImg = null;

	public AdvInfoNoImgList() {
	}

	public AdvInfoNoImgList(ArrayList<AdvInfoNoImg> vecAdvInfoNoImg) {
		this.vecAdvInfoNoImg = vecAdvInfoNoImg;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(vecAdvInfoNoImg, 0);
	}


	public void readFrom(JceInputStream _is) {
		// Tag 0 is read as required, matching the tag that writeTo uses.
		vecAdvInfoNoImg = (ArrayList<AdvInfoNoImg>) _is.read(cache_vecAdvInfoNoImg, 0, true);
	}

	static {
		cache_vecAdvInfoNoImg = new ArrayList<AdvInfoNoImg>();
		cache_vecAdvInfoNoImg.add(new AdvInfoNoImg());
	}
}
