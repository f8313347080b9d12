/*
 * Runs a parameterless action against one MutableState, and the byte branch chosen at construction
 * decides what happens. Most branches just write TRUE, FALSE or null into the state. Others read
 * it, reporting an error when a required value is missing, wrap a stored function in a block
 * object, or invoke a stored supplier. Two branches rewrite an editor value: one inserts a "#"
 * marker, and the other toggles a checklist box on the line under the cursor. Branches that write
 * return Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Zero-argument actions on a state holder; the branch is picked by type.
public final class ValueAction implements Function0 {
    /**
     * Selects the branch in invoke; negative values and values above 28 all write FALSE.
     */
    public final byte type;
    /**
     * The state that every branch reads or writes; only branch 8 allows it to be null.
     */
    public final MutableState state;

    public ValueAction(MutableState state, byte type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                // Branches 0 and 7 both return the stored value and report an illegal state
                // through StateErrors when it is null.
                RequiredValue value = (RequiredValue) this.state.getValue();
                if (value == null) {
                    StateErrors.illegalState("Required value was null.");
                    Logger.unreachable();
                }
                return value;
            }
            case 1: {
                this.state.setValue(null);
                return unit;
            }
            case 2: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 4: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 5: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 7: {
                RequiredValue value = (RequiredValue) this.state.getValue();
                if (value == null) {
                    StateErrors.illegalState("Required value was null.");
                    Logger.unreachable();
                }
                return value;
            }
            case 8: {
                // Returns the stored list, or null when there is no state object at all.
                return this.state != null ? (List) this.state.getValue() : null;
            }
            case 9: {
                Boolean value = (Boolean) this.state.getValue();
                // Unboxing forces a NullPointerException when the state holds null rather than a
                // Boolean.
                value.booleanValue();
                return value;
            }
            case 10: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 11: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 12: {
                // Branches 12, 14 and 15 wrap the stored one-argument function without calling it;
                // branch 13 calls its stored supplier and returns the result.
                return new BlockContent((Function1) this.state.getValue());
            }
            case 13: {
                return (ProvidedItems) ((Function0) this.state.getValue()).invoke();
            }
            case 14: {
                return new BlockItems((Function1) this.state.getValue());
            }
            case 15: {
                return new BlockEntries((Function1) this.state.getValue());
            }
            case 16: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 17: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 18: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 19: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 20: {
                this.state.setValue(null);
                return unit;
            }
            case 21: {
                this.state.setValue(null);
                return unit;
            }
            case 22: {
                return (StoredValue) this.state.getValue();
            }
            case 23: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 24: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 25: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 26: {
                Object value2 = this.state.getValue();
                // Replaces the editor value with the result of EditorActions inserting a "#"
                // marker, which decides where it goes.
                this.state.setValue(EditorActions.insertMarker((EditorValue) value2, "#"));
                return unit;
            }
            case 27: {
                // Toggles a checkbox on the line that holds the selection start. That line runs
                // from just after the previous newline to the next newline or the end of the text;
                // head and tail keep everything around it, and the tail keeps its leading newline.
                EditorValue value = (EditorValue) this.state.getValue();
                value.getClass();
                AnnotatedText annotated = value.text;
                String text = annotated.text;
                long selection = value.selection;
                String before = text.substring(0, RangeMath.start(selection));
                // Start of the line that holds the cursor.
                int lineStart = before.length() - 1;
                while (lineStart >= 0 && before.charAt(lineStart) != '\n') {
                    lineStart--;
                }
                lineStart++;
                // A result of -1 means the cursor is on the last line, so that line runs to the
                // end of the text.
                int lineEnd = TextUtil.indexOf(annotated.text, '\n', lineStart, 4);
                String line = text.substring(lineStart, lineEnd == -1 ? text.length() : lineEnd);
                String head = TextUtil.take(before, lineStart);
                String tail;
                if (lineEnd == -1) {
                    tail = "";
                } else {
                    tail = text.substring(lineEnd);
                }
                // Checks ListPrefixes.ALL in order and acts on the first prefix the line starts
                // with.
                Iterator iterator = ListPrefixes.ALL.iterator();
                EditorValue updated;
                while (true) {
                    if (!iterator.hasNext()) {
                        // No prefix matched, so an unchecked box is prepended and both packed
                        // selection halves move right by its 6 characters. For "a" + newline + "b"
                        // with the cursor at 3, lineStart is 2, the line is "b", and the result is
                        // "a" + newline + "- [ ] b" with the cursor at 9.
                        updated = EditorValue.copyOf(value, new StringBuilder(head).append("- [ ] ").append(line).append(tail).toString(),
                                ResultHelper.pack((int) (selection >> 32) + 6, (int) (selection & 0xffffffffL) + 6), 4);
                        break;
                    }
                    String prefix = (String) iterator.next();
                    if (!TextMatch.startsWith(line, prefix, false)) {
                        continue;
                    }
                    // An unchecked box becomes checked, and the selection is replaced by 0L rather
                    // than shifted.
                    if (prefix.equals("- [ ] ")) {
                        String rest = line.substring(prefix.length());
                        updated = EditorValue.copyOf(value, new StringBuilder(head).append("- [x] ").append(rest).append(tail).toString(),
                                0L, 6);
                    } else {
                        // Any other prefix is swapped for an unchecked box and the selection moves
                        // by the length difference: a 2-character prefix shifts it by 4, an
                        // 8-character one by -2.
                        int shift = 6 - prefix.length();
                        String rest = line.substring(prefix.length());
                        updated = EditorValue.copyOf(value, new StringBuilder(head).append("- [ ] ").append(rest).append(tail).toString(),
                                ResultHelper.pack((int) (selection >> 32) + shift, (int) (selection & 0xffffffffL) + shift), 4);
                    }
                    break;
                }
                this.state.setValue(updated);
                return unit;
            }
            case 28: {
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            default: {
                this.state.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
