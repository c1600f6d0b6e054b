/*
 * Declares an empty final class with no fields or methods.
 */
package com.belriren.adapter;

public final class PlaceholderHolder {
}
