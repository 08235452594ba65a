/*
 * Renders table cells for the salesman screens, showing AuDate values as text but leaving cells
 * with an open-ended year blank. Other non-null values are shown through toString, and null is
 * shown as empty. Colours follow the table's selection state, and a focused editable cell gets
 * edit colours and a white border.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.renderers.AuRenderer;

import core.aurora.service.datatypes.AuDate;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class SalesmanDateRenderer extends AuRenderer {

	public SalesmanDateRenderer() {
		super();
	}

	public SalesmanDateRenderer(final Color b) {
		super(b);
	}

	public SalesmanDateRenderer(final Color f, final Color b) {
		super(f, b);
	}

	/**
	 * Example: an AuDate in 2099 gives an empty cell, an AuDate in 2024 gives date.toString(), and
	 * the Integer 5 gives "5".
	 */
	public void setValue(final Object value) {
        String renderValue = "";
        if (null != value) {
            if (value instanceof AuDate) {
                AuDate date = (AuDate)value;
                int year = date.get(Calendar.YEAR);
                // years 2999 and 2099 mark an open-ended date and are shown empty
                if( year == 2999 || year == 2099) renderValue = "";
                else 
                    renderValue = date.toString();
            }
            else {
                renderValue = value.toString();
            }
        }
        // Guards against a toString() that returns null.
        setText(renderValue == null ? "" : renderValue);
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                           final boolean hasFocus, final int row, final int column) {
        // The current tooltip is saved and reapplied after the colour and border changes below.
        String tooltips = getToolTipText();
        if (isSelected) {
            super.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            super.setForeground(table.getForeground());
            super.setBackground(table.getBackground());
        }
        setFont(table.getFont());
        // The edit colours override the selection colours set above, but only for a focused cell
        // the table reports as editable; a focused read-only cell keeps its colours and gets the
        // look-and-feel focus border.
        if (hasFocus) {
                if (table.isCellEditable(row, column)) {
                    setBorder(BorderFactory.createLineBorder(Color.white, thickness));
                    super.setForeground(AuColor.COLOR_EDIT_FORE);
                    super.setBackground(AuColor.COLOR_EDIT_BACK);
                } else {
                    setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                }
        } else {
            // An empty border of the same thickness keeps the text in the same place whether or
            // not the cell has focus.
            setBorder(new EmptyBorder(thickness, thickness, thickness, thickness));
        }
        setToolTipText(tooltips);
        setValue(value);
        return this;
    }

}
