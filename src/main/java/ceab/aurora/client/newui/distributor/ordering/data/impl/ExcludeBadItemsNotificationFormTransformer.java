/*
 * Fills a notification form about inquiry items that were excluded: one datasource holds a fixed
 * message and the other lists the inquiry's bad items. init loads the Inquiry from the object
 * storage, and refresh builds both models from it. reload, validate and send do nothing.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.ordering.data.BadItemsBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.BadItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.BadItemsNotificationInfoModel;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;

public class ExcludeBadItemsNotificationFormTransformer extends AbstractTransformer {

	private Inquiry inquiry; 
	
	
	
	public ExcludeBadItemsNotificationFormTransformer(Application application, Object param) {
		super(application,param);
	}

	
	/**
	 * The info datasource uses a plain GenericAuroraBOWrapper and the list uses a
	 * BadItemsBOWrapper; any other name returns null.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		 GenericDatasource datasource = null;
		 if(descriptor.getDescriptorName().equalsIgnoreCase("BAD_ITEMS_NOTIFICATION_INFO_MODEL_DS")){
			 datasource = new GenericDatasource(null, descriptor, this);
			 datasource.setWrapper(new GenericAuroraBOWrapper());
			 putDatasource(datasource);
		 }else if(descriptor.getDescriptorName().equalsIgnoreCase("BAD_ITEMS_MODEL_DS")) {
			 datasource = new GenericDatasource(null, descriptor, this);
			 
			 datasource.setWrapper(new BadItemsBOWrapper());
			 putDatasource(datasource);
		 }
		return datasource;
	}
	
	

	
	/**
	 * The datasource is looked up before the name checks, and the branch is chosen by the
	 * dataSourceName argument.
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if("BAD_ITEMS_NOTIFICATION_INFO_MODEL_DS".equalsIgnoreCase(dataSourceName)){
			// This model is built directly with id -1 and a fixed text instead of being converted
			// from a business object.
			BadItemsNotificationInfoModel model = new BadItemsNotificationInfoModel(-1);
			model.setData("*Позиции исключены из заявки. В заказе позиции будут присутствовать, но с нулевой ценой. \nПросьба сообщить координатору о проблеме.");
			datasource.setData(model);
			
		}else if("BAD_ITEMS_MODEL_DS".equalsIgnoreCase(dataSourceName)){
			// The bad items are wrapped in a new BusinessObjectList before conversion, so init
			// must have loaded the inquiry.
			datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(inquiry.getBadItems()),BadItemModelList.class.getName()));
		}
		

	}

	public void reload(String dataSourceName, Object param) throws Exception {

	}

	public void validate(String dataSourceName) throws Exception {

	}

	public void send(String dataSourceName) throws Exception {

	}


	/**
	 * Stores param, but the inquiry lookup does not depend on it.
	 */
	public void init(Object param) throws Exception {
		this.param = param;
		getInquiry(param);
	}

	
	
	/**
	 * The param argument is ignored; the Inquiry is fetched from the object storage by class name
	 * alone.
	 */
	private void getInquiry(Object param) throws Exception{
		inquiry = (Inquiry)objectStorage.get(Inquiry.class.getName());
	}

	
}
