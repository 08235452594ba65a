package ceab.aurora.client.ui.manager.currency;

import ceab.aurora.business.Period;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.currency.CurrencyRateView;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Форма для управления курсом валют
 */
public class CurrencyRateForm extends AuForm implements ActionListener {
    /**
     * Отображение значений курса валют
     */
    CurrencyRateView rateView = new CurrencyRateView();
    /**
     * Поле для выбора даты, на которую вводится курс валют
     */
    AuCalendarField dateField = new AuCalendarField("dd.MM.yyyy");
    /**
     * Список выбранных валют
     */
    List<Currency> selectedCurrency;
    /**
     * Дата, на которую вводится курс валют
     */
    AuDate date = null;

    public CurrencyRateForm(AuPane pane) {
        super(pane);
        // Setting resumeForm to false here, before prepare and resume run, changes how the form is
        // resumed.
        resumeForm = false;
    }

    public void prepare() {
        // Заголовок панели с выбором даты, на какую вводить курс валют
        JLabel dateLabel = new JLabel("Выбрать курс валют за ");
        dateLabel.setBackground(AuColor.COLOR_BACK);
        dateLabel.setForeground(AuColor.COLOR_FORE);
        dateLabel.setFont(new Font("Arial", Font.BOLD, 14));

        // Кнопка перехода на следующую дату
        AuButton dateButton = new AuButton(getPane().getApplication().getActionContainer().get(MasterDataActions.TO_NEXT_CURRENCY_RATE));
        dateButton.setBackground(AuColor.COLOR_BACK);
        dateButton.setForeground(AuColor.COLOR_FORE);
        dateButton.setFont(new Font("Arial", Font.BOLD, 13));

        // Панель, на которой размещены заголовок с выбором даты
        // и кнопка перехода на следующую дату
        AuPanelView datePanel = new AuPanelView();
        datePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        datePanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 0));
        datePanel.add(dateLabel);
        datePanel.add(dateField);
        datePanel.add(dateButton);

        // Основная панель, вкладываем в неё панель с выбором даты
        // и панель с отображением курса валют
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBackground(AuColor.COLOR_BACK);
        centerPanel.setForeground(AuColor.COLOR_FORE);
        centerPanel.add(datePanel, BorderLayout.NORTH);
        // Кастомная панель
        centerPanel.add(rateView, BorderLayout.CENTER);

        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        getForm().add(centerPanel, BorderLayout.CENTER);

        AuButton bSelector = new AuButton("Выбрать валюты");
        bSelector.addActionListener(this);
        getToolBar().add(bSelector);
    }

    public void resume() throws Exception {
        // The working period is read under OID 0, and its current date becomes both the field
        // value and the date of the rates shown.
        Period period = (Period) getPane().getApplication().getObjectStorage().get(Period.class.getName(), new OID(0));
        dateField.setValue(period.getCurrentDate());
        refreshView(period.getCurrentDate(), (CurrencyList) getPane().getApplication().getObjectStorage().get(CurrencyList.class.getName()));
    }

    /**
     * @return строку с выбранной датой
     */
    public String getNewDate() {
        // An empty string stands for "no date chosen", so callers never receive null.
        return dateField.getValue() == null ? "" : dateField.getValue().toString();
    }

    public void refreshView(AuDate date, CurrencyList list) {
        rateView.setRateDate(date);
        rateView.setBusinessObject(list);
        rateView.revalidate();
    }

    private boolean selectorDialogInitialized = false;

    /**
	 * Показ окна для выбора валют 
	 */
	public void actionPerformed(ActionEvent e) {
		// The dialog is built only once; if building fails the flag stays false and the next click
		// tries again, but the dialog is still shown below.
		if (!selectorDialogInitialized) {
			// Initialize dialog
			try {
				CurrencyList currencyList = (CurrencyList) getPane().getApplication().getObjectStorage().get(CurrencyList.class.getName());
				SelectorDialog.initialize(getPane().getApplication().getComponent(), "Валюты", currencyList);
				// The first selection is a copy of the full currency list, so on first opening every
				// box is ticked, and OK refills the copy, not the list held by the object storage.
				selectedCurrency = new ArrayList<Currency>(currencyList);
				selectorDialogInitialized = true;
			} catch (Exception ex) {
				ex.printStackTrace();
				getPane().alert(ex);
			}
		}
		// Показать форму
		selectedCurrency = SelectorDialog.showDialog(this, selectedCurrency);
		// The view is refreshed only when OK was pressed; Cancel keeps the previous selection on
		// screen.
		if (SelectorDialog.isOk()) {
			// обновить таблицу на форме с отображением курса валют
			rateView.setSelectedCurrency(selectedCurrency);
			rateView.revalidate();
		}
	}
}
