/*
 * Holds two node vectors and an offset so entries can be compared by position, with both positions
 * shifted by the same offset before lookup.
 */
package unnamed;

public final class ListDiffCallback {
    public NodeVector oldList;
    public NodeVector newList;
    public NodeBase itemNode;
    public final ChainOwner parent;
    public boolean detectMoves;
    public int offset;

    public ListDiffCallback(ChainOwner parent, NodeBase itemNode, int offset, NodeVector oldList, NodeVector newList, boolean detectMoves) {
        this.parent = parent;
        this.itemNode = itemNode;
        this.offset = offset;
        this.oldList = oldList;
        this.newList = newList;
        this.detectMoves = detectMoves;
    }

    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NodeElement oldNode = (NodeElement) oldList.get(offset + oldItemPosition);
        NodeElement newNode = (NodeElement) newList.get(offset + newItemPosition);
        // Items count as the same when they are equal or share a runtime class, so two distinct
        // instances of one node type always match.
        return Equality.areEqual(oldNode, newNode) || oldNode.getClass() == newNode.getClass();
    }
}
