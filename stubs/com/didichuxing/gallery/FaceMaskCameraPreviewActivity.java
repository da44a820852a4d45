// Stand-in for the gallery SDK's face mask camera: the system camera, see MaskCameraActivity.
package com.didichuxing.gallery;

public class FaceMaskCameraPreviewActivity extends MaskCameraActivity {
}
