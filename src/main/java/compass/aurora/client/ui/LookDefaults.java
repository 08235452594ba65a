/*
 * Holds shared colors and fonts for the interface and applies the table style to a JTable; the
 * TABLE_ constants come from the implemented TableLookDefaults interface.
 */
package compass.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Дефолтные значения для всех UI элементов
 */
 
public class LookDefaults implements TableLookDefaults {
    /**
     * Private, so the class is used only through its static members.
     */
    private LookDefaults() {}

    /** Общие дефолтные переменные для интерфейса*/
    public static final Color LABEL_FOREGROUND = Color.decode("#306480");
    public static final Color PANEL_BACKGROUND = Color.decode("#CBD5DE");
    public static final Font BUTTON_TOOLBAR_FONT = new Font("Dialog", 
                                                            Font.PLAIN, 11);    
    public static final Color BUTTON_TOOLBAR_BACKGROUND = new Color(214, 214, 214, 255);
    public static final Color BUTTON_TOOLBAR_ENTEREDBACKGROUND = new Color(200, 200, 214);

    /** Применяет дефолтные значения стиля к JTable */
  
    public static void applyDefaults(JTable table) {
        table.setBackground(TABLE_CELL_BACKGROUND);
        table.setForeground(TABLE_CELL_FOREGROUND);
        table.setFont(TABLE_CELL_FONT);
        table.setSelectionBackground(TABLE_CELL_SELECTION_BACKGROUND);
        table.setSelectionForeground(TABLE_CELL_SELECTION_FOREGROUND);
        table.setGridColor(TABLE_GRID_COLOR);

        // The table must still have its header, since these calls go through getTableHeader.
        table.getTableHeader().setBackground(TABLE_HEAD_BACKGROUND);
        table.getTableHeader().setForeground(TABLE_HEAD_FOREGROUND);
        table.getTableHeader().setFont(TABLE_HEAD_FONT);

        // Fixed row height in pixels, set after the font and not derived from it.
        table.setRowHeight(20);
    }
    
}
