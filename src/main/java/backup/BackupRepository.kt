/*
 * Another name for common.AppHelper; both denote the same interface type.
 */
package backup

typealias BackupRepository = common.AppHelper
