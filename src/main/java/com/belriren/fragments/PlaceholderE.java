/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.belriren.fragments;

public final class PlaceholderE {}
