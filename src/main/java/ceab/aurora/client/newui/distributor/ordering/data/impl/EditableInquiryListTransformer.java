/*
 * Backs a screen that lists a distributor's inquiries for editing, with a distributor info
 * datasource and an inquiry header list datasource. init reads an OID object criterion from the
 * stored criteria and loads the distributor plus the inquiries with Status 0 for that OID. refresh
 * converts these into models. delete removes one inquiry from storage and from the in-memory list.
 * reload only updates the stored param.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.model.EditInqListDistributorInfoModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOEditInqListDistributorInfoModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOInquiryHeaderDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

public class EditableInquiryListTransformer extends AbstractTransformer{
	
	
	/**
	 * Both fields are set by init and read by refresh; delete also shrinks inquiryList.
	 */
	private Distributor distributor;	
	private InquiryList inquiryList;
	

	public EditableInquiryListTransformer(Application application, Object param) {
		super(application);
		this.param = param;
	}

	/**
	 * Each known name gets a fresh wrapper with its POJO descriptor; other names return null and
	 * register nothing.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		if(descriptor.getDescriptorName().equalsIgnoreCase("EDIT_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS")){
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper distrInfoWrapper= new GenericAuroraBOWrapper();
			distrInfoWrapper.setDescriptor(new POJOEditInqListDistributorInfoModel());
			datasource.setWrapper(distrInfoWrapper);
			putDatasource(datasource);
			return datasource;
		}else if (descriptor.getDescriptorName().equalsIgnoreCase("EDIT_INQUIRY_HEADER_LIST_MODEL_DS")){
			
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper inquiryHeaderWrapper = new GenericAuroraBOWrapper();
			inquiryHeaderWrapper.setDescriptor(new POJOInquiryHeaderDescriptor());
			datasource.setWrapper(inquiryHeaderWrapper);
			putDatasource(datasource);
			return datasource;
	
		}
		return null;
	}

	/**
	 * Logs at error level on every call. The two name checks are independent, and each reads the
	 * data loaded by init.
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		LoggerContainer.error("REFRESH DATA");
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("EDIT_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS")){
			EditInqListDistributorInfoModel model= (EditInqListDistributorInfoModel)datasource.getWrapper().convertToDataModel(distributor, EditInqListDistributorInfoModel.class.getName());
			datasource.setData(model);
		}	
		if (datasource.getName().equalsIgnoreCase("EDIT_INQUIRY_HEADER_LIST_MODEL_DS")){	
			InquiryHeaderModelList modelList = (InquiryHeaderModelList)datasource.getWrapper().convertToDataModelList(inquiryList, InquiryHeaderModelList.class.getName());
			datasource.setData(modelList);
		}
	}
	
	

	/**
	 * Keeps the previous param when the new one is null or an EmptyFilterStub; no data is fetched
	 * here, and a later init with null uses the stored value.
	 */
	public void reload(String dataSourceName, Object param) throws Exception {
		if((param!=null)&&(!(param instanceof EmptyFilterStub))){
			this.param = param;
		}
	}

	public void validate(String dataSourceName) throws Exception {

	}
	
	
	public void send(String dataSourceName) throws Exception {

		}
	
	/**
	 * The model id is parsed into an OID. The in-memory list loses the inquiry only when storage
	 * reports more than zero deletions; the datasource shows the change only after refresh.
	 */
	public void delete(InquiryHeaderModel model) throws Exception{
		OID oid = new OID(Integer.valueOf(model.getId()));
		if(objectStorage.delete(Inquiry.class.getName(),oid)>0){
			inquiryList.removeOid(oid);
		}
	}
	

	/**
	 * The stored param must be an AuCriteria holding an OID object under "OID"; its string becomes
	 * the DistributorId of the new criteria used for the inquiry query.
	 */
	public void init(Object param) throws Exception {
		if(param!=null){
			this.param = param;
		}		
		AuCriteria criteria = (AuCriteria)this.param;
		
		this.distributor = (Distributor)super.objectStorage.get(Distributor.class.getName());	
		OID  oid =  (OID)criteria.getObjectCriterion("OID");
		
		// The local variable now points to new criteria, so the stored param keeps its original
		// contents.
		criteria= new AuCriteria();
		
		criteria.setCriterion("Status",Integer.valueOf(0));
		criteria.setCriterion("DistributorId",oid.toString());
		
		LoggerContainer.error("GET DISTRIBUTOR DATA");
		
		this.inquiryList = (InquiryList)super.objectStorage.get(InquiryList.class.getName(),criteria);		
		param = criteria;		
	}
	
	

}
