/*
 * A Function0 over an ar0 node. Kind 0 keeps the node's qf held in C in step with whether s90.w
 * finds a value for ey3.a. Without a value, any current qf is passed to g1 and C is cleared. With
 * a value and no current qf, a new qf is built from the node's y, z and A fields, a zq0 and a
 * kind-1 StateSyncAction, then passed to f1 and stored in C. Any other kind looks up the same
 * value and returns q00.T.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSyncAction implements Function0 {
    public final byte kind;
    public final ar0 node;

    public StateSyncAction(ar0 node, byte b) {
        this.kind = b;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ar0 node = this.node;
        switch (kind) {
            case 0:
                {
                    ay3 configuration = (ay3) s90.w(node, ey3.a);
                    qf current = node.C;
                    // A present value with C already set changes nothing, so repeated calls build
                    // at most one qf until C is cleared.
                    if (configuration == null) {
                        if (current != null) {
                            node.g1(current);
                        }
                        node.C = null;
                    } else if (current == null) {
                        zq0 colorSource = new zq0(node, (byte) 0);
                        // This action has kind 1, so when the qf invokes it, it takes the default
                        // branch and returns q00.T.
                        StateSyncAction downAction = new StateSyncAction(node, (byte) 1);
                        fz2 elevation = node.y;
                        boolean bounded = node.z;
                        float radius = node.A;
                        w15 defaults = fy3.a;
                        qf created = new qf(elevation, bounded, radius, colorSource, downAction);
                        node.f1(created);
                        node.C = created;
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ay3 configuration = (ay3) s90.w(node, ey3.a);
                    return q00.T;
                }
        }
    }
}
