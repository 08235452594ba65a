/*
 * Supports a prefilter form with two choices, sales organization and distribution channel, through
 * the same pattern as the variant that also offers plants. makeDatasource registers a filter-list
 * datasource and a single-model datasource per entity. init caches each business-object list from
 * objectStorage and takes its first entry as the default. refresh fills a list datasource from the
 * cached list, and a model datasource from either that default or the object it is given, so it
 * depends on init having run first.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.data.model.SalesOrgModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesOrgModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class ManagerMatDetDistrChannelPrefilterFormTransformer extends AbstractTransformer {

	/**
	 * Cached by init; refresh converts it into the sales-org filter list. It is null before init.
	 */
	private BusinessObjectList salesOrganizationList;
	/**
	 * First entry of salesOrganizationList; refresh shows it when asked for the sales-org model
	 * with an EmptyFilterStub.
	 */
	private SalesOrganization selectedSalesOrg;

	/**
	 * First channel from init; the channel model datasource's default.
	 */
	private DistributionChannel seletedChannel;
	private BusinessObjectList channelList;

	public ManagerMatDetDistrChannelPrefilterFormTransformer(
			Application application, Object context) {
		super(application, context);
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#makeDatasource(core.aurora.client.newui.TableModelDescriptor)
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {

		// Matching ignores case. The branch builds a datasource with a null first argument and a
		// wrapper using the sales-org POJO descriptor, then registers it with putDatasource before
		// returning it, so that getDatasource in refresh can find it.
		if (descriptor.getDescriptorName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")){

			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper salesOrgWrapper = new  GenericAuroraBOWrapper();
			salesOrgWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
			datasource.setWrapper(salesOrgWrapper);

			putDatasource(datasource);
			return datasource;

		}

		// The list datasource uses the same descriptor as the single model; only refresh treats
		// them differently.
		if (descriptor.getDescriptorName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")){
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper salesOrgFilterListWrapper = new  GenericAuroraBOWrapper();
			salesOrgFilterListWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
			datasource.setWrapper(salesOrgFilterListWrapper);

			putDatasource(datasource);
			return datasource;

		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTIONCHANNELMODEL_MODEL_DS")){

			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelWrapper = new  GenericAuroraBOWrapper();
			channelWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelWrapper);

			putDatasource(datasource);
			return datasource;

		}

		if (descriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new  GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);

			putDatasource(datasource);
			return datasource;

		}

		// Any other descriptor name yields null and registers nothing.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#refresh(java.lang.String, java.lang.Object)
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		// With a null param nothing is refreshed, not even the list datasources.
		if (param == null) {
			return;
		}

		// Looked up by name. Each if below compares datasource.getName() ignoring case, and a
		// given name matches only one of them.
		Datasource datasource = getDatasource(dataSourceName);

		// The param's value is not used here; the list cached by init is converted in full on each
		// call.
		if (datasource.getName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")){
			SalesOrgModelList modelList = (SalesOrgModelList) datasource.getWrapper().convertToDataModelList(
					salesOrganizationList, SalesOrgModelList.class.getName()
					);
			datasource.setData(modelList);
		}

		if (datasource.getName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")){
			// For an EmptyFilterStub, the default sales organization from init is converted to a
			// model and shown. Any other param is stored unchanged.
			if (param instanceof EmptyFilterStub){
				SalesOrgModel model = (SalesOrgModel)datasource.getWrapper().convertToDataModel(
						selectedSalesOrg, SalesOrgModel.class.getName()
						);
				datasource.setData(model);

			}else{
				datasource.setData(param);
			}
		}

		if (datasource.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
			DistributionChannelModelList modelList = (DistributionChannelModelList) datasource.getWrapper().convertToDataModelList(
					channelList, DistributionChannelModelList.class.getName()
					);
			datasource.setData(modelList);
		}

		// Same stub-or-given rule, with the first channel from init as the default.
		if (datasource.getName().equalsIgnoreCase("DISTRIBUTIONCHANNELMODEL_MODEL_DS")){
			if (param instanceof EmptyFilterStub){
				DistributionChannelModel model = (DistributionChannelModel)datasource.getWrapper().convertToDataModel(
						seletedChannel, DistributionChannelModel.class.getName()
						);
				datasource.setData(model);

			}else{
				datasource.setData(param);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#reload(java.lang.String, java.lang.Object)
	 */
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#validate(java.lang.String)
	 */
	public void validate(String dataSourceName) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#send(java.lang.String)
	 */
	public void send(String dataSourceName) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#init(java.lang.Object)
	 */
	public void init(Object param) throws Exception{

		// Fetched by class name with OID.POSITIVE from the inherited objectStorage. get(0) makes
		// the first entry the default, so the list must not be empty.
		SalesOrganizationList salesOrganizationList = 
			(SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), OID.POSITIVE);
		this.salesOrganizationList = salesOrganizationList;
		this.selectedSalesOrg = (SalesOrganization) this.salesOrganizationList.get(0);


		// Same loading and default choice for distribution channels.
		DistributionChannelList channelList = 
			(DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);
		this.channelList = channelList;
		this.seletedChannel = (DistributionChannel) this.channelList.get(0);
	}
}
