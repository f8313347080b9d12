/*
 * Exposes list items from a ListIntervalContent. The item count and content types come from the
 * interval content, and keys come from the KeyIndexMap first, with the content as fallback. Index
 * lookup uses the map alone. Item composes one entry inside a restartable group and skips when the
 * composer reports nothing changed. Equality and hashing depend only on the interval content.
 */
package unnamed;

public final class ItemProviderImpl implements ItemProvider {
    public final KeyIndexMap cache;
    public final ItemFactory factory;
    public final LazyListStateHolder state;
    public final ListIntervalContent intervalContent;

    public ItemProviderImpl(LazyListStateHolder state, ListIntervalContent intervalContent, ItemFactory factory, KeyIndexMap cache) {
        this.state = state;
        this.intervalContent = intervalContent;
        this.factory = factory;
        this.cache = cache;
    }

    @Override
    public final int getItemCount() {
        return this.intervalContent.getIntervals().size;
    }

    @Override
    public final Object getKey(int index) {
        Object cached = this.cache.getKey(index);
        if (cached == null) {
            return this.intervalContent.getKey(index);
        }
        return cached;
    }

    @Override
    public final Object getContentType(int index) {
        return this.intervalContent.getContentType(index);
    }

    @Override
    public final void Item(final int index, Object key, ComposerState composer, final int changed) {
        composer.startRestartGroup(-462424778);
        // Each argument gets a two-bit slot: 4 or 2 for index, 32 or 16 for key, 256 or 128 for
        // this. With nothing changed and changed 0, dirty is 146, and dirty & 147 equals 146, so
        // the body may be skipped. A changed index gives 148, and 148 & 147 is 144, so the body
        // runs.
        int dirty = (composer.changedInt(index) ? 4 : 2) | changed | (composer.changedObject(key) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The flags move key's slot down to bits 1-3 and index's slot up to bits 4-6, matching
            // wrap's parameter order; with dirty 148 this gives 2 | 3072 | 32 = 3106.
            ItemScaffold.wrap(key, index, this.state.itemHolder, ComposableLambdas.remember(-824725566, new ItemContentLambda(this, index, (byte) 1), composer), composer, (dirty >> 3 & 14) | 3072 | (dirty << 3 & 112));
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The scope's block is set to rerun Item with the same index, key and original changed
            // flags.
            scope.block = new RestartLambda(this, index, key, changed, (byte) 9);
        }
    }

    @Override
    public final int indexOf(Object key) {
        return this.cache.getIndex(key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ItemProviderImpl) {
            return Equality.areEqual(this.intervalContent, ((ItemProviderImpl) obj).intervalContent);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.intervalContent.hashCode();
    }
}
