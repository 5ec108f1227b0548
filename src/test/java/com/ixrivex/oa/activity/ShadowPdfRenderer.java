/*
 * A Robolectric shadow for PdfRenderer and its Page that scans the PDF's raw bytes for page
 * objects carrying a MediaBox and keeps each page's width and height. The constructor fills this
 * list, and getPageCount reports its size. openPage builds a real Page through its hidden
 * constructor, and ShadowPage's constructor looks up that page's size in the renderer's shadow by
 * index.
 */
package com.ixrivex.oa.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test-only shadow: Robolectric 4.18 has no PdfRenderer shadow, and on SDK 35 the real one needs
 * the platform's native PDF library (it fails in libcore's IoUtils.acquireRawFd). This one reads
 * the pages and their MediaBox sizes (points, as the platform gives them) from the file, so
 * FileUtils.renderPdfToBitmaps and its callers run their own path; render draws nothing onto the
 * white page bitmap.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * Matches /Type /Page, with the word boundary ruling out /Pages, followed before any '>' by a
     * four-number MediaBox; the groups are x1, y1, x2 and y2.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(input.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            // Reads the whole descriptor into memory; a read of zero or -1 ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        // ISO-8859-1 maps each byte to exactly one char, so binary streams in the file cannot
        // break the text the pattern scans.
        Matcher m = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
        while (m.find()) {
            // Width is x2 minus x1 and height is y2 minus y1, cut to int: a MediaBox of [0 0 595.3
            // 841.9] gives 595 by 841.
            pages.add(new int[]{
                    (int) (Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                    (int) (Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))});
        }
        // A file with no recognised page is rejected at construction with an IOException.
        if (pages.isEmpty()) throw new IOException("not a PDF with pages");
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Page's constructor is not public, so it is called reflectively with the real renderer;
        // that lets ShadowPage's constructor find this shadow.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // An index at or past the page count throws from List.get.
            size = ((ShadowPdfRenderer) Shadow.extract(renderer)).pages.get(index);
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
