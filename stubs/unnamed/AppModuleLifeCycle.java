// Stand-in for Hilt's generated application injector: the type the application casts its
// component to before onCreate goes on. Like Hilt's singleton component, it is every entry point
// installed in it.
package unnamed;

import dagger.hilt.internal.GeneratedComponent;

public interface AppModuleLifeCycle extends GeneratedComponent, WidgetEntryPoint {
}
