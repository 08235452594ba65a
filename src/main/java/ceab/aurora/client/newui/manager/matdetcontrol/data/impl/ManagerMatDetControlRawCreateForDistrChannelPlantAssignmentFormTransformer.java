/*
 * Backs a form that builds one raw material-determination record (MatDetRaw) for a chosen
 * distribution channel, plant and product, and feeds four UI datasources. init reads the sales
 * organization and rep item code from an AuCriteria, loads products, channels, plants and a block
 * template from the object storage, and seeds the shared wrapper and MDItem with defaults, so it
 * must run before refresh. refresh copies the user's latest selection and the form's current
 * values into the wrapper and mdItem, then rebuilds the data of the named datasource.
 * prepareResult turns the form model into a MatDetRaw and registers it, save persists that object,
 * and checkMDItems creates the maker that adjustExistingMatDets later reuses.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesPlant;
import ceab.aurora.business.SalesPlantList;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.block.BlockTemplateList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlRawCreateForDistrChannelPlantAssignmentWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.SalesPlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOProductListDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds its state in fields shared across calls: init fills the lists, mdItem and defaults,
 * refresh mutates mdItem and the wrapper, and prepareResult and checkMDItems set matDetRaw and
 * matDetControlMaker for later calls.
 */
public class ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer extends AbstractTransformer{
	
	//Обертка для модели
	private MatDetControlRawCreateForDistrChannelPlantAssignmentWrapper wrapper;
	//Код организации над каналом
	private String salesOrgSapcode;
	//МатДет, который позднее сохраняется в списке 
	private MatDetRaw matDetRaw;
	//Список продуктов
	private ProductList productList;
	//Критерий
	private AuCriteria paramCriteria;
	//ИД пользователя, вошедшего в систему
	private OID userid;
	//Список каналов дистрибуции, отфилтрованный
	private BusinessObjectList channelList;
	//Объект типа "Материал", необходимый для хранения базового набора данных
	private MDItem mdItem;
	//Список заводов
	private SalesPlantList plantList;
	//Завод
	private SalesPlant plant;
	//Шаблон блока
	private BlockTemplate blockTemplate;
	//Дата окончания по умолчанию
	private AuDate finishDate = new AuDate("31.12.9999");
	//Список продуктовых элементов, принадлежащих РФ коду
	private BusinessObjectList RepCodeProductsList;
	//Канал дистрибуции
	private DistributionChannel distributionChannel;
	//Константа для получения первого элемента списка
	private final int LISTFIRSTITEM = 0;
	//Механизм, генерирующий МатДеты
	private ManagerMatDetControlMaker matDetControlMaker;


