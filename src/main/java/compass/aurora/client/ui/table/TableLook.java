/*
 * Supplies one fixed look for every cell, whatever row and column are passed. Row height is 20,
 * colours and fonts come from LookDefaults, there is no cell spanning, and every cell is
 * selectable.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.LookDefaults;

import java.awt.Color;
import java.awt.Font;

public class TableLook {
    /**
     * Only stored and returned through the final accessors below; it starts out true.
     */
    private boolean constantRowWidth = true;


    public int getRowHeight(int row) {
        return 20;
    }


    //cell id - define cell
    public Color getBackground(int row, int column) {
        return LookDefaults.TABLE_CELL_BACKGROUND;
    }

    public Color getForeground(int row, int column) {
        return LookDefaults.TABLE_CELL_FOREGROUND;
    }

    public Font getFont(int row, int column) {
        return LookDefaults.TABLE_CELL_FONT;
    }

    public Color getSelectionBackground(int row, int column) {
        return LookDefaults.TABLE_CELL_SELECTION_BACKGROUND;
    }

    public Color getSelectionForeground(int row, int column) {
        return LookDefaults.TABLE_CELL_SELECTION_FOREGROUND;
    }

    public Font getSelectionFont(int row, int column) {
        return LookDefaults.TABLE_CELL_SELECTION_FONT;
    }


    public int getCellSpan(int row, int column) {
        // A span of 1 means every cell stands on its own.
        return 1;
    }

    public boolean isCellSelectable(int row, int col) {
        // No row or column is excluded from selection.
        return true;
    }

    //default is const row width
    public final boolean isConstantRowWidth() {
        return constantRowWidth;
    }

    public final void setConstantRowWidth(boolean constantRowWidth) {
        this.constantRowWidth = constantRowWidth;
    }
}
