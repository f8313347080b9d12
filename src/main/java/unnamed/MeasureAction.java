/*
 * Callback that adjusts an OffsetAnimator and returns Unit. Op type 0 takes a packed size and sets
 * the offset from its height. Any other op type passes an animation state's current value to
 * update.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasureAction implements Function1 {

    public final byte opType;
    public final OffsetAnimator target;

    public MeasureAction(OffsetAnimator target, byte opType) {
        this.opType = opType;
        this.target = target;
    }

    @Override
    public final Object invoke(Object var1) {
        byte opCode = opType;
        Object unit = Unit.INSTANCE;
        OffsetAnimator anim = target;

        switch (opCode) {
            case 0: {
                int height = (int) (((PackedSize) var1).packed & 4294967295L);
                // A height of 300 with a max value of 200 gives offset -100; a height at or below
                // the max gives zero or a positive offset.
                anim.offset = -(height - anim.state.getMaxValue());
                return unit;
            }
            default: {
                AnimationState2 state = (AnimationState2) var1;

                float value = ((Number) state.valueState.getValue()).floatValue();

                anim.update(value);
                return unit;
            }
        }
    }
}
