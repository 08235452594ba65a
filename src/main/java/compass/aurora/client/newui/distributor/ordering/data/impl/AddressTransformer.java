/*
 * Builds and refreshes two address data sources for one distributor: a single-address source and a
 * list of the distributor's active addresses. init must run before refresh, because it loads the
 * distributor into bo and its default address into currentAddress, which refresh converts into
 * AddressModel rows.
 */
package compass.aurora.client.newui.distributor.ordering.data.impl;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.Distributor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.AddressModel;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AddressTransformer extends AbstractTransformer {

	private BusinessObject bo;
	private Address currentAddress;
	public AddressTransformer(Application application, Object param) {
		super(application, param);
	}

	/**
	 * Names are matched ignoring case; any other descriptor name returns null and puts no data
	 * source.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descr)
			throws Exception {
		Datasource resultDS = null;
		if (descr.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
			resultDS = new GenericDatasource(null, descr, this) {
				// Maps oid, name and SAP code into an AddressModel; a null distributor id becomes
				// 0.
				public void convertBoToModel(Object o) {
					Address a = (Address) o;
					AddressModel addressModel = new AddressModel(
							a.getOid().toInt());
					addressModel.setName(a.getName());
					addressModel.setSapCode(a.getSapCode());
					addressModel.setDistributorId(a.getDistributorId() == null ? 0
							: a.getDistributorId().toInt());
					
					super.convertBoToModel(addressModel);
				}
			};
			putDatasource(resultDS);
		} else {
			if (descr.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
				resultDS = new GenericDatasource(null, descr, this) {
					// Expects a Distributor, not an Address, and maps each active address the same
					// way before passing on the whole list.
					public void convertBoToModel(Object o) {
						List<AddressModel> addressList = new ArrayList<AddressModel>();
						AddressList boList = new AddressList();
						boList = ((Distributor)o).getActiveAddressList();
						boList.forEach(new Consumer<Address>() {
							@Override
							public void accept(Address a) {
								AddressModel addressModel = new AddressModel(a.getOid().toInt());

								addressModel.setName(a.getName());
								addressModel.setSapCode(a.getSapCode());
								addressModel.setDistributorId(a.getDistributorId() == null ? 0 : a.getDistributorId()
										.toInt());
								addressList.add(addressModel);
							}
						});
						super.convertBoToModel(addressList);
					}
				};
				putDatasource(resultDS);
			}
		}
		return resultDS;
	}
	
	/**
	 * A null parameter does nothing. For the single source, a filter value is stored as given,
	 * while an EmptyFilterStub resets it to currentAddress; the list source is rebuilt from bo
	 * whatever the parameter holds.
	 */
	@Override
	public void refresh(String dataSourceName, Object parameter)
			throws Exception {
		if (parameter != null) {
			Datasource ds = getDatasource(dataSourceName);
			if (ds.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
				if (!(parameter instanceof EmptyFilterStub)) {
					ds.setData(parameter);
				} else {
					((GenericDatasource) ds).convertBoToModel(currentAddress);
				}
			}		
			if (ds.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
				((GenericDatasource) ds).convertBoToModel(bo);
			}
		}
	}

	@Override
	public void reload(String dataSourceName, Object parameter) {
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) {
	}

	/**
	 * Passes the param field from the constructor to getObject, not its own argument.
	 */
	@Override
	public void init(Object parameter) throws Exception {
		getObject(param);
	}

	/**
	 * For other user types, an AuCriteria holding DistributorId loads the Distributor by OID; the
	 * default address is then read from whatever bo holds.
	 */
	private void getObject(Object parameter) throws Exception {
		// user type 1: the authorized user is the distributor itself
		if (application.getUserTypeCode() == 1) {
			bo = application.getObjectStorage().getAuthorizedUser();		
		} else {
			if (parameter != null) {
				if (parameter instanceof AuCriteria) {
					if (((AuCriteria) parameter).containsKey("DistributorId"))
						bo = application.getObjectStorage().get(Distributor.class.getName(), new AuCriteria(new OID(((AuCriteria) parameter).getCriterion("DistributorId"))));
				}
			}
		}
		currentAddress = ((Distributor)bo).getDefaultAddress();
	}

	/**
	 * Reads the single-address source by name and casts its data for the parameter to
	 * AddressModel.
	 */
	public AddressModel getCurrentAddressModel (Object parameter) throws Exception {
		return (AddressModel) getDatasource("ADDRESS_SEARCH_FILTER_DS").getData(parameter);
	}

}
