// Stand-in for Hilt's generated application injector: the type the application casts its
// component to before onCreate goes on.
package unnamed;

public interface AppModuleLifeCycle {
}
