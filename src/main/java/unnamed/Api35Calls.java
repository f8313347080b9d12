/*
 * Thin static wrappers over three Android calls: reading whether picture-in-picture is being
 * entered, setting a job's trace tag, and disabling bounds-based width for a StaticLayout.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.app.job.JobInfo;
import android.text.StaticLayout;

public abstract class Api35Calls {
public static void queryTransitioningToPip(PictureInPictureUiState state) {
	state.isTransitioningToPip();
}

public static void setTraceTag(JobInfo.Builder builder, String tag) {
	builder.setTraceTag(tag);
}

public static void disableBoundsForWidth(StaticLayout.Builder builder) {
	builder.setUseBoundsForWidth(false);
}
}
