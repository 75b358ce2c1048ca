/*
 * Lists the supported ad networks; Admob is its single constant.
 */
package com.torvivan.utils.ads.constants;

public enum AdNetwork {
    Admob
}
