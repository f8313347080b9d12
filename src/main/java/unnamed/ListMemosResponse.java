package unnamed;

import java.util.List;

@g84
public final class ListMemosResponse {
    public static final ListMemosResponseCompanion Companion;

    public final List memos;
	
	

    public final String nextPageToken;
	
	

    public ListMemosResponse(int seen1, List memos, String nextPageToken) {
        // Bit 0 means memos was present and bit 1 means nextPageToken was present. Both are
        // required. For example, seen1 = 1 has only memos and fails, and the throw follows xl3.C.
        if ((seen1 & 0x3) != 0x3) {
            xl3.C(seen1, 3, ListMemosResponseSerializer.INSTANCE.d());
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
        return wv1.e(this.memos, listMemosResponse.memos) && wv1.e(this.nextPageToken, listMemosResponse.nextPageToken);
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.memos.hashCode();
        final String nextPageToken = this.nextPageToken;
        int tokenHash;
        // A null token hashes as 0, which matches equals treating two nulls as equal.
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
        final up1 lazyFactory = new up1((byte) 17);
        // Only memos has a child serializer. The null entry stands for nextPageToken.
        childSerializers = new e32[] { ra0.O(p72.PUBLICATION, lazyFactory), null };
    }

    public static final e32[] childSerializers;
}
