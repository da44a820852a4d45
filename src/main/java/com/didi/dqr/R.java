package com.didi.dqr;

public final class R {
	public static final class attr {
		public static final int camera_id = 0x7f04008f;
		public static final int show_fps = 0x7f04037a;
	}
	public static final class id {
		public static final int any = 0x7f090073;
		public static final int back = 0x7f09007f;
		public static final int front = 0x7f09018f;
	}
	public static final class raw {
		public static final int wx_qrcode_detect = 0x7f0f0001;
		public static final int wx_qrcode_detect2 = 0x7f0f0002;
		public static final int wx_qrcode_sr = 0x7f0f0003;
		public static final int wx_qrcode_sr2 = 0x7f0f0004;
	}
	public static final class styleable {
		public static final int[] CameraBridgeViewBase = { 0x7f04008f, 0x7f04037a };
		public static final int CameraBridgeViewBase_camera_id = 0;
		public static final int CameraBridgeViewBase_show_fps = 1;
	}
}
