package unnamed

/** The attachment of the message being written in the chat screen. */
enum class MessageType {
    NONE,
    IMAGE,
    PDF
}

typealias AttachmentType = MessageType
typealias FileType = MessageType
