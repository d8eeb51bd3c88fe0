package unnamed

/** Analytics events under the name the prompt screen uses. */
typealias EventLogger = AnalyticsLogger
