// Stand-in names for obfuscated Facebook SDK names the app uses, joined to the served facebook-core classes they stand for.
package com.facebook

/** The obfuscated name of [FacebookException]. */
typealias q = FacebookException

/** The obfuscated name of [GraphRequest]. */
typealias f0 = GraphRequest

/** The obfuscated name of [GraphRequestBatch]. */
typealias h0 = GraphRequestBatch

/** The obfuscated name of [GraphRequestAsyncTask]. */
typealias g0 = GraphRequestAsyncTask
