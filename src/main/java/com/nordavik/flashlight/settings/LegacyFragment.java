package com.nordavik.flashlight.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

/**
 * The Fragment calls of the older settings screens, under the shrunk names those screens were
 * written against, handed on to androidx Fragment. An override of a shrunk name overrides the
 * lifecycle call it stands for.
 */
public abstract class LegacyFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        v1(savedInstanceState);
    }

    /** onCreate. */
    public void v1(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        N1(menu);
    }

    /** onPrepareOptionsMenu. */
    public void N1(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        V1(outState);
    }

    /** onSaveInstanceState. */
    public void V1(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /** setHasOptionsMenu. */
    @SuppressWarnings("deprecation")
    public final void K2(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** getContext. */
    public final Context w0() {
        return getContext();
    }
}
