package com.ixberia.takeout2.ggplay.resources;

public final class R {

	/**
	 * R xml types
	 */
	public static final class xml {
		private xml() {}
		public static final int network_security_config = 0x7f0e0001;
	}

	/**
	 * R style types
	 */
	public static final class style {
		private style() {}
		public static final int UnityThemeSelector = 0x7f0c0010;
	}

	/**
	 * R string types
	 */
	public static final class string {
		private string() {}
		public static final int app_name = 0x7f0b0000;
	}

	/**
	 * private constructor
	 */
	private R() {}
}
