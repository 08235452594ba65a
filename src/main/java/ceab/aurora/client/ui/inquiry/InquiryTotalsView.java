/*
 * Shows an order's totals and, for an editable inquiry, a delivery-type selector with fill bars
 * for pallets, gross weight, credit and, when flavour migration is on, flavour volume.
 * setBusinessObject binds the order, fills the selector and seeds the limits panel. The selector's
 * listener writes the chosen type back to the order and updates those limits. refresh then
 * rebuilds the whole layout from the limits and the order's current totals. The limits live in the
 * constraints panel, and refresh reads them as the bar maxima, so they must be set before refresh
 * runs.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryCRPCList;
import ceab.aurora.business.OrderBO;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuProgressBarView;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class InquiryTotalsView extends AuPanelView {
	
	private transient OrderBO _orderBO;
	
	private transient DeliveryTypeList deliveryTypeList;
	private transient AuComboBoxView cbTruckTypes = new AuComboBoxView(); 
	private AuProgressBarView pbPallet = new AuProgressBarView();
	private AuProgressBarView pbWeight = new AuProgressBarView();
	private AuProgressBarView pbCreditLimit = new AuProgressBarView();
	private AuProgressBarView pbFlavour = new AuProgressBarView();
	private InqTotView totals;
	private InqConstraintsView constraints;
	private InquiryCRPCList crpcObj;
	private InquiryCRPCView crpcPanel;
	
	/**
	 * Pallet capacity of the selected delivery type, or whatever setTruckTypePallet last stored.
	 * Within this class it is only written, and read back by getTruckTypePallet.
	 */
	private double truckTypePallet = 0;
	
	/**
	 * Fixed at construction. When false, refresh shows only the totals panel, whatever the order.
	 */
	private boolean showIndicators;
	
    private OrderBO getOrderBO() {
    	return (OrderBO)getBusinessObject();
    }
	
    /**
     * Runs on each selection in the delivery-type box. It stores the type's OID in the order,
     * copies its pallet count and maximum weight into the limits panel, and rebuilds the view so
     * the bars use the new maxima.
     */
    class cbTruckTypesAction implements ActionListener {
    	public void actionPerformed(ActionEvent ev) {
    		AuComboBoxView cb = (AuComboBoxView)ev.getSource();
    		DeliveryType tt = (DeliveryType)cb.getValue();
    		getOrderBO().setDeliveryTypeId(tt.getOid());
    		truckTypePallet = tt.getPallets();
    		constraints.setMaximumPallet(new AuDoubleCounter(tt.getPallets()));
    		constraints.setMaximumWeight(tt.getMaxWeight());

    		refresh();
    	}
    }

    /**
     * By default the panel shows indicators and is not printable.
     */
    public InquiryTotalsView() {
    	this(true, false);
    }

    public InquiryTotalsView(boolean hasIndicator) {
        this(hasIndicator, false);
    }
    
    public InquiryTotalsView(boolean hasIndicator, boolean printable) {
        super(printable);
        truckTypePallet = 0;
        showIndicators = hasIndicator;
        totals = new InqTotView(hasIndicator, isPrintable());
		// The limits start at zero and stay there until setBusinessObject or a selection sets real
		// ones.
		constraints = new InqConstraintsView(new AuDoubleCounter((double)0), 
											new AuWeight((double)0), 
											new AuMoney((double)0), 
											isPrintable());
		crpcPanel = new InquiryCRPCView();
        // Registers the selector listener once. refresh re-adds the same combo box without adding
        // listeners again.
        init();
    }

    public void clearListeners() {
    }

    @Override
	public void setBusinessObject(BusinessObject bo) {
        super.setBusinessObject(bo);
        totals.setBusinessObject(getOrderBO());

        crpcObj = ((OrderBO)bo).getCRPC();
        crpcPanel.setBusinessObject(crpcObj);
        
        deliveryTypeList = getOrderBO().getDistributor().getDeliveryTypeList();
        OID selectedOid = null;
        
        // Selection order is the order's own delivery type if it is in the distributor's list,
        // else the distributor's default type, else the first entry. For example, an order whose
        // type id is no longer in the list falls through to the default.
        if (getOrderBO().getDeliveryTypeId() != null 
        		&& deliveryTypeList.getBO(getOrderBO().getDeliveryTypeId()) != null) {
        	selectedOid = getOrderBO().getDeliveryTypeId();
        } else if (getOrderBO().getDistributor().getDefaultDeliveryType() != null) {
        	selectedOid = getOrderBO().getDistributor().getDefaultDeliveryType().getOid();
        }
        
        cbTruckTypes.setBusinessObjectList(deliveryTypeList);
        if (selectedOid != null) {
        	cbTruckTypes.setSelectedObject(selectedOid);
        }
        else {
        	cbTruckTypes.setSelectedIndex(0);
        }
        // Caches the pallets of whichever entry ended up selected.
        truckTypePallet = ((DeliveryType)cbTruckTypes.getValue()).getPallets();

        // Limits are seeded only for an editable inquiry. For other orders the panel keeps its
        // zero limits and refresh skips the bars.
        if(getOrderBO() instanceof Inquiry && getOrderBO().isEditable()) {
            constraints.setMaximumPallet(new AuDoubleCounter(((DeliveryType)cbTruckTypes.getValue()).getPallets()));
            constraints.setMaximumWeight(((DeliveryType)cbTruckTypes.getValue()).getMaxWeight());
            constraints.setCreditLimit(((Inquiry)getOrderBO()).getSapInfo().getUnusedCreditLimit().getAmount());
        }

         refresh();
    }

    private void init() {
        cbTruckTypes.addActionListener(new cbTruckTypesAction());
    }

    @Override
	public void refresh() {
        // Everything is rebuilt on each call, so repeated refreshes do not stack components.
        removeAll();
        setLayout(new BorderLayout());

        JPanel jIndicatorsPane = new JPanel();

        // Bars and selector are filled only for an editable inquiry. Otherwise the indicators pane
        // stays empty, but it is still placed in the center when indicators are shown.
        if (getOrderBO() instanceof Inquiry && getOrderBO().isEditable()) {
            pbPallet.setMaximum(constraints.getMaximumPallet());
            pbPallet.setCurrent(getOrderBO().getTotalPallet());

            pbWeight.setMaximum(constraints.getMaximumWeight());
            pbWeight.setCurrent(getOrderBO().getTotalWeightBrutto());

            // The credit bar's maximum comes straight from the unused credit limit, not from the
            // limits panel.
            pbCreditLimit.setMaximum(((Inquiry)getOrderBO()).getSapInfo().getUnusedCreditLimit().getAmount());
            pbCreditLimit.setCurrent(getOrderBO().getTotalCost());

            if(AuToolkit.getApplication().isFlavourMigration()) {
                // A zero total volume is replaced by a maximum of 1, so the bar never gets a zero
                // maximum. With volume 0 and emitter volume 0 it shows 0 of 1.
                if(((Inquiry)getOrderBO()).getTotalVolume().doubleValue() == 0)
                    pbFlavour.setMaximum(new Double(1.) );
                else
                    pbFlavour.setMaximum(((Inquiry)getOrderBO()).getTotalVolume() );
                pbFlavour.setCurrent(((Inquiry)getOrderBO()).getTotalEmittersVolume());
                pbFlavour.setError(((Inquiry)getOrderBO()).getFlavourWarning());
            }

            pbPallet.refresh();
            pbWeight.refresh();
            pbCreditLimit.refresh();
            if(AuToolkit.getApplication().isFlavourMigration()) {
                pbFlavour.refresh();
                pbFlavour.repaint();
            }

            jIndicatorsPane.setLayout(new BoxLayout(jIndicatorsPane, BoxLayout.Y_AXIS));
            jIndicatorsPane.add(cbTruckTypes);

            jIndicatorsPane.add(pbPallet);
            jIndicatorsPane.add(pbWeight);
            jIndicatorsPane.add(pbCreditLimit);
            if(AuToolkit.getApplication().isFlavourMigration()) {
                jIndicatorsPane.add(pbFlavour);
            }
            crpcPanel.refresh();
            totals.refresh();
        }
        
        if(showIndicators) {
            add(jIndicatorsPane, BorderLayout.CENTER);
            add(constraints, BorderLayout.EAST); 
            add(totals, BorderLayout.WEST);
            // The CRPC panel is added only for an inquiry flagged as CRPC, whether or not it is
            // editable.
            if (getOrderBO() instanceof Inquiry && getOrderBO().isCRPC()) {
                add(crpcPanel, BorderLayout.SOUTH);
            }
            constraints.refresh();
        } 
        else {
            add(totals, BorderLayout.CENTER);
        }

        // Lays the panel out again because its set of components changed.
        revalidate();
        
    }

    /**
     * The int and long overloads widen to the double setter; for example, 33 becomes 33.0.
     */
    public void setTruckTypePallet(int pallets) {
        setTruckTypePallet((double)pallets);
    }
    
    public void setTruckTypePallet(long pallets) {
        setTruckTypePallet((double)pallets);
    }
    
    public void setTruckTypePallet(double pallets) {
        truckTypePallet = pallets;
    }
    
    public double getTruckTypePallet() {
        return truckTypePallet;
    }
    
}
