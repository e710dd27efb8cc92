package unnamed;

final class StepThenCallback implements CompletionCallback {

	@Override
	public void complete() {
		// Releases first, then passes completion on unless next is null.
		step.release();
		if (next != null) {
			next.complete();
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
