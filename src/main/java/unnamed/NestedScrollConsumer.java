/*
 * Routes one nested-scroll delta through overscroll stretch edges before and after the content
 * scrolls. Offsets are packed longs with x in the high 32 bits and y in the low 32 bits. When
 * overscroll physics is present and enabled, stretched edges first take the part of the delta that
 * relaxes them, the rest goes to the scroller, drag leftovers then pull the edges, and edges still
 * animating count the delta toward release. The result is overscroll consumption plus scroll
 * consumption; otherwise the delta goes to performRawScroll instead.
 */
package unnamed;

import android.widget.EdgeEffect;

public final class NestedScrollConsumer {
    public final NestedScrollState state;

    public NestedScrollConsumer(NestedScrollState nestedScrollState) {
        this.state = nestedScrollState;
    }

    /**
     * i is the scroll source and is stored in the state first; source 1 lets leftovers pull the
     * edges and source 2 scales the edge pull by 4; j is the packed delta.
     */
    public final long dispatchScroll(int i, long j) {
        NestedScrollState nestedScrollState = this.state;
        nestedScrollState.scrollSource = (byte) i;
        OverscrollPhysics physics = nestedScrollState.overscroll;
        if (physics != null && nestedScrollState.isOverscrollEnabled()) {
            byte source = nestedScrollState.scrollSource;
            SuspendInvoker dispatcher = nestedScrollState.performScroll;
            EdgeEffectSet effects = physics.edgeEffects;
            // With an empty container size no edge is touched and the whole delta goes to the
            // scroller.
            if (SizeUtils.isEmpty(physics.containerSize)) {
                long j3 = ((Offset) dispatcher.invoke(new Offset(j))).packedValue;
                return j3;
            }
            // Once per scroll cycle each stretched edge is pulled with a zero delta before the
            // cycle is marked as in progress.
            if (!physics.scrollCycleInProgress) {
                if (EdgeEffectSet.isStretched(effects.leftEffect)) {
                    physics.pullLeft(0L);
                }
                if (EdgeEffectSet.isStretched(effects.rightEffect)) {
                    physics.pullRight(0L);
                }
                if (EdgeEffectSet.isStretched(effects.topEffect)) {
                    physics.pullTop(0L);
                }
                if (EdgeEffectSet.isStretched(effects.bottomEffect)) {
                    physics.pullBottom(0L);
                }
                physics.scrollCycleInProgress = true;
            }
            int colorKey = ColorKeys.key;
            // E.g. a source-2 y of -10 becomes -40 for pullTop, and what comes back is divided by
            // 4.
            float multiplier = source == 2 ? 4.0f : 1.0f;
            long scaledDelta = Offset.times(multiplier, j);
            // Stretched edges first take back what they can of the incoming delta.
            int yBits = (int) (j & 4294967295L);
            float res = 0.0f;
            // Only deltas that relax a stretch are taken here: negative y for the top edge and
            // positive y for the bottom, since positive leftovers pull the top further below.
            if (Float.intBitsToFloat(yBits) != 0.0f) {
                float unconsumed;
                if (EdgeEffectSet.isStretched(effects.topEffect) && Float.intBitsToFloat(yBits) < 0.0f) {
                    float handled = physics.pullTop(scaledDelta);
                    // An edge pulled back to rest is finished at once.
                    if (!EdgeEffectSet.isStretched(effects.topEffect)) {
                        effects.obtainTop().finish();
                    }
                    // An exact match counts the unscaled y as consumed; otherwise the returned
                    // amount is divided back, e.g. scaled -40 with -12 handled gives -3.
                    if (handled == Float.intBitsToFloat((int) (scaledDelta & 4294967295L))) {
                        unconsumed = Float.intBitsToFloat(yBits);
                    } else {
                        unconsumed = handled / multiplier;
                    }
                    res = unconsumed;
                } else if (EdgeEffectSet.isStretched(effects.bottomEffect) && Float.intBitsToFloat(yBits) > 0.0f) {
                    float handled2 = physics.pullBottom(scaledDelta);
                    if (!EdgeEffectSet.isStretched(effects.bottomEffect)) {
                        effects.obtainBottom().finish();
                    }
                    if (handled2 == Float.intBitsToFloat((int) (scaledDelta & 4294967295L))) {
                        unconsumed = Float.intBitsToFloat(yBits);
                    } else {
                        unconsumed = handled2 / multiplier;
                    }
                    res = unconsumed;
                }
            }
            // The x axis mirrors y with the left and right edges.
            int xBits = (int) (j >> 32);
            float res2 = 0.0f;
            if (Float.intBitsToFloat(xBits) != 0.0f) {
                float unconsumed;
                if (EdgeEffectSet.isStretched(effects.leftEffect) && Float.intBitsToFloat(xBits) < 0.0f) {
                    float handled = physics.pullLeft(scaledDelta);
                    if (!EdgeEffectSet.isStretched(effects.leftEffect)) {
                        effects.obtainLeft().finish();
                    }
                    if (handled == Float.intBitsToFloat((int) (scaledDelta >> 32))) {
                        unconsumed = Float.intBitsToFloat(xBits);
                    } else {
                        unconsumed = handled / multiplier;
                    }
                    res2 = unconsumed;
                } else if (EdgeEffectSet.isStretched(effects.rightEffect) && Float.intBitsToFloat(xBits) > 0.0f) {
                    float handled2 = physics.pullRight(scaledDelta);
                    if (!EdgeEffectSet.isStretched(effects.rightEffect)) {
                        effects.obtainRight().finish();
                    }
                    if (handled2 == Float.intBitsToFloat((int) (scaledDelta >> 32))) {
                        unconsumed = Float.intBitsToFloat(xBits);
                    } else {
                        unconsumed = handled2 / multiplier;
                    }
                    res2 = unconsumed;
                }
            }
            // Repacks the per-axis consumption in the same layout as the input delta.
            long yPart = Float.floatToRawIntBits(res) & 4294967295L;
            long xPart = ((long) Float.floatToRawIntBits(res2)) << 32;
            long consumedByOverscroll = yPart | xPart;
            if (!Offset.areEqual(consumedByOverscroll, 0L)) {
                physics.invalidateOverscroll();
            }
            // E.g. a delta of (0, -10) with -3 taken by the top edge sends (0, -7) to the
            // scroller.
            long remaining = Offset.minus(j, consumedByOverscroll);
            long consumedByScroll = ((Offset) dispatcher.invoke(new Offset(remaining))).packedValue;
            long leftover = Offset.minus(remaining, consumedByScroll);
            // If the content scrolled part of a non-zero remainder while any edge is still
            // stretched, the stretch is animated back to rest.
            if ((Float.intBitsToFloat((int) (remaining >> 32)) != 0.0f || Float.intBitsToFloat((int) (remaining & 4294967295L)) != 0.0f) && (Float.intBitsToFloat((int) (consumedByScroll >> 32)) != 0.0f || Float.intBitsToFloat((int) (consumedByScroll & 4294967295L)) != 0.0f) && (EdgeEffectSet.isStretched(effects.leftEffect) || EdgeEffectSet.isStretched(effects.topEffect) || EdgeEffectSet.isStretched(effects.rightEffect) || EdgeEffectSet.isStretched(effects.bottomEffect))) {
                physics.animateToRelease();
            }
            boolean needsInvalidate = false;
            // Drags pull the edges with whatever the content left unconsumed.
            if (source == 1) {
                int leftoverX = (int) (leftover >> 32);
                boolean z;
                // Leftovers between -0.5 and 0.5 on an axis are ignored; e.g. leftover x 0.4 pulls
                // nothing, while 3 pulls the left edge.
                if (Float.intBitsToFloat(leftoverX) > 0.5f) {
                    physics.pullLeft(leftover);
                    z = true;
                } else if (Float.intBitsToFloat(leftoverX) < -0.5f) {
                    physics.pullRight(leftover);
                    z = true;
                } else {
                    z = false;
                }
                int leftoverY = (int) (leftover & 4294967295L);
                boolean z2;
                if (Float.intBitsToFloat(leftoverY) > 0.5f) {
                    physics.pullTop(leftover);
                    z2 = true;
                } else if (Float.intBitsToFloat(leftoverY) < -0.5f) {
                    physics.pullBottom(leftover);
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z || z2) {
                    needsInvalidate = true;
                }
            }
            // An edge still animating that the raw delta pushes against is released: a
            // StretchEdgeEffect first accumulates the delta and releases only once past its
            // threshold, and other effects release at once.
            if (!Offset.areEqual(remaining, 0L)) {
                boolean released;
                if (EdgeEffectSet.isAnimating(effects.leftEffect) && Float.intBitsToFloat(xBits) < 0.0f) {
                    EdgeEffect edgeEffect = effects.obtainLeft();
                    float f = Float.intBitsToFloat(xBits);
                    if (edgeEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEffect = (StretchEdgeEffect) edgeEffect;
                        stretchEffect.releaseDelta += f;
                        if (Math.abs(stretchEffect.releaseDelta) > stretchEffect.releaseDeltaThreshold) {
                            stretchEffect.onRelease();
                        }
                    } else {
                        edgeEffect.onRelease();
                    }
                    // released stays true if any affected edge is still animating after that call,
                    // which forces an invalidate below.
                    released = EdgeEffectSet.isAnimating(effects.leftEffect);
                } else {
                    released = false;
                }
                if (EdgeEffectSet.isAnimating(effects.rightEffect) && Float.intBitsToFloat(xBits) > 0.0f) {
                    EdgeEffect edgeEffect = effects.obtainRight();
                    float f = Float.intBitsToFloat(xBits);
                    if (edgeEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEffect = (StretchEdgeEffect) edgeEffect;
                        stretchEffect.releaseDelta += f;
                        if (Math.abs(stretchEffect.releaseDelta) > stretchEffect.releaseDeltaThreshold) {
                            stretchEffect.onRelease();
                        }
                    } else {
                        edgeEffect.onRelease();
                    }
                    released = released || EdgeEffectSet.isAnimating(effects.rightEffect);
                }
                if (EdgeEffectSet.isAnimating(effects.topEffect) && Float.intBitsToFloat(yBits) < 0.0f) {
                    EdgeEffect edgeEffect = effects.obtainTop();
                    float f = Float.intBitsToFloat(yBits);
                    if (edgeEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEffect = (StretchEdgeEffect) edgeEffect;
                        stretchEffect.releaseDelta += f;
                        if (Math.abs(stretchEffect.releaseDelta) > stretchEffect.releaseDeltaThreshold) {
                            stretchEffect.onRelease();
                        }
                    } else {
                        edgeEffect.onRelease();
                    }
                    released = released || EdgeEffectSet.isAnimating(effects.topEffect);
                }
                if (EdgeEffectSet.isAnimating(effects.bottomEffect) && Float.intBitsToFloat(yBits) > 0.0f) {
                    EdgeEffect edgeEffect = effects.obtainBottom();
                    float f = Float.intBitsToFloat(yBits);
                    if (edgeEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEffect = (StretchEdgeEffect) edgeEffect;
                        stretchEffect.releaseDelta += f;
                        if (Math.abs(stretchEffect.releaseDelta) > stretchEffect.releaseDeltaThreshold) {
                            stretchEffect.onRelease();
                        }
                    } else {
                        edgeEffect.onRelease();
                    }
                    released = released || EdgeEffectSet.isAnimating(effects.bottomEffect);
                }
                needsInvalidate = released || needsInvalidate;
            }
            if (needsInvalidate) {
                physics.invalidateOverscroll();
            }
            // The leftover pulled into edges is not counted as consumed.
            return Offset.plus(consumedByOverscroll, consumedByScroll);
        }
        // Without physics or with overscroll disabled the raw delta and source go straight to
        // performRawScroll.
        long residCopy = nestedScrollState.performRawScroll(nestedScrollState.scrollScope, j, i);
        return residCopy;
    }
}
