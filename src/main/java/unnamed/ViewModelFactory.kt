/*
 * Factory whose create returns a new BasicViewModel for any requested class.
 */
package unnamed

class ViewModelFactory : ViewModelProviderFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T = BasicViewModel() as T
}
