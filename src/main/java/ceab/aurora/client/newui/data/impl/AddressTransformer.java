/*
 * Feeds address data to two table datasources for a distributor. init must run first: getObject
 * resolves the distributor into bo and caches its default address. makeDatasource builds either a
 * single-address datasource or an active-address-list datasource, each turning Address objects
 * into AddressModel rows. refresh then fills the single-address source from the caller's param or
 * the cached default address, and fills the list source from bo's active addresses.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AddressTransformer extends AbstractTransformer
{
	/**
	 * The distributor loaded by getObject; it is cast to Distributor when its addresses are read.
	 */
	private BusinessObject bo;

	/**
	 * Default address of bo, used when refresh receives an EmptyFilterStub.
	 */
	private Address currentAddress;

	public AddressTransformer(Application application, Object param)
	{
		super(application, param);
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
	{
		Datasource datasource = null;
	    
		// Names are compared ignoring case; any other descriptor returns null and registers
		// nothing.
		if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS"))
		{
		    datasource = new GenericDatasource(null, descriptor, this)
		    {	    	
		    	@Override
		    	public void convertBoToModel(Object sourceBo)
		    	{
		        	Address address = (Address)sourceBo;
					AddressModel addressModel = new AddressModel(address.getOid().toInt());
					addressModel.setName(address.getName());
					addressModel.setSapCode(address.getSapCode());
					// A missing distributor id is stored as 0.
					addressModel.setDistributorId(address.getDistributorId()==null?0:address.getDistributorId().toInt());
					// The built model, not the raw Address, goes to the base conversion.
					super.convertBoToModel(addressModel);
		    	}
		    };
			putDatasource(datasource);
		}
		else if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS"))
		{
		    datasource = new GenericDatasource(null, descriptor, this)
		    {	    	
		    	@Override
		    	public void convertBoToModel(Object sourceBo)
		    	{
					AddressList distributorActiveAddressList = new AddressList();
					List<AddressModel> addressModelList = new ArrayList<AddressModel>();
					// The empty list created above is replaced by the distributor's own active
					// list.
					distributorActiveAddressList = ((Distributor) sourceBo).getActiveAddressList();
					distributorActiveAddressList.forEach(new Consumer<Address>()
					{
						@Override
						public void accept(Address address)
						{
							AddressModel addressModel = new AddressModel(address.getOid().toInt());
							addressModel.setName(address.getName());
							addressModel.setSapCode(address.getSapCode());
							addressModel.setDistributorId(address.getDistributorId()==null?0:address.getDistributorId().toInt());
							addressModelList.add(addressModel);
						}
					});
					// The whole list is handed over at once, so the datasource holds every active
					// address as one dataset.
					super.convertBoToModel(addressModelList);
		    	}
		    };
			putDatasource(datasource);
		}
		
		return datasource;
	}

	@Override
	public void reload(String dataSourceName, Object param)
	{	
	
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		// A null param leaves both datasources untouched.
		if (param == null) 
		{ return; }
		
		// The datasource must already be registered by makeDatasource; the list branch below
		// ignores param and always rebuilds from bo.
		Datasource datasource = getDatasource(dataSourceName);	
	
		//если запрос на получение осуществляется из формы		
		if (datasource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS"))
		{			
			if(!(param instanceof EmptyFilterStub))
			{	
				// Any non-stub param is stored as the data without conversion.
				datasource.setData(param);
			}else 
			{
				((GenericDatasource)datasource).convertBoToModel(currentAddress);
			}
		}

		//запрос на получение списка активных адресов дистрибьютора
		if (datasource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS"))
		{				
			((GenericDatasource)datasource).convertBoToModel(bo);
		}
	}

	@Override
	public void validate(String dataSourceName) throws Exception
	{
	
	}

	@Override
	public void send(String dataSourceName)
	{
	
	}

	@Override
	public void init(Object param) throws Exception
	{
		// Uses the param given to the constructor, not the argument passed to init.
		getObject(this.param);
	}
	
	private void getObject(Object param) throws Exception 
	{
		//1 - пользователь-дистрибьютор
		if (application.getUserTypeCode() == 1)
		{ bo = application.getObjectStorage().getAuthorizedUser(); }
		else if (param != null && param instanceof AuCriteria && ((AuCriteria) param).containsKey("DistributorId")) 
		{ bo = application.getObjectStorage().get(Distributor.class.getName(), new AuCriteria(new OID(((AuCriteria)param).getCriterion("DistributorId")))); }
		
		// Requires one of the branches above, or an earlier call, to have set bo; the authorized
		// user of type 1 is also treated as a Distributor here.
		currentAddress = ((Distributor)bo).getDefaultAddress();
	}

	public AddressModel getCurrentAddressModel(Object param) throws Exception
	{
		// Reads whatever the single-address datasource currently holds, passing param through as
		// the filter.
		return (AddressModel)getDatasource("ADDRESS_SEARCH_FILTER_DS").getData(param);
	}


}
