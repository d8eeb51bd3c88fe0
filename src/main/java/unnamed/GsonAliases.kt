package unnamed

/** The JSON field-name annotation under the names the models use. */
typealias JsonName = com.google.gson.annotations.SerializedName
typealias SerializedKey = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
