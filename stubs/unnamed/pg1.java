// Stand-in for Kotlin's Function3 under the compiled name, as the Java composable lambdas
// implement it: g(scope, composer, changed) is invoke.
package unnamed;

public interface pg1 {
    Object g(Object scope, Object composer, Object changed);
}
