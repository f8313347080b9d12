/*
 * Exposes a Config and a Metrics object through two getters.
 */
package unnamed;

public interface ConfigProvider {
    Config getConfig();

    Metrics getMetrics();
}
