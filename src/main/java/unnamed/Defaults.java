/*
 * Exposes ya5.a as DEFAULT to every implementer.
 */
package unnamed;

public interface Defaults {
    ya5 DEFAULT = ya5.a;
}