	/**
	 * One wrapper is created per transformer and stays for its whole life, so every Set call in
	 * init and refresh affects later conversions of the main form datasource.
	 */
	public ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormTransformer(Application application, Object param) {
		super(application, param);
		this.wrapper = new MatDetControlRawCreateForDistrChannelPlantAssignmentWrapper();
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		// Descriptor names are matched case-insensitively; each branch builds a GenericDatasource
		// and registers it with putDatasource so getDatasource(name) can find it in refresh,
		// prepareResult and checkMDItems.
		if(descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			// Only the main form datasource gets the shared wrapper; the three list datasources
			// below each get their own fresh GenericAuroraBOWrapper.
			datasource.setWrapper(this.wrapper);
			putDatasource(datasource);
			return datasource;
		}
		else if(descriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			// The POJO descriptor tells this list wrapper how to map each distribution channel
			// onto a row of the channel filter list.
			channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}
		else if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJOProductListDescriptor());
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}
		else if(descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}
		// An unrecognized descriptor name yields null and registers nothing.
		return null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// The param says which selection changed, while the datasource name below decides what
		// data is rebuilt; the two are independent.
		Datasource datasource = getDatasource(dataSourceName);
		// A channel was picked: its SAP code replaces the channel, and the other selections are
		// carried over from the model the form currently shows.
		if(param instanceof DistributionChannelModel){
			DistributionChannelModel distributionChannelModel = (DistributionChannelModel) param;
			//Установка кода канала дистрибуции
			wrapper.SetDistributionChannelSapCode(distributionChannelModel.getSapCode());
			//Получение данных для моментального сохранения в МатДет
			Object modelBefore = ((GenericDatasource)datasource).getData();
			// On the first refresh the datasource has no data yet, so only the picked code is set
			// and mdItem keeps its init values.
			if(modelBefore != null){
				@SuppressWarnings("rawtypes")
				ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel model = 
				(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel)modelBefore;
				if(model.getStartDate() != null){
					// mdItem is created in init, so refresh called before init would fail here.
					// Dates are copied only when set, so a cleared field keeps the previous date.
					mdItem.setStartDate(model.getStartDate());
				}
				if(model.getFinishDate() != null){
					mdItem.setFinishDate(model.getFinishDate());
				}
				// Checkbox booleans become 0/1 flags, e.g. pallets ticked and layers unticked give
				// pallets 1 and layers 0.
				mdItem.setPallets(model.getPallets()?1:0);
				mdItem.setLayers(model.getLayers()?1:0);
				mdItem.setCases(model.getCases()?1:0);
				if(model.getGrdCode() != null){
					wrapper.SetGrdCode(model.getGrdCode());
				}
				if(model.getMaterialName() != null){
					wrapper.SetMaterialName(model.getMaterialName());
				}
				if(model.getPlant() != null){
					wrapper.setPlantSapCode(model.getPlant());
				}
			}
		}else if (param instanceof ProductListModel){
			// A product was picked: its SAP code becomes the GRD code and its name the material
			// name; channel and plant are kept from the current model.
			ProductListModel productListModel = (ProductListModel) param;
			wrapper.SetGrdCode(productListModel.getSapCode());
			wrapper.SetMaterialName(productListModel.getName());
			Object modelBefore = ((GenericDatasource)datasource).getData();
			if(modelBefore != null){
				@SuppressWarnings("rawtypes")
				ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel model = 
				(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel)modelBefore;
				if(model.getStartDate() != null){
					mdItem.setStartDate(model.getStartDate());
				}
				if(model.getFinishDate() != null){
					mdItem.setFinishDate(model.getFinishDate());
				}
				mdItem.setPallets(model.getPallets()?1:0);
				mdItem.setLayers(model.getLayers()?1:0);
				mdItem.setCases(model.getCases()?1:0);
				if(model.getDistributionChannel() != null){
					wrapper.SetDistributionChannelSapCode(model.getDistributionChannel());
				}
				if(model.getPlant() != null){
					wrapper.setPlantSapCode(model.getPlant());
				}
			}
		}else if(param instanceof PlantModel){
			// A plant was picked: its SAP code replaces the plant; channel, GRD code and material
			// name are kept from the current model.
			PlantModel plantModel = (PlantModel) param;
			wrapper.setPlantSapCode(plantModel.getSapCode());
			Object modelBefore = ((GenericDatasource)datasource).getData();
			if(modelBefore != null){
				@SuppressWarnings("rawtypes")
				ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel model = 
				(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel)modelBefore;
				if(model.getStartDate() != null){
					mdItem.setStartDate(model.getStartDate());
				}
				if(model.getFinishDate() != null){
					mdItem.setFinishDate(model.getFinishDate());
				}
				mdItem.setPallets(model.getPallets()?1:0);
				mdItem.setLayers(model.getLayers()?1:0);
				mdItem.setCases(model.getCases()?1:0);
				if(model.getDistributionChannel() != null){
					wrapper.SetDistributionChannelSapCode(model.getDistributionChannel());
				}
				if(model.getGrdCode() != null){
					wrapper.SetGrdCode(model.getGrdCode());
				}
				if(model.getMaterialName() != null){
					wrapper.SetMaterialName(model.getMaterialName());
				}
			}
		}else{
			// Any other param, including null, clears channel, GRD code and plant; the material
			// name, the dates and the flags in mdItem are left as they were.
			wrapper.SetDistributionChannelSapCode(null);
			wrapper.SetGrdCode(null);
			wrapper.setPlantSapCode(null);
		}
		// Each of the four blocks below fires only for its own datasource name, after the
		// selection above has already been applied.
		if(datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")){
			// The block template loaded in init is handed to the wrapper before conversion so the
			// rebuilt model can include it.
			wrapper.SetBlockTemplate(blockTemplate);
			@SuppressWarnings("rawtypes")
			ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel model =
			(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel)datasource.getWrapper().convertToDataModel(mdItem, ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.class.getName());
			datasource.setData(model);
		}
		if(datasource.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
			// Uses the channel list filtered in init, not the full list from storage.
			DistributionChannelModelList modelList = (DistributionChannelModelList) datasource.getWrapper().convertToDataModelList(
					channelList, DistributionChannelModelList.class.getName());
			datasource.setData(modelList);
		}
		if(datasource.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS")){
			// A new BusinessObjectList is built from RepCodeProductsList on every refresh, so only
			// products of the rep item code from init are listed.
			datasource.setData(datasource.getWrapper().convertToDataModelList(
					new BusinessObjectList(RepCodeProductsList), ProductListModelList.class.getName()));
		}
		if(datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")){
			SalesPlantModelList modelList = (SalesPlantModelList) datasource.getWrapper().convertToDataModelList(
					plantList, SalesPlantModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		// A null model returns early; otherwise nothing happens either, so deleting has no effect.
		if (dataModel == null) {
			return;
		}
		
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		// Only looks the datasource up; no data is reloaded.
		getDatasource(dataSourceName);
		
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		// param must be an Integer, otherwise the cast throws ClassCastException; the value and
		// the datasource are not used further.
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
	public void save(String dataSourceName) throws Exception {
		// Persists the object built by the last prepareResult call; before that call matDetRaw is
		// still null.
		application.getObjectStorage().saveBO(matDetRaw);
	}
	
	@SuppressWarnings("rawtypes")
	public void prepareResult() throws Exception{
		@SuppressWarnings("unchecked")
		ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel = 
		(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel)((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")).getData();
		String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// The record gets a negative OID, the logged-in user's id and session number, and the NEW
		// type code parsed as an int.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE),userid.toInt(),sessionid,Integer.parseInt(MDItemType.NEW.getTypeCode()));
		matDetRaw.setStartDate(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getFinishDate());
		matDetRaw.setIDocNumber(0);
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getGrdCode());
		LocalDateTime currentDate = LocalDateTime.now();
        // The pattern gives a 14-digit local timestamp of year, month, day, hour, minute and
        // second, used as the IDoc serial.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
		matDetRaw.setIDocSerial(formatDateTime);
		matDetRaw.setRepItemCode(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getSalesOrg());
		matDetRaw.setProductSapCode(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getGrdCode());
		// A missing or empty channel stops with an error before registration, so nothing is added
		// to the object storage in that case.
		if(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getDistributionChannel() == null
				|| managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getDistributionChannel().isEmpty()){
			throw new AuErrorException("Не указан канал дитсрибуции");
		}
		matDetRaw.setDistributionChannel(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getDistributionChannel());
		// The plant is checked the same way; both checks come after matDetRaw has already been
		// replaced, so getResult then returns the partly filled object.
		if(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getPlant() == null
				|| managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getPlant().isEmpty()){
			throw new AuErrorException("Не указан завод");
		}
		matDetRaw.setPlant(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getPlant());
		// Flags are stored as 0/1, as in refresh.
		matDetRaw.setPallets(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getPallets()?1:0);
		matDetRaw.setLayers(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getLayers()?1:0);
		matDetRaw.setCases(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getCases()?1:0);
		matDetRaw.setLevel(managerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.getLevel());
		//МатДет будет сохраняться позднее в таблице
		//Регистрация МатДета в списке
		application.getObjectStorage().add(matDetRaw);
	}
	
	@Override
	public void init(Object param) throws Exception {
		// param must be an AuCriteria carrying at least SapCode and RepItemCode.
		paramCriteria = (AuCriteria) param;
		//Получение кода организации над каналом
		salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.SetSalesOrgSapCode(salesOrgSapcode);
		//Получение РФ кода
		wrapper.SetRepItemCode(paramCriteria.getCriterion("RepItemCode"));
		//Установка даты окончания
		wrapper.SetFinishDate(finishDate);
		//Получение ИД пользователя, вошедшего в систему
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// UserId is added to the shared criteria, so the block template query, reloadMD and the
		// maker all receive it.
		paramCriteria.setCriterion("UserId", userid);
		//Получение списка продуктов
		productList = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		//Получение списка каналов
		DistributionChannelList channelList = (DistributionChannelList)objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);

		// Only channels with SAP code "10" are kept, and the first of them becomes the default
		// channel shown on the form.
		this.channelList = getFilteredChannelList(channelList);
		distributionChannel = (DistributionChannel) this.channelList.getBO(LISTFIRSTITEM);
		wrapper.SetDistributionChannel(distributionChannel);
		plantList = (SalesPlantList)objectStorage.get(SalesPlantList.class.getName(), OID.POSITIVE);
		// The first plant of the unfiltered plant list becomes the default plant.
		plant = (SalesPlant) plantList.getBO(LISTFIRSTITEM);
		wrapper.SetPlant(plant);
		//Получение шаблона блока
		BlockTemplateList blockTemplateList = (BlockTemplateList)application.getObjectStorage().get(BlockTemplateList.class.getName(), paramCriteria);
		// From the queried templates, the one with OID.POSITIVE is used.
		blockTemplate = (BlockTemplate)blockTemplateList.getBO(new OID(OID.POSITIVE));
		// Products are narrowed to the rep item code from the criteria; this must come after
		// productList is loaded above.
		RepCodeProductsList = new BusinessObjectList(getAllRepProductItems(paramCriteria.getCriterion("RepItemCode")));
		// mdItem starts with the SAP code of the first product of that rep code, which refresh
		// later converts into the form model.
		mdItem = new MDItem(OID.POSITIVE);
		Product product = (Product) RepCodeProductsList.getBO(LISTFIRSTITEM);
		mdItem.setSapCode(product.getSapCode());
	}


	/**
	 * Queries MD items with the shared criteria, bundles them with the product list into an
	 * MDListBulkBO, and swaps it into the object storage in place of the cached MDItemList.
	 */
	public void reloadMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		//Получение списка мат. деталей
		MDItemList mdItemList = (MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);

		result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
	}
	
	public MatDetRaw getResult() {
		return matDetRaw;
	}
	
	/**
	 * Отбор продуктов, принадлежащих РФ коду
	 * @param repCode код РФ, для которого ведется отбор
	 * @return список продуктов, принадлежащих РФ коду
	 */
	public List<Item>getAllRepProductItems(String repCode){
		// Keeps the order of productList and returns an empty list when nothing matches.
		List<Item> items = new ArrayList<>();
		for(Item item : productList.getAllItems()) {
			Product product = (Product)item;
			// Matching ignores case, e.g. a product with rep code "ab1" matches "AB1".
			if(product.getRepItemCode().equalsIgnoreCase(repCode)) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * The maker is built from the form model as it is now, the shared criteria and the value 1,
	 * and is kept in a field for adjustExistingMatDets.
	 */
	public MatDetControlCheckResult checkMDItems() throws AuException {
		@SuppressWarnings("unchecked")
		ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel model =
		(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel)((GenericDatasource)getDatasource("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS")).getData();
		matDetControlMaker = new ManagerMatDetControlMaker(application,model, paramCriteria, 1);
		return matDetControlMaker.checkMDItems();
	}
	
	public void adjustExistingMatDets() throws AuException {
		// Reuses the maker from the last checkMDItems call, so checkMDItems must run first;
		// otherwise the field is still null.
		matDetControlMaker.adjustExistingMatDets();
	}

	/**
	 * Создание нового списка DistributionChannelList, содержащего только каналы с SAP кодом "10"
	 * @param distributionChannelList исходный список каналов дистрибуции
	 * @return отфилтрованный список каналов дистрибуции, содержащий канал с SAP кодом "10"
	 */
	private DistributionChannelList getFilteredChannelList(DistributionChannelList distributionChannelList) {
		// Builds a new list instead of changing the stored one; matching on "10" is exact and
		// case-sensitive and keeps the source order.
		DistributionChannelList filteredList = new DistributionChannelList();
		for (Object object : distributionChannelList) {
			DistributionChannel channel = (DistributionChannel) object;
			if (channel.getSapCode().equals("10")) {
				filteredList.add(channel);
			}
		}

		return filteredList;
	}
}
