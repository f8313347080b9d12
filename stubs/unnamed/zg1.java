// Stand-in for Kotlin's FunctionReferenceImpl under the name compiled function references extend.
package unnamed;

public abstract class zg1 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public zg1(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
