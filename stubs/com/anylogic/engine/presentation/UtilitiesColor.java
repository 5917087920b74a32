// Stand-in for the AnyLogic engine: only the colours that pridaVo uses, with their usual RGB values.
package com.anylogic.engine.presentation;

import java.awt.Color;

public class UtilitiesColor {
	public static final Color RED = new Color(255, 0, 0);
	public static final Color YELLOW = new Color(255, 255, 0);
	public static final Color LIME = new Color(0, 255, 0);
	public static final Color CYAN = new Color(0, 255, 255);
	public static final Color BLUE = new Color(0, 0, 255);
	public static final Color GRAY = new Color(128, 128, 128);
	public static final Color MAGENTA = new Color(255, 0, 255);
	public static final Color dodgerBlue = new Color(30, 144, 255);
	public static final Color BROWN = new Color(165, 42, 42);
	public static final Color GREEN = new Color(0, 128, 0);
	public static final Color GOLD = new Color(255, 215, 0);
}
