// Stand-in names for obfuscated com.facebook.login names the app uses, joined to the served classes they stand for.
package com.facebook.login

/** The obfuscated name of [LoginClient.Request]. */
typealias q = LoginClient.Request
