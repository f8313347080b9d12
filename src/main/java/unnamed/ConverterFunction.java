/*
 * Converts a single argument according to the byte branch fixed at construction, so one class
 * serves many unrelated conversions. Several branches rebuild objects from saved lists whose slots
 * are read by position; others wrap, widen or round values, change the argument, or query
 * installed activities. Calling getClass() on an argument or element serves only to force a
 * NullPointerException on null before a cast. Branches that act only for their effect return
 * Unit.INSTANCE, and any branch value outside 0 to 28 falls to the default pair conversion.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// One-argument conversions; the branch is picked by type.
public final class ConverterFunction implements Function1 {
    /**
     * Selects the branch taken in apply; it is final, so it is set once at construction.
     */
    public final byte type;

    /**
     * Fixes the branch at 22, so apply throws NullPointerException for a null argument and
     * CodedException(0) for any other; the tag itself is not read.
     */
    public ConverterFunction(ConstructorTag tag) {
        this.type = 22;
    }

    @Override public final Object apply(Object any) {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            // Rebuilds an OffsetConfig from a five-slot list: slots 0 to 2 hold its int, float and
            // int fields, slot 3 the rule kind and slot 4 the offset. Kind 1 gives a
            // PlainOffsetRule, kinds 2 and 3 a MinOffsetRule that needs a non-negative offset, and
            // any other kind leaves the rule null without reading slot 4.
            case 0: {
                List arrayList = (List) any;
                Object kindObj = arrayList.get(3);
                kindObj.getClass();
                int kind = (Integer) kindObj;
                OffsetRule rule = null;
                if (kind == 1) {
                    Object obj2 = arrayList.get(4);
                    obj2.getClass();
                    float offset = (Float) obj2;
                    rule = new PlainOffsetRule(offset);
                } else if (kind == 2) {
                    Object obj3 = arrayList.get(4);
                    obj3.getClass();
                    float offset = (Float) obj3;
                    // A negative offset is rejected: for [4, 1.5f, 2, 2, -1f] the error goes to
                    // Logger.illegalArgument and, if that returns, the branch yields null instead
                    // of a config.
                    if (DpMath.compare(offset, 0f) < 0) {
                        Logger.illegalArgument("Offset must larger than or equal to 0 dp.");
                        return null;
                    }
                    // Kinds 2 and 3 differ only in the int and byte passed to MinOffsetRule.
                    rule = new MinOffsetRule(offset, 2, (byte) 1);
                } else if (kind == 3) {
                    Object obj12 = arrayList.get(4);
                    obj12.getClass();
                    float offset = (Float) obj12;
                    if (DpMath.compare(offset, 0f) < 0) {
                        Logger.illegalArgument("Offset must larger than or equal to 0 dp.");
                        return null;
                    }
                    rule = new MinOffsetRule(offset, 3, (byte) 0);
                }
                Object obj5 = arrayList.get(0);
                obj5.getClass();
                final int obj6 = (Integer) obj5;
                Object obj7 = arrayList.get(1);
                obj7.getClass();
                final float obj10 = (Float) obj7;
                Object obj11 = arrayList.get(2);
                obj11.getClass();
                final int obj12 = (Integer) obj11;
                return new OffsetConfig(obj6, obj10, obj12, rule);
            }
            // Restores from a [flag, saved] list: a non-zero flag with a non-null saved slot goes
            // through a freshly built saver's restore function, and every other combination yields
            // RestoredDefaults.NONE.
            case 1: {
                List arrayList = (List) any;
                Object obj8 = arrayList.get(0);
                obj8.getClass();
                if ((Integer) obj8 != 0 && arrayList.get(1) != null) {
                    SaverPair saver = SaverFactory.create(new SaveLambda((byte) 22), new RestoreLambda((byte) 27));
                    Object obj9 = arrayList.get(1);
                    obj9.getClass();
                    return (RestoredValue) ((Function1) saver.restore).apply(obj9);
                }
                return RestoredDefaults.NONE;
            }
            case 2: {
                return unit;
            }
            case 3: {
                FlagHolder holder = (FlagHolder) any;
                holder.flagged = true;
                return unit;
            }
            case 4: {
                // Widens each int component to float, keeping the same order in the FloatQuad.
                IntQuad x22 = (IntQuad) any;
                float f = x22.first;
                float f2 = x22.second;
                float f3 = x22.third;
                float f4 = x22.fourth;
                FloatQuad wj3 = new FloatQuad(f, f2, f3, f4);
                return wj3;
            }
            case 5: {
                FloatQuad wj2 = (FloatQuad) any;
                // Math.round rounds halves toward positive infinity, so 2.5f becomes 3 and -2.5f
                // becomes -2.
                int iRound = Math.round(wj2.first);
                int iRound2 = Math.round(wj2.second);
                int iRound3 = Math.round(wj2.third);
                int iRound4 = Math.round(wj2.fourth);
                IntQuad qu = new IntQuad(iRound, iRound2, iRound3, iRound4);
                return qu;
            }
            case 6: {
                return unit;
            }
            case 7: {
                AttachableView view = (AttachableView) any;
                // Detached views are skipped, so refresh runs only while the view is in a window.
                if (view.isAttachedToWindow()) {
                    view.refresh();
                }
                return unit;
            }
            case 8: {
                ((Context) any).getClass();
                return EmptyListValue.INSTANCE;
            }
            case 9: {
                Context context = (Context) any;
                // Asks the package manager for every activity that handles PROCESS_TEXT on plain
                // text, with no query flags.
                List<ResolveInfo> listOf = context.getPackageManager()
                        .queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                ArrayList<ResolveInfo> arrayList = new ArrayList<>(listOf.size());
                int size = listOf.size();
                // Keeps this app's own activities and exported ones whose permission is granted.
                for (int i = 0; i < size; i++) {
                    final ResolveInfo resolveInfo = listOf.get(i);
                    // Activities from this app's own package are kept without checking export
                    // state or permission.
                    if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        }
                        final String permission = activityInfo.permission;
                        // A null permission needs no grant; otherwise the check must return 0,
                        // PackageManager.PERMISSION_GRANTED, or the activity is dropped.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue;
                        }
                    }
                    arrayList.add(resolveInfo);
                }
                return arrayList;
            }
            case 10: {
                // Defines a 6000 ms keyframe track in which each step moves 90 units in 300 ms and
                // then holds for 1200 ms: 90 at 300 ms, held until 1500 ms, 180 at 1800 ms, and so
                // on to 360 at 6000 ms. Only the first keyframe gets an easing curve.
                KeyframesConfig config = (KeyframesConfig) any;
                config.durationMillis = 6000;
                config.at(Float.valueOf(90.0f), 300).easing = EasingCurves.DEFAULT;
                config.at(Float.valueOf(90.0f), 1500);
                config.at(Float.valueOf(180.0f), 1800);
                config.at(Float.valueOf(180.0f), 3000);
                config.at(Float.valueOf(270.0f), 3300);
                config.at(Float.valueOf(270.0f), 4500);
                config.at(Float.valueOf(360.0f), 4800);
                config.at(Float.valueOf(360.0f), 6000);
                return unit;
            }
            case 11: {
                PropertyReceiver receiver = (PropertyReceiver) any;
                SemanticValue value = SemanticValue.PRESET;
                PropertyRef[] refs = PropertyDelegates.properties;
                PropertyKey key = PropertyKeys.KEY;
                PropertyRef ref = PropertyDelegates.properties[1];
                key.getClass();
                // Stores the preset semantic value under the shared key on the receiver.
                receiver.set(key, value);
                return unit;
            }
            case 12: {
                final ContentScope scope = (ContentScope) any;
                // Takes the size snapshot before saving the canvas so that the finally block can
                // undo both together.
                final DrawState drawState = scope.inner.drawState;
                final long snapshot = drawState.sizeSnapshot();
                drawState.canvas().save();
                try {
                    final ClipTarget clipTarget = (ClipTarget) drawState.transform;
                    // Passes a rectangle unbounded in x that runs from y = 0 down to
                    // Float.MAX_VALUE, then draws the content inside it.
                    clipTarget.clipRect(-3.4028235E38f, 0f, Float.MAX_VALUE, Float.MAX_VALUE, 1);
                    scope.drawContent();
                } finally {
                    // Runs even when drawContent throws, so DrawStates.restore always pairs with
                    // the save above.
                    DrawStates.restore(drawState, snapshot);
                }
                return unit;
            }
            case 13: {
                Float value = (Float) any;
                value.getClass();
                ValueConverter converter = ValueConverters.DEFAULT;
                // Wraps the float in an animated value that uses the default converter; a null
                // float fails at getClass first.
                AnimatedValue animated = new AnimatedValue(value, converter, null, 12);
                return new AnimatedHolder(animated);
            }
            case 14: {
                // Turns the character into a one-character string and passes it through
                // TextUtil.trim.
                return TextUtil.trim(String.valueOf(((Character) any).charValue())).toString();
            }
            case 15: {
                final String str3 = (String) any;
                str3.getClass();
                // Returns whether the string is in NameSets.PRIMARY; branch 17 does the same
                // against SECONDARY.
                return NameSets.PRIMARY.contains(str3);
            }
            case 16: {
                final String str2 = (String) any;
                str2.getClass();
                // True for any string that TextUtil.isBlank does not count as blank.
                return !TextUtil.isBlank(str2);
            }
            case 17: {
                final String str4 = (String) any;
                str4.getClass();
                return NameSets.SECONDARY.contains(str4);
            }
            case 18: {
                return Boolean.FALSE;
            }
            case 19: {
                WrappedItem wrapped = (WrappedItem) any;
                wrapped.getClass();
                final RegistryEntry entry = EntryRegistry.DEFAULT;
                // Maps the wrapped item through ItemMapper; a null wrapper fails at getClass
                // first.
                return ItemMapper.map(wrapped.item);
            }
            case 20: {
                // Branches 20 and 21 both unwrap the resource's value after a null check.
                Resource resource = (Resource) any;
                resource.getClass();
                return resource.value;
            }
            case 21: {
                Resource resource = (Resource) any;
                resource.getClass();
                return resource.value;
            }
            case 22: {
                ((ScopeValue) any).getClass();
                throw new CodedException(0);
            }
            case 23: {
                return unit;
            }
            case 24: {
                Map m = (Map) any;
                return new MapWrapper(m);
            }
            case 25: {
                // Identity: the argument comes back unchanged.
                return any;
            }
            case 26: {
                // Restores four optional styles from a four-slot list: a slot holding null or
                // Boolean.FALSE stays null, and any other slot goes through the style saver's
                // restore. For [FALSE, a, null, b] the set is (null, restore(a), null,
                // restore(b)).
                any.getClass();
                final List list2 = (List) any;
                final Object obj29 = list2.get(0);
                final Function1 restore = (Function1) TextSavers.styleSaver.restore;
                final Boolean no = Boolean.FALSE;
                final StyleValue from = Equality.areEqual(obj29, no) || obj29 == null ? null : (StyleValue) restore.apply(obj29);
                final Object obj26 = list2.get(1);
                final StyleValue from2 = Equality.areEqual(obj26, no) || obj26 == null ? null : (StyleValue) restore.apply(obj26);
                final Object obj24 = list2.get(2);
                final StyleValue from3 = Equality.areEqual(obj24, no) || obj24 == null ? null : (StyleValue) restore.apply(obj24);
                final Object obj25 = list2.get(3);
                final StyleValue from4 = Equality.areEqual(obj25, no) || obj25 == null ? null : (StyleValue) restore.apply(obj25);
                return new StyleSet(from, from2, from3, from4);
            }
            case 27: {
                // Restores annotated text from [text, savedList]: slot 1 is restored as a list
                // unless it is null or FALSE, and slot 0 must be a non-null String or getClass
                // throws NullPointerException.
                any.getClass();
                final List list3 = (List) any;
                final Object obj26 = list3.get(1);
                final SaverPair saver = TextSavers.listSaver;
                final List from2 = Equality.areEqual(obj26, Boolean.FALSE) || obj26 == null ? null : (List) ((Function1) saver.restore).apply(obj26);
                final Object obj30 = list3.get(0);
                final String text = obj30 != null ? (String) obj30 : null;
                text.getClass();
                return new AnnotatedText(from2, text);
            }
            case 28: {
                any.getClass();
                // Unboxing the Integer makes a null argument fail before any IndexValue is built.
                final int intValue = (Integer) any;
                return new IndexValue(intValue);
            }
            default: {
                // Reached for every branch value not listed above, negatives included: the first
                // two slots are read as Numbers and turned into floats, so [1, 2.5] gives
                // FloatPair(1.0f, 2.5f).
                any.getClass();
                final List list = (List) any;
                final float obj11 = ((Number) list.get(0)).floatValue();
                final float obj6 = ((Number) list.get(1)).floatValue();
                return new FloatPair(obj11, obj6);
            }
        }
    }

    /**
     * Sets the branch directly; each value from 0 to 28 selects its own case and any other value
     * selects the default.
     */
    public ConverterFunction(byte type) {
        this.type = type;
    }
}
