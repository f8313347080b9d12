// Stand-in for Compose UI's AndroidComposeView as the merged lambdas in DispatchLambda reach it: the
// root owner of the layout nodes, with its view-interop handler and drag-and-drop manager.
package unnamed;

public abstract class vb implements db3 {
    public abstract Object getAndroidViewsHandler$ui();

    public abstract Object getDragAndDropManager();
}
