/*
 * Runs one-time injection for one of three activity kinds once a Context becomes available. The
 * constructor fixes the kind through activityType, and onContextAvailable casts the held activity
 * to that kind. Each activity's injected flag makes later callbacks do nothing. Only the widget
 * configuration activity is given a value here: its repository is taken from the application
 * component's repository provider.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import me.obrivel.moememos.MainActivity;
import me.obrivel.moememos.ui.media.MediaViewerActivity;
import me.obrivel.moememos.widget.MeoMemosGlanceWidgetConfigurationActivity;

public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * 0 selects MainActivity, 1 selects MediaViewerActivity and any other value selects the widget
     * configuration activity. The value must match the real class of activity, or the cast throws
     * ClassCastException.
     */
    public final byte activityType;
    public final ActivityHolder activity;

    public ActivityInjector(ActivityHolder activity, byte activityType) {
        this.activityType = activityType;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context event) {
        switch (activityType) {
            case 0: {
                MainActivity main = (MainActivity) this.activity;
                if (!main.injected) {
                    main.injected = true;
                    ((MainActivityInjector) main.generatedComponent()).getClass();
                }
                return;
            }
            case 1: {
                MediaViewerActivity viewer = (MediaViewerActivity) this.activity;
                if (!viewer.injected) {
                    viewer.injected = true;
                    ((MediaViewerActivityInjector) viewer.generatedComponent()).getClass();
                }
                return;
            }
            default: {
                MeoMemosGlanceWidgetConfigurationActivity widget = (MeoMemosGlanceWidgetConfigurationActivity) this.activity;
                if (!widget.injected) {
                    widget.injected = true;
                    widget.repository = (AccountService) ((ActivityComponent) (WidgetConfigurationInjector) widget.generatedComponent()).appComponent.repositoryProvider.get();
                }
                return;
            }
        }
    }
}
