/*
 * Gives every cell the same look whatever row and column are asked for, with colours and fonts
 * from LookDefaults constants; a subclass varies the look per cell by overriding the non-final
 * methods.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.LookDefaults;

import java.awt.Color;
import java.awt.Font;

/**
 * TableLook defines the cell height, the cell background,
 * the cell foreground, the cell font, and the cell selectability.
 */
public class TableLook
{
    public TableLook()
    {
    }

    public int getRowHeight(int row)
    {
        // Every row gets the same height of 20, whatever index is passed.
        return 20;
    }

    public Color getBackground(int row, int column)
    {
        return LookDefaults.TABLE_CELL_BACKGROUND;
    }

    public Color getForeground(int row, int column)
    {
        return LookDefaults.TABLE_CELL_FOREGROUND;
    }

    public Font getFont(int row, int column)
    {
        return LookDefaults.TABLE_CELL_FONT;
    }

    public Color getSelectionBackground(int row, int column)
    {
        return LookDefaults.TABLE_CELL_SELECTION_BACKGROUND;
    }

    public Color getSelectionForeground(int row, int column)
    {
        return LookDefaults.TABLE_CELL_SELECTION_FOREGROUND;
    }

    public Font getSelectionFont(int row, int column)
    {
        return LookDefaults.TABLE_CELL_SELECTION_FONT;
    }

    public int getCellSpan(int row, int column)
    {
        // Returns 1 for every cell, so no cell reports a wider span unless a subclass overrides
        // this.
        return 1;
    }

    public boolean isCellSelectable(int row, int col)
    {
        return true;
    }

    /**
     * Both accessors of the flag are final, so only setConstantRowWidth changes it and subclasses
     * cannot alter how it is read.
     */
    public final boolean isConstantRowWidth()
    {
        return constantRowWidth;
    }

    public final void setConstantRowWidth(boolean constantRowWidth)
    {
        this.constantRowWidth = constantRowWidth;
    }

    /**
     * Starts true for every new look.
     */
    private boolean constantRowWidth = true;

}
