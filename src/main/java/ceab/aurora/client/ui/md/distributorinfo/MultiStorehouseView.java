/*
 * Shows a distributor's multi-storehouse flag and its assignment date in a two-row grid, and
 * enables or locks those controls according to the Socrat (replenishable) state. refresh reads
 * both flags from the Distributor and passes them to refreshHelper, which SocratView also calls
 * directly when its checkbox changes.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.md.AuMSTH_gridView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;
import java.util.Date;

/**
 * MultiStorehouse view implementation.
 */
public class MultiStorehouseView extends AuMSTH_gridView {
	/**
	 * Label texts from the glossary serve both as column titles and as getControl keys, so init
	 * must run before any lookup.
	 */
	private String IS_MULTI;
	private String DATE_MULTI;
	
	public MultiStorehouseView(int rows, int columns) {
		super(rows, columns);
	}

	public void init() {
		IS_MULTI = Glossary.get("glossary.multi_sth.on");
		DATE_MULTI = Glossary.get("glossary.multi_sth.assign_date");
		setLabelSize(300);
		descriptor.addColumn(new AuTableColumn(IS_MULTI, Distributor.MultiStorehouse_OA), true);
		descriptor.addColumn(new AuTableColumn(DATE_MULTI, Distributor.MultiStorehouseChangeDate_OA), true);
	}
	
	
	public void refresh() {
		Distributor d = (Distributor) getBusinessObject();		
		refreshHelper(d.isReplenishable(), d.isMultiStorehouse());
	}

	public void refreshHelper(boolean isSocrat, boolean isMulty_store){
		 super.refresh();
		 // With Socrat off, the checkbox is enabled and the date is enabled only if
		 // multi-storehouse is on. With Socrat on, the line after the date line runs last and
		 // disables both. Example: (false, true) enables both; (true, true) disables both.
		 if(!isSocrat) _setEnabled2Controls(true);
		 getControl(DATE_MULTI).getControl().setEnabled(isMulty_store);
		 if(isSocrat) _setEnabled2Controls(false);			
		((AuCheckBox) getControl(IS_MULTI).getControl()).addActionListener(this);
	}
	
	private void _setEnabled2Controls(boolean sign){
		getControl(IS_MULTI).getControl().setEnabled(sign);
		getControl(DATE_MULTI).getControl().setEnabled(sign);
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof AuCheckBox) {
			boolean isMulty_storeNow = ((AuCheckBox) e.getSource()).isSelected();
		    // Ticking stamps today's date into both the Distributor and the field; unticking only
		    // disables the field and keeps the stored date.
		    if (isMulty_storeNow) {
		    	AuDate ad = new AuDate(new Date());
				((Distributor) getBusinessObject()).setMultiStorehouseChangeDate(ad);
		    	((AuCalendarField) getControl(DATE_MULTI).getControl()).setValue(ad);
		    }
		
			getControl(DATE_MULTI).getControl().setEnabled(isMulty_storeNow);
			repaint();
		}		
	}
	
	public boolean checkControls() throws Exception	{
		return true;
	}
}
