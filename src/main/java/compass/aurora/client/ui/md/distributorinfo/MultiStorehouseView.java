/*
 * Shows the distributor's multi-storehouse switch and its change date, and keeps the date
 * control's enabled state in step with the switch. refresh reads the replenishable and
 * multi-storehouse flags from the Distributor and passes them to refreshHelper. SocratView also
 * calls refreshHelper directly when its own switch changes. Ticking the checkbox stamps today's
 * date on both the Distributor and the date field.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.md.AuMSTH_gridView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;
import java.util.Date;

	public class MultiStorehouseView extends AuMSTH_gridView {
		/**
		 * Both label texts are filled in init and then serve as the keys that getControl uses to
		 * look up the controls.
		 */
		private String IS_MULTI;
		private String DATE_MULTI;
		public MultiStorehouseView(int rows, int columns){
			super(rows,columns);
		}
		@Override
		public void init() {
			IS_MULTI = Glossary.get("glossary.multi_sth.on");
			DATE_MULTI = Glossary.get("glossary.multi_sth.assign_date");
			setLabelSize(300);
			descriptor.addColumn(new AuTableColumn(IS_MULTI, Distributor.MultiStorehouse_OA), true);
		    descriptor.addColumn(new AuTableColumn(DATE_MULTI, Distributor.MultiStorehouseChangeDate_OA), true);
		}
		@Override
		public void refresh() {
			Distributor d = (Distributor)getBusinessObject();
			refreshHelper(d.isReplenishable(), d.isMultiStorehouse());
		}
		@Override
		public void refreshHelper(boolean isSocrat, boolean isMulty_store){
			// The order of steps matters. The superclass refresh runs first. Next, when the
			// distributor is not replenishable, both controls are enabled and the date follows the
			// multi-storehouse flag. Finally, the replenishable case overrides both to disabled.
			// For example, (false, false) leaves the switch enabled and the date disabled, while
			// (true, anything) disables both.
			super.refresh();
			if(!isSocrat)
				_setEnabled2Controls(true);
			getControl(DATE_MULTI).getControl().setEnabled(isMulty_store);
			if(isSocrat)
				_setEnabled2Controls(false);
			((AuCheckBox)getControl(IS_MULTI).getControl()).addActionListener(this);
		}
		private void _setEnabled2Controls(boolean sign){
			getControl(IS_MULTI).getControl().setEnabled(sign);
			getControl(DATE_MULTI).getControl().setEnabled(sign);
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			  if(e.getSource() instanceof AuCheckBox) {
				  boolean isMulty_storeNow = ((AuCheckBox)e.getSource()).isSelected();
				  // Switching on stamps today's date on both the Distributor and the date field.
				  // Switching off keeps the stored date but disables its field.
				  if(isMulty_storeNow) {
					  AuDate ad = new AuDate(new Date());
					  ((Distributor)getBusinessObject()).setMultiStorehouseChangeDate(ad);
					  ((AuCalendarField)(getControl(DATE_MULTI).getControl())).setValue(ad);
				  }
				  getControl(DATE_MULTI).getControl().setEnabled(isMulty_storeNow);
				  repaint();
			  } 
		  }
		@Override
		public boolean checkControls() throws Exception {
			return true;
		}
	}
