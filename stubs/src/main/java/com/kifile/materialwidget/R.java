// Stand-in for the kifile MaterialWidget library's R class (the library is not served here).
// Hand-written: the one styleable MGMaterialImagView reads. Its attribute is the framework's
// android:color, so obtainStyledAttributes resolves it without library resources.
package com.kifile.materialwidget;

public final class R {

    private R() {
    }

    public static final class styleable {

        private styleable() {
        }

        /** The ripple (mask) colour of a material view: android:color. */
        public static final int[] MaterialTextView = { android.R.attr.color };
        public static final int MaterialTextView_maskColor = 0;
    }
}
