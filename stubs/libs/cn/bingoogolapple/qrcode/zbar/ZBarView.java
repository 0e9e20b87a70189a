// Stand-in for the QR-code scanner library's ZBarView: the concrete scanner view used from the
// layout XML. Its decoder is zxing core (not ZBar): bitmap pixels -> RGBLuminanceSource ->
// BinaryBitmap (HybridBinarizer, then GlobalHistogramBinarizer as a second try) -> MultiFormatReader
// with TRY_HARDER, also retrying on the inverted image. Camera behaviour is inherited from the
// plain QRCodeView stand-in.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String decodeBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decodePixels(pixels, w, h);
    }

    /** Decodes ARGB pixels with zxing; null when no code is found. */
    public static String decodePixels(int[] pixels, int width, int height) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        LuminanceSource[] sources = {source, source.invert()};
        for (LuminanceSource s : sources) {
            BinaryBitmap[] candidates = {
                    new BinaryBitmap(new HybridBinarizer(s)),
                    new BinaryBitmap(new GlobalHistogramBinarizer(s))
            };
            for (BinaryBitmap bb : candidates) {
                try {
                    Result r = reader.decodeWithState(bb);
                    if (r != null && r.getText() != null) return r.getText();
                } catch (ReaderException ignored) {
                    // try the next binarizer / the inverted image
                } finally {
                    reader.reset();
                }
            }
        }
        return null;
    }
}
