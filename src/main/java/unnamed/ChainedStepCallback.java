/*
 * Completion callback that releases its plugin step first and then, when a follow-on callback
 * exists, passes completion along, so callbacks can form a chain.
 */
package unnamed;

class ChainedStepCallback implements CompletionCallback
{

	ChainedStepCallback(TaskSequence taskSequence, PayPlugin payPlugin,
			CompletionCallback completioncallback)
	{
		super();
		sequence = taskSequence;
		step = payPlugin;
		next = completioncallback;
	}

	@Override
	public void onComplete()
	{
		step.release();
		if (next != null)
		{
			next.onComplete();
		}
	}

	final PayPlugin step;
	final CompletionCallback next;
	final TaskSequence sequence;
}
