/*
 * Returns the ez1 held in the static field zq2.a.
 */
package unnamed;

public final class ParamSerializerProvider {
    public final ez1 serializer(){
        return zq2.a;
    }
}
