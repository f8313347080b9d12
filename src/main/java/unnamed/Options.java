/*
 * Holds the settings for one image request in ten final fields. equals, hashCode and toString all
 * cover every field, so two requests with matching settings are interchangeable as map keys.
 */
package unnamed;

import android.content.Context;

/**
 * Configuration options for an image request.
 */
public final class Options
{
	public final Context context;

	public final Size size;

	public final Scale scale;

	public final Precision precision;

	public final String diskCacheKey;

	public final FileSystem fileSystem;

	public final CachePolicy memoryCachePolicy;

	public final CachePolicy diskCachePolicy;

	public final CachePolicy networkCachePolicy;

	public final Extras extras;

	public Options(
		Context context,
		Size size,
		Scale scale,
		Precision precision,
		String diskCacheKey,
		FileSystem fileSystem,
		CachePolicy memoryCachePolicy,
		CachePolicy diskCachePolicy,
		CachePolicy networkCachePolicy,
		Extras extras
	)
	{
		this.context = context;
		this.size = size;
		this.scale = scale;
		this.precision = precision;
		this.diskCacheKey = diskCacheKey;
		this.fileSystem = fileSystem;
		this.memoryCachePolicy = memoryCachePolicy;
		this.diskCachePolicy = diskCachePolicy;
		this.networkCachePolicy = networkCachePolicy;
		this.extras = extras;
	}

	@Override
	public final boolean equals(Object o)
	{
		// Context, size, disk cache key, file system and extras are compared with areEqual.
		if(this == o) return true;
		if(!(o instanceof Options)) return false;

		Options other = (Options)o;
		if(!Checks.areEqual(this.context, other.context)) return false;
		if(!Checks.areEqual(this.size, other.size)) return false;
		// Scale, precision and the three cache policies are compared by reference.
		if(this.scale != other.scale) return false;
		if(this.precision != other.precision) return false;
		if(!Checks.areEqual(this.diskCacheKey, other.diskCacheKey)) return false;
		if(!Checks.areEqual(this.fileSystem, other.fileSystem)) return false;
		if(this.memoryCachePolicy != other.memoryCachePolicy) return false;
		if(this.diskCachePolicy != other.diskCachePolicy) return false;
		if(this.networkCachePolicy != other.networkCachePolicy) return false;
		if(!Checks.areEqual(this.extras, other.extras)) return false;

		return true;
	}

	@Override
	public final int hashCode()
	{
		// A fold with multiplier 31. Every field except diskCacheKey is dereferenced here, so a
		// null in any of them throws NullPointerException.
		int result = 0;
		result = 31 * result + this.context.hashCode();
		result = 31 * result + this.size.hashCode();
		result = 31 * result + this.scale.hashCode();
		result = 31 * result + this.precision.hashCode();
		// diskCacheKey may be null, in which case it contributes 0.
		result = 31 * result + (this.diskCacheKey == null ? 0 : this.diskCacheKey.hashCode());
		result = 31 * result + this.fileSystem.hashCode();
		result = 31 * result + this.memoryCachePolicy.hashCode();
		result = 31 * result + this.diskCachePolicy.hashCode();
		result = 31 * result + this.networkCachePolicy.hashCode();
		// Extras contribute the hash of their data.
		result = 31 * result + this.extras.data.hashCode();
		return result;
	}

	@Override
	public final String toString()
	{
		return "Options("
			+ "context=" + this.context + ", "
			+ "size=" + this.size + ", "
			+ "scale=" + this.scale + ", "
			+ "precision=" + this.precision + ", "
			+ "diskCacheKey=" + this.diskCacheKey + ", "
			+ "fileSystem=" + this.fileSystem + ", "
			+ "memoryCachePolicy=" + this.memoryCachePolicy + ", "
			+ "diskCachePolicy=" + this.diskCachePolicy + ", "
			+ "networkCachePolicy=" + this.networkCachePolicy + ", "
			+ "extras=" + this.extras
			+ ")";
	}
}
