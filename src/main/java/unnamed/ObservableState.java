package unnamed;

/**
 * Forwards changes of the observed value to the listener.
 */
public final class ObservableState extends NodeBase implements StateEventListener
{
	public StateValue value;

	public Lambda1 listener;

	@Override
	public final void onStateChanged(StateValue value)
	{
		// The listener fires only when the value differs, so repeated equal values are dropped.
		if(!Checks.areEqual(this.value, value))
		{
			this.value = value;
			this.listener.invoke(value);
		}
	}
}
