// Stands in for the R8-renamed androidx.navigation.Navigation that the sources call under this name
// (h = findNavController(View)); hands on to the real library.
package com.bumptech.glide;

import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class e_2 {
    private e_2() {}

    /** Navigation.findNavController(View) */
    public static NavController h(View view) { return Navigation.findNavController(view); }
}
