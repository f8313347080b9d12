/*
 * Gives a list of items for an Integer anchor and reports whether it is empty.
 */
package unnamed;

import java.util.List;

public interface ItemSource {


	boolean isEmpty();

	List getItems(Integer anchor);

}
