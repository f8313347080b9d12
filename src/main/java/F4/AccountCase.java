package F4;

/** Which account kind a {@link me.obrivel.moememos.data.model.UserData} holds (its oneof). */
public enum AccountCase {
    MEMOS_V0,
    MEMOS_V1,
    LOCAL,
    ACCOUNT_NOT_SET
}
