// Stand-in for AndroidPdfViewer's PDFView: counts pages with Apache PDFBox, tracks the page, draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;

public class PDFView extends RelativeLayout {

    private int pageCount, currentPage;
    private OnPageChangeListener pageListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        page = clamp(page);
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) pageListener.onPageChanged(page, pageCount);
        }
    }

    private int clamp(int page) {
        return Math.max(0, Math.min(page, pageCount - 1));
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean b) { return this; }
        public Configurator swipeHorizontal(boolean b) { return this; }
        public Configurator enableDoubletap(boolean b) { return this; }
        public Configurator defaultPage(int p) { defaultPage = p; return this; }
        public Configurator enableAnnotationRendering(boolean b) { return this; }
        public Configurator password(String p) { return this; }
        public Configurator scrollHandle(Object h) { return this; }
        public Configurator onPageChange(OnPageChangeListener l) { onPageChange = l; return this; }
        public Configurator onLoad(OnLoadCompleteListener l) { onLoad = l; return this; }

        public void load() {
            try (PDDocument doc = PDDocument.load(file)) {
                pageCount = doc.getNumberOfPages();
            } catch (Exception e) {
                Log.e("PDFView", "load failed: " + file, e);
                return;
            }
            pageListener = onPageChange;
            currentPage = clamp(defaultPage);
            if (onLoad != null) onLoad.loadComplete(pageCount);
            if (onPageChange != null) onPageChange.onPageChanged(currentPage, pageCount);
        }
    }
}
