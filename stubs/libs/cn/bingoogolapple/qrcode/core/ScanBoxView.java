// Stand-in for the QR-code scanner library's ScanBoxView: the overlay of the scanner view. It draws
// a dimmed frame with a square scan-box outline and corner marks in the middle, and keeps the
// "only decode the scan-box area" flag (which has no effect here, since there is no camera preview).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

public class ScanBoxView extends View {
    private boolean onlyDecodeScanBoxArea;
    private boolean showRect = true;
    private String tipText = "将二维码放入框内，即可自动扫描";
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();

    public ScanBoxView(Context context) {
        super(context);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        cornerPaint.setColor(Color.rgb(0x1A, 0xAD, 0x19));
        cornerPaint.setStyle(Paint.Style.FILL);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean getIsOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    /** Shows or hides the scan box (used by QRCodeView.startSpotAndShowRect / stopCamera). */
    void setShowRect(boolean show) {
        if (showRect != show) {
            showRect = show;
            invalidate();
        }
    }

    /** The scan box in view coordinates (empty until laid out). */
    public Rect getScanBoxRect() {
        return new Rect(box);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = (int) (Math.min(w, h) * 0.65f);
        int left = (w - side) / 2;
        int top = Math.max(0, (h - side) / 2 - (int) dp(40));
        box.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRect || box.isEmpty()) return;
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, box.top, maskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, w, box.bottom, maskPaint);
        canvas.drawRect(0, box.bottom, w, h, maskPaint);
        canvas.drawRect(box, borderPaint);

        float len = dp(20);
        float t = dp(3);
        float l = box.left, tp = box.top, r = box.right, b = box.bottom;
        canvas.drawRect(l, tp, l + len, tp + t, cornerPaint);
        canvas.drawRect(l, tp, l + t, tp + len, cornerPaint);
        canvas.drawRect(r - len, tp, r, tp + t, cornerPaint);
        canvas.drawRect(r - t, tp, r, tp + len, cornerPaint);
        canvas.drawRect(l, b - t, l + len, b, cornerPaint);
        canvas.drawRect(l, b - len, l + t, b, cornerPaint);
        canvas.drawRect(r - len, b - t, r, b, cornerPaint);
        canvas.drawRect(r - t, b - len, r, b, cornerPaint);

        if (tipText != null) {
            canvas.drawText(tipText, w / 2f, b + dp(30), tipPaint);
        }
    }
}
