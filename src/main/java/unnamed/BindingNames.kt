package unnamed

/** Other names the fragments use for the binding base type and the data-binding inflater. */
typealias ViewBindingBase = androidx.viewbinding.ViewBinding
typealias DataBindingBase = BindingInflater

