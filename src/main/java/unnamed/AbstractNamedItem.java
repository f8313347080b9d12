/*
 * Base for a labelled item with a TaskQueue parent. Subclasses supply computeDuration, and
 * timestamp starts at -1.
 */
package unnamed;

public abstract class AbstractNamedItem {
    public okhttp3.internal.concurrent.TaskQueue parent;
    public final String label;
    public final boolean enabled;
    public long timestamp;
    public abstract long computeDuration();
    public final String toString(){
        return this.label;
    }
    public AbstractNamedItem(String label, boolean enabled){
        // Throws NullPointerException at once on a null label.
        label.getClass();
        this.label = label;
        this.enabled = enabled;
        this.timestamp = -1L;
    }
}
