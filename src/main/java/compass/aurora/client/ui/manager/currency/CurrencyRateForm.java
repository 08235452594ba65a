/*
 * Builds a screen that shows currency rates for a date. The top row holds a caption, a date field
 * and a button driven by a shared application action, with the rate view beneath it. resume reads
 * the Period stored under OID 0, puts its current date into the field, and passes that date and
 * the stored CurrencyList to the rate view. A toolbar button opens the shared SelectorDialog. On
 * the first click it builds the dialog from the stored CurrencyList, with every currency selected.
 * On later clicks it shows the current selection, and after OK it passes that selection to the
 * rate view.
 */
package compass.aurora.client.ui.manager.currency;

import compass.aurora.business.Period;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.currency.CurrencyRateView;
import compass.aurora.client.ui.manager.actions.MasterDataActions;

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

public class CurrencyRateForm
        extends AuForm
        implements ActionListener {

	CurrencyRateView rateView = new CurrencyRateView();
	AuCalendarField dateField = new AuCalendarField("dd.MM.yyyy");	
	/**
	 * After the first selector call this is a copy of the stored CurrencyList, so the dialog's
	 * OK clears and refills only this copy in place.
	 */
	List<Currency> selectedCurrency;	
	AuDate date = null;
	
	public CurrencyRateForm(AuPane pane) {
		super(pane);		
		resumeForm = false;
	}

	public void prepare() {
		JLabel dateLabel = new JLabel("Выбрать курс валют за ");
		dateLabel.setBackground(AuColor.COLOR_BACK);
		dateLabel.setForeground(AuColor.COLOR_FORE);
		dateLabel.setFont(new Font("Arial", Font.BOLD, 14));
		// The button's label and behaviour come from the action registered under
		// MasterDataActions.TO_NEXT_CURRENCY_RATE in the application's action container, not from
		// this form.
		AuButton dateButton = new AuButton(getPane().getApplication().getActionContainer().get(MasterDataActions.TO_NEXT_CURRENCY_RATE ));
		dateButton.setBackground(AuColor.COLOR_BACK);
		dateButton.setForeground(AuColor.COLOR_FORE);		
		dateButton.setFont(new Font("Arial", Font.BOLD, 13));
		
		//panel to put controls in
		AuPanelView datePanel = new AuPanelView();
		datePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		datePanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 0));
		datePanel.add(dateLabel);
		datePanel.add(dateField);
		datePanel.add(dateButton);

		//panel to put datePanel and table in
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBackground(AuColor.COLOR_BACK);
		centerPanel.setForeground(AuColor.COLOR_FORE);
		centerPanel.add(datePanel, BorderLayout.NORTH);
		centerPanel.add(rateView, BorderLayout.CENTER);
		
		//add it to form
		getForm().setBackground(AuColor.COLOR_BACK);
		getForm().setForeground(AuColor.COLOR_FORE);
		getForm().add(centerPanel, BorderLayout.CENTER);
		
		AuButton bSelector = new AuButton("Выбрать валюты");
		// This form is the listener, so clicks on the selector button reach actionPerformed below.
		bSelector.addActionListener(this);
		getToolBar().add(bSelector);		
	}

	public void resume() throws Exception {
		Period period = (Period)(getPane().getApplication().getObjectStorage().get(Period.class.getName(), new OID(0)));
		// The same Period date fills both the editable field and the rate view, so the two agree
		// right after resume.
		dateField.setValue(period.getCurrentDate());
		refreshView(period.getCurrentDate(), (CurrencyList) getPane().getApplication().getObjectStorage().get( CurrencyList.class.getName()));
	}

	public String getNewDate(){
		// Returns an empty string when no date is chosen; otherwise the field value's toString
		// form.
		return ( dateField.getValue() == null ) ? "" : dateField.getValue().toString();	
	}

	public void  refreshView( AuDate date, CurrencyList list ) {
		// Sets the date and then the list on the rate view; revalidate makes Swing lay it out
		// again after the new content.
		rateView.setRateDate( date );
		rateView.setBusinessObject( list );
		rateView.revalidate();
	}
	
	/**
	 * SelectorDialog keeps one static instance, so it is built only on the first selector click
	 * and reused after that.
	 */
	private boolean selectorDialogInitialized=false;
	public void actionPerformed(ActionEvent e) {
		// If reading storage or building the dialog throws, the flag stays false and the error is
		// shown, so the next click tries again.
		if (!selectorDialogInitialized){
			try {
				CurrencyList currencyList = (CurrencyList) this.getPane().getApplication().getObjectStorage()
						.get(CurrencyList.class.getName());				
				SelectorDialog.initialize(this.getPane().getApplication().getComponent(), "Валюты", currencyList);
				// Starts with a new list holding every stored currency, so all boxes are ticked
				// the first time the dialog opens.
				selectedCurrency = new ArrayList<Currency>(currencyList);
				selectorDialogInitialized=true;
			} catch (Exception ex) {
				ex.printStackTrace();
				getPane().alert(ex);
			}
		}
		
		// showDialog blocks while the modal dialog is open and returns the list it was given,
		// rewritten in place only if OK was pressed.
		selectedCurrency = SelectorDialog.showDialog(this,
				selectedCurrency);			
		// After Cancel the view is left as it was, because the dialog neither sets ok nor changes
		// the list.
		if (SelectorDialog.isOk()) {
			rateView.setSelectedCurrency(selectedCurrency);		
			rateView.revalidate();
		}
	}
}
