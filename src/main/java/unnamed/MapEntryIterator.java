/*
 * Iterates a cr container and returns itself as the current Map.Entry, reading the key and value
 * at index through container.e and container.h. index starts at -1 and lastIndex at container.k -
 * 1, so next advances before reading, and hasNext stops once index reaches lastIndex. next sets
 * valid and remove clears it. Entry methods called while valid is false go to e31.n.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Map.Entry {
    public final cr container;
    public int lastIndex;
    public boolean valid;
    public int index;

    public final boolean equals(Object other){
        if(this.valid){
            if(other instanceof Map.Entry){
                return wv1.e(((Map.Entry)other).getKey(),this.container.e(this.index)) && wv1.e(((Map.Entry)other).getValue(),this.container.h(this.index));
            }
            return false;
        }else{
            e31.n("This container does not support retaining Map.Entry objects");
            return false;
        }
    }
    public final Object getKey(){
        if(this.valid){
            return this.container.e(this.index);
        }
        e31.n("This container does not support retaining Map.Entry objects");
        return null;
    }
    public final Object getValue(){
        if(this.valid){
            return this.container.h(this.index);
        }
        e31.n("This container does not support retaining Map.Entry objects");
        return null;
    }
    public final boolean hasNext(){
        return this.index < this.lastIndex;
    }
    public final int hashCode(){
        int result = 0;
        if(this.valid){
            Object key = this.container.e(this.index);
            result = key == null ? 0 : key.hashCode();
            Object value = this.container.h(this.index);
            // Key and value hashes are XORed, with null counting as 0, as the Map.Entry contract
            // requires.
            return result ^ (value == null ? 0 : value.hashCode());
        }else{
            e31.n("This container does not support retaining Map.Entry objects");
            return result;
        }
    }
    public final Object next(){
        if(this.hasNext()){
            // Returns this, so the caller must read the entry before calling next again. For
            // example, with k = 3 the visited indices are 0, 1 and 2.
            ++this.index;
            this.valid = true;
            return this;
        }
        nw1.x();
        return null;
    }
    public final void remove(){
        if(!this.valid){
            throw new IllegalStateException();
        }
        this.container.f(this.index);
        // index and lastIndex both drop by one. The following next therefore lands on the same
        // index again, and hasNext sees one fewer element.
        --this.index;
        --this.lastIndex;
        this.valid = false;
    }
    public final Object setValue(Object newValue){
        if(this.valid){
            return this.container.g(this.index, newValue);
        }
        e31.n("This container does not support retaining Map.Entry objects");
        return null;
    }
    public final String toString(){
        return this.getKey()+"="+this.getValue();
    }

    public MapEntryIterator(cr map){
        this.container = map;
        this.lastIndex = this.container.k - 1;
        this.index = -1;
    }
}
