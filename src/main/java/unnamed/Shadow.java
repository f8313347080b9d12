package unnamed;

/**
 * Defines a drop shadow to be drawn around a shape.
 */
public final class Shadow
{
	/**
	 * Color of the shadow.
	 */
	public final long color;

	/**
	 * The rendered position of the shadow with respect to the original drawn shape.
	 */
	public final long offset;

	/**
	 * Blur radius applied to the shadow.
	 */
	public final float blurRadius;

	public Shadow(long color, long offset, float blurRadius)
	{
		this.color = color;
		this.offset = offset;
		this.blurRadius = blurRadius;
	}

	/**
	 * Default shadow, built in the static block with the given color, zero offset and zero blur.
	 */
	public static final Shadow None;

	@Override
	public final boolean equals(Object o)
	{
		if(this == o) return true;
		if(!(o instanceof Shadow)) return false;

		Shadow other = (Shadow)o;
		int marker = ColorValue.MARKER;
		if(!UnsignedLongs.equal(this.color, other.color)) return false;
		if(!Offset.equalsPacked(this.offset, other.offset)) return false;
		// This is a plain float comparison, so a NaN blurRadius never matches a different
		// instance.
		if(this.blurRadius != other.blurRadius) return false;

		return true;
	}

	@Override
	public final int hashCode()
	{
		int marker = ColorValue.MARKER;
		// Hashes color, then offset, then adds blurRadius. These are the same fields that equals
		// compares.
		int result = KtHelpers.hashLong(Long.hashCode(this.color) * 31, 31, this.offset);
		return Float.hashCode(this.blurRadius) + result;
	}

	@Override
	public final String toString()
	{
		return "Shadow("
			+ "color=" + ColorValue.format(this.color) + ", "
			+ "offset=" + Offset.format(this.offset) + ", "
			+ "blurRadius=" + this.blurRadius
			+ ")";
	}

	static
	{
		None = new Shadow(UiFunctions.color(4278190080L), 0L, 0.0f);
	}
}
