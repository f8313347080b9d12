/*
 * Models a server call's outcome as a sealed Result, with Success, Failure and its HttpError
 * subclass, plus helpers that read one. ResultCallAdapterFactory lets Retrofit methods declared to
 * return Result get a wrapping Call that hands every enqueued outcome to the callback as a
 * successful response carrying a Result. A non-2xx status becomes HttpError, a 2xx without a body
 * becomes a Failure, and a transport failure is wrapped in Failure. A body becomes a Success that
 * keeps the raw Response as meta.
 */
package unnamed

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/** What a server call gave: its data, an HTTP error status, or a failure before any answer. */
sealed class Result<out T>

/**
 * meta holds the Retrofit Response when the adapter built the Success, and null when it came from
 * successOf.
 */
class Success<out T>(val data: T, val meta: Any?) : Result<T>() {
  val value: T get() = data
}

/**
 * The class is open so that HttpError can extend it. A when over Result must therefore test
 * HttpError before Failure.
 */
open class Failure(val throwable: Throwable) : Result<Nothing>()

/** The server answered with an error status; [response] is the Retrofit response. */
class HttpError(val response: Response<*>) : Failure(HttpException(response))

// Other parts of the program name the same family differently.
typealias RemoteResult<T> = Result<T>
typealias RemoteSuccess<T> = Success<T>
typealias RemoteError = Failure
typealias Outcome<T> = Result<T>
typealias OutcomeSuccess<T> = Success<T>
/**
 * OutcomeError, ResultError and Rejected name HttpError alone, so a type check against them does
 * not match a plain Failure.
 */
typealias OutcomeError = HttpError
typealias OutcomeFailure = Failure
typealias CallResult<T> = Result<T>
typealias CallSuccess<T> = Success<T>
typealias CallFailure = Failure
typealias LoadResult<T> = Result<T>
typealias LoadSuccess<T> = Success<T>
typealias ResultSuccess<T> = Success<T>
typealias ResultError = HttpError
typealias ResultFailure = Failure
typealias Rejected = HttpError
typealias Failed = Failure

/** The body of a call that has nothing to return. */
object EmptyBody

/**
 * No response is attached, so meta is null.
 */
fun <T> successOf(data: T): Result<T> = Success(data, null)

/**
 * Returns null for any failure, and also for a Success whose data is itself null.
 */
fun <T> Result<T>.getOrNull(): T? = (this as? Success<T>)?.data

/**
 * A Success yields an empty string. HttpError must be matched before Failure because it is one; an
 * empty status message gives, for example, HTTP 404. Other failures fall back to the exception's
 * class name when it has no message.
 */
fun Result<*>.errorMessage(): String =
  when (this) {
    is Success -> ""
    is HttpError -> response.message().ifEmpty { "HTTP ${response.code()}" }
    is Failure -> throwable.localizedMessage ?: throwable.javaClass.simpleName
  }

enum class ApiErrorCode { Unauthorized, Forbidden, Other }

/**
 * Only 401 and 403 are told apart; every other status, 404 and 500 alike, maps to Other.
 */
fun Response<*>.errorCode(): ApiErrorCode =
  when (code()) {
    401 -> ApiErrorCode.Unauthorized
    403 -> ApiErrorCode.Forbidden
    else -> ApiErrorCode.Other
  }

/**
 * Lets Retrofit API methods return [Result]: a call never throws, its outcome is the value.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
  /**
   * Returning null lets Retrofit try the next registered factory for return types this one does
   * not handle.
   */
  override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    // Suspend methods are asked for as Call<Result<T>>.
    if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
    // For Call<Result<User>>, this gives Result<User>, and the next step takes User as the body
    // type.
    val resultType = getParameterUpperBound(0, returnType)
    if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
    val bodyType = getParameterUpperBound(0, resultType)
    return object : CallAdapter<Any, Call<Result<Any>>> {
      // Retrofit's converter decodes the body as bodyType, so it never sees the Result wrapper.
      override fun responseType(): Type = bodyType

      override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
    }
  }

  private class ResultCall(private val delegate: Call<Any>) : Call<Result<Any>> {
    override fun enqueue(callback: Callback<Result<Any>>) =
      delegate.enqueue(object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
          // Every outcome, including error statuses, is delivered as a successful Response, so
          // callers read the Result instead of catching an exception.
          callback.onResponse(this@ResultCall, Response.success(toResult(response)))
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {
          // A failure that the delegate reports to onFailure also goes to onResponse, wrapped as a
          // Failure.
          callback.onResponse(this@ResultCall, Response.success(Failure(t)))
        }
      })

    override fun execute(): Response<Result<Any>> =
      try {
        Response.success(toResult(delegate.execute()))
      } catch (e: IOException) {
        Response.success(Failure(e))
      }

    private fun toResult(response: Response<Any>): Result<Any> {
      // The status is checked first, so an error response's body is never read as data.
      if (!response.isSuccessful) return HttpError(response)
      // A successful status with no body, such as 204, becomes a Failure rather than a Success
      // holding null.
      val body = response.body() ?: return Failure(IllegalStateException("Empty body"))
      return Success(body, response)
    }

    /**
     * The clone wraps the delegate's clone, so it is adapted the same way.
     */
    override fun clone(): Call<Result<Any>> = ResultCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
  }
}
