/*
 * Creates ProfileHolder objects carrying a ProfileCallback, and bind points an existing holder at
 * this binding's callback.
 */
package unnamed;

final class ProfileBinding extends BaseFactory {

	public final ProfileCallback source;

	public ProfileBinding(ProfileCallback source) {
		this.source = source;
	}

	@Override
	public final BaseHolder create() {
		return new ProfileHolder(source);
	}

	@Override
	public final void bind(BaseHolder holder) {
		((ProfileHolder) holder).source = source;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ProfileBinding)) return false;
		ProfileCallback source = ((ProfileBinding) o).source;
		// Callbacks are compared by identity, which stays consistent with hashCode because
		// identical callbacks share one hash.
		return this.source == source;
	}

	@Override
	public final int hashCode() {
		ProfileCallback source = this.source;
		return source != null ? source.hashCode() : 0;
	}
}
