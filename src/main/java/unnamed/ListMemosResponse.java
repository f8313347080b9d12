/*
 * Holds one page of a list-memos reply for kotlinx.serialization: a list of NoteDto and the token
 * for the next page. The constructor takes the deserializer's bit mask of fields it saw and
 * rejects input that lacks either one. Equality, hash and text form all use both fields. A static
 * block creates the Companion and a lazily built list serializer for memos, kept at index 0 of
 * childSerializers.
 */
package unnamed;

import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ListMemosResponse {
    public static final ListMemosResponseCompanion Companion;

    public final List<NoteDto> memos;
	
	

    /**
     * May be null, and hashCode counts null as 0.
     */
    public final String nextPageToken;
	
	

    public ListMemosResponse(int seen1, List<NoteDto> memos, String nextPageToken) {
        // Bit 0 means memos was present and bit 1 means nextPageToken was present. Both are
        // required. For example, seen1 = 1 has only memos and fails, and the throw follows throwMissingFieldException.
        if ((seen1 & 0x3) != 0x3) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, ListMemosResponseSerializer.INSTANCE.getDescriptor());
            // Lets the final fields go unassigned on this path. If the call above ever returned,
            // throw null would raise NullPointerException.
            throw null;
        } else {
            this.memos = memos;
            this.nextPageToken = nextPageToken;
            return;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
        	return true;
        }
        if (!(other instanceof ListMemosResponse)) {
        	return false;
        }
        final ListMemosResponse listMemosResponse = (ListMemosResponse)other;
        return Intrinsics.areEqual(this.memos, listMemosResponse.memos) && Intrinsics.areEqual(this.nextPageToken, listMemosResponse.nextPageToken);
    }

    @Override
    public final int hashCode() {
        // memos is used without a null check, unlike nextPageToken. For example, a null token with
        // a memos hash h gives 31 * h.
        final int hashCode = this.memos.hashCode();
        final String nextPageToken = this.nextPageToken;
        int tokenHash;
        if (nextPageToken == null) {
            tokenHash = 0;
        }
        else {
            tokenHash = nextPageToken.hashCode();
        }
        return hashCode * 31 + tokenHash;
    }

    @Override
    public final String toString() {
        return "ListMemosResponse(memos=" + this.memos + ", nextPageToken=" + this.nextPageToken + ")";
    }

    static {
        Companion = new ListMemosResponseCompanion();
        // PUBLICATION mode may run this factory more than once when first reads race, but every
        // reader gets the single value that was published first.
        final kotlin.jvm.functions.Function0<KSerializer<?>> lazyFactory = () -> new ArrayListSerializer<>(NoteDto.Companion.serializer());
        // There is one slot for each field in declaration order, and the nextPageToken slot is
        // null.
        childSerializers = new kotlin.Lazy[] { LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lazyFactory), null };
    }

    public static final kotlin.Lazy[] childSerializers;
}
