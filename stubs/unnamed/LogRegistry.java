// Stand-in for Timber's forest: the planted trees, and the tree that hands each line to all of them.
package unnamed;

import java.util.ArrayList;

public final class LogRegistry {
    public static final ArrayList<LogTree> trees = new ArrayList<>();
    public static volatile LogTree[] treeArray = new LogTree[0];

    public static final LogTree forest = new LogTree() {
        @Override
        protected void log(int priority, String message, Throwable t) {
            for (LogTree tree : treeArray) {
                tree.log(priority, message, t);
            }
        }
    };

    /** The forest under the name the image loader logs through. */
    public static final LogTree LOG = forest;

    /** The forest under the name the motion-photo extraction logs through. */
    public static final LogTree global = forest;

    private LogRegistry() {
    }
}
