// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer; renders PDF with native
// pdfium code that can't load on the JVM). Plain stand-in: only the calls the app makes; load() shows nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator();
    }

    public class Configurator {

        /**
         * Shows nothing in this stub. The library's load() opens and renders the document.
         */
        public void load() {
        }
    }
}
