/*
 * Feeds the "CHECKING_ERROR_MODEL_DS" table with rows converted from a CompassRecInquiryStatusList
 * passed in through init. makeDatasource creates and registers the datasource with a POJO
 * descriptor wrapper. refresh then converts the stored list and keeps the resulting model list for
 * getModelList. init must therefore run before refresh, because refresh converts whatever the list
 * field holds at that moment.
 */
package compass.aurora.client.newui.compass.fulfillment.data.impl;

import compass.aurora.business.CompassRecInquiryStatusList;
import compass.aurora.client.newui.compass.fulfillment.data.model.CheckingErrorModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors.POJOCheckingErrorModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;

public class CheckingErrorsDialogFormTransformer extends AbstractTransformer {

	/**
	 * Set only by init, from its param; refresh passes it to the converter as is, so it is null
	 * until init has run.
	 */
	private CompassRecInquiryStatusList list;
	
	private CheckingErrorModelList modelList;
	
	public CheckingErrorsDialogFormTransformer(Application application, Object param) {
		super(application, param);
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		// The name check ignores case; any other descriptor name returns null and registers
		// nothing.
		if (descriptor.getDescriptorName().equalsIgnoreCase("CHECKING_ERROR_MODEL_DS"))
		{
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper gridWrapper = new GenericAuroraBOWrapper();
			gridWrapper.setDescriptor(new POJOCheckingErrorModelDescriptor());
			datasource.setWrapper(gridWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}
	
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		Datasource datasource = getDatasource(dataSourceName);

		if (datasource.getName().equalsIgnoreCase("CHECKING_ERROR_MODEL_DS"))
		{
			// This local shadows the field of the same name; the next line copies it into the
			// field, so getModelList returns the list last set on this datasource.
			DataModelList modelList = datasource.getWrapper().convertToDataModelList(list, CheckingErrorModelList.class.getName());
			this.modelList = (CheckingErrorModelList) modelList;
			datasource.setData(modelList);
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}
	
	@Override
	public void init(Object param) throws Exception {
		list = (CompassRecInquiryStatusList) param;
	}
	
	/**
	 * Returns null until refresh has run for the checking-error datasource.
	 */
	public CheckingErrorModelList getModelList()
	{
		return modelList;
	}
}
