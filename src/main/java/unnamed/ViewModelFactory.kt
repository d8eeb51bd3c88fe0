package unnamed

class ViewModelFactory : ViewModelProviderFactory {

    override fun create(modelClass: Class<*>, extras: ViewModelExtras): AppViewModel = BasicViewModel()
}
