/*
 * Declares another empty final class, also without fields or methods.
 */
package com.belriren.adapter;

public final class AdapterUtils {
}
