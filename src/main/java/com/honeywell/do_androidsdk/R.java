package com.honeywell.do_androidsdk;

public final class R {
	private R() {

	}
	
	public static final class string {
		public static final int app_name = 0x7f11004d;
		
		private string() {

		}
	}
	
	public static final class drawable {
		public static final int ic_launcher = 0x7f0800b5;
		
		private drawable() {

		}
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f120008;
		public static final int AppTheme = 0x7f120009;
		
		private style() {

		}
	}
}
