package unnamed

/** Names the screens use for a binding of any layout. */
typealias jw4 = androidx.viewbinding.ViewBinding
typealias ViewBinding = androidx.viewbinding.ViewBinding
typealias ScreenBinding = ViewDataBinding
typealias BaseBinding = ViewDataBinding
typealias ActivityBinding = ViewDataBinding
