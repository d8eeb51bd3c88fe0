/*
 * Groups a dataset ID, a cloud bridge URL and an access key into one value.
 */
package unnamed

data class CloudBridgeCredentials(val datasetID: String, val cloudBridgeURL: String, val accessKey: String)
