/*
 * Shared AWT font constants, built once at class load; the two label fonts point to the same Arial
 * 12-point instances rather than new ones.
 */
package compass.aurora.client.service;

import java.awt.Font;

public class AuFont {
    /**
     * Private constructor so the class cannot be instantiated.
     */
    private AuFont()
    {
    }

    public static final String ARIAL_FONT = "Arial";
    public static final String DIALOG_FONT = "Dialog";

    private static final Font ARIAL_PLAIN_12 = new Font(ARIAL_FONT, Font.PLAIN, 12);
    private static final Font ARIAL_BOLD_12 = new Font(ARIAL_FONT, Font.BOLD, 12);
    public static final Font DIALOG_BOLD_14 = new Font(DIALOG_FONT, Font.BOLD, 14);
    public static final Font DIALOG_BOLD_12 = new Font(DIALOG_FONT, Font.BOLD, 12);

    public static final Font LABEL_PLAIN = ARIAL_PLAIN_12;
    public static final Font LABEL_BOLD = ARIAL_BOLD_12;
}
