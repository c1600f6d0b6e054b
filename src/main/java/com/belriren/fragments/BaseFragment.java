/*
 * A Fragment subclass whose onDestroy and onResume only call the superclass versions.
 */
package com.belriren.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
