/*
 * Supplies the address filter form of a distributor's order list with two address-backed
 * datasources: one holds the selected filter address and the other holds the list of choices. init
 * must run before refresh. It builds a placeholder address as the default selection, and a choice
 * list that starts with a second placeholder followed by the distributor's own addresses from
 * object storage. makeDatasource registers both datasources under fixed names. refresh later fills
 * them by converting these business objects into address models.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOAddressDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class DistributorOrderListPrefilterFormTransformer extends AbstractTransformer {

	/**
	 * Choice list built by init: the placeholder with OID -1 comes first, then every address the
	 * distributor returns.
	 */
	private AddressList addressList;
	/**
	 * Default filter value set by getObject and shown when the filter datasource is refreshed with
	 * an EmptyFilterStub.
	 */
	private Address currentAddress;
	private Distributor distributor;
	
	public DistributorOrderListPrefilterFormTransformer(Application application, Object _param) {
		super(application,_param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor tableModelDescription)  throws Exception {
		// The name compared here includes the trailing semicolon, so refresh and
		// getCurrentAddressModel must use that same spelling; only letter case is ignored.
		if ( tableModelDescription.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS;") ){
			GenericDatasource dataSource = new GenericDatasource(null, tableModelDescription, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJOAddressDescriptor());
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
			return dataSource;
		}
		else if (tableModelDescription.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
			GenericDatasource dataSource = new GenericDatasource(null, tableModelDescription, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJOAddressDescriptor());
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
			return dataSource;
		}
		else
			return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param)  throws Exception {
		
		// A null param leaves both datasources untouched.
		if (param != null) {
			Datasource dataSource = getDatasource(dataSourceName);
			if ( dataSource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
			// The whole choice list is rebuilt from addressList on every refresh, so init must
			// have filled addressList first.
			AddressModelList list = (AddressModelList) dataSource.getWrapper().convertToDataModelList(addressList, AddressModelList.class.getName());
			dataSource.setData(list);
			}
			if ( dataSource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS;")) {
				// An EmptyFilterStub means no filter was chosen, so the default placeholder
				// address is converted and shown; any other param is stored as the filter data as
				// it is.
				if ( param instanceof EmptyFilterStub ) {
					AddressModel filterAddress = (AddressModel) dataSource.getWrapper().convertToDataModel(currentAddress, AddressModel.class.getName());
					dataSource.setData(filterAddress);
				}
				else
					dataSource.setData(param);
			}
		}
	}
	
	@Override
	public void reload(String dataSourceName, Object _param) throws Exception { }

	@Override
	public void validate(String dataSourceName) throws Exception { }

	@Override
	public void send(String dataSourceName) throws Exception { }

	@Override
	public void init(Object param) throws Exception {
		// Builds currentAddress before the distributor is read, so the default filter exists once
		// init returns.
		getObject(this.param);
		distributor = (Distributor) objectStorage.get( Distributor.class.getName());
		AddressList aList = distributor.getAddresses(); 
		
		// This placeholder gets OID -1 and is added before the real addresses so it appears first
		// in the choice list; a distributor with no addresses still yields a one-entry list.
		Address cAddress = new Address(new OID( Integer.valueOf(-1) ));
		cAddress.setDistributorId(new OID( OID.NEGATIVE ));
		cAddress.setSapCode("");
		cAddress.setName("- ВСЕ -");
		
		addressList = new AddressList(new OID( OID.POSITIVE ));
		addressList.add(cAddress);
		addressList.addAll(aList);
	}
	
	public AddressModel getCurrentAddressModel(Object cId) throws Exception {
		// The cast assumes the filter datasource's data for cId is an AddressModel.
		return (AddressModel) getDatasource("ADDRESS_SEARCH_FILTER_DS;").getData(cId);
	} 
	
	/**
	 * Does not read its argument; it sets currentAddress to a placeholder with a negative OID, a
	 * negative distributor id and a blank SAP code.
	 */
	private void getObject(Object param) throws Exception {
		Address cAddress = new Address(new OID( OID.NEGATIVE ));
		cAddress.setSapCode("");
		cAddress.setDistributorId(new OID( OID.NEGATIVE ));
		cAddress.setName(" - ВСЕ - ");
		currentAddress = cAddress;
	}
}
