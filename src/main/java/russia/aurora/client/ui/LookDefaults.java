/*
 * Holds visual constants for screen forms: label and panel colours, toolbar button font and
 * colours. applyDefaults styles a JTable and its header with the table constants inherited from
 * TableLookDefaults.
 */
package russia.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Класс содержит параметры для стилистики оформления экранных форм
 */
public class LookDefaults implements TableLookDefaults {

    /**
     * No instances are made; the class implements TableLookDefaults only to use its constants
     * without a prefix.
     */
    private LookDefaults() {

    }

    public final static Color LABEL_FOREGROUND = Color.decode("#306480");

    public final static Color PANEL_BACKGROUND = Color.decode("#CBD5DE");

    public final static Font BUTTON_TOOLBAR_FONT = new Font("Dialog", Font.PLAIN, 11);
    public static final Color BUTTON_TOOLBAR_BACKGROUND = new Color(214, 214, 214, 255);
    public static final Color BUTTON_TOOLBAR_ENTEREDBACKGROUND = new Color(200, 200, 214);

    /**
     * The table must already have a header, since its header is styled here too; row height is
     * fixed at 20 pixels.
     */
    public static void applyDefaults(JTable table) {
        table.setBackground(TABLE_CELL_BACKGROUND);
        table.setForeground(TABLE_CELL_FOREGROUND);
        table.setFont(TABLE_CELL_FONT);
        table.setSelectionBackground(TABLE_CELL_SELECTION_BACKGROUND);
        table.setSelectionForeground(TABLE_CELL_SELECTION_FOREGROUND);
        table.setGridColor(TABLE_GRID_COLOR);
        table.getTableHeader().setBackground(TABLE_HEAD_BACKGROUND);
        table.getTableHeader().setForeground(TABLE_HEAD_FOREGROUND);
        table.getTableHeader().setFont(TABLE_HEAD_FONT);
        table.setRowHeight(20);
    }
}
