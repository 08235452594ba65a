package ceab.aurora.client.ui.currency;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Класс для рисования заголовка курса валют.
 */
class CurrencyRateHeaderRenderer extends DefaultTableCellRenderer {
	/** Ширина ячейки. */
	int WIDTH = 22;
	/** Высота ячейки. */
	int HEIGHT = 22;
	/** Список валют. */
	private CurrencyList currencyList;
	/** Признак заголовка. */
	private boolean isHeader;
	
	/**
	 * @see javax.swing.table.DefaultTableCellRenderer#DefaultTableCellRenderer()
	 */
	public CurrencyRateHeaderRenderer() { }

	/**
	 * Установка списка валют.
	 * 
	 * @param currencyList Список валют.
	 */
	public void setCurrencyList(CurrencyList currencyList) {
		this.currencyList = currencyList;
	}
	
	/**
	 * Установка признака заголовка.
	 * 
	 * @param isHeader Признак заголовка
	 */
	public void setHeader(boolean isHeader) {
		this.isHeader = isHeader;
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

    /**
     * Рисование таблицы.
     * 
     * @param table Таблица
     * @param value Значение
     * @param isSelected Флаг выделения
     * @param hasFocus Флаг фокуса
     * @param row Строка 
     * @param column Столбец
     */
    @Override
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        Color selectionForeground = table.getSelectionForeground();
        Color selectionBackground = table.getSelectionBackground();
        Color unselectedForeground = table.getForeground();
        Color unselectedBackground = table.getBackground();
        // The selection and plain colours are chosen first and then overwritten further down, so
        // only the later calls decide the final look.
        super.setHorizontalAlignment(SwingConstants.CENTER);
        if (isSelected) {
            super.setForeground(selectionForeground);
            super.setBackground(selectionBackground);
        } else {
            super.setForeground(unselectedForeground);
            super.setBackground(unselectedBackground);
        }
        if (currencyList != null) {
        	// Row header cells take their tooltip from the row index and column header cells from
        	// the column index; either index must fall within currencyList, or get fails.
        	if (!isHeader && column == 0 && row >= 0) {
        		setToolTipText(((Currency) currencyList.get(row)).getName());
        	} else if (isHeader && column >= 0) {
        		setToolTipText(((Currency) currencyList.get(column)).getName());
        	}
        }
        // Основные установки
        setFont(table.getFont());
        // The fixed cell size from setFolderSize sets the header's preferred size.
        super.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        setBorder(BorderFactory.createRaisedBevelBorder());
        // The fixed grey background replaces the selection colours set just above, so header cells
        // look the same whether or not they are selected.
        setBackground(Color.decode("#C0C0C0"));
        setValue(value);
        // "Мигание" при мыше в некоторых LAF устраняется таким образом
        Color back = getBackground();
        // When the cell colour equals the opaque table's own background, the cell is drawn
        // transparent so the table paints it instead.
        boolean colorMatch =
            (back != null) && back.equals(table.getBackground()) && table.isOpaque();
        setOpaque(!colorMatch);
        return this;
    }
}
