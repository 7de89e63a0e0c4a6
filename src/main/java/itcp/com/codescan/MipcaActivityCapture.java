/*
 * Scans a QR code from the live camera preview. onResume opens the camera and records its preview
 * size, and onPause releases it. The surface callbacks keep the holder, so the preview display is
 * attached by whichever of onResume and surfaceCreated runs second. Each frame goes to
 * onPreviewFrame, which decodes the whole frame and, on the first success, stops frame delivery
 * and finishes with the result.
 */
package itcp.com.codescan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pribetia.ui.R;

import java.io.IOException;

/**
 * QR scanner: decodes each camera preview frame (NV21, the camera's preview size) with ZXing. The
 * first code found is returned to the caller as the extra "result" with RESULT_OK.
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private Camera camera;
	private SurfaceHolder surfaceHolder;
	/**
	 * Set on each onResume from the camera's parameters; onPreviewFrame treats every frame as this
	 * size, so frames and these values must come from the same camera.
	 */
	private int previewWidth, previewHeight;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		SurfaceView previewView = (SurfaceView) findViewById(R.id.preview_view);
		previewView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any failure here, including a camera that cannot be opened, shows a toast and closes the
		// scanner instead of leaving an empty preview.
		try {
			camera = Camera.open();
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			camera.setPreviewCallback(this);
			if (surfaceHolder != null) {
				camera.setPreviewDisplay(surfaceHolder);
			}
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// onPause sets camera to null, so a frame that still arrives after release is ignored.
		if (camera == null) {
			return;
		}
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth,
					previewHeight, 0, 0, previewWidth, previewHeight, false);
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Frame delivery stops before finish, so no later frame can decode again and replace
			// the result.
			camera.setPreviewCallback(null);
			setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
			finish();
		} catch (Exception e) {
			// no readable code in this frame: wait for the next one
		} finally {
			// Runs after both success and failure, so each frame starts with a fresh reader state.
			reader.reset();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
	}
}
