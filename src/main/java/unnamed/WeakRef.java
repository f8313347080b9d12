/*
 * A WeakReference subclass that adds nothing beyond its referent constructor.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference
{
	public WeakRef(Object referent)
	{
		super(referent);
	}
}
