/*
 * Shows a single DeliveryNote as a header and an item table, and neither is editable here. init
 * resolves the note from an AuCriteria and passes the InquiryId criterion to a wrapper shared by
 * both datasources. refresh converts the note, or its business object list, through that wrapper.
 * reload and update only look up the datasource and do not change the data.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.ZLFDeliveryBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.ManagerZLFDeliveryHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.ManagerZLFDeliveryItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

public class ManagerZLFDeliveryFormTransformer extends AbstractTransformer {
	
	/**
	 * One wrapper instance serves both datasources, so the inquiry number set in init applies to
	 * the header and to the items.
	 */
	private ZLFDeliveryBOWrapper wrapper = new ZLFDeliveryBOWrapper();
	private DeliveryNote deliveryNote;
	
	public ManagerZLFDeliveryFormTransformer(Application application, Object param) {
		super(application, param);
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		
		GenericDatasource dataSource = null;
		
		// Only the header and item descriptors get a datasource; any other name returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERZLFDELIVERYHEADERMODEL_MODEL_DS")
		||  descriptor.getDescriptorName().equalsIgnoreCase("MANAGERZLFDELIVERYITEMMODEL_MODEL_DS")) {
			dataSource = new GenericDatasource(null,descriptor,this);
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
		} 
		
		return dataSource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
	
		// init must have loaded deliveryNote before refresh runs, because the item branch calls a
		// method on it.
		if (datasource.getName().equalsIgnoreCase("MANAGERZLFDELIVERYHEADERMODEL_MODEL_DS")) {
			ManagerZLFDeliveryHeaderModel model = 
					(ManagerZLFDeliveryHeaderModel) datasource.getWrapper().convertToDataModel(deliveryNote, ManagerZLFDeliveryHeaderModel.class.getName());
			datasource.setData(model); 
		}
		
		if (datasource.getName().equalsIgnoreCase("MANAGERZLFDELIVERYITEMMODEL_MODEL_DS")) {
			// The item table is built from the note's business object list, not from the note
			// itself.
			ManagerZLFDeliveryItemModelList model = 
					(ManagerZLFDeliveryItemModelList) datasource.getWrapper().convertToDataModelList(deliveryNote.getBusinessObjectList(), ManagerZLFDeliveryItemModelList.class.getName());
			datasource.setData(model); 
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		// Only looks the datasource up; the loaded note is not read again.
		getDatasource(dataSourceName);
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		// The cast requires the param to be null or an Integer. The id is not used.
		Integer id = (Integer) param;
		getDatasource(dataSourceName);
	}

	@Override
	public void validate(String dataSourceName) throws Exception {		
	}

	@Override
	public void send(String dataSourceName) throws Exception {		
	}
	
	@Override
	public void init(Object param) throws Exception {
		// A null param keeps the stored param, and the cast and lookup below use the stored
		// param, so it must be a non-null AuCriteria.
		if(param != null) this.param = param;
		AuCriteria criteria = (AuCriteria) this.param;
		deliveryNote = (DeliveryNote) application.getObjectStorage().get(DeliveryNote.class.getName(), criteria);		
	
		// The inquiry number is read from the same criteria that located the note.
		wrapper.setInquiryNumber(criteria.getCriterion("InquiryId"));
	}	
	
}
