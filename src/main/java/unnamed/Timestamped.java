/*
 * Implemented by anything that reports a time in milliseconds.
 */
package unnamed;

public interface Timestamped {
    long getTimeMillis();
}
