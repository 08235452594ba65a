/*
 * Holds the fixed Swing colour palette of the interface as static constants. These cover cells,
 * headers, edit fields, selection, slave panes, errors, disabled text, group titles and print
 * output. They are only read, never changed.
 */
package core.aurora.client.newui;

import java.awt.Color;

public class AuColor {

	/**
	 * The private constructor blocks instantiation, because the class serves only as a holder of
	 * static colour constants.
	 */
	private AuColor() {  }

	/**
	 * Private base palette of three blue-violet and three grey shades; the public constants below
	 * may reuse these.
	 */
	private final static Color BASIC_PRIMARY1 = new Color(102,102,153);
	private final static Color BASIC_PRIMARY2 = new Color(153,153,204);
	private final static Color BASIC_PRIMARY3 = new Color(204,204,255);
	private final static Color BASIC_SECONDARY1 = new Color(102,102,102);//серый
	private final static Color BASIC_SECONDARY2 = new Color(153,153,153);
	private final static Color BASIC_SECONDARY3 = new Color(204,204,204);

	public final static Color COLOR_CELL_BACK = Color.white;
	public final static Color COLOR_CELL_FORE = Color.black;
	public final static Color COLOR_BACK = new Color(215,223,236);//background of interface
	public final static Color COLOR_FORE = new Color(48,100,128);
	public final static Color COLOR_PRINT_BACK = Color.white;
	public final static Color COLOR_PRINT_FORE = Color.black;
	public final static Color COLOR_HEADER_BACK = new Color(203,213,222);
	public final static Color COLOR_HEADER_FORE = new Color(179,181,194);
	/**
	 * The edit colours style cells while they are being edited, with an olive background and a
	 * dark grey border.
	 */
	public final static Color COLOR_EDIT_BACK = new Color(204,204,128);
	public final static Color COLOR_EDIT_FORE = Color.black;
	public final static Color COLOR_EDIT_BORDER = Color.darkGray;
	/**
	 * Selection uses dark navy behind white text, which keeps selected rows readable.
	 */
	public final static Color COLOR_SELECT_BACK = new Color(0,0,128);
	public final static Color COLOR_SELECT_FORE = new Color(255,255,255);
	/**
	 * Slave panes reuse the lightest base shade, RGB 204,204,255.
	 */
	public final static Color COLOR_SLAVE_BACK = BASIC_PRIMARY3;
	public final static Color COLOR_SLAVE_FORE = Color.black;
	/**
	 * AuInputVerifier uses this red as the text foreground of invalid input, not as a background,
	 * and it tests for it to avoid saving red as the colour to restore.
	 */
	public final static Color COLOR_ERROR_BACK = Color.red;
	public final static Color COLOR_ERROR_FORE = Color.white;
	public final static Color COLOR_ERROR_BORDER = Color.yellow;
	public final static Color COLOR_ERROR_PANE = Color.pink;
	public final static Color COLOR_DISABLE_FORE = Color.darkGray;

	public final static Color COLOR_CELL_GROUP_TITLE_BACK = new Color(234,243,250);
	public final static Color COLOR_CELL_GROUP_TITLE_FORE = new Color(54,80,119); 
	public final static Color COLOR_EDIT_FIELD_BACK = new Color(217,229,238);

}
