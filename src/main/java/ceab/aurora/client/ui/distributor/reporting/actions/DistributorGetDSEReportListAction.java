/*
 * Prepares a DSE report list request for the signed-in distributor by asking the user to pick a
 * warehouse. makeObjects() takes the distributor from the object storage, collects only its active
 * addresses, sorts them by name and shows them in a modal confirm dialog. The chosen address goes
 * to setAddress(), and done records whether a choice was confirmed.
 */
package ceab.aurora.client.ui.distributor.reporting.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.ActivatableMiltiLineComboView;
import ceab.aurora.client.ui.reporting.actions.GetDSEReportListAction;
import ceab.aurora.service.ObjectStorage;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DistributorGetDSEReportListAction extends GetDSEReportListAction{

	public DistributorGetDSEReportListAction(String name) {
		super(name);
	}

	@Override
	protected void makeObjects() throws Exception 
	{
		ObjectStorage objectStorage = getApplication().getObjectStorage();

		// Cast with no type check, so the authorized user must be a Distributor or a
		// ClassCastException is thrown.
		setDistributor((Distributor) objectStorage.getAuthorizedUser());
		AddressList addressList = new AddressList();
		for (int i = 0; i < getDistributor().getAddresses().size(); i++) {
			if (((Address) getDistributor().
					getAddresses().getBO(i)).isActive()) {
				addressList.add(getDistributor().
						getAddresses().getBO(i));
			}
		}
		// Sorted through the getName accessor of Address.
		addressList.resort(Address.class.getName(), "getName",
				2);
		Address address = showWarehouseSelectDialog(addressList);
		// A null result, from Cancel, a closed dialog or no selection, sets done to false and
		// leaves the address unchanged.
		if (address == null) {
			done = false;
		}
		else {
			done = true;
			setAddress(address);
		}
	}
	
	private Address showWarehouseSelectDialog(AddressList addressList){
		
		Address address = null;
		ActivatableMiltiLineComboView view = new ActivatableMiltiLineComboView(700, 115, 10);
		view.setBusinessObjectList(addressList);
		JLabel label = new JLabel("Склад  ");
		label.setFont(UIManager.getFont("GridView.labelFont"));
		JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pane.add(label);
		pane.add(view);
	    // Modal; only OK reads the selection, so any other result returns null.
	    int res = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), pane, "План продаж товара",
	    		JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
	    	if (res == JOptionPane.OK_OPTION) {
	    		address = (Address) view.getSelectedItem();
	    	}

		return address;
	}
}
