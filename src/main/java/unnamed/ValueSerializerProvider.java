package unnamed;

public final class ValueSerializerProvider {
    public final ez1 serializer(){
        return zr2.a;
    }
}
