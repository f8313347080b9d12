/*
 * Reports an unpaired surrogate at index within text that ends at endIndex.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
  public UnpairedSurrogateException(int index, int endIndex) {
    super("Unpaired surrogate at index " + index + " of " + endIndex);
  }
}
