// Stand-in for the gallery SDK's ID-card mask camera: the system camera, see MaskCameraActivity.
package com.didichuxing.gallery;

public class CardMaskCameraPreviewActivity extends MaskCameraActivity {
}
