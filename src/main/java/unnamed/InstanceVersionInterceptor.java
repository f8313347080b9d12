package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Interceptor that rewrites requests under the instance's {@code api/v1/} path
 * to {@code api/}. The rewrite is applied once the instance profile reports a
 * major version of at least 26, or once a v1 request is answered with 410 Gone.
 * The answer is cached per instance.
 */
public final class InstanceVersionInterceptor implements RequestInterceptor {

	/**
	 * Captures the digits before the first dot of the "version" field, with an optional leading
	 * "v"; "v26.1" and "26.0" both give 26.
	 */
	public static final RegexPattern VERSION_PATTERN = new RegexPattern("\"version\"\\s*:\\s*\"v?(\\d+)\\.");

	/**
	 * Static, so every interceptor for the same instance shares one answer, keyed by urlString.
	 */
	public static final ConcurrentHashMap<String, Boolean> apiSupportCache = new ConcurrentHashMap<>();

	public final ParsedUrl baseUrl;
	public final String basePath;
	public final String apiV1Prefix;
	public final String urlString;

	public InstanceVersionInterceptor(String instanceUrl) {
		ParsedUrl parsed = null;
		try {
			ParsedUrlBuilder builder = new ParsedUrlBuilder();
			builder.parse(null, instanceUrl);
			parsed = builder.build();
		} catch (IllegalArgumentException e) {
			// not a valid URL; fall back to the raw string below
		}
		baseUrl = parsed;
		String path = "/";
		if (baseUrl != null) {
			String encoded = baseUrl.encodedPath();
			// basePath always ends in "/", so the later concatenations yield paths like
			// "/x/api/v1/".
			path = StringMatching.endsWith(encoded, "/", false) ? encoded : encoded.concat("/");
		}
		basePath = path;
		apiV1Prefix = basePath.concat("api/v1/");
		// The port is always written out, so one instance maps to one cache key; an unparseable
		// URL uses its raw string.
		urlString = baseUrl != null
				? baseUrl.scheme + "://" + baseUrl.host + ":" + baseUrl.port + basePath
				: instanceUrl;
	}

	@Override
	public final HttpResponse intercept(InterceptorChain chain) {
		HttpRequest originalRequest = chain.request;
		ParsedUrl originalUrl = originalRequest.url;
		ParsedUrl base = this.baseUrl;

		// Only requests to the instance's own host and port are considered; all others pass
		// through unchanged.
		if (base != null
				&& LangUtils.areEqual(originalUrl.host, base.host)
				&& originalUrl.port == base.port) {
			String originalPath = originalUrl.encodedPath();
			if (StringMatching.startsWith(originalPath, apiV1Prefix, false)) {
				Boolean supportsV2 = apiSupportCache.get(urlString);
				if (supportsV2 == null) {
					ParsedUrlBuilder urlBuilder = base.newBuilder();
					urlBuilder.encodedPath(basePath + "api/instance/profile");
					// The profile probe carries no query parameters.
					urlBuilder.encodedQueryNamesAndValues = null;
					ParsedUrl profileUrl = urlBuilder.build();
					RequestBuilder requestBuilder = new RequestBuilder((byte) 8);
					requestBuilder.url = profileUrl;
					requestBuilder.method("GET", null);
					requestBuilder.header("Accept", "application/json");
					HttpRequest profileRq = new HttpRequest(requestBuilder);

					Boolean newAnswer;
					try {
						HttpResponse profileRsp = chain.proceed(profileRq);
						try {
							if (!profileRsp.successful) {
								newAnswer = Boolean.FALSE;
							} else {
								String contentType = profileRsp.headers.get("Content-Type");
								if (!StringOps.contains(contentType == null ? "" : contentType, "json", true)) {
									newAnswer = Boolean.FALSE;
								} else {
									String body = profileRsp.body().string();
									RegexMatch match = RegexPattern.find(VERSION_PATTERN, body);
									String majorText;
									Integer major;
									if (match != null
											&& (majorText = (String) ((MatchGroupValues) match.groupValues()).get(1)) != null) {
										major = StringMatching.toIntOrNull(majorText);
									} else {
										major = null;
									}
									// A missing or non-numeric version counts as false and is
									// cached; a later 410 can still turn it to true.
									newAnswer = major != null && major.intValue() >= 26;
								}
							}
						} catch (Throwable t) {
							LangUtils.closeFinally(profileRsp, t);
							throw t;
						}
						profileRsp.close();
					} catch (Exception e) {
						// the chain reports network failures as undeclared IOExceptions
						if (!(e instanceof IOException)) {
							throw e;
						}
						// A network failure caches nothing, so the next v1 request probes again.
						newAnswer = null;
					}

					if (newAnswer != null) {
						apiSupportCache.put(urlString, newAnswer);
						supportsV2 = newAnswer;
					}
				}

				if (LangUtils.areEqual(supportsV2, Boolean.TRUE)) {
					return chain.proceed(rewriteRequest(originalRequest));
				}

				HttpResponse response = chain.proceed(originalRequest);
				// The 410 response is closed before retrying, and the rewrite is cached so later
				// requests skip the v1 attempt.
				if (response.code == 410) {
					response.close();
					apiSupportCache.put(urlString, Boolean.TRUE);
					return chain.proceed(rewriteRequest(originalRequest));
				}
				return response;
			}
		}
		return chain.proceed(originalRequest);
	}

	public final HttpRequest rewriteRequest(HttpRequest originalRequest) {
		ParsedUrl originalUrl = originalRequest.url;
		String originalPath = originalUrl.encodedPath();
		String newPath = StringOps.removePrefix(apiV1Prefix, originalPath);
		// For example, with basePath "/x/", "/x/api/v1/statuses" becomes "/x/api/statuses".
		String rewrittenPath = basePath + "api/" + newPath;
		RequestBuilder builder = originalRequest.newBuilder();
		ParsedUrlBuilder urlBuilder = originalUrl.newBuilder();
		urlBuilder.encodedPath(rewrittenPath);
		builder.url = urlBuilder.build();
		return new HttpRequest(builder);
	}
}
