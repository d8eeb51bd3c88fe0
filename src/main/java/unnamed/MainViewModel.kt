package unnamed

/**
 * The app has one view model, AuthViewModel; the screens name it also MainViewModel, AppViewModel
 * and AppViewModel2 (they cast one to another and call the same members on each).
 */
typealias MainViewModel = AuthViewModel
typealias AppViewModel = AuthViewModel
typealias AppViewModel2 = AuthViewModel
