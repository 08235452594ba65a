/*
 * Distributor variant of the DSE sales-plan list action. makeObjects binds the authorized user as
 * the distributor and asks the user to pick one of its active warehouse addresses. It leaves done
 * false when no address comes back.
 */
package compass.aurora.client.ui.distributor.reporting.actions;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.ActivatableMiltiLineComboView;
import compass.aurora.client.ui.reporting.actions.GetDSEReportListAction;
import compass.aurora.service.ObjectStorage;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DistributorGetDSEReportListAction extends GetDSEReportListAction {

	public DistributorGetDSEReportListAction(String name) {
		super(name);
	}

	@Override
	protected void makeObjects() throws Exception {
		ObjectStorage objectStorage = getApplication().getObjectStorage();
		// Requires the authorized user to be a Distributor; otherwise the cast throws
		// ClassCastException.
		setDistributor((Distributor) objectStorage.getAuthorizedUser());
		AddressList addressList = new AddressList();
		// Only active addresses are copied into a new list, so inactive warehouses are never
		// offered; the distributor's own list is not changed.
		for (int i = 0; i < getDistributor().getAddresses().size(); i++) {
			if (((Address) getDistributor().getAddresses().getBO(i)).isActive()) {
				addressList.add(getDistributor().getAddresses().getBO(i));
			}
		}
		// Ordered through resort on the getName accessor before being shown.
		addressList.resort(Address.class.getName(), "getName", 2);
		Address address = this.showWarehouseSelectDialog(addressList);
		// A null address, from Cancel, from closing the dialog or from having no selection, sets
		// done false and leaves the address unset.
		if (address == null) {
			done = false;
		} else {
			done = true;
			this.setAddress(address);
		}
	}

	/**
	 * Shows a modal OK/Cancel dialog with a label and a combo over the given list. Only OK returns
	 * the combo's selected item; any other result returns null.
	 */
	private Address showWarehouseSelectDialog(AddressList addressList) {
		Address address = null;
		ActivatableMiltiLineComboView view = new ActivatableMiltiLineComboView(700, 115, 10);
		view.setBusinessObjectList(addressList);
		JLabel label = new JLabel("Склад  ");
		label.setFont(UIManager.getFont("GridView.labelFont"));
		JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pane.add(label);
		pane.add(view);
		int res = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), pane, "План продаж товара", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (res == JOptionPane.OK_OPTION) {
			address = (Address) view.getSelectedItem();
		}
		return address;
	}

}
