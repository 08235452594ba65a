/*
 * Holds the user interface's fixed palette as public Color constants grouped by role: cells,
 * general background and text, printing, headers, editing, selection, slave areas, errors and
 * disabled text. Most roles come as a background and foreground pair, and editing and errors add a
 * border color. The private constructor keeps the class from being instantiated.
 */
package russia.aurora.client.ui;

import java.awt.Color;

public class AuColor {
	private AuColor() {
		// Never instance.
	}
	
	/**
	 * Private base shades; BASIC_PRIMARY3 feeds COLOR_SLAVE_BACK below.
	 */
	private static final Color BASIC_PRIMARY1 = new Color(0x66, 0x66, 0x99);
	private static final Color BASIC_PRIMARY2 = new Color(0x99, 0x99, 0xcc);
	private static final Color BASIC_PRIMARY3 = new Color(0xcc, 0xcc, 0xff);

	private static final Color BASIC_SECONDARY1 = new Color(0x66, 0x66, 0x66);
	private static final Color BASIC_SECONDARY2 = new Color(0x99, 0x99, 0x99);
	private static final Color BASIC_SECONDARY3 = new Color(0xcc, 0xcc, 0xcc);

	public static final Color COLOR_CELL_BACK = Color.white;
	public static final Color COLOR_CELL_FORE = Color.black;

	/**
	 * COLOR_BACK and COLOR_HEADER_BACK share the same RGB values but are separate Color objects,
	 * so compare them with equals rather than ==.
	 */
	public static final Color COLOR_BACK = new Color(0xcb, 0xd5, 0xde);
	public static final Color COLOR_FORE = new Color(0x30, 0x64, 0x80);

	public static final Color COLOR_PRINT_BACK = Color.white;
	public static final Color COLOR_PRINT_FORE = Color.black;

	public static final Color COLOR_HEADER_BACK = new Color(0xcb, 0xd5, 0xde);
	public static final Color COLOR_HEADER_FORE = new Color(0xb3, 0xb5, 0xc2);

	public static final Color COLOR_EDIT_BACK = new Color(0xcc, 0xcc, 0x80);
	public static final Color COLOR_EDIT_FORE = Color.black;
	public static final Color COLOR_EDIT_BORDER = Color.darkGray;

	public static final Color COLOR_SELECT_BACK = new Color(0x00, 0x00, 0x80);
	public static final Color COLOR_SELECT_FORE = new Color(0xff, 0xff, 0xff);

	public static final Color COLOR_SLAVE_BACK = BASIC_PRIMARY3;
	public static final Color COLOR_SLAVE_FORE = Color.black;

	public static final Color COLOR_ERROR_BACK = Color.red;
	public static final Color COLOR_ERROR_FORE = Color.white;
	public static final Color COLOR_ERROR_BORDER = Color.yellow;
	public static final Color COLOR_ERROR_PANE = Color.pink;

	public static final Color COLOR_DISABLE_FORE = Color.darkGray;
}
