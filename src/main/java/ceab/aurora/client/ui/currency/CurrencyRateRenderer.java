/*
 * Draws one cell of a currency-rate matrix. It tints the rate of a currency to itself gray and an
 * empty cell light gray, then applies selection and focus colours on top. A CurrencyRate is
 * printed as its rate with two decimals, and other values fall back to the default text.
 */
package ceab.aurora.client.ui.currency;

import core.aurora.business.CurrencyRate;
import core.aurora.service.datatypes.AuDouble;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class CurrencyRateRenderer extends DefaultTableCellRenderer {
	/** Ширина ячейки. */
	int WIDTH = 22;
	/** Высота ячейки. */
	int HEIGHT = 22;
	
	/**
	 * @see javax.swing.table.DefaultTableCellRenderer#DefaultTableCellRenderer()
	 */
	public CurrencyRateRenderer() {
	}

    /**
     * Установка ширины и высоты ячейки.
     * 
     * @param w Ширина ячейки
     * @param h Высота ячейки
     */
    public void setFolderSize(int w, int h) {
        WIDTH = w;
        HEIGHT = h;
    }

    @Override
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        Color selectionForeground = table.getSelectionForeground();
        Color selectionBackground = table.getSelectionBackground();
        Color unselectedForeground = table.getForeground();
        Color unselectedBackground = table.getBackground();
        
        // курс валюты к самой себе выделяется серым, пустая ячейка - светло-серым
        if (value != null) {
        	if (value instanceof CurrencyRate) {
        		CurrencyRate rate = (CurrencyRate) value;
        		// A diagonal cell is found by comparing the OIDs of the rate's two currencies.
        		if (rate.getCurrency().getOid().equals(rate.getOtherCurrency().getOid())) {
        			unselectedBackground = Color.gray;
        		}
        	}
        } else {
        	unselectedBackground = Color.lightGray;
        }
        super.setHorizontalAlignment(SwingConstants.CENTER);
        // A selected cell takes the table's selection colours, so the gray tints show only on
        // unselected cells.
        if (isSelected) {
            super.setForeground(selectionForeground);
            super.setBackground(selectionBackground);
        } else {
            super.setForeground(unselectedForeground);
            super.setBackground(unselectedBackground);
        }
        
        // Основные установки
        setFont(table.getFont());
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            // Focus colours replace the others only when the cell is editable; a focused read-only
            // cell keeps its colours and just gets the focus border.
            if (table.isCellEditable(row, column)) {
                super.setForeground(UIManager.getColor("Table.focusCellForeground"));
                super.setBackground(UIManager.getColor("Table.focusCellBackground"));
            }
        } else {
            setBorder(noFocusBorder);
        }
        setValue(value);
        // "Мигание" при мыше в некоторых LAF устраняется таким образом
        Color back = getBackground();
        // The cell is made non-opaque when its background equals an opaque table's background, so
        // the table paints it instead.
        boolean colorMatch =
            (back != null) && back.equals(table.getBackground()) && table.isOpaque();
        setOpaque(!colorMatch);
        return this;
    }

    /**
     * Установка значения.
     * 
     * @param value Значение
     */
    protected void setValue(Object value) {
        // Only CurrencyRate values are formatted through AuDouble.format with two decimals; null
        // and any other value use the default text conversion.
        if (value != null && value instanceof CurrencyRate) {
            AuDouble d = ((CurrencyRate)value).getRate();
            setText(d.format(d.doubleValue(), 2, false));
        }
        else {
            super.setValue(value);
        }
    }
}
