/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.belriren.fragments;

public final class Placeholder30 {
}
