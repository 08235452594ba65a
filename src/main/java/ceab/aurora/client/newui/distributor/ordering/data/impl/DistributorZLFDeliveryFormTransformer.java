/*
 * Supplies a header datasource and an item datasource for a delivery note form, both sharing one
 * ZLFDeliveryBOWrapper. init loads the DeliveryNote from the object storage using AuCriteria and
 * passes the InquiryId criterion to the wrapper. refresh then converts the note into a header
 * model, or converts its business object list into an item model list. reload and update only look
 * up the datasource and change no data.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.ordering.data.ZLFDeliveryBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.DistributorZLFDeliveryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.DistributorZLFDeliveryItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

public class DistributorZLFDeliveryFormTransformer extends AbstractTransformer 
{
	/**
	 * The same wrapper instance serves both datasources, so the inquiry number set in init reaches
	 * both conversions.
	 */
	private ZLFDeliveryBOWrapper wrapper = new ZLFDeliveryBOWrapper();
	private DeliveryNote deliveryNote; 


	public DistributorZLFDeliveryFormTransformer(Application application, Object param) 
	{
		// No null check is made here. init needs a non-null param or an earlier one, because the
		// criteria are read from the stored param.
		super(application, param);
	}

	/**
	 * Both descriptor names get a datasource with the shared wrapper; any other name returns null
	 * and registers nothing.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor)
							throws Exception 
	{
		GenericDatasource datasource = null;
		if((descriptor.getDescriptorName()).equalsIgnoreCase("DISTRIBUTORZLFDELIVERYHEADERMODEL_MODEL_DS"
				                                             ) || (descriptor.getDescriptorName()).equalsIgnoreCase("DISTRIBUTORZLFDELIVERYITEMMODEL_MODEL_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);		
		}			
		return datasource;
	}

	
	/**
	 * Needs deliveryNote from init. The two name checks are independent, and a name matching
	 * neither leaves the datasource data as it was.
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource ds = getDatasource(dataSourceName);
		if (ds.getName().equalsIgnoreCase("DISTRIBUTORZLFDELIVERYHEADERMODEL_MODEL_DS"))
		{		

			DistributorZLFDeliveryHeaderModel headerModel = (DistributorZLFDeliveryHeaderModel)ds
					.getWrapper().convertToDataModel(deliveryNote,
							DistributorZLFDeliveryHeaderModel.class.getName());
			ds.setData(headerModel);
		}
		

		if (ds.getName().equalsIgnoreCase("DISTRIBUTORZLFDELIVERYITEMMODEL_MODEL_DS")) 
		{
		DistributorZLFDeliveryItemModelList itList = (DistributorZLFDeliveryItemModelList)ds.getWrapper().convertToDataModelList(deliveryNote.getBusinessObjectList(), DistributorZLFDeliveryItemModelList.class.getName());
		ds.setData(itList);
		}
		
	}


	/**
	 * Only looks up the datasource; no data is reloaded.
	 */
	public void reload(String dataSourceName, Object param) throws Exception 
	{
		getDatasource(dataSourceName);
	}

	/**
	 * param must be an Integer or null because of the cast; apart from that, the datasource is
	 * only looked up.
	 */
	public void update(String dataSourceName, Object param) throws AuException
	{
		
		Integer id = (Integer)param;

		getDatasource(dataSourceName);
	}

	public void validate(String dataSourceName) throws Exception 
	{}

	public void send(String dataSourceName) throws Exception 
	{}


	
	/**
	 * A non-null param replaces the stored criteria, which are then reused by any later call with
	 * null.
	 */
	public void init(Object param) throws Exception {
		
		if(param!=null){
		this.param = param;
	    }
		// The cast uses this.param, so a null param falls back to the stored criteria.
		AuCriteria criteria = (AuCriteria)this.param;
		deliveryNote= (DeliveryNote)application.getObjectStorage().get(DeliveryNote.class.getName(),criteria);
		// The InquiryId criterion goes to the shared wrapper, which uses it when it converts the
		// note.
		wrapper.setInquiryNumber(criteria.getCriterion("InquiryId"));
	}

}
