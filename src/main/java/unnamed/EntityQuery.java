/*
 * A Function1 that runs one of three read queries on a SQLiteConnection, chosen by queryType.
 * Value 0 reads at most one resource by identifier and account, 1 reads at most one memo by
 * identifier and account, and any other value reads every resource whose memoId equals the
 * identifier. Each branch prepares a statement, binds identifier and accountKey as parameters 1
 * and 2, resolves column indices by name, maps rows into Resource or Memo objects, and closes the
 * statement in a finally block. Any throwable raised on the way leaves invoke unchanged through
 * sneakyThrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import java.time.Instant;
import java.util.ArrayList;

public final class EntityQuery implements Function1 {
    /**
     * Bound as parameter 1 in every branch; the default branch compares it against the memoId
     * column rather than identifier.
     */
    public final String identifier;
    /**
     * Bound as parameter 2 in every branch, so results are always limited to one account.
     */
    public final String accountKey;
    /**
     * Selects the branch: 0 for one resource, 1 for one memo, anything else (for example 5) for
     * the list of resources under a memo.
     */
    public final byte queryType;

    public EntityQuery(String identifier, String accountKey, ResourceRepository requests, byte queryType) {
        this.queryType = queryType;
        this.identifier = identifier;
        this.accountKey = accountKey;
    }

    @Override
    public final Object invoke(Object connection) {

        String string;
        String string2;
        String string3;
        Instant fromEpochMillis;
        String string4;
        String string5;
        String string6;
        String string7;
        Visibility fromName;
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        Instant fromEpochMillis2;
        Instant fromEpochMillis3;
        String string18;
        String string19;
        String string21;
        String string26;
        String string27;
        String string30;
        try {
            byte b = queryType;
            String str = identifier;
            String str2 = accountKey;
            switch (b) {
                case 0: {
                    SQLiteConnection database = (SQLiteConnection) connection;
                    database.getClass();
                    SQLiteStatement statement2 = database.prepare("SELECT * FROM resources WHERE identifier = ? AND accountKey = ?");
                    try {
                        statement2.bindText(1, str);
                        statement2.bindText(2, str2);
                        // getColumnIndexOrThrow throws when a named column is absent from the
                        // result, so a schema mismatch fails before any row is read.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "identifier");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "remoteId");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "accountKey");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "date");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "filename");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "uri");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "localUri");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "mimeType");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "memoId");
                        Resource resource2;
                        // Only the first matching row is read; when no row matches, the method
                        // returns null rather than throwing.
                        if (statement2.step()) {

                            string18 = statement2.getText(columnIndex);

                            // remoteId may be NULL in the table, so it is checked before reading;
                            // identifier, accountKey, filename and uri are read without that
                            // check.
                            string = statement2.isNull(columnIndex2) ? null : statement2.getText(columnIndex2);

                            string2 = statement2.getText(columnIndex3);


                            // date is read as a nullable Long and converted to an Instant; a null
                            // conversion result is treated as corrupt data and raises
                            // IllegalStateException instead of building a Resource.
                            Long nullableLong = statement2.isNull(columnIndex4) ? null : Long.valueOf(statement2.getLong(columnIndex4));
                            fromEpochMillis = CipherSuiteRegistry.fromEpochMillis(nullableLong);
                            if (fromEpochMillis == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            string3 = statement2.getText(columnIndex5);

                            string4 = statement2.getText(columnIndex6);

                            string5 = statement2.isNull(columnIndex7) ? null : statement2.getText(columnIndex7);

                            string7 = statement2.isNull(columnIndex8) ? null : statement2.getText(columnIndex8);

                            string6 = statement2.isNull(columnIndex9) ? null : statement2.getText(columnIndex9);
                            // Constructor argument order: identifier, remoteId, accountKey, date,
                            // filename, uri, localUri, mimeType, memoId.
                            resource2 = new Resource(string18, string, string2, fromEpochMillis, string3, string4, string5, string7, string6);
                        } else {
                            resource2 = null;
                        }
                        return resource2;
                    } finally {
                        // Runs on every exit path, including the throws above, so the prepared
                        // statement is always released.
                        statement2.close();
                    }
                }
                case 1: {
                    SQLiteConnection database2 = (SQLiteConnection) connection;
                    database2.getClass();
                    SQLiteStatement statement2 = database2.prepare("SELECT * FROM memos WHERE identifier = ? AND accountKey = ?");
                    // Alias of the same statement, which is the one closed in the finally block.
                    SQLiteStatement statement3 = statement2;
                    Memo memo;
                    try {
                        statement2.bindText(1, str);
                        statement2.bindText(2, str2);
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "identifier");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "remoteId");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "accountKey");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "content");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "date");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "visibility");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "pinned");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "archived");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "needsSync");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "isDeleted");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "lastModified");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "lastSyncedAt");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "location_placeholder");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "location_latitude");
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "location_longitude");
                        // As with resources, only the first row is mapped and no match yields
                        // null.
                        if (statement2.step()) {
                            string26 = statement2.getText(columnIndex);
                            string19 = statement2.isNull(columnIndex2) ? null : statement2.getText(columnIndex2);
                            string27 = statement2.getText(columnIndex3);
                            string21 = statement2.getText(columnIndex4);


                            Long nullableLong = statement2.isNull(columnIndex5) ? null : Long.valueOf(statement2.getLong(columnIndex5));
                            fromEpochMillis2 = CipherSuiteRegistry.fromEpochMillis(nullableLong);
                            if (fromEpochMillis2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            // visibility is stored as text and mapped to a Visibility value by
                            // name.
                            fromName = CipherSuiteRegistry.fromName(statement2.getText(columnIndex6));

                            // Flags are stored as integers and any nonzero value counts as true;
                            // the long is narrowed to int first, so 2 gives true but 4294967296
                            // (2^32) narrows to 0 and gives false.
                            z = (int) statement2.getLong(columnIndex7) != 0;
                            z2 = (int) statement2.getLong(columnIndex8) != 0;
                            z3 = (int) statement2.getLong(columnIndex9) != 0;
                            z4 = (int) statement2.getLong(columnIndex10) != 0;

                            // lastModified is required just like date: a null conversion aborts
                            // the read with IllegalStateException.
                            nullableLong = statement2.isNull(columnIndex11) ? null : Long.valueOf(statement2.getLong(columnIndex11));
                            fromEpochMillis3 = CipherSuiteRegistry.fromEpochMillis(nullableLong);
                            if (fromEpochMillis3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }

                            // lastSyncedAt is the one timestamp allowed to stay null, so its
                            // result is passed on unchecked.
                            nullableLong = statement2.isNull(columnIndex12) ? null : Long.valueOf(statement2.getLong(columnIndex12));
                            fromEpochMillis = CipherSuiteRegistry.fromEpochMillis(nullableLong);
                            Location placeholder4;
                            // The location is spread over three columns and is built when at least
                            // one of them is non-NULL; only a row with all three NULL gets a null
                            // location.
                            if (!statement2.isNull(columnIndex13) || !statement2.isNull(columnIndex14) || !statement2.isNull(columnIndex15)) {

                                string30 = statement2.getText(columnIndex13);
                                double double2 = statement2.getDouble(columnIndex14);
                                double fromEpochMillis4 = statement2.getDouble(columnIndex15);
                                placeholder4 = new Location(string30, double2, fromEpochMillis4);
                            } else {
                                placeholder4 = null;
                            }
                            // Argument order matters: date goes before visibility, and
                            // lastModified before lastSyncedAt, matching the reads above.
                            memo = new Memo(string26, string19, string27, string21, fromEpochMillis2, fromName, z, z2, z3, z4, fromEpochMillis3, fromEpochMillis, placeholder4);
                        } else {
                            memo = null;
                        }
                        return memo;
                    } finally {
                        statement3.close();
                    }
                }
                default: {
                    SQLiteConnection database3 = (SQLiteConnection) connection;
                    database3.getClass();
                    // Unlike branch 0, this matches the memoId column, so the identifier here is a
                    // memo's identifier.
                    SQLiteStatement statement2 = database3.prepare("SELECT * FROM resources WHERE memoId = ? AND accountKey = ?");
                    SQLiteStatement statement38 = statement2;
                    try {
                        statement2.bindText(1, str);
                        statement2.bindText(2, str2);
                        int columnIndex71 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "identifier");
                        int columnIndex42 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "remoteId");
                        int columnIndex53 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "accountKey");
                        int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "date");
                        int columnIndex35 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "filename");
                        int columnIndex96 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "uri");
                        int columnIndex105 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "localUri");
                        int columnIndex116 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "mimeType");
                        int columnIndex127 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "memoId");
                        // Collects every matching row; when nothing matches, an empty list is
                        // returned rather than null.
                        ArrayList destination = new ArrayList();
                        // Each step advances one row, and the loop ends when the statement has no
                        // more rows.
                        while (statement2.step()) {
                            Resource place;

                            String string34 = statement2.getText(columnIndex71);
                            String string56 = statement2.isNull(columnIndex42) ? null : statement2.getText(columnIndex42);
                            String string55 = statement2.getText(columnIndex53);


                            Long nullableLong = statement2.isNull(columnIndex24) ? null : Long.valueOf(statement2.getLong(columnIndex24));
                            Instant fromEpochMillis5 = CipherSuiteRegistry.fromEpochMillis(nullableLong);
                            // One row with a null date aborts the whole query, and the rows
                            // collected so far are dropped along with the list.
                            if (fromEpochMillis5 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            String string33 = statement2.getText(columnIndex35);

                            String string66 = statement2.getText(columnIndex96);

                            String string45 = statement2.isNull(columnIndex105) ? null : statement2.getText(columnIndex105);

                            String string14_ = statement2.isNull(columnIndex116) ? null : statement2.getText(columnIndex116);

                            String string13_ = statement2.isNull(columnIndex127) ? null : statement2.getText(columnIndex127);
                            place = new Resource(string34, string56, string55, fromEpochMillis5, string33, string66, string45, string14_, string13_);
                            destination.add(place);
                        }
                        return destination;
                    } finally {
                        statement38.close();
                    }
                }
            }
        } catch (Throwable th) {
            // Catches everything, including the IllegalStateException thrown above, and rethrows
            // it unwrapped; the throw keyword only satisfies the compiler, because sneakyThrow
            // never returns.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check takes place and the original throwable
        // propagates with its own type; the declared RuntimeException return lets callers write
        // throw before the call.
        throw (T) thrown;
    }
}
