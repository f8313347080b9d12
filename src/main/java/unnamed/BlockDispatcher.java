/*
 * Packs many small one-argument callbacks into one Function1 class, and the kind byte fixed at
 * construction selects which branch of invoke runs on every call. Each branch casts the argument
 * to the type it expects, so passing the wrong type for a kind fails with ClassCastException. Most
 * branches return Unit, either after a side effect or after none. Others return a stored value, a
 * built string, an input mode, a Spec object or a Boolean.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockDispatcher implements Function1 {
    /**
     * Branch selector for invoke: values 0 to 28 have their own case, and any other value falls to
     * the default branch.
     */
    public final byte kind;

    public BlockDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        NodeController nodeController = null;
        // Stays null except in case 19, so case 22 returns null for any node that is not a Leaf.
        Object found = null;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                SemanticsScope receiver = (SemanticsScope) obj;
                return unit;
            case 1:
                return (Layer) obj;
            case 2:
                Memo memo = (Memo) obj;
                // getClass() here and in later cases acts as a null check, throwing
                // NullPointerException before the value is used.
                memo.getClass();
                return memo.value;
            case 3:
                return (Effect) obj;
            case 4:
                Drawer drawer = (Drawer) obj;
                drawer.getClass();
                Utils.install(drawer);
                return unit;
            case 5:
                ((Drawer) obj).close();
                return unit;
            case 6:
                Event event = (Event) obj;
                return unit;
            case 7:
                Event secondEvent = (Event) obj;
                return unit;
            case 8:
                Long longValue = (Long) obj;
                longValue.longValue();
                return longValue;
            case 9:
                ((Releasable) obj).release();
                return unit;
            case 10:
                Insetter insetter = (Insetter) obj;
                return unit;
            case 11:
                Insetter secondInsetter = (Insetter) obj;
                return unit;
            case 12:
                ComposeContext context = (ComposeContext) obj;
                CompositionKey key = ContextKey.localContext;
                context.getClass();
                Object mode;
                // Leanback (TV) devices get their own mode.
                if (!((Context) ContextHelper.read(context, key)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    TouchModes.Companion.getClass();
                    mode = Touch.mode;
                } else {
                    mode = Leanback.mode;
                }
                return mode;
            case 13:
                ScopeUtils.setKind((SemanticsScope) obj, 0);
                return unit;
            case 14:
                SemanticsScope semanticsScope = (SemanticsScope) obj;
                return unit;
            case 15:
                Session session = (Session) obj;
                session.getClass();
                // The session must be a Controller or the cast throws; it is marked inactive and
                // its owner invalidated before FALSE is returned.
                Controller controller = (Controller) session;
                controller.active = false;
                ContextHelper.ownerOf(controller).invalidate();
                return Boolean.FALSE;
            case 16:
                ScopeUtils.setKind((SemanticsScope) obj, 0);
                return unit;
            case 17:
                ScopeUtils.setKind((SemanticsScope) obj, 1);
                return unit;
            case 18:
                ((Long) obj).getClass();
                return unit;
            case 19:
                ComposeNode composeNode = (ComposeNode) obj;
                // Only a NodeController is checked; any other node type passes silently, while a
                // deactivated controller raises an illegal-state error.
                if (composeNode instanceof NodeController) {
                    nodeController = (NodeController) composeNode;
                    found = nodeController;
                }
                if (found != null && nodeController.deactivated) {
                    Errors.illegalState("Apply is called on deactivated node " + composeNode);
                }
                return unit;
            case 20:
                // Returns true for every value that is not a Marker.
                return !((Value) obj instanceof Marker);
            case 21:
                Insetter thirdInsetter = (Insetter) obj;
                return unit;
            case 22:
                Node node = (Node) obj;
                return node instanceof Leaf ? (Leaf) node : found;
            case 23:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(" : ");
                // Arrays are expanded with Arrays.toString so the text shows their elements, e.g.
                // key "tags" with {"a","b"} gives "tags : [a, b]"; other values use their own
                // toString.
                if (value instanceof Object[]) {
                    String arrays = Arrays.toString((Object[]) value);
                    arrays.getClass();
                    value = arrays;
                }
                sb.append(value);
                return sb.toString();
            case 24:
                ((Context) obj).getClass();
                return Defaults.INSTANCE;
            case 25:
                List list = (List) obj;
                Object companion = Spec.Companion;
                // The list must hold an Integer at index 0 and a Float at index 1, e.g. [3, 0.5f]
                // yields Spec(3, 0.5f, factory); a shorter list throws IndexOutOfBoundsException,
                // and the factory also receives the whole list.
                Object first = list.get(0);
                first.getClass();
                int intValue = (Integer) first;
                Object second = list.get(1);
                second.getClass();
                float floatValue = (Float) second;
                Factory factory = new Factory(list, (byte) 0);
                return new Spec(intValue, floatValue, factory);
            case 26:
                ScopeUtils.mark((SemanticsScope) obj);
                return unit;
            case 27:
                ScopeUtils.mark((SemanticsScope) obj);
                return unit;
            case 28:
                return CoroutineLauncher.of(obj);
            // Reached for any kind without its own case; the argument must be a Flag, and the
            // result is always TRUE.
            default:
                Flag flag = (Flag) obj;
                return Boolean.TRUE;
        }
    }
}
