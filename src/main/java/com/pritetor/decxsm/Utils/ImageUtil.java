/*
 * Declares an empty utility class with no fields or methods.
 */
package com.pritetor.decxsm.Utils;

public class ImageUtil {
}
