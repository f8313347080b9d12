/*
 * A Retrofit interface for a memo server's v1 HTTP API. It covers server status, the current user,
 * tag creation, listing, creating, updating, deleting and organizing memos, and uploading and
 * deleting resources. Each method has the shape Retrofit uses for a Kotlin suspend function, so a
 * Java caller passes a Continuation that receives a Result of the response type. Paths are
 * relative, so the host and any prefix come from the base URL of the Retrofit instance. Retrofit
 * leaves out a query parameter whose value is null, so a null argument drops that filter from the
 * request.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every call takes a trailing continuation and returns Object, and {id} paths are filled from
 * the long id argument.
 */
public interface MemoApi {
    @GET("api/v1/status")
    Object getStatus(Continuation<? super Result<ServerStatus>> continuation);

    @POST("api/v1/tag")
    Object createTag(@Body CreateTagRequest request, Continuation<? super Result<String>> continuation);

    @GET("api/v1/user/me")
    Object getCurrentUser(Continuation<? super Result<UserDto>> continuation);

    /**
     * Each of the three filters is optional. Calling with a creatorId of 5 and two nulls requests
     * api/v1/memo?creatorId=5.
     */
    @GET("api/v1/memo")
    Object listMemos(@Query("creatorId") Long creatorId, @Query("rowStatus") RowStatus rowStatus, @Query("visibility") Visibility visibility, Continuation<? super Result<? extends List<MemoDto>>> continuation);

    /**
     * With only limit 20 and offset 40 set, Retrofit requests api/v1/memo/all?limit=20&offset=40.
     */
    @GET("api/v1/memo/all")
    Object listAllMemos(@Query("pinned") Boolean pinned, @Query("tag") String tag, @Query("visibility") Visibility visibility, @Query("limit") Integer limit, @Query("offset") Integer offset, Continuation<? super Result<? extends List<MemoDto>>> continuation);

    @POST("api/v1/memo")
    Object createMemo(@Body CreateMemoRequest request, Continuation<? super Result<MemoDto>> continuation);

    /**
     * The id fills the {id} segment, so an id of 42 sends a PATCH to api/v1/memo/42 with the
     * request as its body.
     */
    @PATCH("api/v1/memo/{id}")
    Object updateMemo(@Path("id") long id, @Body UpdateMemoRequest request, Continuation<? super Result<MemoDto>> continuation);

    @DELETE("api/v1/memo/{id}")
    Object deleteMemo(@Path("id") long id, Continuation<? super Result<Unit>> continuation);

    @POST("api/v1/memo/{id}/organizer")
    Object organizeMemo(@Path("id") long id, @Body OrganizeMemoRequest request, Continuation<? super Result<MemoDto>> continuation);

    @DELETE("api/v1/resource/{id}")
    Object deleteResource(@Path("id") long id, Continuation<? super Result<Unit>> continuation);

    @POST("api/v1/resource/blob")
    @Multipart
    Object uploadResourceBlob(@Part MultipartBody.Part file, Continuation<? super Result<ResourceDto>> continuation);
}
