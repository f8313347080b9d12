/*
 * Wraps single Android platform calls in static methods, most of which forward their argument to
 * one framework method and return its result unchanged. The class holds no state, so calls may
 * come in any order. The one method with logic of its own, createTextClassifier, turns an enum's
 * position into the widget-type string that a text classification session is built with.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class AndroidApiCompat {
    /**
     * Handler.createAsync gives a Handler whose posted messages are asynchronous, so sync barriers
     * on the looper do not hold them back. The body is the same as createAsyncHandler below.
     */
    public static Handler createAsyncHandlerCompat(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols dfs) {
        return dfs.getDigitStrings();
    }

    public static long getLongVersionCode(PackageInfo pi) {
        return pi.getLongVersionCode();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    /**
     * Returns the name of the current process as the framework reports it, with no caching here.
     */
    public static String getProcessName() {
        String processName = Application.getProcessName();
        return processName;
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    /**
     * Only the enum's ordinal matters: 0 gives "edittext", 1 gives "textview", and any other value
     * calls Logger.unreachable and returns null. For example, a third constant at ordinal 2 gets
     * no session. The session context pairs that string with the caller's package name.
     */
    public static TextClassifier createTextClassifier(Context context, Enum<?> widgetKind) {
        TextClassificationManager textClassificationManager = context.getSystemService(TextClassificationManager.class);
        int ordinal = widgetKind.ordinal();
        String str;
        if (ordinal != 0) {
            if (ordinal != 1) {
                Logger.unreachable();
                return null;
            }
            str = "textview";
        } else {
            str = "edittext";
        }
        String packageName = context.getPackageName();
        return textClassificationManager.createTextClassificationSession(new TextClassificationContext.Builder(packageName, str)
                .build());
    }

    public static void getJobNetwork(JobParameters jobParameters) {
        jobParameters.getNetwork();
    }

    /**
     * The four inset getters return the cutout's safe inset on one edge in pixels, read straight
     * from the DisplayCutout.
     */
    public static int getBottomSafeInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getLeftSafeInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    /**
     * The argument is typed Object but must be an Icon, or the cast throws ClassCastException.
     */
    public static int getResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static int getRightSafeInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getTopSafeInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }

    /**
     * The int is passed through as the distance from the top of the TextView to its first
     * baseline.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        textView.setFirstBaselineToTopHeight(i);
    }

    /**
     * Returns the cutout's bounding rectangles as a raw List taken straight from the platform
     * call.
     */
    public static List getBoundingRects(DisplayCutout displayCutout) {
        return displayCutout.getBoundingRects();
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }
}
