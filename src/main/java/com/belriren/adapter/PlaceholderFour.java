/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.belriren.adapter;

public final class PlaceholderFour {
}
