package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for android-pdf-viewer's PDFView (not on a registry): a vertical list of the document's
 * pages, each drawn at the view's width with the platform's PdfRenderer as it scrolls into view.
 */
public class PDFView extends ListView {

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(null, bytes);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException ignored) {
        }
        renderer = null;
        descriptor = null;
    }

    public class Configurator {
        private final File file;
        private final byte[] bytes;
        private int defaultPage;
        private int spacing;
        private boolean scrollHandle;
        private OnErrorListener onErrorListener;
        private OnPageErrorListener onPageErrorListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file, byte[] bytes) {
            this.file = file;
            this.bytes = bytes;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * PdfRenderer draws annotations in its display mode anyway.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        /**
         * Pages always keep the spacing given to spacing().
         */
        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /**
         * The list scrolls freely; there is no page-by-page fling.
         */
        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle != null;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /**
         * This stub opens and lays out the document on the calling thread, so onLoad and onError
         * fire before load() returns; the library decodes in a background task and reports later.
         */
        public void load() {
            close();
            try {
                File source = file;
                if (source == null) {
                    // PdfRenderer reads only from a file descriptor, so given bytes are first
                    // written to a temporary file in the cache directory, which is deleted only
                    // when the VM exits; the library hands bytes to its own decoder.
                    source = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                    source.deleteOnExit();
                    try (FileOutputStream out = new FileOutputStream(source)) {
                        out.write(bytes);
                    }
                }
                descriptor = ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
            } catch (Exception | LinkageError e) {
                close();
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            final PdfRenderer pages = renderer;
            final int pageCount = pages.getPageCount();
            float density = getResources().getDisplayMetrics().density;
            setDivider(new ColorDrawable(Color.TRANSPARENT));
            setDividerHeight(Math.round(spacing * density));
            setFastScrollEnabled(scrollHandle);
            setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return pageCount;
                }

                @Override
                public Object getItem(int position) {
                    return position;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(null);
                    try (PdfRenderer.Page page = pages.openPage(position)) {
                        int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
                        // Each page is drawn once at the list's width, with no pinch zoom as the
                        // library has. For example, a 612 by 792 page in a 1080 px wide list gives
                        // a 1080 by 1397 bitmap (1080 * 792 / 612, rounded down).
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        image.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        if (onPageErrorListener != null) {
                            onPageErrorListener.onPageError(position, e);
                        }
                    }
                    return image;
                }
            });
            setOnScrollListener(new AbsListView.OnScrollListener() {
                private int current = -1;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (visibleItemCount > 0 && firstVisibleItem != current) {
                        current = firstVisibleItem;
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageChanged(firstVisibleItem, pageCount);
                        }
                    }
                }
            });
            setSelection(Math.min(defaultPage, Math.max(0, pageCount - 1)));
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
        }
    }
}
