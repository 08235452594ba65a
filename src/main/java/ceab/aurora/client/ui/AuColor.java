/*
 * Fixed palette of the client. Public constants name the colours for cells, printing, headers,
 * edit fields, selection, and the slave, error and disabled states. Components such as the button
 * pane and the checkboxes read COLOR_BACK and COLOR_FORE directly.
 */
package ceab.aurora.client.ui;

import java.awt.Color;

/**
 * Хранилище параметров цветовой палитры для системы
 */
public class AuColor {
    /**
     * Private constructor; the class holds only constants.
     */
    private AuColor() {
    }

    /**
     * Private base tones given as RGB triples; COLOR_SLAVE_BACK reuses BASIC_PRIMARY3.
     */
    private static final Color BASIC_PRIMARY1 = new Color(102, 102, 153);
    private static final Color BASIC_PRIMARY2 = new Color(153, 153, 204);
    private static final Color BASIC_PRIMARY3 = new Color(204, 204, 255);

    private static final Color BASIC_SECONDARY1 = new Color(102, 102, 102);
    private static final Color BASIC_SECONDARY2 = new Color(153, 153, 153);
    private static final Color BASIC_SECONDARY3 = new Color(204, 204, 204);

    public static final Color COLOR_CELL_BACK            = Color.white;
    public static final Color COLOR_CELL_FORE            = Color.black;

    public static final Color COLOR_BACK                 = new Color(203, 213, 222);
    public static final Color COLOR_FORE                 = new Color( 48, 100, 128);
    
    public static final Color COLOR_PRINT_BACK           = Color.white;
    public static final Color COLOR_PRINT_FORE           = Color.black;
    
    /**
     * The header background has the same value as COLOR_BACK, so headers differ from ordinary
     * panels only in their foreground.
     */
    public static final Color COLOR_HEADER_BACK          = new Color(203, 213, 222);
    public static final Color COLOR_HEADER_FORE          = new Color(179, 181, 194);

    public static final Color COLOR_EDIT_BACK            = new Color(204, 204, 128);
    public static final Color COLOR_EDIT_FORE            = Color.black;
    public static final Color COLOR_EDIT_BORDER          = Color.darkGray;
    
    public static final Color COLOR_SELECT_BACK          = new Color(  0,   0, 128);
    public static final Color COLOR_SELECT_FORE          = new Color(255, 255, 255);
    public static final Color COLOR_SLAVE_BACK           = BASIC_PRIMARY3;
    public static final Color COLOR_SLAVE_FORE           = Color.black;

    public static final Color COLOR_ERROR_BACK           = Color.red;
    public static final Color COLOR_ERROR_FORE           = Color.white;
    public static final Color COLOR_ERROR_BORDER         = Color.yellow;
    public static final Color COLOR_ERROR_PANE           = Color.pink;
    public static final Color COLOR_DISABLE_FORE         = Color.darkGray;
}
