/*
 * Distributor variant of the in-transit goods action. makeObjects checks that the authorized user
 * is a Distributor, binds it and asks the user to pick one of its active warehouse addresses. It
 * leaves done false when no address comes back.
 */
package compass.aurora.client.ui.distributor.reporting.actions;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.ActivatableMiltiLineComboView;
import compass.aurora.client.ui.reporting.actions.GetIntransitAction;
import compass.aurora.service.ObjectStorage;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DistributorGetIntransitAction extends GetIntransitAction {

	public DistributorGetIntransitAction(String name) {
		super(name);
	}

	@Override
	protected void makeObjects() throws Exception {
		ObjectStorage storage = getApplication().getObjectStorage();
		// Throws a plain Exception when the authorized user is not a Distributor, before any cast
		// can fail.
		if (!(storage.getAuthorizedUser() instanceof Distributor)) throw new Exception("Action shoud be used for Distributor authorization");
		setDistributor((Distributor) storage.getAuthorizedUser());
		AddressList addressList = new AddressList();
		// Only active addresses are copied into a new list; the distributor's own address list is
		// left as it is.
		for (int i = 0; i < getDistributor().getAddresses().size(); i++) {
			if (((Address) getDistributor().getAddresses().getBO(i)).isActive()) {
				addressList.add(getDistributor().getAddresses().getBO(i));
			}
		}
		// Ordered through resort on the getName accessor, so the combo lists warehouses in that
		// order.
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
		int res = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), pane, "Товар \"в процессе\"", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (res == JOptionPane.OK_OPTION) {
			address = (Address) view.getSelectedItem();
		}
		return address;
	}

}
