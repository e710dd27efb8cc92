package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Asks the host for data it keeps (faces, nicknames) over the host's IPC class (IpcBridge): the
 * request bundle names its type in "IPCType" and carries this receiver as "callback"; the host
 * answers through it. receiveResult records the answer's type (which) and bundle (outBundle).
 */
public class IPCGetter extends ResultReceiver
{
	protected int which;
	protected Bundle outBundle;
	protected ResultCallback onGetResult;

	public IPCGetter(Handler handler, ResultCallback onGetResult)
	{
		super(handler);
		this.onGetResult = onGetResult;
	}

	/** Sends the request; when the host has no IPC class nothing comes back. */
	protected void startGet(Bundle request)
	{
		which = request.getInt("IPCType");
		request.putParcelable("callback", this);
		try
		{
			Class.forName(IpcBridge.IPC_CLASS_NAME).getConstructor(Integer.class, Bundle.class, Bundle.class)
				.newInstance(Integer.valueOf(which), request, new Bundle());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			whenException();
		}
	}

	/** The host could not be asked; a getter that chains steps goes on without this answer. */
	protected void whenException()
	{
	}

	protected void receiveResult(int resultCode, Bundle resultData)
	{
		outBundle = resultData != null ? resultData : new Bundle();
		which = outBundle.getInt("IPCType", which);
	}
}
