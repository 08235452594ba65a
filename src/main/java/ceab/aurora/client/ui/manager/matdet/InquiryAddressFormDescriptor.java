/*
 * Holds the state of an inquiry address form: the addresses on offer, the address picked from
 * them, and a flag for only applying a filter. Fields start as null or false and change only
 * through the setters, and no check ties the selected address to the list.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;

import core.aurora.business.SingleBusinessObject;

public class InquiryAddressFormDescriptor extends SingleBusinessObject {

	private static final long serialVersionUID = 1L;

	private AddressList addressList = null;
    private Address selectedAddress = null;
    private boolean isOnlyApplyFilter = false;

	public InquiryAddressFormDescriptor(){
	}

    public AddressList getAddressList() {
        return addressList;
    }

    public void setAddressList(AddressList addressList) {
        this.addressList = addressList;
    }

    public Address getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(Address selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public boolean isOnlyApplyFilter() {
        return isOnlyApplyFilter;
    }

    public void setOnlyApplyFilter(boolean onlyApplyFilter) {
        isOnlyApplyFilter = onlyApplyFilter;
    }
}
