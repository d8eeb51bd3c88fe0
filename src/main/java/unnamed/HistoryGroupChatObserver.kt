package unnamed

/** The history screen's observers (HistoryGroupChatCallback) under the name the screen uses. */
typealias HistoryGroupChatObserver = HistoryGroupChatCallback
