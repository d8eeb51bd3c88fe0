/*
 * Holds the directives of an HTTP Cache-Control header and renders them back as header text, where
 * the Int directives use -1 to mean absent. toString returns headerValue when one was given or
 * already built; otherwise it appends each present directive followed by ", " and stores the
 * result in headerValue so later calls reuse it. The companion builds FORCE_CACHE, an
 * only-if-cached policy whose max-stale is clamped to at most Int.MAX_VALUE seconds.
 */
package unnamed

class CacheControl(
    val noCache: Boolean,
    val noStore: Boolean,
    val maxAge: Int,
    val sMaxAge: Int,
    val isPrivate: Boolean,
    val isPublic: Boolean,
    val mustRevalidate: Boolean,
    val maxStale: Int,
    val minFresh: Int,
    val onlyIfCached: Boolean,
    val noTransform: Boolean,
    val immutable: Boolean,
    private var headerValue: String?,
  ) {

  override fun toString(): String {
    var result = headerValue
    if (result == null) {
      val builder = StringBuilder()
      if (noCache) builder.append("no-cache, ")
      if (noStore) builder.append("no-store, ")
      if (maxAge != -1) builder.append("max-age=").append(maxAge).append(", ")
      if (sMaxAge != -1) builder.append("s-maxage=").append(sMaxAge).append(", ")
      if (isPrivate) builder.append("private, ")
      if (isPublic) builder.append("public, ")
      if (mustRevalidate) builder.append("must-revalidate, ")
      if (maxStale != -1) builder.append("max-stale=").append(maxStale).append(", ")
      if (minFresh != -1) builder.append("min-fresh=").append(minFresh).append(", ")
      if (onlyIfCached) builder.append("only-if-cached, ")
      if (noTransform) builder.append("no-transform, ")
      if (immutable) builder.append("immutable, ")
      if (builder.isEmpty()) {
        // An empty header value is returned but not cached.
        result = ""
      } else {
        // Drops the trailing ", " left by the last directive; noCache with maxAge 60 yields
        // "no-cache, max-age=60".
        builder.delete(builder.length - 2, builder.length)
        result = builder.toString()
        headerValue = result
      }
    }
    return result
  }

  companion object {
    @JvmField
    val FORCE_CACHE: CacheControl

    init {
      // The no-cache variant is built as well, but not kept.
      CacheControlBuilder().apply { noCache = true }.build()
      FORCE_CACHE = CacheControlBuilder().apply {
        onlyIfCached = true
        val maxStale = DurationValues.toLong(
            DurationConversions.toDuration(Int.MAX_VALUE, TimeUnitKind.SECONDS), TimeUnitKind.SECONDS)
        // The conversion round trip yields a Long, so values above Int.MAX_VALUE are clamped to
        // fit maxStaleSeconds.
        maxStaleSeconds = if (maxStale <= Int.MAX_VALUE) maxStale.toInt() else Int.MAX_VALUE
      }.build()
    }
  }
}
