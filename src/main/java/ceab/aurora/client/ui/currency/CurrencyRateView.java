/*
 * Shows exchange rates between currencies as a square table, either for the whole CurrencyList or
 * for a chosen subset, with a date line above and a line below describing the selected cell.
 * refresh discards and rebuilds the table, scroll pane and panels each time it runs. The list and
 * selection setters both call it, but setRateDate does not, so a new date appears only on the next
 * refresh. valueChanged reads the selected cell against the list currently shown and writes the
 * matching rate, or its inverse, into the info label.
 */
package ceab.aurora.client.ui.currency;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.ListView;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.business.CurrencyRate;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Режим просмотра списка валют.
 */
public class CurrencyRateView extends JPanel implements ListView, ListSelectionListener {
	/** Бизнес объект с таблицей курсов. */
	CurrencyList currencyList;
	/** Список выделенных валют для корректировки. */
	List selectedCurrency;
	/** Таблица валют. */
	RateTable rateTable;
	/** Список валют, отображаемый в таблице. */
	CurrencyList shownList;
	/** Дата курсов валют. */
	AuDate rateDate = new AuDate("");
	/** Скролируемое представление для таблицы. */
	JScrollPane jScrollPane;
	/** Строка с информацией о курсе. */
	JLabel currencyRateInfo = new JLabel();

	/** 
	 * Конструктор.
	 */
    public CurrencyRateView() {
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        // информационная строка
        currencyRateInfo.setBackground(AuColor.COLOR_BACK);
        currencyRateInfo.setForeground(AuColor.COLOR_FORE);
        currencyRateInfo.setFont(new Font("Arial", Font.BOLD, 12));
        currencyRateInfo.setPreferredSize(new Dimension(600, 50));
    }
    
    /** 
     * Установка выделенных валют.
     * 
     * @param selectedCurrency Список выделенных валют
     */
    public void setSelectedCurrency(List selectedCurrency) {
    	this.selectedCurrency = selectedCurrency;
    	// refresh reads currencyList.getRates(), so setBusinessObject must have supplied a list
    	// before a non-null selection is set.
    	refresh();
    }
    
	/**
     * Установить бизнес объект.
     * 
     * @param bo Бизнес-объект (список валют)
	 */
	public void setBusinessObject(BusinessObject bo) {
		currencyList = (CurrencyList)bo;
		// With no selection, refresh calls currencyList.size(), and with one it reads
		// currencyList.getRates(), so a null bo fails either way.
		refresh();
	}
	
	/**
	 * Фиксировать дату курса.
	 * 
	 * @param rateDate Дата курса
	 */
	public void setRateDate(AuDate rateDate) {
		// The new date is not shown until the next refresh; set it before setBusinessObject or
		// setSelectedCurrency to have it appear at once.
		this.rateDate = rateDate;
	}
	
	/**
	 * Получить бизнес объект.
     * 
	 * @return Бизнес-объект
	 */
	public BusinessObject getBusinessObject() {
		return currencyList;
	}
	
	/**
	 * Получить выделенный бизнес объект.
	 * 
	 * @return Бизнес-объект
	 */
	public BusinessObject getSelectedObject() {
		// No single selection is reported; callers always get null here, as with
		// getSelectedObjects.
		return null;
	}
	
	/**
	 * Изменение выделенной строки/столбца.
	 * 
	 * @param e Событие
	 */
    public void valueChanged(ListSelectionEvent e) {
    	// Rows and columns index shownList, not the full list, so a subset table maps its cells to
    	// the right currencies.
    	CurrencyList currencyList = shownList;
    	int column = rateTable.getSelectedColumn();
    	int row = rateTable.getSelectedRow();
    	String text;
    	// getSelectedRow and getSelectedColumn give -1 when nothing is selected, and the label
    	// then keeps its previous text.
    	if (column == -1 || row == -1) {
    		return;
    	} else if (column == row) {
    		text = "1 " + ((Currency) currencyList.get(row)).getName() + " = 1 "
    				+ ((Currency) currencyList.get(row)).getName();
    	} else {
    		// The rate is looked up as (row, column) first; if only (column, row) is stored, its
    		// inverse is shown with the two currencies swapped in the text.
    		CurrencyRate rate = currencyList.getRate(row, column);
    		if (rate == null) {
    			rate = currencyList.getRate(column, row);
    			if (rate == null) {
                    text = "курс не установлен : 1 " + ((Currency) currencyList.get(row)).getName() +
                    	" = ? " + ((Currency) currencyList.get(column)).getName();
    			} else {
    				AuDouble d = new AuDouble(0.0);
    				// A stored rate of 4.0 shows as 1 / 4.0 = 0.25; a rate of zero or below leaves
    				// d at 0.0 instead of dividing.
    				if (rate.getRate().doubleValue() > 0.0) {
    					d = new AuDouble(1.0 / rate.getRate().doubleValue());
    				}
    				String value = d.format(d.doubleValue(), 2, false);
    				text = " курс установлен " + rate.getRateDate() + " : 1 " + rate.getOtherCurrency().getName() + 
    					" = " + value + " " + rate.getCurrency().getName();
    			}
    		} else {
    			String value = rate.getRate().format(rate.getRate().doubleValue(), 2, false);
    	    	text = " курс установлен " + rate.getRateDate() + " : 1 " + rate.getCurrency().getName() +
    	    		" = " + value + "  " + rate.getOtherCurrency().getName();
    		}
    	}
        currencyRateInfo.setText(text);
        currencyRateInfo.revalidate();
    }
	
