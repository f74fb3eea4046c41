/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView, which no registry here serves: a plain view in a
 * solid colour, the "now playing" mark that the song rows show or hide.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed solid colour instead of the library's animated loading indicator.
        setBackgroundColor(0xFFFFC107);
    }
}
