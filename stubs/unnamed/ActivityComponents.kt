// Stand-ins for Hilt's activity-level plumbing: the activities it injects (ActivityHolder), the
// per-activity component over the application's graph, and the injector interfaces it implements.
package unnamed

interface ActivityHolder

interface MainActivityInjector

interface MediaViewerActivityInjector

interface WidgetConfigurationInjector

class ActivityComponent(@JvmField val appComponent: AppModule) :
    MainActivityInjector, MediaViewerActivityInjector, WidgetConfigurationInjector
