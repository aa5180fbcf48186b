package navigation

// The app's back stack is Voyager's Navigator.
typealias BackStack = cafe.adriel.voyager.navigator.Navigator
