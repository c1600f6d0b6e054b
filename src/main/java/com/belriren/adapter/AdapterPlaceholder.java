/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.belriren.adapter;

public final class AdapterPlaceholder {
}
