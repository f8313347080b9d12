package unnamed;

import java.util.List;

/**
 * Every call takes a trailing ji0 continuation and returns Object, and {id} paths are filled from
 * the long id argument.
 */
public interface MemoApi {
    @bh1("api/v1/status")
    Object getStatus(ji0<? super cl<ServerStatus>> continuation);

    @hb3("api/v1/tag")
    Object createTag(@vx CreateTagRequest request, ji0<? super cl<String>> continuation);

    @bh1("api/v1/user/me")
    Object getCurrentUser(ji0<? super cl<User>> continuation);

    @bh1("api/v1/memo")
    Object listMemos(@yr3("creatorId") Long creatorId, @yr3("rowStatus") RowStatus rowStatus, @yr3("visibility") Visibility visibility, ji0<? super cl<? extends List<RemoteMemo>>> continuation);

    /**
     * Unlike listMemos, this call filters by pinned and tag and pages with limit and offset.
     */
    @bh1("api/v1/memo/all")
    Object listAllMemos(@yr3("pinned") Boolean pinned, @yr3("tag") String tag, @yr3("visibility") Visibility visibility, @yr3("limit") Integer limit, @yr3("offset") Integer offset, ji0<? super cl<? extends List<RemoteMemo>>> continuation);

    @hb3("api/v1/memo")
    Object createMemo(@vx CreateMemoRequest request, ji0<? super cl<RemoteMemo>> continuation);

    @gb3("api/v1/memo/{id}")
    Object updateMemo(@th3("id") long id, @vx PatchMemoRequest request, ji0<? super cl<RemoteMemo>> continuation);

    @el0("api/v1/memo/{id}")
    Object deleteMemo(@th3("id") long id, ji0<? super cl<b45>> continuation);

    @hb3("api/v1/memo/{id}/organizer")
    Object organizeMemo(@th3("id") long id, @vx MemoOrganizerRequest request, ji0<? super cl<RemoteMemo>> continuation);

    @el0("api/v1/resource/{id}")
    Object deleteResource(@th3("id") long id, ji0<? super cl<b45>> continuation);

    @hb3("api/v1/resource/blob")
    @vy2
    Object uploadResourceBlob(@gh3 xy2 file, ji0<? super cl<MemoResource>> continuation);
}
