package com.jcminarro.philology;

import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Philology's view transformer (see Philology): re-applies a view's text attributes
 * after inflation. The app's transformers override reword.
 */
public interface ViewTransformer {
    View reword(View view, AttributeSet attributeSet);
}
