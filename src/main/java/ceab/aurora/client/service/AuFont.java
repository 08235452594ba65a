/*
 * Holds shared AWT font constants for the client UI; the private constructor prevents instances,
 * and the label fonts reuse the 12-point Arial plain and bold fonts.
 */
package ceab.aurora.client.service;

import java.awt.Font;

public class AuFont {

    private AuFont() {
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
