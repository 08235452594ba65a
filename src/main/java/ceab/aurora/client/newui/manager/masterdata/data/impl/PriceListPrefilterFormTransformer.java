/*
 * Feeds a price list prefilter form with three linked choices: sales organization, price list type
 * and currency. init reads the PriceListHeaderList from object storage and selects the first entry
 * of each list in turn, because the type list depends on the organization and the currency list
 * depends on both. makeDatasource registers a single-model datasource and a search-list datasource
 * for each of the three entities. refresh turns the stored lists and selections into models. A
 * SalesOrgModel sent to the type datasource, or a PriceListTypeModel sent to the currency
 * datasource, replaces the dependent list and resets its selection, so init must run before any
 * refresh.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.data.model.PriceListTypeModelList;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.data.model.SalesOrgModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOCurrencyModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPriceListTypeModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesOrgModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.CurrencyModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.CurrencyModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class PriceListPrefilterFormTransformer extends AbstractTransformer
{

	/**
	 * Set by init and null until then; every list and selection in refresh is drawn from it.
	 */
	private PriceListHeaderList priceListHeaderList;

	/**
	 * The choices currently offered: organizations come straight from the header list, types
	 * depend on the selected organization, and currencies depend on the selected organization and
	 * type.
	 */
	private BusinessObjectList selectedSalesOrganizationList;
	private BusinessObjectList selectedPricelistTypeList;
	private BusinessObjectList selectedCurrencyList;

	/**
	 * Each starts as the first entry of its list in init. refresh changes them only in the type
	 * and currency model branches, and a model that is merely shown is not stored here.
	 */
	private SalesOrganization selectedSalesOrg;
	private PriceListType selectedPriceListType;
	private Currency selectedCurrency;

	public PriceListPrefilterFormTransformer(Application application,
			Object param)
	{
		super(application, param);
	}

	/**
	 * Compares the descriptor name case-insensitively with six names, attaches a wrapper whose
	 * POJO descriptor matches the entity, and registers the datasource so refresh can find it by
	 * name. For each entity, the model datasource and the search-list datasource get the same kind
	 * of descriptor. An unknown name returns null and registers nothing.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception
	{

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("SALESORGMODEL_MODEL_DS"))
		{
			GenericDatasource datasource = new GenericDatasource(null,
					descriptor, this);
			GenericAuroraBOWrapper salesOrgWrapper = new GenericAuroraBOWrapper();
			salesOrgWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
			datasource.setWrapper(salesOrgWrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS"))
		{
			GenericDatasource datasource = new GenericDatasource(null,
					descriptor, this);
			GenericAuroraBOWrapper salesOrgFilterListWrapper = new GenericAuroraBOWrapper();
			salesOrgFilterListWrapper
					.setDescriptor(new POJOSalesOrgModelDescriptor());
			datasource.setWrapper(salesOrgFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("PRICELISTTYPEMODEL_MODEL_DS"))
		{
			GenericDatasource datasource = new GenericDatasource(null,
					descriptor, this);
			GenericAuroraBOWrapper priceTypeWrapper = new GenericAuroraBOWrapper();
			priceTypeWrapper
					.setDescriptor(new POJOPriceListTypeModelDescriptor());
			datasource.setWrapper(priceTypeWrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"))
		{
			GenericDatasource datasource = new GenericDatasource(null,
					descriptor, this);
			GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
			priceTypeFilterListWrapper
					.setDescriptor(new POJOPriceListTypeModelDescriptor());
			datasource.setWrapper(priceTypeFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("CURRENCYMODEL_MODEL_DS"))
		{
			GenericDatasource datasource = new GenericDatasource(null,
					descriptor, this);
			GenericAuroraBOWrapper currenyWrapper = new GenericAuroraBOWrapper();
			currenyWrapper.setDescriptor(new POJOCurrencyModelDescriptor());
			datasource.setWrapper(currenyWrapper);
			putDatasource(datasource);
			return datasource;
		}

		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("CURRENCY_FILTER_SEARCH_LIST_DS"))
		{
			GenericDatasource datasource = new GenericDatasource(null,
					descriptor, this);
			GenericAuroraBOWrapper currencyFilterListWrapper = new GenericAuroraBOWrapper();
			currencyFilterListWrapper
					.setDescriptor(new POJOCurrencyModelDescriptor());
			datasource.setWrapper(currencyFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	/**
	 * A null param returns at once, even for the list datasources. The branch is chosen by the
	 * registered datasource's name. Example: a SalesOrgModel with id 5 sent to the type model
	 * datasource loads organization 5 and its types and shows the first type; refreshing the type
	 * search list afterwards shows those types.
	 */
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		if (param == null)
			return;

		Datasource datasource = this.getDatasource(dataSourceName);

		if (datasource.getName()
				.equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS"))
		{

			SalesOrgModelList modelList = (SalesOrgModelList) datasource
					.getWrapper()
					.convertToDataModelList(selectedSalesOrganizationList,
							SalesOrgModelList.class.getName());
			datasource.setData(modelList);
		}

		if (datasource.getName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS"))
		{
			// Any value other than EmptyFilterStub is shown as it is. EmptyFilterStub falls back
			// to the stored selectedSalesOrg, which init sets and a newly chosen sales
			// organization replaces.
			if (!(param instanceof EmptyFilterStub))
			{
				datasource.setData(param);
			}
			else
			{
				SalesOrgModel model = (SalesOrgModel) datasource.getWrapper()
						.convertToDataModel(selectedSalesOrg,
								SalesOrgModel.class.getName());
				datasource.setData(model);
			}
		}

		if (datasource.getName()
				.equalsIgnoreCase("PRICELISTTYPEMODEL_MODEL_DS"))
		{
			// A type chosen in the form is shown as is and not stored, so selectedPriceListType
			// and the currency list keep their earlier values.
			if (param instanceof PriceListTypeModel)
			{
				datasource.setData(param);
				return;
			}
			if (param instanceof SalesOrgModel)
			{
				SalesOrgModel model = (SalesOrgModel) param;
				// A newly chosen sales organization replaces the stored organization and the type
				// list, and resets the selected type to its first entry. The currency list and
				// currency are not touched here; they change only when a PriceListTypeModel reaches
				// the currency datasource.
				selectedSalesOrg = (SalesOrganization) selectedSalesOrganizationList
						.getBO(new OID(Integer.valueOf(model.getId())));
				selectedPricelistTypeList = priceListHeaderList
						.getPriceListTypeList(
								new OID(Integer.valueOf(model.getId())));
				selectedPriceListType = (PriceListType) selectedPricelistTypeList
						.get(0);
			}

			// Also reached for EmptyFilterStub or any other param, which shows the stored type
			// again.
			PriceListTypeModel model = (PriceListTypeModel) datasource
					.getWrapper().convertToDataModel(selectedPriceListType,
							PriceListTypeModel.class.getName());
			datasource.setData(model);
		}

		if (datasource.getName()
				.equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"))
		{
			// Shows the types stored by init or by the latest SalesOrgModel sent to the type model
			// datasource.
			PriceListTypeModelList modelList = (PriceListTypeModelList) datasource
					.getWrapper()
					.convertToDataModelList(selectedPricelistTypeList,
							PriceListTypeModelList.class.getName());
			datasource.setData(modelList);
		}

		if (datasource.getName().equalsIgnoreCase("CURRENCYMODEL_MODEL_DS"))
		{
			if (param instanceof CurrencyModel)
			{
				datasource.setData(param);
				return;
			}
			if (param instanceof PriceListTypeModel)
			{
				PriceListTypeModel model = (PriceListTypeModel) param;
				// A newly chosen price list type replaces the currency list with the currencies
				// of the stored sales organization and that type, and resets the selected
				// currency to its first entry, the same way as the type list above.
				selectedCurrencyList = priceListHeaderList.getCurrencyList(
						selectedSalesOrg.getOid(), new OID(Integer.valueOf(model.getId())));
				// selectedSalesOrg here comes from init or from the latest SalesOrgModel sent to
				// the type datasource, while the type id comes from the incoming model.
				selectedCurrency = (Currency) selectedCurrencyList.get(0);
			}

			// Any other param, such as EmptyFilterStub, shows the stored currency again.
			CurrencyModel model = (CurrencyModel) datasource.getWrapper()
					.convertToDataModel(selectedCurrency,
							CurrencyModel.class.getName());
			datasource.setData(model);
		}

		if (datasource.getName()
				.equalsIgnoreCase("CURRENCY_FILTER_SEARCH_LIST_DS"))
		{
			// Shows the currencies stored by init or by the latest PriceListTypeModel sent to the
			// currency model datasource.
			CurrencyModelList modelList = (CurrencyModelList) datasource
					.getWrapper()
					.convertToDataModelList(selectedCurrencyList,
							CurrencyModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception
	{
	}

	@Override
	public void validate(String dataSourceName) throws Exception
	{
	}

	@Override
	public void send(String dataSourceName) throws Exception
	{
	}

	/**
	 * Relies on each list having a first entry. The type lookup uses the organization just chosen,
	 * and the currency lookup uses both earlier choices, so these steps must keep their order.
	 */
	@Override
	public void init(Object param) throws Exception
	{

		// Looks up the header list under its class name and OID.POSITIVE.
		PriceListHeaderList priceListHeaderList = (PriceListHeaderList) objectStorage
				.get(PriceListHeaderList.class.getName(), OID.POSITIVE);

		this.priceListHeaderList = priceListHeaderList;

		// по умолчанию выбираются первые элементы каждого списка
		selectedSalesOrganizationList = priceListHeaderList
				.getSalesOrganizationList();

		selectedSalesOrg = (SalesOrganization) selectedSalesOrganizationList
				.get(0);

		selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(
				selectedSalesOrg.getOid());

		selectedPriceListType = (PriceListType) selectedPricelistTypeList
				.get(0);

		selectedCurrencyList = priceListHeaderList
				.getCurrencyList(selectedSalesOrg.getOid(), selectedPriceListType.getOid());

		selectedCurrency = (Currency) selectedCurrencyList.get(0);

	}

	/**
	 * Returns null until init has run.
	 */
	public PriceListHeaderList getPriceListHeaderList()
	{
		return priceListHeaderList;
	}

}
