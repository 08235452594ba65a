/*
 * Table cell renderer that colors cells by selection and focus, using a TableColors set from
 * getTableColors. Any null entry in that set falls back to the table's or the look-and-feel's
 * colors. Editable cells get the look-and-feel's editable and editing cell colors, and subclasses
 * can change this by overriding getTableColors. The text comes from setValue, and the tooltip
 * repeats that text.
 */
package compass.aurora.client.ui.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class AuSimpleRenderer
    extends DefaultTableCellRenderer
{
    /**
     * When set, cells use the look-and-feel's bold cell font instead of the table's font. It has
     * no other effect on the text.
     */
    private boolean bold = false;

    public AuSimpleRenderer()
    {
        super();
    }

    public AuSimpleRenderer(boolean bold)
    {
        this(bold, LEFT);
    }

    public AuSimpleRenderer(int align)
    {
        this(false, align);
    }

    public AuSimpleRenderer(boolean bold, int align)
    {
        setBold(bold);

        // Accepts only the five SwingConstants horizontal alignments. Any other int throws, e.g.
        // TOP, whose value 1 matches no case.
        switch (align)
        {
            case LEFT:
                setHorizontalAlignment(LEFT);
                break;

            case RIGHT:
                setHorizontalAlignment(RIGHT);
                break;

            case CENTER:
                setHorizontalAlignment(CENTER);
                break;

            case LEADING:
                setHorizontalAlignment(LEADING);
                break;

            case TRAILING:
                setHorizontalAlignment(TRAILING);
                break;

            default:
                throw new IllegalArgumentException("unknown alignment: " + align);
        }
    }

    /**
     * Called once per render. It returns a fresh set with every field null for read-only cells, so
     * those cells take the table's colors. The focus colors are not set here, so they fall back to
     * the look-and-feel entries.
     */
    protected TableColors getTableColors(JTable table, Object value, int row, int column)
    {
    	TableColors tableColors = new TableColors();
    	
    	if (table.isCellEditable(row, column))
        {
            tableColors.unselectedBackground =
                UIManager.getColor("Table.editableCellBackground");
            tableColors.unselectedForeground =
                UIManager.getColor("Table.editableCellForeground");
            tableColors.selectedBackground =
                UIManager.getColor("Table.editingCellBackground");
            tableColors.selectedForeground =
                UIManager.getColor("Table.editingCellForeground");
        }
    	
    	return tableColors;
    }

    @Override
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
    	TableColors tableColors = getTableColors(table, value, row, column);
    	
        if (isSelected)
        {
            // since the default background of the cell is white,
            // simply setting background color will not result in
            // a coloring effect.....go back to the table to get selection color
            setBackground((tableColors.selectedBackground == null) ? 
            			table.getSelectionBackground() : tableColors.selectedBackground);
            setForeground((tableColors.selectedForeground == null) ? 
            			table.getSelectionForeground() : tableColors.selectedForeground);
        }
        else
        {
            setBackground((tableColors.unselectedBackground == null) ? 
            			table.getBackground() : tableColors.unselectedBackground);
            setForeground((tableColors.unselectedForeground == null) ? 
            			table.getForeground() : tableColors.unselectedForeground);
        }

        setFont(isBold() ? UIManager.getFont("Table.cellBoldFont") : table.getFont());

        if (hasFocus)
        {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            // A focused editable cell replaces the selection or editable colors just set with the
            // focus colors, falling back to the look-and-feel's focus cell entries.
            if (table.isCellEditable(row, column))
            {
                setForeground((tableColors.focusForeground == null) ? UIManager.getColor("Table.focusCellForeground") : tableColors.focusForeground);
                setBackground((tableColors.focusBackground == null) ? UIManager.getColor("Table.focusCellBackground") : tableColors.focusBackground);
            }
        }
        else
        {
            setBorder(noFocusBorder);
        }

        // Null shows as empty text with an empty tooltip. Otherwise the tooltip is whatever text
        // setValue produced.
        if (value == null)
        {
            setValue("");
            setToolTipText("");
        }
        else
        {
            setValue(value);
            setToolTipText(getText());
        }

        Color back = getBackground();
        // The cell is opaque only when its background differs from an opaque table's background. A
        // matching cell stays transparent and the table paints beneath it, e.g. an unselected
        // read-only cell on an opaque table.
        boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
        setOpaque(!colorMatch);
        return this;
    }

    public boolean isBold()
    {
        return bold;
    }

    public void setBold(boolean bold)
    {
        this.bold = bold;
    }
}
