/*
 * Redirects requests aimed at the configured instance's v1 API to the unversioned api/ path once
 * the server is known to support it. For a request whose host and port match the instance,
 * intercept looks up a static cache keyed by urlString. On a miss, it fetches the instance profile
 * through the same chain and caches whether the parsed major version is 26 or higher. An
 * IOException during that probe leaves the cache unset, so the next v1 request probes again.
 * rewriteRequest builds the redirected request, and requests for other hosts or paths pass through
 * unchanged.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that rewrites requests under the instance's {@code api/v1/} path
 * to {@code api/}. The rewrite is applied once the instance profile reports a
 * major version of at least 26, or once a v1 request is answered with 410 Gone.
 * The answer is cached per instance.
 */
public final class InstanceVersionInterceptor implements Interceptor {

	/**
	 * Captures the digits before the first dot of the version field, with an optional leading v;
	 * for example "version": "v26.1.0" gives group 1 = "26".
	 */
	public static final Regex VERSION_PATTERN = new Regex("\"version\"\\s*:\\s*\"v?(\\d+)\\.");

	/**
	 * Shared by every interceptor, so two interceptors built for the same instance read and write
	 * one answer.
	 */
	public static final ConcurrentHashMap<String, Boolean> apiSupportCache = new ConcurrentHashMap<>();

	public final HttpUrl baseUrl;
	public final String basePath;
	public final String apiV1Prefix;
	public final String urlString;

	public InstanceVersionInterceptor(String instanceUrl) {
		HttpUrl parsed = null;
		try {
			parsed = HttpUrl.get(instanceUrl);
		} catch (IllegalArgumentException e) {
			// not a valid URL; fall back to the raw string below
		}
		baseUrl = parsed;
		String path = "/";
		if (baseUrl != null) {
			String encoded = baseUrl.encodedPath();
			path = StringsKt.endsWith(encoded, "/", false) ? encoded : encoded.concat("/");
		}
		basePath = path;
		apiV1Prefix = basePath.concat("api/v1/");
		urlString = baseUrl != null
				? baseUrl.scheme() + "://" + baseUrl.host() + ":" + baseUrl.port() + basePath
				: instanceUrl;
	}

	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		Request originalRequest = chain.request();
		HttpUrl originalUrl = originalRequest.url();
		HttpUrl base = this.baseUrl;

		// When the instance URL failed to parse, baseUrl is null and no request is ever rewritten.
		if (base != null
				&& Intrinsics.areEqual(originalUrl.host(), base.host())
				&& originalUrl.port() == base.port()) {
			String originalPath = originalUrl.encodedPath();
			if (StringsKt.startsWith(originalPath, apiV1Prefix, false)) {
				Boolean supportsV2 = apiSupportCache.get(urlString);
				if (supportsV2 == null) {
					HttpUrl.Builder urlBuilder = base.newBuilder();
					urlBuilder.encodedPath(basePath + "api/instance/profile");
					urlBuilder.query(null);
					HttpUrl profileUrl = urlBuilder.build();
					Request.Builder requestBuilder = new Request.Builder();
					requestBuilder.url(profileUrl);
					requestBuilder.method("GET", null);
					requestBuilder.header("Accept", "application/json");
					Request profileRq = requestBuilder.build();

					Boolean newAnswer;
					try {
						Response profileRsp = chain.proceed(profileRq);
						try {
							if (!profileRsp.isSuccessful()) {
								newAnswer = Boolean.FALSE;
							} else {
								String contentType = profileRsp.headers().get("Content-Type");
								// A missing Content-Type is treated as empty, which fails the
								// case-insensitive json check and caches false.
								if (!StringsKt.contains(contentType == null ? "" : contentType, "json", true)) {
									newAnswer = Boolean.FALSE;
								} else {
									String body = profileRsp.body().string();
									MatchResult match = VERSION_PATTERN.find(body, 0);
									String majorText;
									Integer major;
									if (match != null
											&& (majorText = match.getGroupValues().get(1)) != null) {
										major = StringsKt.toIntOrNull(majorText);
									} else {
										major = null;
									}
									// A missing or non-numeric version counts as no support, for
									// example "v25.3" gives false.
									newAnswer = major != null && major.intValue() >= 26;
								}
							}
						} catch (Throwable t) {
							// Closes the profile response and attaches any close failure to t as a
							// suppressed exception before rethrowing.
							CloseableKt.closeFinally(profileRsp, t);
							throw t;
						}
						profileRsp.close();
					} catch (Exception e) {
						// the chain reports network failures as undeclared IOExceptions
						if (!(e instanceof IOException)) {
							throw e;
						}
						// A null answer skips the cache write below, and the original request is
						// still sent unrewritten.
						newAnswer = null;
					}

					if (newAnswer != null) {
						apiSupportCache.put(urlString, newAnswer);
						supportsV2 = newAnswer;
					}
				}

				if (Intrinsics.areEqual(supportsV2, Boolean.TRUE)) {
					return chain.proceed(rewriteRequest(originalRequest));
				}

				Response response = chain.proceed(originalRequest);
				// A 410 overrides a cached false, and this request and all later ones for the
				// instance go to the rewritten path.
				if (response.code() == 410) {
					response.close();
					apiSupportCache.put(urlString, Boolean.TRUE);
					return chain.proceed(rewriteRequest(originalRequest));
				}
				return response;
			}
		}
		return chain.proceed(originalRequest);
	}

	public final Request rewriteRequest(Request originalRequest) {
		HttpUrl originalUrl = originalRequest.url();
		String originalPath = originalUrl.encodedPath();
		// With basePath "/", "/api/v1/accounts/1?x=1" becomes "/api/accounts/1?x=1", and the
		// query, headers and body are kept.
		String newPath = StringsKt.removePrefix(originalPath, apiV1Prefix);
		String rewrittenPath = basePath + "api/" + newPath;
		Request.Builder builder = originalRequest.newBuilder();
		HttpUrl.Builder urlBuilder = originalUrl.newBuilder();
		urlBuilder.encodedPath(rewrittenPath);
		builder.url(urlBuilder.build());
		return builder.build();
	}
}
