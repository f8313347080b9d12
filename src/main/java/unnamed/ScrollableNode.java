/*
 * Node built on vq0 that holds a fz2, an enabled flag, a float and a zq0. Both U and X0 hand f90.O
 * a fresh mode-0 yq0 bound to this node.
 */
package unnamed;

public final class ScrollableNode extends vq0 implements re0, o63 {
    public final fz2 canvas;
    public final boolean enabled;
    public final float radius;
    public final zq0 shape;
    public qf pointerState;

    public final void U(){
        f90.O(this, new yq0(this,(byte)(0 & 0xFF)));
    }
    public final void X0(){
        f90.O(this, new yq0(this,(byte)(0 & 0xFF)));
    }
    public ScrollableNode(fz2 state, boolean orientation, float startInset, zq0 endInset){
        this.canvas = state;
        this.enabled = orientation;
        this.radius = startInset;
        this.shape = endInset;
    }
}
