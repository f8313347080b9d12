/*
 * Declares an interface with no members of its own that extends MarkerBase.
 */
package unnamed;

public interface MarkerInterface extends MarkerBase {
}
