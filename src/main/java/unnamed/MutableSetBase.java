/*
 * Marker interface joining Set with Kotlin's mutable-set marker.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface MutableSetBase extends Set, Collection, kotlin.jvm.internal.markers.KMutableSet {
}
