/*
 * Turns the stored product list into flat table rows for a single grouped datasource. init takes a
 * clone of the ProductList, plus the division and loading mapping lists, from object storage.
 * refresh hands that clone to the datasource's convertBoToModel, which writes a header row for
 * each non-empty group followed by that group's product rows. A product whose loading mapping is
 * missing is logged, counted in totalBlocked and left out of the rows. init must run before
 * refresh, because the conversion reads all three fields.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductListGroupItemModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductListItemModel;
import ceab.aurora.client.ui.Application;

import core.aurora.business.Group;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductListTransformer extends AbstractTransformer
{

	/**
	 * The clone set by init, and the only object that refresh converts.
	 */
	private ProductList productList;
	/**
	 * Lookup tables read in init: divisions supply each row's display name, and loading mappings
	 * decide whether a product gets a row at all.
	 */
	private DistributorDivisionList divisionList;
	private LoadingMappingList loadingMappingList;
	/**
	 * Counts the products left out by the latest conversion; it is reset at the start of each
	 * convertBoToModel call and raised by printBlocketBroductInfo.
	 */
	private int totalBlocked;


	public ProductListTransformer(Application application, Object param)
	{
		super(application, param);
	}

	/**
	 * Only PRODUCT_LIST_ITEM_MODEL_DS is built and registered; any other name returns null. The
	 * datasource is an anonymous GroupDatasource whose convertBoToModel flattens a ProductList
	 * before handing it to the base class.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception
	{
		GenericDatasource datasource = null;
		
		// Табличная часть  списка товаров
		if (descriptor.getDescriptorName()
				.equalsIgnoreCase("PRODUCT_LIST_ITEM_MODEL_DS"))
		{
			datasource = new GroupDatasource(null, descriptor, this,
					ModelDescriptorsFactory.createTableDescriptor(
							"PRODUCT_LIST_ITEM_MODEL_DS"))
					{
				@Override
				public void convertBoToModel(Object sourceBo)
				{
					totalBlocked = 0; // обнуляем счечик заблокированных товаров
					// The argument must be a ProductList; refresh passes the clone kept by init.
					ProductList pl = (ProductList) sourceBo;
					Collection<Group> itemGroups = pl.getGroups();

					List<DataModel> productListItems = new ArrayList<DataModel>();

					ProductListGroupItemModel groupItemModel;
					ProductListItemModel itemModel;
					// для каждой группы
					for (final Group group : itemGroups)
					{

						if (group.isEmpty())
							continue; // если группа пустая, то она не
										// отображается в списке, но в самой
										// коллекции она остается
						// для каждой группы создаем отдельную ProductListItem,
						// которая будет являться заголовком для блока
						// соответствующих групп

						groupItemModel = new ProductListGroupItemModel(0);
						// The header row is constructed with 0 and then takes the group's OID as
						// its id.
						groupItemModel.setGroupName(group.getName());
						groupItemModel.setId(group.getOidAsInt());
						productListItems.add(groupItemModel);

						// для каждой позиции в группе создаем свою
						// ProductListItem для отображения в табличной части TD
						// и помещаем в результатирующий список
						for (final Object object : group)
						{

							// Every element of a group is cast to Product.
							Product product = (Product) object;
							itemModel = new ProductListItemModel(
									product.getOidAsInt());

							itemModel.setActive(product.isActive());
							itemModel.setCasePerLayer(product.getCasePerLayer());
							itemModel.setCasePerPallet(
									product.getCasePerPallet());
							itemModel.setDivisionId(product.getDivisionId());
							itemModel.setPalletWeight(
									product.getPalletWeight());
							itemModel.setFinishDate(product.getFinishDate());
							itemModel.setInternationalName(
									product.getInternationalName());
							itemModel.setNationalName(product.getNationalName());
							itemModel.setPiecePerCase(product.getPiecePerCase());
							itemModel.setLayerPerPallet(
									product.getLayerPerPallet());
							itemModel.setRepItemCode(product.getRepItemCode());
							itemModel.setSapCode(product.getSapCode());
							itemModel.setShowboxPerCase(
									product.getShowboxPerCase());
							itemModel.setWeightBrutto(product.getWeightBrutto());
							itemModel.setWeightNetto(product.getWeightNetto());
							itemModel.setStartDate(product.getStartDate());

							itemModel.setFlavourAbsorber(product.getFlavourAbsorber());
							itemModel.setFlavourEmitter(product.getFlavourEmitter());
							itemModel.setPriceRefMat(product.getPriceRefMat());
							
							// заполняем название Дивизиона
							DistributorDivision division = (DistributorDivision) divisionList.getBO(
									new OID(itemModel.getDivisionId()));
							// If the division is not found, the row has no division name;
							// otherwise the name reads as code and name, so code 10 with name
							// North gives 10 (North).
							if (division != null)
								itemModel.setDivisionName(
										division.getCode() + " (" + division.getName() + ")");

							// находим связанный LoadingMapping и устанавливаем
							// значение поля loadingGroup
							OID productLoadingMappingId = product.getLoadingMappingId();
							// A null mapping id and an id absent from loadingMappingList both drop
							// the product: it is logged and counted, but its row is never added.
							// Example: a group holding product A (mapped) and product B (null id)
							// yields the header row and A's row, and totalBlocked ends at 1.
							if (productLoadingMappingId == null)
							{
								printBlocketBroductInfo(product);
								continue;
							}

							LoadingMapping productLoadingMapping = (LoadingMapping) loadingMappingList.getBO(productLoadingMappingId);
							if (productLoadingMapping == null)
							{
								printBlocketBroductInfo(product);
								continue;
							}

							// loadingGroup takes the mapping's SAP code, not the product's.
							itemModel.setLoadingGroup(productLoadingMapping.getSapCode());

							productListItems.add(itemModel);
						}
					}

					LoggerContainer
							.debug("Всего заблокировано " + totalBlocked
									+ " продуктов");
					// The flat list of header and product rows, not the ProductList, goes to the
					// base conversion.
					super.convertBoToModel(productListItems);
				}
			};
			putDatasource(datasource);
			return datasource;
		}

		return datasource;
	}

	/**
	 * Logs the dropped product's SAP code, name and mapping id, then raises the counter for the
	 * current conversion.
	 */
	private void printBlocketBroductInfo(Product product)
	{
		LoggerContainer.debug(
				"Заблокирован продукт " + product.getSapCode() + " \"" + product.getInternationalName()
						+ "\" по loadingMappingId = " + product.getLoadingMappingId());
		totalBlocked++;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		// Only the product datasource is refreshed. param is ignored and the rows are rebuilt from
		// the clone kept by init.
		if ("PRODUCT_LIST_ITEM_MODEL_DS".equals(dataSourceName))
		{
			Datasource inquiryBodyDatasource = this
					.getDatasource(dataSourceName);
			((GroupDatasource) inquiryBodyDatasource)
					.convertBoToModel(productList);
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
	 * All three objects are looked up under their class names and OID.POSITIVE, and init must run
	 * before the first refresh. The division and mapping lists are kept without cloning, since
	 * this class only reads them.
	 */
	@Override
	public void init(Object param) throws Exception
	{
		// из application-based storage берем продукцию
		// чтобы мы не подменяли сам продукцию,
		// воспользуемся ее клоном
		productList = ((ProductList) this.objectStorage.get(ProductList.class.getName(), OID.POSITIVE)).clone();
		// Необходимо для получения имени Дивизиона
		divisionList = (DistributorDivisionList) this.objectStorage.get(DistributorDivisionList.class.getName(), OID.POSITIVE); 
		loadingMappingList = (LoadingMappingList) this.objectStorage.get(LoadingMappingList.class.getName(), OID.POSITIVE);
	}

}
