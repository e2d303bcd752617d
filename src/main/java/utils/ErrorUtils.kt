/*
 * The view lookup and nav-options helpers of viewutils, under this package's name.
 */
package utils

typealias ErrorUtils = viewutils.ErrorUtils
