// Replacement for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, served by no registry here):
// fromFile(...).defaultPage(...).enableSwipe(...).load() renders each page of the PDF with Android's
// PdfRenderer to a bitmap as wide as the view and lays the pages out in a vertical scroll, starting at the
// default page; without swipe the pages do not scroll. Rendering errors are thrown from load(). Where the platform
// has no PDF engine behind PdfRenderer (Robolectric, the host here), each page is drawn as white paper with the
// lines of text that its uncompressed content stream shows, at their places.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends FrameLayout {

    private final ScrollView scrollView;
    private final LinearLayout pages;
    private boolean swipeEnabled = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return swipeEnabled && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return swipeEnabled && super.onTouchEvent(ev);
            }
        };
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.LTGRAY);
        scrollView.addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    /**
     * The pages are plain bitmaps in a ScrollView, so this stub has no pinch or double-tap zoom,
     * which the library's PDFView offers.
     */
    private void show(Configurator configurator) throws IOException {
        pages.removeAllViews();
        swipeEnabled = configurator.enableSwipe;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, Math.round((float) width * page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    // RENDER_MODE_FOR_DISPLAY draws the page's annotations too.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    addPage(bitmap, gap);
                }
            }
        } catch (LinkageError noPdfEngine) {
            pages.removeAllViews();
            drawTextPages(configurator.file, width, gap);
        }
        final int defaultPage = Math.max(0, Math.min(configurator.defaultPage, pages.getChildCount() - 1));
        if (defaultPage > 0) {
            post(() -> {
                View target = pages.getChildAt(defaultPage);
                if (target != null) {
                    scrollView.scrollTo(0, target.getTop());
                }
            });
        }
    }

    private void addPage(Bitmap bitmap, int gap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = gap;
        pages.addView(imageView, params);
    }

    /** Each page object's MediaBox and the text operators (BT, Tf, TL, Td, TD, Tm, T*, Tj, TJ, ') of its content stream. */
    private void drawTextPages(File file, int width, int gap) throws IOException {
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        Pattern token = Pattern.compile("\\((?:\\\\.|[^\\\\)])*\\)|\\[|\\]|[-+]?[\\d.]+|/[^\\s/\\[\\]()<>]+|[A-Za-z'\"*]+");
        for (String object : pdf.split("endobj")) {
            if (!object.matches("(?s).*/Type\\s*/Page\\b.*")) {
                continue;
            }
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)").matcher(object);
            boolean boxed = box.find();
            float pageWidth = boxed ? Float.parseFloat(box.group(1)) : 612, pageHeight = boxed ? Float.parseFloat(box.group(2)) : 792;
            float scale = width / pageWidth;
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(pageHeight * scale)), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            Matcher contents = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R").matcher(object);
            Matcher stream = contents.find()
                    ? Pattern.compile("(?s)(?:^|\\s)" + contents.group(1) + "\\s+0\\s+obj.*?stream\\r?\\n(.*?)endstream").matcher(pdf) : null;
            float lineX = 0, lineY = 0, leading = 0, size = 12;
            List<String> operands = new ArrayList<>();
            for (Matcher t = token.matcher(stream != null && stream.find() ? stream.group(1) : ""); t.find(); ) {
                String op = t.group();
                if (!op.matches("[A-Za-z'\"*]+")) {
                    operands.add(op);
                    continue;
                }
                float[] n = new float[6];
                for (int i = 0, j = operands.size() - 1; i < 6 && j >= 0; i++, j--) {
                    n[i] = operands.get(j).matches("[-+]?[\\d.]+") ? Float.parseFloat(operands.get(j)) : 0;
                }
                if (op.equals("BT")) { lineX = 0; lineY = 0; }
                else if (op.equals("Tf")) size = n[0];
                else if (op.equals("TL")) leading = n[0];
                else if (op.equals("Td") || op.equals("TD")) { lineX += n[1]; lineY += n[0]; if (op.equals("TD")) leading = -n[0]; }
                else if (op.equals("Tm")) { lineX = n[1]; lineY = n[0]; }
                else if (op.equals("T*") || op.equals("'") || op.equals("\"")) lineY -= leading;
                if (op.equals("Tj") || op.equals("TJ") || op.equals("'") || op.equals("\"")) {
                    StringBuilder text = new StringBuilder();
                    for (String o : op.equals("TJ") ? operands : operands.subList(operands.size() - 1, operands.size())) {
                        if (o.startsWith("(")) {
                            text.append(o.substring(1, o.length() - 1).replaceAll("\\\\(.)", "$1"));
                        }
                    }
                    paint.setTextSize(size * scale);
                    canvas.drawText(text.toString(), lineX * scale, (pageHeight - lineY) * scale, paint);
                }
                operands.clear();
            }
            addPage(bitmap, gap);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        /**
         * This stub stores the flag but never reads it: pages are always rendered with
         * RENDER_MODE_FOR_DISPLAY, which draws annotations, while the library leaves annotations
         * out unless this is enabled.
         */
        private boolean enableAnnotationRendering;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            this.enableAnnotationRendering = enableAnnotationRendering;
            return this;
        }

        /**
         * This stub renders synchronously on the calling thread and throws IOException. The
         * library's load() declares no checked exception, decodes in the background and reports a
         * failure through an error listener.
         */
        public void load() throws IOException {
            show(this);
        }
    }
}
