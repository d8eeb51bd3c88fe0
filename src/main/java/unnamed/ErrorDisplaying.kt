/*
 * A UiState case that carries an error message as text.
 */
package unnamed

data class ErrorDisplaying(val error: String) : UiState()
