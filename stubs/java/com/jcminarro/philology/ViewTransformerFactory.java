package com.jcminarro.philology;

import android.view.View;

/** Stand-in for Philology's transformer factory (see Philology). */
public interface ViewTransformerFactory {
    ViewTransformer getViewTransformer(View view);
}
