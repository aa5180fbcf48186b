/*
 * Re-exports the app's color palette type from the theme package.
 */
package theme

typealias AppColors = app.theme.AppColors
