/*
 * Base table cell renderer that sets colors, a tooltip, a border and a font for every cell, then
 * sets the text. It returns itself, so one instance paints all cells. Colors follow a priority: an
 * editable focused cell gets edit colors, a selected cell gets the table's selection colors, and
 * an Attribute in error gets error colors. Anything else gets what configOrdinaryColor chooses,
 * which subclasses can override. That last case uses the renderer's own colors when they are set,
 * and the table's otherwise.
 */
package compass.aurora.client.ui.renderers;

import compass.aurora.client.ui.AuColor;
import compass.aurora.service.Util;

import core.aurora.service.datatypes.Attribute;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class AuRenderer
    extends DefaultTableCellRenderer
{
    /**
     * Null means use the table's own color. The default constructor sets both colors from the
     * AuColor cell constants.
     */
    private Color back = null;
    private Color fore = null;
    private Font  ownFont = null;
    /**
     * Put before every cell's text. setBold sets it to an HTML start tag or back to empty.
     */
    private String prefix = "";
    /**
     * Border width in pixels on each side, for both the empty border and the white line border.
     * Subclasses may change it.
     */
    protected int thickness = 1;

    public AuRenderer()
    {
        this(AuColor.COLOR_CELL_FORE, AuColor.COLOR_CELL_BACK);
    }

    public AuRenderer(Color b)
    {
        this(AuColor.COLOR_CELL_FORE, b);
    }

    public AuRenderer(Color f, Color b)
    {
        setForeColor(f);
        setBackColor(b);
    }

    @Override
    public void setValue(Object value)
    {
        // The text is the prefix followed by the value's text, e.g. with bold off a value of 5
        // shows "5".
        String suffix = "";
        if (null != value)
            setText(prefix + value.toString() + suffix);
        else
            setText(prefix + "" + suffix);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        // setValue runs last, after the tooltip step. DictionaryRenderer's setValue can therefore
        // replace the tooltip set here.
        configColors(table, value, isSelected, hasFocus, row, column);
        configTooltipText(value);
        configBorder(table, hasFocus, row, column);

        setFont(Util.NVL(ownFont, table.getFont()));
        setValue(value);
        return this;
    }

    /**
     * Hook for subclasses to color ordinary cells from the value. By default it uses the own
     * colors or the table's.
     */
    protected void configOrdinaryColor(JTable table, Object value)
    {
        configOrdinaryDefaultColor(table);
    }

    protected final void configOrdinaryDefaultColor(JTable table)
    {
        configOrdinaryDefaultForeground(table);
        configOrdinaryDefaultBackground(table);
    }

    protected final void configOrdinaryDefaultForeground(JTable table)
    {
        setForeground(getForegroundColor(table));
    }

    protected final void configOrdinaryDefaultBackground(JTable table)
    {
        setBackground(getBackgroundColor(table));
    }

    private void configBorder(JTable table, boolean hasFocus, int row, int column)
    {
        // Uses the same thickness as the white line border of a focused editable cell, so the text
        // inset matches.
        Border border = new EmptyBorder(thickness, thickness, thickness, thickness);

        if (hasFocus)
        {
            if (table.isCellEditable(row, column))
            {
                border = BorderFactory.createLineBorder(Color.white, thickness);
            }
            else
                border = UIManager.getBorder("Table.focusCellHighlightBorder");
        }
        setBorder(border);
   }

    /**
     * Only Attribute values set a tooltip, which is the attribute's label.
     */
    private void configTooltipText(Object value)
    {
        if (value instanceof Attribute)
        {
            String tooltips = ((Attribute)value).getLabel();
            setToolTipText(tooltips);
        }
    }

    private void configColors(JTable table,
                              Object value,
                              boolean isSelected,
                              boolean hasFocus,
                              int row,
                              int column)
    {
        // Focus alone is not enough: a focused read-only cell falls through to the selection or
        // ordinary colors.
        if (hasFocus && table.isCellEditable(row, column))
        {
            setForeground(AuColor.COLOR_EDIT_FORE);
            setBackground(AuColor.COLOR_EDIT_BACK);
            return;
        }
        
        if (isSelected)
        {
            // since the default background of the cell is white,
            // simply setting background color will not result in
            // a coloring effect.....go back to the table to get selection color
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
            return;
        }
        
        // Error colors apply only to unselected cells, since the selection branch returns earlier.
        if (value instanceof Attribute && ((Attribute)value).isError())
        {
            setForeground(AuColor.COLOR_ERROR_FORE);
            setBackground(AuColor.COLOR_ERROR_BACK);
            return;
        }
        configOrdinaryColor(table, value);
    }

    private Color getBackgroundColor(JTable table)
    {
        return null != back ? back : table.getBackground();
    }

    private Color getForegroundColor(JTable table)
    {
        return null != fore ? fore : table.getForeground();
    }

    public void setBackColor(Color b)
    {
        this.back = b;
    }

    public void setForeColor(Color f)
    {
        this.fore = f;
    }

    public void setColor(Color f, Color b)
    {
        this.fore = f;
        this.back = b;
    }

    public void setBold(boolean flag)
    {
        // Bold wraps the text in HTML with a centered paragraph, so bold text is centered whatever
        // the label's alignment.
        prefix = flag ? "<html><p align=center><b>" : "";
    }

    public void setOwnFont(Font f)
    {
        ownFont = f;
    }
}
