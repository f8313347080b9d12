/*
 * Holds one shared log tag: "ConstraintTracker" prefixed by WorkManager's Logger.tagWithPrefix.
 */
package unnamed;

public abstract class ConstraintTrackerLog {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("ConstraintTracker");
}
