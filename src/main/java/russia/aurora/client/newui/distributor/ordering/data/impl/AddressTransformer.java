/*
 * Turns address business objects into AddressModel rows for two datasources chosen by descriptor
 * name: one holds a single address, the other every active address of a distributor. init must run
 * first, because it resolves the distributor into bo and that distributor's default address into
 * currentAddress, and refresh later feeds both to the datasources. A refresh with null filter data
 * does nothing. Otherwise the single-address source takes the filter data directly, or falls back
 * to the default address for an EmptyFilterStub, while the list source is always rebuilt from the
 * distributor.
 */
package russia.aurora.client.newui.distributor.ordering.data.impl;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import russia.aurora.business.Address;
import russia.aurora.business.AddressList;
import russia.aurora.business.Distributor;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.data.model.AddressModel;
import russia.aurora.client.ui.Application;

public class AddressTransformer extends AbstractTransformer {
	
	/**
	 * The distributor resolved by init, reused on every refresh of the list datasource.
	 */
	private BusinessObject bo;
	/**
	 * Default address of that distributor, used when the single-address datasource is refreshed
	 * with an EmptyFilterStub.
	 */
	private Address currentAddress;

	public AddressTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor mDescriptor)
			throws Exception {
		Datasource dataSource = null;
		// Descriptor names are matched case-insensitively; any other name yields null and
		// registers no datasource.
		if (mDescriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
			dataSource = new GenericDatasource(null, mDescriptor, this) {
				@Override
				public void convertBoToModel(Object bo) {
					Address address = (Address) bo;
					// The model id is the address OID as an int, and a null distributor id becomes
					// 0, so an address with no distributor gets distributorId 0.
					AddressModel addressModel = new AddressModel(address.getOid().toInt());
					addressModel.setName(address.getName());
					addressModel.setSapCode(address.getSapCode());
					addressModel.setDistributorId(
							address.getDistributorId() == null ? 0 :
							address.getDistributorId().toInt());
					super.convertBoToModel(addressModel);
				}
			};
			putDatasource(dataSource);
		} else if (mDescriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
			dataSource = new GenericDatasource(null, mDescriptor, this) {
				@Override
				public void convertBoToModel(Object bo) {
					List<AddressModel> addressModelList = new ArrayList<AddressModel>();
					AddressList distributorActiveAddressList = new AddressList();
				    // The list comes from the distributor's active addresses, so bo must be a
				    // Distributor here.
				    distributorActiveAddressList = ((Distributor) bo).getActiveAddressList();
				    distributorActiveAddressList.forEach(new Consumer<Address>() {
						@Override
						public void accept(Address address) {
							AddressModel addressModel = new AddressModel(address.getOid().toInt());
							addressModel.setName(address.getName());
							addressModel.setSapCode(address.getSapCode());
							addressModel.setDistributorId(
									address.getDistributorId() == null ? 0 :
									address.getDistributorId().toInt());
							addressModelList.add(addressModel);
						}
				    });
					// The whole list, possibly empty, is passed up as one model rather than one
					// call per address.
					super.convertBoToModel(addressModelList);
				}
			};
			putDatasource(dataSource);
		}
		return dataSource;
	}

	@Override
	public void refresh(String dataSourceName, Object filterData)
			throws Exception {
		if (filterData != null) {
			Datasource dataSource = getDatasource(dataSourceName);
			if (dataSource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
			    // An EmptyFilterStub stands for no explicit filter, so the model is rebuilt from
			    // the default address instead.
			    if (!(filterData instanceof EmptyFilterStub)) 
				    dataSource.setData(filterData);
			    else
				    ((GenericDatasource)dataSource).convertBoToModel(currentAddress);
			}
			if (dataSource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
				((GenericDatasource)dataSource).convertBoToModel(bo);
			}
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) {

	}

	@Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) {

	}
	
    @Override
    public void init(Object param) throws Exception {
    	// Works from the inherited param field, not the argument passed to init.
    	getObject(this.param);	
    }
    
	private void getObject(Object param) throws Exception{
    	// user type code 1: the authorized user is the distributor itself
    	if (this.application.getUserTypeCode() == 1) {
    		bo = this.application.getObjectStorage().getAuthorizedUser();
    	} else if (param != null && param instanceof AuCriteria && ((AuCriteria)param).containsKey("DistributorId")) {
    		bo = this.application.getObjectStorage().get(Distributor.class.getName(),
    				new AuCriteria( new OID( ((AuCriteria) param).getCriterion("DistributorId")) ) );
    	}
    	// Runs after either branch, so currentAddress always follows the distributor held in bo.
    	currentAddress = ((Distributor) bo).getDefaultAddress();
    }
    
    public AddressModel getCurrentAddressModel(final Object param) throws Exception {
		// Reads through the single-address datasource, so makeDatasource must already have
		// registered ADDRESS_SEARCH_FILTER_DS; the result is cast to AddressModel.
		return (AddressModel) getDatasource("ADDRESS_SEARCH_FILTER_DS").getData(param);
	}
}
