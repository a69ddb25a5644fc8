/*
 * Switches the camera flash to torch mode or off to match the main activity's flash toggle. The
 * Camera object and the flashlightOn flag are static fields of UpdateService, so this listener and
 * code there share one camera and one flag. On any failure the flag is cleared and the camera is
 * released, so a later click starts fresh.
 */
package com.dordara.powertap;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.View;

class FlashlightToggleListener implements View.OnClickListener {
    final MainActivity activity;

    FlashlightToggleListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @SuppressLint("NewApi")
    public final void onClick(View view) {
        if(this.activity.flashToggle.isChecked()) {
            try {
                // An already open camera is reused, because Camera.open fails while the camera is
                // still held.
                if(UpdateService.camera == null) {
                    UpdateService.camera = Camera.open();
                }

                // A preview needs a surface to draw to; a SurfaceTexture, which exists from
                // Honeycomb on, serves as one without showing anything.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    UpdateService.camera.setPreviewTexture(new SurfaceTexture(0));
                }

                Camera.Parameters parameters = UpdateService.camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                UpdateService.camera.setParameters(parameters);
                UpdateService.camera.startPreview();
                UpdateService.flashlightOn = true;
            } catch (Exception e) {
                UpdateService.flashlightOn = false;
                if(UpdateService.camera != null) {
                    UpdateService.camera.release();
                    UpdateService.camera = null;
                }
            }
        } else {
            try {
                // With no camera held there is nothing to turn off, and flashlightOn keeps its
                // value.
                if(UpdateService.camera != null) {
                    Camera.Parameters parameters = UpdateService.camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    UpdateService.camera.setParameters(parameters);
                    UpdateService.camera.stopPreview();
                    UpdateService.camera.release();
                    UpdateService.camera = null;
                    UpdateService.flashlightOn = false;
                }
            } catch (Exception e) {
                UpdateService.flashlightOn = false;
                if(UpdateService.camera != null) {
                    UpdateService.camera.release();
                    UpdateService.camera = null;
                }
            }
        }

    }
}
