/*
 * Compares two references null-safely: two nulls are equal, otherwise a.equals(b) decides.
 */
package com.pritatra.newslibrary.util;

public final class ObjectEquality {
  public static boolean areEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
