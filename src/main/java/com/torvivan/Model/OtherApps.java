/*
 * Empty class with no fields or methods.
 */
package com.torvivan.Model;

public class OtherApps {
}
