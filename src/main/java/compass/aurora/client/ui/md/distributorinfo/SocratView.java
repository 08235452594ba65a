/*
 * Edits the distributor's auto-close, own-stock and Replenishable settings with their assignment
 * dates, plus picks for status and batch group. refresh enables each date field to match its
 * stored flag and registers this view as the listener on the two checkboxes. It also shows a red
 * notice while Replenishable is set. When the Replenishable box changes, actionPerformed stamps
 * dates, can force multi-storehouse and own stock on, and then calls refreshHelper on the
 * multi-storehouse grid passed in at construction, so the two grids stay consistent.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.md.AuMSTH_gridView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.MissingResourceException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

	public class SocratView extends AuGridView {
		private String IS_SOCRAT;
		private String DATE_SOCRAT;
		private String OWN_STOCK;
		private String DATE_OWN_STOCK;
		private String AUTO_CLOSE;

		/**
		 * Red notice panel, built in init but only added to this grid during refresh. Its
		 * visibility follows the replenishment flag.
		 */
		private JPanel Informator;
		/**
		 * Must be an AuMSTH_gridView at run time, because _updateMulty_storehouseTab casts it.
		 * ReportingView passes a MultiStorehouseView.
		 */
		protected AuGridView m_MSTHGridView;

		public SocratView(int rows, int columns, AuGridView MSTHGridView) {
			super(rows, columns);
			m_MSTHGridView = MSTHGridView;
		}

		public void init() {
			IS_SOCRAT = Glossary.get("glossary.socrat.on");
			DATE_SOCRAT = Glossary.get("glossary.socrat.assign_date");
			OWN_STOCK = Glossary.get("glossary.ownstock.on");
			DATE_OWN_STOCK = Glossary.get("glossary.ownstock.assign_date");
			AUTO_CLOSE = Glossary.get("glossary.stock.reports.autoclose");
			setLabelSize(300);
			descriptor.addColumn(new AuTableColumn(AUTO_CLOSE, Distributor.IsAutoClose_OA), true);
			descriptor.addColumn(new AuTableColumn(OWN_STOCK, Distributor.IsOwnStock_OA), true);
			descriptor.addColumn(new AuTableColumn(DATE_OWN_STOCK, Distributor.AttachOwnStockDate_OA), true);
			descriptor.addColumn(new AuTableColumn(IS_SOCRAT, Distributor.Replenishable_OA), true);
			descriptor.addColumn(new AuTableColumn(DATE_SOCRAT, Distributor.AttachSocratDate_OA), true);
			descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.socrat.status"),
					Distributor.PossibleVmiStatusList_OA), true);
			getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.VmiStatus_OA);
			descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.socrat.group"),
					Distributor.PossibleBatchGroupList_OA), true);
			getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.BatchGroup_OA);

			initInformator();
		}

		private void initInformator() throws MissingResourceException {
			JLabel dLabel = UiUtils.createLabel(Glossary.get("glossary.msg.info_about_auto_multy_sth"),
					UIManager.getFont("GridView.labelFont"));
			dLabel.setVerticalAlignment(SwingConstants.TOP);
			dLabel.setHorizontalAlignment(SwingConstants.CENTER);
			dLabel.setForeground(Color.RED);
			JPanel pan = UiUtils.createPanel(new BorderLayout());
			pan.add(dLabel, BorderLayout.WEST);
			pan.setVisible(false);
			Informator = pan;
		}

		public void refresh() {
			super.refresh();

			Distributor d = (Distributor) getBusinessObject();
			// Each date field is editable only while the stored Distributor flag for its switch is
			// set.
			getControl(DATE_SOCRAT).getControl().setEnabled(d.isReplenishable());
			((AuCheckBox) getControl(IS_SOCRAT).getControl()).removeActionListener(this);
			((AuCheckBox) getControl(IS_SOCRAT).getControl()).addActionListener(this);

			// Each checkbox has this view removed as a listener before it is added again, which
			// keeps repeated refreshes from adding one more registration per call.
			getControl(DATE_OWN_STOCK).getControl().setEnabled(d.isAttachOwnStock());
			((AuCheckBox) getControl(OWN_STOCK).getControl()).removeActionListener(this);
			((AuCheckBox) getControl(OWN_STOCK).getControl()).addActionListener(this);
			

			// The notice is added on the first refresh only, and validate lays it out. Later
			// refreshes only change its visibility.
			if(!this.isAncestorOf(Informator)) {
				this.add(Informator);
				this.validate();
			}
			Informator.setVisible(d.isReplenishable());
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof AuCheckBox && e.getSource() == getControl(IS_SOCRAT).getControl()) {
				boolean isSocratNow = ((AuCheckBox) e.getSource()).isSelected();
				// Both branches set the attach date to now on the Distributor. Only switching on
				// also shows that date in the date field.
				if(!isSocratNow) {
					((Distributor)getBusinessObject()).setAttachSocratDate(new AuDate(new Date()));
				} else {
					AuDate ad = new AuDate(new Date());
					((Distributor) getBusinessObject()).setAttachSocratDate(ad);
					((AuCalendarField) getControl(DATE_SOCRAT).getControl()).setValue(ad);
				}
				// The own-stock box is read before the code below may change it.
				boolean isConnectOwnStock = ((AuCheckBox)getControl(OWN_STOCK).getControl()).isSelected();
				
				getControl(DATE_SOCRAT).getControl().setEnabled(isSocratNow);
				Informator.setVisible(isSocratNow);

				Distributor d = (Distributor) getBusinessObject();
				// Switching on turns multi-storehouse on with today's change date when it was off.
				// Switching off leaves multi-storehouse as it is.
				if(isSocratNow && !d.isMultiStorehouse()) {
					_turnMulty_storehouse_ON(d);
				}

				// Replenishment requires own stock. If own stock is off, it is switched on and
				// locked. Otherwise own stock is locked while replenishment is on, and when
				// replenishment goes off the box is editable again and reset to the stored value.
				if((!isConnectOwnStock)  && isSocratNow) {

					((AuCheckBox)getControl(OWN_STOCK).getControl()).setSelected(true);
					getControl(OWN_STOCK).getControl().setEnabled(false);
					((Distributor) getBusinessObject()).setAttachOwnStock(true);
				}
				else {
					getControl(OWN_STOCK).getControl().setEnabled(!isSocratNow);
					if(!isSocratNow) {
						((AuCheckBox)getControl(OWN_STOCK).getControl()).setSelected(d.isAttachOwnStock());
					}
				}
				// Refreshes the multi-storehouse grid from the updated Distributor. Switching on
				// calls refreshHelper(true, true), which locks both of its controls. Switching off
				// with multi-storehouse set calls (false, true), which enables both.
				_updateMulty_storehouseTab(isSocratNow, d.getMultiStorehouse());
				repaint();
			}
			// Handles the own-stock box. Switching it on stamps today's date on the Distributor
			// and the field. Switching it off keeps the stored date and disables its field.
			if(e.getSource() == (getControl(OWN_STOCK).getControl())) {
				boolean isConnectOwnStockNow = ((AuCheckBox)e.getSource()).isSelected();
				getControl(DATE_OWN_STOCK).getControl().setEnabled(isConnectOwnStockNow);
				if(isConnectOwnStockNow) {
					AuDate ad = new AuDate(new Date());
					((Distributor) getBusinessObject()).setAttachOwnStockDate(ad);
					((AuCalendarField) getControl(DATE_OWN_STOCK).getControl()).setValue(ad);
				}
			}
		}

		private void _turnMulty_storehouse_ON(Distributor d) {
			d.setMultiStorehouse(true);
			d.setMultiStorehouseChangeDate(new AuDate (new Date()));
		}
		
		private void _updateMulty_storehouseTab(boolean isSocratNow, boolean isMulty_store) {
			AuMSTH_gridView msth = (AuMSTH_gridView)m_MSTHGridView;
			msth.refreshHelper(isSocratNow, isMulty_store);
		}

		@Override
		public boolean checkControls() throws Exception {
			// Always reports the controls as valid.
			return true;
		}
		
	}
