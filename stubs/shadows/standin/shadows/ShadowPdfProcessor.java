/*
 * Reads the descriptor as Latin-1 text, rejects it without %PDF- and %%EOF, and sizes pages only
 * from MediaBoxes in uncompressed page dictionaries, so pages that the platform engine reads from
 * object streams or inherited boxes are missed.
 */
package standin.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's PDF engine under Robolectric (the platform's PdfRenderer works through
 * PdfProcessor on a native library Robolectric doesn't have): reads the document from the
 * descriptor, finds its pages and their sizes (MediaBox, in points) and refuses what is not a PDF
 * as the engine does; rendering leaves the page's bitmap as the caller prepared it.
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])[^>]*?/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]|/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\][^>]*?/Type\\s*/Page(?![a-zA-Z])");

    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            in.getChannel().position(0);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-") || !text.contains("%%EOF")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            int g = m.group(1) != null ? 1 : 5;
            pages.add(new int[] {
                    Math.round(Float.parseFloat(m.group(g + 2)) - Float.parseFloat(m.group(g))),
                    Math.round(Float.parseFloat(m.group(g + 3)) - Float.parseFloat(m.group(g + 1)))});
        }
        if (pages.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    /**
     * Draws nothing, unlike the platform engine, which renders the page into the bitmap.
     */
    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pages.clear();
    }
}
