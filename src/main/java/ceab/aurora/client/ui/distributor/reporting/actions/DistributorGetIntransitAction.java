/*
 * Prepares an in-transit goods request for the signed-in distributor by asking the user to pick
 * one of its warehouses. makeObjects() checks that the authorized user is a Distributor, keeps
 * only its active addresses, sorts them by name and offers them in a modal confirm dialog. The
 * chosen address goes to setAddress(), and done records whether the user confirmed a choice.
 */
package ceab.aurora.client.ui.distributor.reporting.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.ActivatableMiltiLineComboView;
import ceab.aurora.client.ui.reporting.actions.GetIntransitAction;
import ceab.aurora.service.ObjectStorage;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DistributorGetIntransitAction extends GetIntransitAction 
{
	
	public DistributorGetIntransitAction(String name) {
		super(name);
	}
	
	@Override
	protected void makeObjects() throws Exception 
	{
		ObjectStorage storage = getApplication().getObjectStorage();
		// Throws before any cast if the signed-in user is not a Distributor.
		if (!(storage.getAuthorizedUser() instanceof Distributor)) {
			throw new Exception("Action shoud be used for Distributor authorization");
		}
		setDistributor( (Distributor) storage.getAuthorizedUser() );
		AddressList addressList = new AddressList();
		// Only active addresses are offered; inactive ones are skipped.
		for (int i = 0; i < getDistributor().getAddresses().size(); i++) {
			if (((Address) getDistributor().
					getAddresses().getBO(i)).isActive()) {
				addressList.add(getDistributor().
						getAddresses().getBO(i));
			}
		}
		addressList.resort(Address.class.getName(), "getName",
				2);
		Address address = showWarehouseSelectDialog(addressList);
		// A null result, from Cancel, a closed dialog or no selection, sets done to false and sets
		// no address.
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
	    // Modal; only OK reads the selected item, so every other result returns null.
	    int res = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), pane, "Товар \"в процессе\"",
	    		JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
	    	if (res == JOptionPane.OK_OPTION) {
	    		address = (Address) view.getSelectedItem();
	    	}

		return address;
	}
}
