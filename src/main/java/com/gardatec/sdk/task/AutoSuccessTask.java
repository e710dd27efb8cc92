/*
 * A Task that ignores its request and, when executed, reports a successful Result to the callback;
 * with no callback set, execute does nothing.
 */
package com.gardatec.sdk.task;

import unnamed.Result;
import unnamed.Task;
import unnamed.UploadCallback;

public final class AutoSuccessTask implements Task {

	private UploadCallback callback = null;
	
	@Override
	public void setRequest(Object request) {
		
	}

	@Override
	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}	
	
	@Override
	public void execute() {
		if (callback != null) {
			Result testResult = new Result(true);
			callback.onResult(testResult);			
		}
	}

}
