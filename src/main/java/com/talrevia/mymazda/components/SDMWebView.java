package com.talrevia.mymazda.components;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the app's web screens and dialogs.
 */
public class SDMWebView extends WebView {

    public SDMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
