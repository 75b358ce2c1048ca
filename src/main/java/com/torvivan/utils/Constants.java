/*
 * Declares an empty public class in the utils package; it has no members.
 */
package com.torvivan.utils;

public class Constants {
}
