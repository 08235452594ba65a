/*
 * Edits a distributor's stock-report settings: auto-close, own stock and its date, Socrat (stored
 * as Replenishable) and its date, VMI status and batch group, plus a hidden red notice that is
 * shown while Socrat is on. refresh sets which date fields are enabled and attaches this view to
 * both checkboxes; actionPerformed then stamps dates into the Distributor and enforces the links
 * between the flags. Turning Socrat on forces multi-storehouse and own stock on and locks the
 * own-stock checkbox. It also makes the multi-storehouse grid given to the constructor re-evaluate
 * its controls, which requires that grid to be an AuMSTH_gridView.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.md.AuMSTH_gridView;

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

/**
 * Socrat view implementation.
 */
public class SocratView extends AuGridView {
	private String IS_SOCRAT;
	private String DATE_SOCRAT;
	private String OWN_STOCK;
	private String DATE_OWN_STOCK; 
	private String AUTO_CLOSE;
	private JPanel Informator;
	/**
	 * Multi-storehouse grid to refresh after a Socrat change; the cast in
	 * _updateMulty_storehouseTab fails if it is not an AuMSTH_gridView.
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
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.socrat.status"), Distributor.PossibleVmiStatusList_OA), true);
		// Each setExtraObjectAccessor applies to the column added just before it. The status and
		// group rows list the possible values and keep the chosen one in a separate property.
		getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.VmiStatus_OA);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.socrat.group"), Distributor.PossibleBatchGroupList_OA), true);
		getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.BatchGroup_OA);
		
		initInformator();
	}

	/** Initialize Informator*/		
    private void initInformator() throws MissingResourceException {
    	// The notice panel is built hidden and joins the grid only on the first refresh.
    	JLabel dLabel = UiUtils.createLabel(Glossary.get("glossary.msg.info_about_auto_multy_sth"), UIManager.getFont("GridView.labelFont"));
		dLabel.setVerticalAlignment(SwingConstants.TOP);
		dLabel.setHorizontalAlignment(SwingConstants.CENTER);
		dLabel.setForeground(Color.RED);
		JPanel pan = UiUtils.createPanel(new BorderLayout());
		pan.add(dLabel, BorderLayout.WEST);
		pan.setVisible(false);
		Informator = pan;
	}
	
	/**
	 * Registers this view as the action listener on the checkboxes on every refresh, replacing
	 * any earlier registration.
	 */
	public void refresh() {
		super.refresh();
		Distributor d = (Distributor) getBusinessObject();
		getControl(DATE_SOCRAT).getControl().setEnabled(d.isReplenishable());
		((AuCheckBox) getControl(IS_SOCRAT).getControl()).removeActionListener(this);
		((AuCheckBox) getControl(IS_SOCRAT).getControl()).addActionListener(this);
		getControl(DATE_OWN_STOCK).getControl().setEnabled(d.isAttachOwnStock());
		((AuCheckBox) getControl(OWN_STOCK).getControl()).removeActionListener(this);
		((AuCheckBox) getControl(OWN_STOCK).getControl()).addActionListener(this);		
		// Keeps later refreshes from adding the notice again; validate lays out the newly added
		// panel.
		if(!isAncestorOf(Informator)) {
			add(Informator);
			validate();
		}
		Informator.setVisible(d.isReplenishable());		
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof AuCheckBox
		&& e.getSource()==getControl(IS_SOCRAT).getControl()) {
			boolean isSocratNow = ((AuCheckBox) e.getSource()).isSelected();
		    // Both branches stamp today's Socrat date on the Distributor; only turning Socrat on
		    // also shows that date in the field.
		    if (!isSocratNow) {
		    	((Distributor) getBusinessObject()).setAttachSocratDate(new AuDate(new Date()));							
		    } else {
		    	AuDate ad = new AuDate(new Date());
				((Distributor) getBusinessObject()).setAttachSocratDate(ad);							
		    	((AuCalendarField) getControl(DATE_SOCRAT).getControl()).setValue(ad);
		    }
			
			// Read before any of the changes below, so it holds the own-stock state at the moment
			// of the click.
			boolean isConnectOwnStock =((AuCheckBox) getControl(OWN_STOCK).getControl()).isSelected();
						
		    getControl(DATE_SOCRAT).getControl().setEnabled(isSocratNow);
			Informator.setVisible(isSocratNow);
			Distributor d = (Distributor) getBusinessObject();
						
			//turn Multi
			if(isSocratNow && !d.isMultiStorehouse()){
				_turnMulty_storehouse_ON(d);
			}

			// When own stock was already ticked and Socrat is being turned on, execution reaches
			// the else branch. The checkbox is then locked as well.
			if(!isConnectOwnStock && isSocratNow){
				((AuCheckBox) getControl(OWN_STOCK).getControl()).setSelected(true);
				getControl(OWN_STOCK).getControl().setEnabled(false);
				((Distributor) getBusinessObject()).setAttachOwnStock(true);
				
			} else {
				// Remaining cases: with Socrat on and own stock already ticked, this only locks
				// the checkbox. With Socrat off, it unlocks the checkbox and resets the tick from
				// the Distributor's stored own-stock flag.
				getControl(OWN_STOCK).getControl().setEnabled(!isSocratNow);
				
				if(!isSocratNow){
					if(d.isAttachOwnStock())
						((AuCheckBox) getControl(OWN_STOCK).getControl()).setSelected(true);
					else
						((AuCheckBox) getControl(OWN_STOCK).getControl()).setSelected(false);
				}				
			}
			// Runs after _turnMulty_storehouse_ON, so the flag is read after that change. With
			// Socrat on, refreshHelper locks both multi-storehouse controls whatever the flag is.
			_updateMulty_storehouseTab(isSocratNow, d.getMultiStorehouse());			
			repaint();
			
		} 
		
		// A separate if rather than an else; the source is only one checkbox, so at most one of
		// the two branches acts. Unticking own stock just disables its date field and keeps the
		// stored date.
		if(e.getSource()==getControl(OWN_STOCK).getControl()){			
			boolean isConnectOwnStockNow = ((AuCheckBox) e.getSource()).isSelected();
		    getControl(DATE_OWN_STOCK).getControl().setEnabled(isConnectOwnStockNow);
			if (isConnectOwnStockNow) {
				AuDate ad = new AuDate(new Date());
				((Distributor) getBusinessObject()).setAttachOwnStockDate(ad);
				((AuCalendarField) getControl(DATE_OWN_STOCK).getControl()).setValue(ad);				
			}			
		}
	}

	private void _turnMulty_storehouse_ON(Distributor d){
		// Changes only the Distributor; the multi-storehouse grid is updated later in
		// actionPerformed through _updateMulty_storehouseTab.
		d.setMultiStorehouse(true);
		d.setMultiStorehouseChangeDate(new AuDate(new Date()));
	}
	
	private void _updateMulty_storehouseTab(boolean isSocratNow, boolean isMulty_store){			
		AuMSTH_gridView msth = (AuMSTH_gridView) (m_MSTHGridView); 
		msth.refreshHelper(isSocratNow, isMulty_store);			
	}
	
	public boolean checkControls() throws Exception	{
		return true;
	}
	
}
