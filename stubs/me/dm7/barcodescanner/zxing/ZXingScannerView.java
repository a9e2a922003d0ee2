// Stands in for me.dm7.barcodescanner.zxing.ZXingScannerView (barcodescanner-zxing), which no
// registry here serves. The camera is a device: this is a plain view with no camera behind it. Only
// what the app calls: setResultHandler, startCamera, stopCamera, resumeCameraPreview and the
// ResultHandler interface. A scan arrives as a decoded com.google.zxing.Result handed to
// deliverResult, which passes it to the handler as the library does for a decoded preview frame.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private boolean mCameraOn;

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        mCameraOn = false;
    }

    /** Each scan pauses the preview until this hands the next one to resultHandler. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    /** A code decoded while the camera runs goes to the handler, and the preview pauses. */
    public void deliverResult(Result rawResult) {
        ResultHandler handler = mResultHandler;
        if (!mCameraOn || handler == null) return;
        mResultHandler = null;
        handler.handleResult(rawResult);
    }
}
