package unnamed

/** Names the screens use for a binding of any layout. */
typealias ViewBinding = androidx.viewbinding.ViewBinding
typealias ScreenBinding = ViewDataBinding
typealias BaseBinding = ViewDataBinding
typealias ActivityBinding = ViewDataBinding
