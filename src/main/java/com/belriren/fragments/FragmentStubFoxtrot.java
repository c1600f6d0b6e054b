/*
 * Declares an empty final class with no fields or methods.
 */
package com.belriren.fragments;

public final class FragmentStubFoxtrot {
}
