package app.routes

/** Where a first pattern goes on to: the email screen, which hands back true once an email is saved. */
typealias DefaultRoute = app.email.EmailScreen
