/*
 * Declares an empty final class that holds no state and defines no methods.
 */
package com.belriren.activity;

public final class BaseFragment {
}
