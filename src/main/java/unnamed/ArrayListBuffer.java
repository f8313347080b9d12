/*
 * Pairs a raw ArrayList with an int cursor that starts at 0. The no-argument constructor starts
 * with an empty list.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListBuffer {
    public final ArrayList items;
    public int cursor;
    public ArrayListBuffer(){
        this.items = new ArrayList();
    }
    public ArrayListBuffer(ArrayList items){
        this.items = items;
    }
}
