package app.navigation

typealias BackStack = cafe.adriel.voyager.navigator.Navigator
