/*
 * Base for reporting actions that resolve a distributor and an optional address, publish their ids
 * as form parameters, then switch the view. beforeDoing calls the subclass's makeObjects first.
 * The shared done flag then decides whether parameters are added and whether doSomething switches.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.actions.SwitchAction;

import java.awt.event.ActionEvent;

public abstract class GetVMIObjectAction extends SwitchAction 
{
	protected  boolean	done = true;
	protected  boolean	checkAddress=true;

	protected Distributor distributor;
	protected Address address;

	public GetVMIObjectAction(String name)
	{
		super(name);
	}

	protected void beforeDoing(ActionEvent e) throws Exception
	{
		makeObjects();

		// If makeObjects leaves done false, no parameters are added; a distributor must be set
		// otherwise.
		if (!done) return;

		getApplication().getPaneContainer().addFormParameter(
				"DistributorId", getDistributor().getOid().toString());
		// DistributorId is always sent, AddressId only when an address is set.
		if (getAddress() != null) {
			getApplication().getPaneContainer().addFormParameter(
					"AddressId", getAddress().getOid().toString());
		}
	}

	protected abstract void makeObjects() throws Exception;

	protected void doSomething(ActionEvent e) throws Exception
	{
		if (!done) return;

		switchIt();
	}

	public boolean isCheckAddress()
	{
		return checkAddress;
	}

	public void setCheckAddress(boolean b)
	{
		checkAddress=b;
	}

	public Address getAddress() 
	{
		return address;
	}

	public void setAddress(Address address) 
	{
		this.address = address;
	}

	public Distributor getDistributor() 
	{
		return distributor;
	}

	public void setDistributor(Distributor distributor) 
	{
		this.distributor = distributor;
	}
}
