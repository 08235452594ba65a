package compass.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * AuTitledBorder.java
 */

public class AuTitledBorder extends TitledBorder
{

	/**
	 * Constructor for AuTitledBorder.
	 * @param title String
	 * @param isBold boolean
	 */
	public AuTitledBorder(String title, boolean isBold)
	{
		// Draws a one-pixel gray rounded line, with the title at the top leading edge in 11-point
		// Arial and the shared foreground color.
		super(
			new LineBorder(
				Color.gray, 
				1, 
				true),
				title, 
				LEADING, 
				TOP,
				new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, 11), 
				AuColor.COLOR_FORE);
	}

	/**
	 * Constructor for AuTitledBorder.
	 * @param title String
	 * @param color Color
	 * @param isBold boolean
	 */
	public AuTitledBorder(String title, Color color, boolean isBold)
	{
		// Same as the two-argument form, but the caller picks the line color.
		super(
			new LineBorder(
				color, 
				1, 
				true),
				title, 
				LEADING, 
				TOP,
				new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, 11), 
				AuColor.COLOR_FORE);
	}

	/**
	 * Constructor for AuTitledBorder.
	 * @param title String
	 * @param color Color
	 * @param border int
	 * @param isBold boolean
	 */
	public AuTitledBorder(String title, Color color, int border, boolean isBold)
	{
		// The border argument is the line thickness in pixels, passed straight to LineBorder.
		super(
			new LineBorder(
				color, 
				border, 
				true),
				title, 
				LEADING, 
				TOP,
				new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, 11), 
				AuColor.COLOR_FORE);
	}

	/**
	 * Constructor for AuTitledBorder.
	 * @param title String
	 * @param fontSize int
	 * @param titleColor Color
	 * @param isBold boolean
	 */
	public AuTitledBorder(String title, int fontSize, Color titleColor, boolean isBold)
	{
		// Gray one-pixel line, but the caller picks the title font size and the title color.
		super(
			new LineBorder(
				Color.gray, 
				1, 
				true),
				title, 
				LEADING, 
				TOP,
				new Font("Arial", isBold ? Font.BOLD : Font.PLAIN, fontSize), 
				titleColor);
	}

	/**
	 * Constructor for AuTitledBorder.
	 * @param title String
	 * @param color Color
	 * @param fontSize int
	 * @param titleColor Color
	 * @param isBold boolean
	 */
	public AuTitledBorder(
		String title,
		Color color,
		int fontSize,
		Color titleColor,
		boolean isBold)
	{
		// The caller sets both the line color and the title color, plus the font size.
		super(
			new LineBorder(
				color,
				1,
				true),
			title,
			LEADING,
			TOP,
			new Font("Arial",isBold ? Font.BOLD : Font.PLAIN,fontSize),
			titleColor);
	}

}
