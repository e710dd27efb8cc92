/*
 * Completion callback that releases its plugin step and then forwards completion to the next
 * callback if one was given, chaining steps without a sequence reference.
 */
package unnamed;

final class StepThenCallback implements CompletionCallback {

	@Override
	public void onComplete() {
		step.release();
		if (next != null) {
			next.onComplete();
		}
	}

	StepThenCallback(PayPlugin payPlugin,
			CompletionCallback completioncallback) {
		super();
		step = payPlugin;
		next = completioncallback;
	}

	final PayPlugin step;
	final CompletionCallback next;
}
