/*
 * Base table renderer that reuses this one label for every cell. Each call sets colors, then
 * tooltip, border and font, and finally the text. Colors follow a fixed priority: a focused
 * editable cell, then selection, then an Attribute flagged as error, then the ordinary colors,
 * which subclasses can change by overriding configOrdinaryColor. The preferred colors in back and
 * fore fall back to the table's own when null, and setBold turns the text into HTML through a
 * prefix.
 */
package ceab.aurora.client.ui.renderers;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.service.Util;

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

public class AuRenderer extends DefaultTableCellRenderer {

    /**
     * Null means the table's background is used in the ordinary case.
     */
    private Color back = null;

    private Color fore = null;

    private Font ownFont = null;

    private String prefix = "";

    /**
     * The same width is used for the empty border and the focus line, so cell content does not
     * shift when focus moves.
     */
    protected int thickness = 1;

    public AuRenderer() {
        this(AuColor.COLOR_CELL_FORE, AuColor.COLOR_CELL_BACK);
    }

    public AuRenderer(Color b) {
        this(AuColor.COLOR_CELL_FORE, b);
    }

    public AuRenderer(Color f, Color b) {
        setForeColor(f);
        setBackColor(b);
    }

    /**
     * suffix is always empty, so the text is prefix plus toString. For example, with bold on, the
     * value 5 shows as "<html><p align=center><b>5".
     */
    public void setValue(Object value) {
        String suffix = "";
        if (null != value) {
            setText(prefix + value.toString() + suffix);
        } else {
            setText(prefix + "" + suffix);
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        configColors(table, value, isSelected, hasFocus, row, column);
        // Only Attribute values set a tooltip; for other values the tooltip stays as the last call
        // left it.
        configTooltipText(value);
        configBorder(table, hasFocus, row, column);
        setFont(Util.NVL(ownFont, table.getFont()));
        // The text is set last so that subclasses overriding setValue, for example to turn a key
        // into a label, see the colors and font already in place.
        setValue(value);
        return this;
    }

    /**
     * Лепим цевта до кондициите. Подразбиране тия да отговарят на цветовете на ред от таблицата. А при желание в специализиран рендер тия да се
     * пренаписват <br>
     * Вмест цветовете фона да е Singleton. След като разбирам и тва да се препокрие.
     *
     * @param value
     */
    protected void configOrdinaryColor(JTable table, Object value) {
        // Default hook: uses the preferred colors or the table's. Subclasses override it to color
        // by value.
        configOrdinaryDefaultColor(table);
    }

    protected final void configOrdinaryDefaultColor(JTable table) {
        configOrdinaryDefaultForeground(table);
        configOrdinaryDefaultBackground(table);
    }

    protected final void configOrdinaryDefaultForeground(JTable table) {
        setForeground(getForegroundColor(table));
    }

    protected final void configOrdinaryDefaultBackground(JTable table) {
        setBackground(getBackgroundColor(table));
    }

    private void configBorder(JTable table, boolean hasFocus, int row, int column) {
        // An empty border of the same thickness keeps unfocused cells the same size as focused
        // ones.
        Border border = new EmptyBorder(thickness, thickness, thickness, thickness);
        if (hasFocus) {
            // A focused editable cell gets a white line; a focused read-only cell gets the
            // look-and-feel focus border.
            if (table.isCellEditable(row, column)) {
                border = BorderFactory.createLineBorder(Color.white, thickness);
            } else {
                border = UIManager.getBorder("Table.focusCellHighlightBorder");
            }
        }
        setBorder(border);
    }

    private void configTooltipText(Object value) {
        if (value instanceof Attribute) {
            String tooltips = ((Attribute)value).getLabel();
            setToolTipText(tooltips);
        }
    }

    private void configColors(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Order matters: a focused editable cell shows edit colors even when it is selected or
        // holds an error Attribute.
        if (hasFocus && table.isCellEditable(row, column)) {
            setForeground(AuColor.COLOR_EDIT_FORE);
            setBackground(AuColor.COLOR_EDIT_BACK);
        } else if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else if (value instanceof Attribute && ((Attribute)value).isError()) {
            setForeground(AuColor.COLOR_ERROR_FORE);
            setBackground(AuColor.COLOR_ERROR_BACK);
        } else {
            configOrdinaryColor(table, value);
        }
    }

    private Color getBackgroundColor(JTable table) {
        return (null != back) ? back : table.getBackground();
    }

    private Color getForegroundColor(JTable table) {
        return (null != fore) ? fore : table.getForeground();
    }

    public void setBackColor(Color b) {
        back = b;
    }

    public void setForeColor(Color f) {
        this.fore = f;
    }

    public void setColor(Color f, Color b) {
        this.fore = f;
        back = b;
    }

    public void setBold(boolean flag) {
        // The HTML prefix also centers the text, overriding the label's horizontal alignment.
        this.prefix = flag ? "<html><p align=center><b>" : "";
    }

    public void setOwnFont(Font f) {
        ownFont = f;
    }
}