	/**
	 * Возвратить массив выделенных объектов.
	 * 
	 * @return Массив выделенных объектов
	 */
	public BusinessObject[] getSelectedObjects() {
		return null;
	}
	
	/**
	 * Обновление представления в случае изменения. 
	 */
	public void refresh() {
		removeAll();
		setLayout(new BorderLayout());
		if (selectedCurrency != null) {
			CurrencyList partList = new CurrencyList();
			// The subset list takes the full list's rates so that getRate still finds rates
			// between the chosen currencies; the order of selectedCurrency sets the row and column
			// order.
			partList.setRates(currencyList.getRates());
			Iterator iter = selectedCurrency.iterator();
			while (iter.hasNext()) {
				partList.add(iter.next());
			}
			rateTable = new RateTable(partList.size());
			shownList = partList;
			// Each refresh creates a new RateTable, so this view must register as its listener
			// every time.
			rateTable.addValueChangedListener(this);
			rateTable.setData(partList);
		} else {
			rateTable = new RateTable(currencyList.size());
			shownList = currencyList;
			rateTable.addValueChangedListener(this);
			rateTable.setData(currencyList);
		}
        // скроллируемое представление для таблицы
		jScrollPane = new JScrollPane(rateTable);
		jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// заголовок таблицы
		jScrollPane.setColumnHeaderView(rateTable.getTableHeader());
		// заголовок строк
		jScrollPane.setRowHeaderView(rateTable.getRowHeader());
		jScrollPane.getRowHeader().setPreferredSize(new Dimension(40, 100));
		// кнопочка в левом верхнем углу (для красоты)
		JPanel cornerPane = new JPanel();
		// The corner panel takes the row header's width and the table header's height to fill the
		// gap where the two headers meet.
		cornerPane.setPreferredSize(new Dimension(
            rateTable.getRowHeader().getWidth(),
            rateTable.getTableHeader().getHeight()));
		cornerPane.setBorder(BorderFactory.createRaisedBevelBorder());
		cornerPane.setBackground(Color.decode("#C0C0C0"));
		jScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, cornerPane);
		JPanel panel = new JPanel();
		// панель с информацией о выбранном курсе
		panel.setBackground(AuColor.COLOR_BACK);
		panel.setForeground(AuColor.COLOR_FORE);
		// currencyRateInfo is created once with the view and reused by every refresh, so its last
		// text survives a rebuild.
		panel.add(currencyRateInfo);
		// дата курсов
		JLabel rateDateLabel = new JLabel("Курс валют на " + rateDate.toString());
		rateDateLabel.setBackground(AuColor.COLOR_BACK);
		rateDateLabel.setForeground(AuColor.COLOR_FORE);
		rateDateLabel.setFont(new Font("Arial", Font.BOLD, 12));
		JPanel rateDatePane = new JPanel();
		rateDatePane.setBackground(AuColor.COLOR_BACK);
		rateDatePane.setForeground(AuColor.COLOR_FORE);
		rateDatePane.add(rateDateLabel);
		add(rateDatePane, BorderLayout.NORTH);
		add(jScrollPane, BorderLayout.CENTER);
		add(panel, BorderLayout.SOUTH);
	}
	
	/**
	 * Внесение изменения в бизнес-объект. 
	 */
	public void updateBO() throws Exception { }

	/**
	 * Проверка на валидность значений контролов представления. 
	 */
	public boolean checkControls() throws Exception { return true; }
}
