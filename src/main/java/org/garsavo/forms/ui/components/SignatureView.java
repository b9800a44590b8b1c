/*
 * Records finger strokes into one Path and draws it over a white background. onTouchEvent extends
 * the path, onDraw paints it and clearCanvas resets it. getBytes draws the same path into a new
 * bitmap and encodes that as PNG. isEmpty reports whether any stroke has moved or lifted since the
 * view was made or last cleared.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * A canvas for a hand-drawn signature: touch strokes in black on white. getBytes gives the drawing
 * as PNG.
 */
public class SignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to false only on a move or lift, so a touch down with no later event leaves the view
     * counted as empty.
     */
    private boolean empty = true;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 3 dp converted to pixels, so the line looks the same thickness on every screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the stroke.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Starting a new subpath keeps separate strokes from being joined by a line.
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                empty = false;
                break;
            default:
                // Other actions, such as a cancel, leave the path unchanged and are not consumed.
                return false;
        }
        invalidate();
        return true;
    }

    public void clearCanvas() {
        path.reset();
        empty = true;
        invalidate();
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * The drawing at the view's size, black on white, as PNG bytes.
     */
    public byte[] getBytes() {
        // Before layout the size is 0, which createBitmap rejects, so the result is then a 1x1
        // white image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts transparent, and the view's background is not drawn here, so
        // white is painted first.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The pixels are freed once compress has written the bytes to the stream.
        bitmap.recycle();
        return out.toByteArray();
    }
}
