package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
  public UnpairedSurrogateException(int index, int endIndex) {
    // Both index and endIndex are put into the message.
    super(Texts.formatPair(index, endIndex, "Unpaired surrogate at index ", " of "));
  }
}
