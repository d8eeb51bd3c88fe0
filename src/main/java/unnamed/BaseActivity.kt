package unnamed

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * BaseBindingActivity under the hooks the authentication screen overrides: components, then
 * data and views; resetState when the screen goes away.
 */
abstract class BaseActivity(viewModelClass: KClass<AuthViewModel>) :
    BaseBindingActivity<ViewBinding, AuthViewModel>(viewModelClass) {

    open fun initComponents() {}

    open fun initData() {}

    open fun initViews() {}

    open fun resetState() {}

    fun appContainer(): AppContainer = appState

    override fun setupListeners() = initComponents()

    override fun setupViews() {
        initData()
        initViews()
    }

    override fun onDestroy() {
        resetState()
        super.onDestroy()
    }
}
