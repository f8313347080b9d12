// Part of the fc0 stand-in (Compose's composable lambda): a pg1 body as the lambda's block, a
// Function3 of scope, composer and changed mask (content without a scope is handed a null scope),
// handed the composer as the mh1 it casts it to.
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

final class ComposableBlock implements Function3<Object, Composer, Integer, Object> {
    private final pg1 block;

    ComposableBlock(pg1 block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Composer composer, Integer changed) {
        return block.g(scope, mh1.of(composer), changed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ComposableBlock && ((ComposableBlock) other).block == block;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(block);
    }
}
