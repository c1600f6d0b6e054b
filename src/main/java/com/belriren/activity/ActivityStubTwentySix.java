/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.belriren.activity;

public final class ActivityStubTwentySix {
}
