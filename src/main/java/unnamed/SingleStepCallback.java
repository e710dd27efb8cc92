/*
 * Completion callback that only releases its plugin step when completion is reported and notifies
 * no further callback.
 */
package unnamed;

class SingleStepCallback implements CompletionCallback
{

	SingleStepCallback(TaskSequence taskSequence, PayPlugin payPlugin)
	{
		super();
		sequence = taskSequence;
		step = payPlugin;
	}

	@Override
	public void onComplete()
	{
		step.release();
	}

	final PayPlugin step;
	final TaskSequence sequence;
}
