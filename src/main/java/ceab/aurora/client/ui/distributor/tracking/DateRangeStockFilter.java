/*
 * A Swing panel that lets the user pick a date interval and a delivery address, stacking a
 * DatesSelectionFilter above a labelled address combo. setAddressList fills the combo from a clone
 * of the given list, with an extra first entry keyed by OID.NEGATIVE that stands for all
 * addresses. getSelectedAddress turns that entry back into null, so a caller reads null as no
 * address restriction, while the date getters read straight through to the date filter's current
 * interval.
 */
package ceab.aurora.client.ui.distributor.tracking;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.ActivatableMiltiLineComboView;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.DatesSelectionFilter;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DateRangeStockFilter extends JPanel {

	private ActivatableMiltiLineComboView addressView = new ActivatableMiltiLineComboView(700, 115, 10);
	
	private DatesSelectionFilter datesFilter = new DatesSelectionFilter();
	
	// спец.значение, обозначающее любые, все адреса доставки
	private static OID ALL_OID = OID.NEGATIVE;
		
	// публичные методы
	public DateRangeStockFilter() {
		init();
	}
	public AuDate getStartDate() {
		return datesFilter.getInterval().getStartDate();
	}
	
	public AuDate getFinishDate() {
		return datesFilter.getInterval().getFinishDate();		
	}
	
	// Adding a common 'All addresses' item
	public void setAddressList(AddressList addresses) {
		AddressList clone;
		try {
			// The extra item goes into the clone rather than the argument, so the caller's list
			// does not gain the 'all' entry.
			clone = (AddressList)addresses.clone();
		} catch(CloneNotSupportedException ex) {
			// Cloning is expected to be supported, so failure is raised as an error instead of a
			// checked case.
			throw new AssertionError(ex);
		}
		clone.add(0, new Address(ALL_OID, Glossary.get("glossary.all")));  // all addresses

		addressView.setBusinessObjectList(clone);
		revalidate();
	}
	public Address getSelectedAddress() {
		// Requires an item to be selected; with no selection getSelectedItem gives null and getOid
		// throws.
		OID oid = ((Address)addressView.getSelectedItem()).getOid();
		// Returning null for the 'all' entry means the address is not part of the filter.
		if (oid.equals(ALL_OID)) return null;
		return (Address)addressView.getSelectedItem();
	}
	
	// имплементация
	private void init() {
		JLabel addressLabel = UiUtils.createLabel(Glossary.get("glossary.address.name"), 
				                                  UIManager.getFont("GridView.labelFont"));
		JPanel addressPane = UiUtils.createPanel(new BorderLayout());
		addressView.setBackground(AuColor.COLOR_BACK);
		addressView.setForeground(AuColor.COLOR_FORE);
		
		addressPane.add(addressLabel, BorderLayout.NORTH);
		addressPane.add(addressView, BorderLayout.CENTER);

		setSize(300,200);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(AuColor.COLOR_BACK);
		setForeground(AuColor.COLOR_FORE);
		
		add(datesFilter);
		add(addressPane);	
	}
}
