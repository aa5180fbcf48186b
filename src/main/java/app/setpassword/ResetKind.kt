package app.setpassword

/**
 * What a password screen hands back: a pattern set for the first time, set anew through the reset
 * route, or the stored pattern drawn.
 */
enum class ResetKind { SET, RESET, VERIFIED }
