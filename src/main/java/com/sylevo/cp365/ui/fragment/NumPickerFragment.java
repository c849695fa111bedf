package com.sylevo.cp365.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Picker for the reference number. Nothing creates or shows it; CompleteUserInfoActivity only
 * implements its ClickListener to receive the chosen number.
 */
public class NumPickerFragment extends Fragment {

    public interface ClickListener {
        void onNumberSelected(String number);
    }
}
