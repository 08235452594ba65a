/*
 * Turns a form about one MD item into a new MatDetRaw record that pairs a fixed exclusion material
 * with the item's rep code, sales organization, plant, dates and level. Two GenericDatasources
 * feed the form: one shows the MDItem converted through MatDetControlLockRepForPlantWrapper, the
 * other lists plants for the filter search. init must run first to load the criteria, products, MD
 * items and plants. refresh then rebuilds whichever datasource is named, prepareResult validates
 * the form and adds the record to the object storage, and save persists it.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.MDLevelAttributes;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlLockRepForPlantWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForPlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.PlantModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class ManagerMatDetControlLockRepForPlantFormTransformer extends AbstractTransformer {

	/**
	 * Used directly by refresh and set on the model datasource by makeDatasource, so both paths
	 * convert with the same plant, sales org and material settings.
	 */
	private MatDetControlLockRepForPlantWrapper wrapper;
	
	/**
	 * Item picked in init by the OID criterion; refresh adds the plant attribute and the shown
	 * dates to it before each conversion.
	 */
	private MDItem mdItem;
	
	private MatDetRaw matDetRaw;
	
	private ProductList productList;
	
	private AuCriteria paramCriteria;
	
	private OID userid;
	
	/**
	 * Plant list loaded in init; its first entry is the default plant and the whole list fills the
	 * filter datasource.
	 */
	private BusinessObjectList plantList;

	private Plant plant;
	
	private final int LISTFIRSTITEM = 0;
		
	private final String exclusionMaterial = "Exclusion material";
	/**
	 * Fixed product SAP code put on every MatDetRaw built here.
	 */
	private final String exclusionMaterialSapCode = "10119874";

	
	public ManagerMatDetControlLockRepForPlantFormTransformer(Application application, Object param) {
		super(application, param);

		wrapper = new MatDetControlLockRepForPlantWrapper();

	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;

		// Unknown descriptor names return null without registering a datasource.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;

		} else if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			// The filter list wrapper takes its columns from the POJO plant descriptor.
			GenericAuroraBOWrapper channelFilterListWrapper = new GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		//passing the selected plant to the wrapper
		if (param instanceof PlantModel) {
			PlantModel plantModel = ((PlantModel) param);			
			// Runs for every datasource name, so the wrapper learns the chosen plant even when
			// only the filter list is refreshed.
			wrapper.setPlantSapCode(plantModel.getSapCode());
		}
		
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_MODEL_DS")) {
		
			if (param instanceof PlantModel) {
				// The chosen plant's SAP code goes into mdItem under MDLevelAttributes.PLANT.
				mdItem.addAttribute(MDLevelAttributes.PLANT, ((PlantModel)param).getSapCode());
			}	
			Object data = ((GenericDatasource)datasource).getData();
			// When a model is already shown, its plant and its non-null dates are written into
			// mdItem as well, after the step above, so the converted model keeps what the form
			// held; on the first refresh data is not yet a model and this is skipped.
			if (data instanceof ManagerMatDetControlLockRepForPlantModel) {
				ManagerMatDetControlLockRepForPlantModel oldModel = (ManagerMatDetControlLockRepForPlantModel)data;
				mdItem.addAttribute(MDLevelAttributes.PLANT, oldModel.getPlant());
				if (oldModel.getStartDate() != null)
					mdItem.setStartDate(oldModel.getStartDate());
				if (oldModel.getFinishDate() != null)
					mdItem.setFinishDate(oldModel.getFinishDate());
			}
			ManagerMatDetControlLockRepForPlantModel model = (ManagerMatDetControlLockRepForPlantModel) wrapper.convertToDataModel(mdItem, ManagerMatDetControlLockRepForPlantModel.class.getName());
			datasource.setData(model);
		}
		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
			// Converts the plant list loaded in init, so init must have run first.
			PlantModelList modelList = (PlantModelList) datasource.getWrapper().convertToDataModelList(this.plantList, PlantModelList.class.getName());
			datasource.setData(modelList);
		}
	}
	
	@Override
	public void reload(String dataSourceName, Object param) throws Exception {

	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
	}

	@Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

	@Override
	public void save(String dataSourceName) throws Exception {
		// Persists the object built by prepareResult, which must have run first.
		objectStorage.saveBO(matDetRaw);
	}
	
	public void prepareResult() throws Exception {
		//Fetching the form data in UI entities format
		ManagerMatDetControlLockRepForPlantModel managerMatDetControlLockRepForPlantModel = 
			(ManagerMatDetControlLockRepForPlantModel) ((GenericDatasource)getDatasource("MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_MODEL_DS")).getData();
		
		UserAccount account = objectStorage.getAuthorizedUser().getUserAccount();
		String sessionid = account.getSessionNumber(); 
		
		userid = account.getOid();
		
		// New record with OID.NEGATIVE, the current user's id and session number, and the NEW type
		// code parsed as an int.
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(), sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));

		// Dates are checked only after matDetRaw is assigned, so a failed check leaves the field
		// set but nothing added to storage; for example, a start of today with a finish of
		// yesterday fails the second check.
		if (DateUtil.compareDates(managerMatDetControlLockRepForPlantModel.getStartDate().getDate(), new Date()) < 0)
			throw new AuErrorException("Начальная дата не должна быть меньше текущей");

		if (DateUtil.compareDates(managerMatDetControlLockRepForPlantModel.getFinishDate().getDate(), managerMatDetControlLockRepForPlantModel.getStartDate().getDate()) < 0) 
			throw new AuErrorException("Конечная дата не должна быть меньше начальной");
		
		matDetRaw.setStartDate(managerMatDetControlLockRepForPlantModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlLockRepForPlantModel.getFinishDate());
		//параметр IDocNumber считается нулем
		matDetRaw.setIDocNumber(0);
		//SapCode экслюжн-продукта берется из константы
		matDetRaw.setProductSapCode(exclusionMaterialSapCode);

		//параметр IDocSerial генерится из текущего времени
		LocalDateTime currentDate = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // Yields year, month, day, hour, minute and second run together as 14 digits, so two
        // records prepared within the same second get the same serial.
        String formatDateTime = currentDate.format(formatter);
		matDetRaw.setIDocSerial(formatDateTime);
		
		matDetRaw.setRepItemCode(managerMatDetControlLockRepForPlantModel.getRepCode());
		matDetRaw.setSalesOrganization(managerMatDetControlLockRepForPlantModel.getSalesOrg());
		// The plant is copied from the model; no pallet, layer or case flags are set on this
		// record.
		matDetRaw.setPlant(managerMatDetControlLockRepForPlantModel.getPlant());	
		matDetRaw.setLevel(managerMatDetControlLockRepForPlantModel.getLevel());
		
		application.getObjectStorage().add(matDetRaw);

	}	
	
	public void init(Object param) throws Exception {
		//работаем с параметрами
		paramCriteria = (AuCriteria) param;
	
		//выдергиваем из них данные-значения и закидываем в наши объекты
		String salesOrgSapcode = paramCriteria.getCriterion("SapCode");		
		// The SapCode criterion is used as the sales organization; no rep code is passed to the
		// wrapper here.
		wrapper.setSalesOrgSapCode(salesOrgSapcode);
		
		wrapper.setMaterialName(exclusionMaterial);		
		
		//Подставляем в критерии идентификатор текущего пользователя
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// UserId joins the criteria before the MDItemList query, and reloadMD reuses them.
		paramCriteria.setCriterion("UserId", userid);

		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		//Получение списка продуктов, они подставляются в mdListBulkBO
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);					
		
		//Загружаем список MDItemList по критериям
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);
		// Picks the item whose OID equals the OID criterion from the list built by setup.
		mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));
	
		plantList = (PlantList) objectStorage.get(PlantList.class.getName(), OID.POSITIVE);					
		
		// The first plant becomes the wrapper's default plant.
		plant = (Plant) plantList.getBO(LISTFIRSTITEM);		
		wrapper.SetPlant(plant);					
	}

	//Reload MDItemList and put it into the object storage
	public void reloadMD() throws AuException {
		// Runs the init query again and swaps the cached MDItemList under OID.POSITIVE for the new
		// bulk object; mdItem keeps pointing at the item picked in init.
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
		
	}

	/**
	 * Returns null until prepareResult runs.
	 */
	public MatDetRaw getResult() {
		return matDetRaw;
	}

	
	
}
