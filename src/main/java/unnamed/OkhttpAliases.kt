/*
 * Gives okhttp and okio types the other names used across the code. Each alias is the very same
 * type, so several names for one type (for example ErrorCode, h51 and StreamErrorCode) can be
 * mixed with no conversion.
 */
package unnamed

// okhttp/okio types that the copies here call under other names.

typealias ErrorCode = okhttp3.internal.http2.ErrorCode
typealias h51 = okhttp3.internal.http2.ErrorCode
typealias StreamErrorCode = okhttp3.internal.http2.ErrorCode
typealias Settings = okhttp3.internal.http2.Settings
typealias Http2Settings = okhttp3.internal.http2.Settings
typealias TaskRunner = okhttp3.internal.concurrent.TaskRunner
typealias HeaderList = okhttp3.Headers
typealias HttpUrl = okhttp3.HttpUrl
typealias MediaType = okhttp3.MediaType
typealias ContentType = okhttp3.MediaType
typealias HttpBody = okhttp3.ResponseBody
/**
 * ReadSource, BufferedReadSource and az are all BufferedSource, while DataSource is the plainer
 * Source.
 */
typealias ReadSource = okio.BufferedSource
typealias BufferedReadSource = okio.BufferedSource
typealias DataSource = okio.Source
typealias HttpResponseResult = okhttp3.Response
typealias RequestBodyCompanion = okhttp3.ResponseBody
typealias TrustRootIndex = okhttp3.internal.tls.TrustRootIndex
typealias TlsSocketAdapter = okhttp3.internal.platform.android.SocketAdapter
typealias BcSocketAdapter = okhttp3.internal.platform.android.BouncyCastleSocketAdapter
typealias az = okio.BufferedSource
