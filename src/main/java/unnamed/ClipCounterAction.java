/*
 * Widens a shared pair of start and end markers to cover each ClipSource it is applied to, and
 * returns an empty string each time; both op types run the same steps.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ClipCounterAction implements Function1 {
    public final byte opType;
    public final Marker startMarker;
    public final Marker endMarker;

    public ClipCounterAction(Marker startMarker, Marker endMarker, byte opType) {
        super();
        this.opType = opType;
        this.startMarker = startMarker;
        this.endMarker = endMarker;
    }

    @Override
    public final Object invoke(Object var1) {
        ClipSource source = (ClipSource) var1;
        switch (opType) {
            case 0: {
                // -1 marks an unset start, so only the first source sets it.
                int start = this.startMarker.value;
                if (start == -1) {
                    this.startMarker.value = source.getRange().start;
                }

                // end is exclusive, one past the range end, so a range ending at 7 stores 8. Each
                // call overwrites it, so it follows the latest source.
                this.endMarker.value = source.getRange().end + 1;
                return "";
            }
            default: {
                int start = this.startMarker.value;
                if (start == -1) {
                    this.startMarker.value = source.getRange().start;
                }

                this.endMarker.value = source.getRange().end + 1;
                return "";
            }
        }
    }
}
