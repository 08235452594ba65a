/*
 * Holds the state of an inquiry address form: the address list to show, the address chosen from
 * it, and a boolean isOnlyApplyFilter flag. Fields start as null and false, and each setter stores
 * its value as given.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;

import core.aurora.business.SingleBusinessObject;

public class InquiryAddressFormDescriptor extends SingleBusinessObject
{
	private static final long serialVersionUID = 1L;

	private AddressList addressList = null;
	private Address selectedAddress = null;
    private boolean isOnlyApplyFilter = false;

	public AddressList getAddressList()
	{
		return addressList;
	}

	public void setAddressList(AddressList addressList)
	{
		this.addressList = addressList;
	}

	public Address getSelectedAddress()
	{
		return selectedAddress;
	}

	public void setSelectedAddress(Address selectedAddress)
	{
		this.selectedAddress = selectedAddress;
	}

    public boolean isOnlyApplyFilter() {
        return isOnlyApplyFilter;
    }

    public void setOnlyApplyFilter(boolean onlyApplyFilter) {
        isOnlyApplyFilter = onlyApplyFilter;
    }
}
