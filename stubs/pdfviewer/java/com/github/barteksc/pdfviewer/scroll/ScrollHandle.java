/* Stand-in for android-pdf-viewer (stubs/pdfviewer): the handle beside the pages. */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
