/*
 * Gives the read side that UserData and its builder share. The has methods tell whether a message
 * field is set. getAccountCase tells which kind of account is held. AccountService.create tests
 * hasLocal first and then hasMemosV1.
 */
package F4;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import me.obrivel.moememos.data.model.LocalAccount;
import me.obrivel.moememos.data.model.MemosAccount;
import me.obrivel.moememos.data.model.UserSettings;

/** Read access to a {@link me.obrivel.moememos.data.model.UserData}. */
public interface UserDataOrBuilder extends MessageLiteOrBuilder {
    boolean hasSettings();

    UserSettings getSettings();

    String getAccountKey();

    /**
     * Gives the same key as getAccountKey, as its UTF-8 bytes.
     */
    ByteString getAccountKeyBytes();

    boolean hasMemosV0();

    MemosAccount getMemosV0();

    boolean hasMemosV1();

    MemosAccount getMemosV1();

    boolean hasLocal();

    LocalAccount getLocal();

    AccountCase getAccountCase();
}
