/*
 * Holds an original text, a substitution for it, a flag for which of the two is showing, and an
 * optional layout cache. equals, hashCode and toString all use these four fields.
 */
package unnamed;

public final class TextSubstitutionValue {
    /**
     * May be null; a null cache adds 0 to the hash.
     */
    public jy2 layoutCache;
    public final dk original;
    public boolean isShowingSubstitution = false;
    /**
     * substitution, isShowingSubstitution and layoutCache can change after construction, and each
     * one counts in equals and hashCode. Changing any of them therefore changes the hash of an
     * instance already stored in a hash-based collection.
     */
    public dk substitution;

    public TextSubstitutionValue(dk original, dk substitution) {
        this.original = original;
        this.substitution = substitution;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitutionValue)) {
            return false;
        }
        TextSubstitutionValue textSubstitutionValue = (TextSubstitutionValue) obj;
        return Checks.areEqual(this.original, textSubstitutionValue.original) && Checks.areEqual(this.substitution, textSubstitutionValue.substitution) && this.isShowingSubstitution == textSubstitutionValue.isShowingSubstitution && Checks.areEqual(this.layoutCache, textSubstitutionValue.layoutCache);
    }

    public final int hashCode() {
        // Folds in the original, then the substitution, then the flag through HashCodes.combine,
        // and adds the cache's hash last.
        int combine = HashCodes.combine((this.substitution.hashCode() + (this.original.hashCode() * 31)) * 31, 31, this.isShowingSubstitution);
        jy2 textLayoutResult = this.layoutCache;
        return combine + (textLayoutResult == null ? 0 : textLayoutResult.hashCode());
    }

    public final String toString() {
        dk original = this.original;
        dk substitution = this.substitution;
        boolean showing = this.isShowingSubstitution;
        jy2 textLayoutResult = this.layoutCache;
        StringBuilder sb = new StringBuilder("TextSubstitutionValue(original=");
        sb.append((Object) original);
        sb.append(", substitution=");
        sb.append((Object) substitution);
        sb.append(", isShowingSubstitution=");
        sb.append(showing);
        sb.append(", layoutCache=");
        sb.append(textLayoutResult);
        sb.append(")");
        return sb.toString();
    }
}
