/*
 * Adds nothing of its own and passes both descriptors unchanged to ListLikeDescriptor.
 */
package unnamed;

public final class ObjectArrayDescriptor extends ListLikeDescriptor {
    public ObjectArrayDescriptor(ElementDescriptor genericComponentDescriptor, TypeDescriptor[] typeArgumentsDescriptors) {
        super(genericComponentDescriptor, typeArgumentsDescriptors);
    }
}
