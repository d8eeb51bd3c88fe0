// Stand-in names for obfuscated com.facebook.internal names the app uses, joined to the served classes they stand for.
package com.facebook.internal

/** The obfuscated name of [FeatureManager.Feature]. */
typealias q = FeatureManager.Feature

/** The obfuscated name of [WebDialog]. */
typealias q0 = WebDialog
