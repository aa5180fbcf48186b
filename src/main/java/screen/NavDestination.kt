package screen

typealias NavDestination = cafe.adriel.voyager.core.screen.Screen
