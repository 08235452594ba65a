/*
 * Shows an order's totals and, for an editable Inquiry, a delivery-type combo with progress bars
 * comparing pallets, gross weight, cost and, when the application's flavour-migration flag is on,
 * emitters volume against their limits. setBusinessObject binds the child views and picks a
 * delivery type. It then copies that type's pallet and weight limits and the unused credit limit
 * into the constraints view, and calls refresh. refresh throws away all children and rebuilds the
 * layout, taking each bar's maximum from the constraints view and its current value from the
 * order. Changing the combo selection writes the new delivery type to the order, updates the
 * limits and rebuilds the layout.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.DeliveryType;
import compass.aurora.business.DeliveryTypeList;
import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryCRPCList;
import compass.aurora.business.OrderBO;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuProgressBarView;
import compass.aurora.client.ui.AuToolkit;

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

public class InquiryTotalsView extends AuPanelView
{
	private transient OrderBO _orderBO;
	private transient DeliveryTypeList deliveryTypeList;
	/**
	 * Lists the distributor's delivery types; the selected entry supplies the pallet and weight
	 * limits.
	 */
	private transient AuComboBoxView cbTruckTypes = new AuComboBoxView();
	private AuProgressBarView pbPallet = new AuProgressBarView();
	private AuProgressBarView pbWeight = new AuProgressBarView();
	private AuProgressBarView pbCreditLimit = new AuProgressBarView();
    private AuProgressBarView pbFlavour = new AuProgressBarView();
	private InqTotView totals;
	/**
	 * Holds the maximum pallet, weight and credit values that refresh reads back into the progress
	 * bars.
	 */
	private InqConstraintsView constraints;
	private InquiryCRPCList crpcObj;
	private InquiryCRPCView crpcPanel;

	/**
	 * Pallet capacity of the selected delivery type, kept in step by setBusinessObject, the combo
	 * listener and the setters; refresh does not read it.
	 */
	private double truckTypePallet = 0.0;
	private boolean showIndicators;

	/**
	 * The cast throws ClassCastException if a business object other than an OrderBO was set.
	 */
	private OrderBO getOrderBO()
	{
		return (OrderBO) getBusinessObject();
	}

	/**
	 * Each selection change updates the order's delivery type and both limits, then rebuilds.
	 * Every combo entry is expected to be a DeliveryType.
	 */
	class cbTruckTypesAction implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
			AuComboBoxView cb = (AuComboBoxView) ev.getSource();
			DeliveryType tt = (DeliveryType) cb.getValue();
			getOrderBO().setDeliveryTypeId(tt.getOid());
			truckTypePallet = tt.getPallets();
			// Constraints must be updated before refresh, because refresh copies the bar maxima
			// from them.
			constraints.setMaximumPallet(new AuDoubleCounter(tt.getPallets()));
			constraints.setMaximumWeight(tt.getMaxWeight());
			refresh();
		}
	}

	/**
	 * By default the indicators are shown and the panel is not printable.
	 */
	public InquiryTotalsView()
	{
		this(true, false);
	}
	public InquiryTotalsView(boolean hasIndicator)
	{
		this(hasIndicator, false);
	}
	public InquiryTotalsView(boolean hasIndicator, boolean printable)
	{
		super(printable);
		truckTypePallet = 0;
		showIndicators = hasIndicator;
		totals = new InqTotView(hasIndicator, this.isPrintable());
		// Limits start at zero and stay there until an editable Inquiry is bound.
		constraints =
			new InqConstraintsView(
				new AuDoubleCounter(0.0),
				new AuWeight(0.0),
				new AuMoney(0.0),
				this.isPrintable());
		crpcPanel = new InquiryCRPCView();
		// Registers the combo listener, once per instance.
		init();
	}

	public void clearListeners()
	{
	}

	public void setBusinessObject(BusinessObject bo)
	{
		// The superclass is updated first so that getOrderBO returns the new object in the steps
		// below.
		super.setBusinessObject(bo);
		totals.setBusinessObject(getOrderBO());
		crpcObj = ((OrderBO) bo).getCRPC();
		crpcPanel.setBusinessObject(crpcObj);
		deliveryTypeList =
			getOrderBO().getDistributor().getDeliveryTypeList();
		// The order's own delivery type wins only if the distributor's list still contains it;
		// otherwise the distributor default is used, and if there is none, the first entry.
		OID selectedOid = null;
		if (getOrderBO().getDeliveryTypeId() != null
			&& deliveryTypeList.getBO(getOrderBO().getDeliveryTypeId())
				!= null)
		{
			selectedOid = getOrderBO().getDeliveryTypeId();
		}
		else if (getOrderBO().getDistributor().getDefaultDeliveryType() != null)
		{
			selectedOid =
				getOrderBO().getDistributor().getDefaultDeliveryType().getOid();
		}
		cbTruckTypes.setBusinessObjectList(deliveryTypeList);
		if (selectedOid != null)
		{
			cbTruckTypes.setSelectedObject(selectedOid);
		}
		else
		{ // select first item
			// This fallback assumes the delivery type list is not empty.
			cbTruckTypes.setSelectedIndex(0);
		}
		truckTypePallet =
			((DeliveryType) cbTruckTypes.getValue()).getPallets();
		// Only an editable Inquiry pushes limits; for any other order the constraints keep their
		// earlier values.
		if (getOrderBO() instanceof Inquiry
			&& getOrderBO().isEditable())
		{
			constraints.setMaximumPallet(
				new AuDoubleCounter(
					((DeliveryType) cbTruckTypes.getValue()).getPallets()));
			constraints.setMaximumWeight(
				((DeliveryType) cbTruckTypes.getValue()).getMaxWeight());
			constraints.setCreditLimit(
				((Inquiry)(getOrderBO())).getSapInfo().getUnusedCreditLimit().getAmount());
		}
		refresh();
	}

	private void init()
	{
		cbTruckTypes.addActionListener(new cbTruckTypesAction());
	}

	public void refresh()
	{
		// Clearing first keeps repeated refreshes from stacking duplicate children.
		this.removeAll();
		this.setLayout(new BorderLayout());
		JPanel jIndicatorsPane = new JPanel();
		if (getOrderBO() instanceof Inquiry
			&& getOrderBO().isEditable())
		{
			// Each bar takes its maximum from the constraints and its current value from the
			// order's totals, so a pallet limit of 33 with 20 pallets ordered shows 20 of 33.
			pbPallet.setMaximum(constraints.getMaximumPallet());
			pbPallet.setCurrent(getOrderBO().getTotalPallet());
			pbWeight.setMaximum(constraints.getMaximumWeight());
			pbWeight.setCurrent(getOrderBO().getTotalWeightBrutto());
			pbCreditLimit.setMaximum(((Inquiry)(getOrderBO())).getSapInfo().getUnusedCreditLimit().getAmount());
			pbCreditLimit.setCurrent(getOrderBO().getTotalCost());

			if (AuToolkit.getApplication().isFlavourMigration()) {
			    // A zero total volume gets a maximum of 1 instead, so an empty order shows 0 of 1.
			    if (((Inquiry)getOrderBO()).getTotalVolume().doubleValue() == 0.0) {
			        pbFlavour.setMaximum(Double.valueOf(1));
			    } else {
			        pbFlavour.setMaximum(((Inquiry)getOrderBO()).getTotalVolume());
			    }
			    pbFlavour.setCurrent(((Inquiry)getOrderBO()).getTotalEmittersVolume());
			    pbFlavour.setError(((Inquiry)getOrderBO()).getFlavourWarning());
			}

			pbPallet.refresh();
			pbWeight.refresh();
			pbCreditLimit.refresh();
			if (AuToolkit.getApplication().isFlavourMigration()) {
			    pbFlavour.refresh();
			    pbFlavour.repaint();
			}

			// Stacks the combo and the bars vertically, with the flavour bar last.
			jIndicatorsPane.setLayout(
				new BoxLayout(jIndicatorsPane, BoxLayout.Y_AXIS));
			jIndicatorsPane.add(cbTruckTypes);
			jIndicatorsPane.add(pbPallet);
			jIndicatorsPane.add(pbWeight);
			jIndicatorsPane.add(pbCreditLimit);
			if (AuToolkit.getApplication().isFlavourMigration()) {
			    jIndicatorsPane.add(pbFlavour);
			}
			crpcPanel.refresh();
			totals.refresh();
		}
		// With indicators on, the pane is added even when it was left empty because the order is
		// not an editable Inquiry; the CRPC panel appears only for CRPC inquiries.
		if (showIndicators)
		{
			this.add(jIndicatorsPane, BorderLayout.CENTER);
			this.add(constraints, BorderLayout.EAST);
			this.add(totals, BorderLayout.WEST);
			if (getOrderBO() instanceof Inquiry
				&& getOrderBO().isCRPC()) 
			{
				this.add(crpcPanel, BorderLayout.SOUTH);
			}
			constraints.refresh();
		}
		else
			this.add(totals, BorderLayout.CENTER);
		// Revalidates so the layout is recomputed after the children were replaced.
		this.revalidate();
	}

	/**
	 * These overloads only widen the value to double and store it; neither the constraints nor the
	 * display are updated.
	 */
	public void setTruckTypePallet(int pallets)
	{
		setTruckTypePallet((double) pallets);
	}

	public void setTruckTypePallet(long pallets)
	{
		setTruckTypePallet((double) pallets);
	}

	public void setTruckTypePallet(double pallets)
	{
		this.truckTypePallet = pallets;
	}

	public double getTruckTypePallet()
	{
		return truckTypePallet;
	}
}
