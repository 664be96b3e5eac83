// Stand-in for com.rd.PageIndicatorView (romandanylyk's PageIndicatorView, a page-dots view; not served here).
// Only what the app uses: the view itself, placed in layouts under the pagers.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
