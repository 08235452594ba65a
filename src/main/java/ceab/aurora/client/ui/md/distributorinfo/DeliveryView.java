/*
 * The delivery tab of the distributor editor. It holds a two-column grid of checkboxes with one
 * box per possible delivery type, a default delivery type picker, and the address list.
 * setBusinessObject gives the distributor to the picker and its addresses to the list, rebuilds
 * the checkbox grid and calls refresh, which clears the panel and adds all the child panels again.
 * Checkbox clicks edit the distributor directly, while updateBO and checkControls cover only the
 * picker and the address list.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class DeliveryView extends AuPanelView implements ActionListener {

	/**
	 * A one-row grid whose single column draws on the possible delivery types and has the default
	 * delivery type attached as its extra accessor.
	 */
	private AuGridView defType = new AuGridView(1, 1) {

		@Override
		public void init() {
			setLabelSize(220);
			getDescriptor().addColumn(
					new AuTableColumn(Glossary.get("glossary.deliverytype_default"), Distributor.PossibleDeliveryTypeList_OA),
					true);
			getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.DefaultDeliveryType_OA);
		}

	};

	private AddressListView addressListView = new AddressListView();
	
	/**
	 * Rebuilt on every setBusinessObject call; it is null before the first call.
	 */
	private JPanel deliveryTypeListPane;

	@Override
	public void setBusinessObject(BusinessObject bo) {
		// The object must be a Distributor, because the casts below throw ClassCastException for
		// anything else.
		businessObject = bo;
		defType.setBusinessObject(bo);
		addressListView.setBusinessObject(((Distributor) bo).getAddresses());
		// The checkbox pane is rebuilt for each new object, so the ticks match that distributor's
		// current list.
		deliveryTypeListPane = createDeliveryTypeListPane((Distributor)bo);
		refresh();
	}

	@Override
	public void refresh() throws GuiException {
		// Clearing first stops repeated refreshes from stacking up duplicate panels. refresh needs
		// setBusinessObject to have built deliveryTypeListPane first.
		removeAll();
		JLabel dLabel = UiUtils.createLabel(Glossary.get("glossary.deliverytype_list"), UIManager.getFont("GridView.labelFont"));
		dLabel.setVerticalAlignment(SwingConstants.TOP);
		dLabel.setPreferredSize(new Dimension(220, 20));
		JPanel devTypeList = UiUtils.createPanel(new BorderLayout());
		devTypeList.add(dLabel, BorderLayout.WEST);
		devTypeList.add(deliveryTypeListPane, BorderLayout.CENTER );
		
		JLabel aLabel = UiUtils.createLabel(Glossary.get("glossary.address_list"), UIManager.getFont("GridView.labelFont"));
		aLabel.setHorizontalAlignment(SwingConstants.LEFT);
		JPanel pAddr = UiUtils.createPanel(new BorderLayout());
		pAddr.add(aLabel, BorderLayout.NORTH);
		pAddr.add(addressListView, BorderLayout.CENTER);
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(AuColor.COLOR_BACK);
		setForeground(AuColor.COLOR_FORE);
		
		setBorder(new EmptyBorder(7, 7, 7, 7)  );
		addressListView.setPreferredSize(new Dimension(720, 450));
		add(devTypeList);
		add(defType);
		add(UiUtils.createLabel("  "));
		add(pAddr);
		
		deliveryTypeListPane.revalidate();
		defType.revalidate();
		addressListView.revalidate();
		revalidate();
		
	}

	@Override
	public void updateBO() throws Exception {
		// Checkbox changes are not collected here, because they were written into the distributor
		// at the moment of the click.
		defType.updateBO();
		addressListView.updateBO();
	}

	@Override
	public boolean checkControls() throws Exception {
		return defType.checkControls() && addressListView.checkControls();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Toggling a checkbox edits the distributor's delivery type list directly, then the
		// default picker is refreshed to reflect it. A missing list is created on the first tick.
		if(e.getSource() instanceof AuCheckBox){
			AuCheckBox box = (AuCheckBox) e.getSource();
			// A box can only be unticked after it was ticked or started out ticked, and either way
			// the list exists, so the remove branch does not check for null. The delivery type is
			// removed by its oid.
			if(box.isSelected() && ((Distributor)businessObject).getDeliveryTypeList() == null) ((Distributor)businessObject).setDeliveryTypeList(new DeliveryTypeList());
			if(box.isSelected()) ((Distributor)businessObject).getDeliveryTypeList().addBO(box.getBusinessObject());
			else ((Distributor)businessObject).getDeliveryTypeList().removeOid(box.getBusinessObject().getOid());
			defType.refresh();
		}
	}
		
	private JPanel createDeliveryTypeListPane(Distributor distributor){
		// One box is made per possible type, in list order. A box starts ticked when the
		// distributor's current list holds a type with the same oid, and a null current list
		// leaves every box unticked.
		DeliveryTypeList possibleDevTypes = distributor.getPossibleDeliveryTypeList();
		AuCheckBox[] deliveryTypeCheckBoxes = new AuCheckBox[possibleDevTypes.size()];
		for(int i = 0; i < possibleDevTypes.size(); i++) {
			AuCheckBox box = new AuCheckBox(possibleDevTypes.getBO(i));
			box.setBackground(AuColor.COLOR_BACK);
			box.setForeground(AuColor.COLOR_FORE);
			box.addActionListener(this);
			boolean selected = false;
			if(distributor.getDeliveryTypeList() != null && distributor.getDeliveryTypeList().getBO(possibleDevTypes.getBO(i).getOid()) != null) selected = true;
			box.setSelected(selected);
			deliveryTypeCheckBoxes[i] = box;
		}
		// two columns, rounding the row count up
		int rows = possibleDevTypes.size()/2 + (possibleDevTypes.size()%2 > 0 ? 1 : 0);
		final JPanel pane = UiUtils.createPanel(new GridLayout(rows, 2));
		pane.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
		for(AuCheckBox deliveryTypeCheckBox : deliveryTypeCheckBoxes) {
			pane.add(deliveryTypeCheckBox);
		}
		return pane;
	}

	/**
	 * Lets callers reach the address table directly.
	 */
	public AddressListView getAddressListView() {
		return addressListView;
	}
	
}
