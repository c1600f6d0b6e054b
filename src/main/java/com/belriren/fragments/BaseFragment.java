package com.belriren.fragments;

import androidx.fragment.app.Fragment;

/**
 * Both overrides only call super and add no behavior.
 */
public class BaseFragment extends Fragment {

    @Override
    public void H0() {
        super.H0();
    }

    @Override
    public void X0() {
        super.X0();
    }
}
