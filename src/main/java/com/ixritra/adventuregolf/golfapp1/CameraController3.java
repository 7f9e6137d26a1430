package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Opens the camera whose id Globals holds, shows its preview in SelfiePreview and takes the
 * picture into a JPEG file, which PhotoViewController then shows.
 */
public class CameraController3 extends Activity {
    SurfaceView surfaceView;
    CameraDevice cameraDevice;
    CameraCaptureSession cameraCaptureSession;
    ImageReader imageReader;
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_controller3);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) { openCamera(); }
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (cameraDevice != null) { cameraDevice.close(); cameraDevice = null; }
            }
        });
    }

    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            manager.openCamera(Globals.getInstance().getCameraID(), new CameraDevice.StateCallback() {
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    createCameraPreview();
                }
                public void onDisconnected(CameraDevice camera) { camera.close(); }
                public void onError(CameraDevice camera, int error) { camera.close(); }
            }, mHandler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * One session feeds both the preview and the JPEG reader that btnTakePicture captures into.
     */
    private void createCameraPreview() {
        try {
            Surface previewSurface = surfaceView.getHolder().getSurface();
            imageReader = ImageReader.newInstance(640, 480, ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                public void onImageAvailable(ImageReader reader) { savePicture(reader); }
            }, mHandler);
            final CaptureRequest.Builder previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(previewSurface);
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                public void onConfigured(CameraCaptureSession session) {
                    cameraCaptureSession = session;
                    try {
                        session.setRepeatingRequest(previewBuilder.build(), null, mHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
                public void onConfigureFailed(CameraCaptureSession session) {}
            }, mHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void btnTakePicture(View v) {
        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            cameraCaptureSession.capture(captureBuilder.build(), null, mHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the JPEG the camera delivered to a fixed file and hands its path to
     * PhotoViewController, which replaces the one that started this screen.
     */
    private void savePicture(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        image.close();
        File file = new File(getExternalFilesDir(null), "pic.jpg");
        try {
            FileOutputStream output = new FileOutputStream(file);
            output.write(bytes);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, PhotoViewController.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
