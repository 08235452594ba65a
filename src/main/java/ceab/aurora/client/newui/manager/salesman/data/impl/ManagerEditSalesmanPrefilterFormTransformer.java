/*
 * Backs a salesman edit form by keeping one working SalesMan object, feeding it to generic
 * datasources and copying the form's choices back into it. init must run first: it loads the
 * division, type, region and salesman lists from objectStorage and either builds a new salesman
 * from each list's first entry or looks up the existing one by id. refresh fills the pick-list
 * datasources and, for the salesman datasource, applies the chosen item to salesMan and rebuilds
 * the form model. prepareToSaving copies the typed text back and checks required fields,
 * checkDuplicates reports name clashes, and save checks distributor assignments before storing the
 * object.
 */
package ceab.aurora.client.newui.manager.salesman.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManList;
import ceab.aurora.business.SalesManType;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;
import ceab.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModelList;
import ceab.aurora.client.newui.data.model.RegionModel;
import ceab.aurora.client.newui.data.model.RegionModelList;
import ceab.aurora.client.newui.data.model.SalesManTypeModel;
import ceab.aurora.client.newui.data.model.SalesManTypeModelList;
import ceab.aurora.client.newui.data.model.StringModel;
import ceab.aurora.client.newui.data.model.StringModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODistributorSettingsDistributorDivisionModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJORegionModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesManTypeModelDescriptor;
import ceab.aurora.client.newui.manager.salesman.data.model.EditSalesmanModel;
import ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors.POJOEditSalesmanModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerEditSalesmanPrefilterFormTransformer extends AbstractTransformer {
	/**
	 * Template with a single %s slot that makeDuplicateMessage fills with the clashing name,
	 * wrapped in HTML markup with line breaks.
	 */
	private static final String DUPLICATE_NAME_MSG =
			"<html>Пользователь с именем <b>%s</b> уже существует!<br>Вы уверены, что хотите создать еще<br>одного пользователя с таким именем?</html>";

	private DistributorDivisionList divisionList;
	private SalesManTypeList salesManTypeList;
	private RegionList regionList;
	/**
	 * The salesman being edited; every pick-list change and text copy lands here, and save stores
	 * this object.
	 */
	private SalesMan salesMan;
	/**
	 * Full salesman list, used both for the duplicate-name scan and for finding distributors held
	 * by other ASMs.
	 */
	private SalesManList salesManList;
	/**
	 * Ids of the two status entries built for STRINGMODEL_MODEL_DS; refresh turns a chosen
	 * StringModel back into the active flag by comparing its id with ACTIVE_ID.
	 */
	private int ACTIVE_ID = 1;
	private int NONACTIVE_ID = 0;
	//salesman id -> distributors assigned to that salesman
	private Map<Integer, DistributorList> distributorsAssignedToSalesManMap;

	public ManagerEditSalesmanPrefilterFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("EDITSALESMANMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper objectWrapper = new GenericAuroraBOWrapper();
			objectWrapper.setDescriptor(new POJOEditSalesmanModelDescriptor());
			datasource.setWrapper(objectWrapper);
			putDatasource(datasource);
		} else if(descriptor.getDescriptorName().equalsIgnoreCase("REGION_FILTER_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJORegionModelDescriptor());
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		} else if(descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSDISTRIBUTORDIVISIONMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJODistributorSettingsDistributorDivisionModelDescriptor());
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		} else if(descriptor.getDescriptorName().equalsIgnoreCase("SALESMANTYPEMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJOSalesManTypeModelDescriptor());
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		} else if(descriptor.getDescriptorName().equalsIgnoreCase("STRINGMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		if(dataSourceName.equalsIgnoreCase("EDITSALESMANMODEL_MODEL_DS")) {
			Datasource datasource = getDatasource(dataSourceName);
			if(param instanceof RegionModel) {
				RegionModel regionModel = (RegionModel)param;
				Region currentRegion = (Region)regionList.getBO(new OID(regionModel.getId()));
				salesMan.setRegion(currentRegion);
				// Copies email and both names from the current form model before that model is
				// replaced below, so text typed but not saved survives a pick-list change.
				updateSalesman((EditSalesmanModel)((GenericDatasource)datasource).getData());
			}
			if(param instanceof DistributorSettingsDistributorDivisionModel) {
				DistributorSettingsDistributorDivisionModel divisionModel = (DistributorSettingsDistributorDivisionModel)param;
				DistributorDivision distributorDivision = 
					(DistributorDivision)divisionList.getBO(new OID(divisionModel.getId()));
				// Only the division's int id is stored on the salesman, not the division object.
				salesMan.setDivisionID(distributorDivision.getOidAsInt());
				updateSalesman((EditSalesmanModel)((GenericDatasource)datasource).getData());
			}
			if(param instanceof SalesManTypeModel) {
				SalesManTypeModel salesManTypeModel = (SalesManTypeModel)param;
				SalesManType salesManType = 
					(SalesManType)salesManTypeList.getBO(new OID(salesManTypeModel.getId()));
				salesMan.setType(salesManType);
				updateSalesman((EditSalesmanModel)((GenericDatasource)datasource).getData());
			}
			if(param instanceof StringModel) {
				StringModel stringModel = (StringModel)param;
				// Example: picking the entry with id 1 sets active to true; picking id 0 sets it
				// to false.
				salesMan.setActive(stringModel.getId() == ACTIVE_ID);
				updateSalesman((EditSalesmanModel)((GenericDatasource)datasource).getData());
			}
			// The division name is not set here; addDivisionName fills it from divisionList using
			// the model's division id.
			EditSalesmanModel model = (EditSalesmanModel)datasource.getWrapper().convertToDataModel(
					salesMan, EditSalesmanModel.class.getName());
			addDivisionName(model);
			
			datasource.setData(model);
		}
		if(dataSourceName.equalsIgnoreCase("REGION_FILTER_MODEL_DS")) {
			Datasource datasource = getDatasource(dataSourceName);
			datasource.setData(datasource.getWrapper().convertToDataModelList(
					regionList, RegionModelList.class.getName()));
		}
		if(dataSourceName.equalsIgnoreCase("DISTRIBUTORSETTINGSDISTRIBUTORDIVISIONMODEL_MODEL_DS")) {
			Datasource datasource = getDatasource(dataSourceName);
			datasource.setData(datasource.getWrapper().convertToDataModelList(
					divisionList, DistributorSettingsDistributorDivisionModelList.class.getName()));
		}
		if(dataSourceName.equalsIgnoreCase("SALESMANTYPEMODEL_MODEL_DS")) {
			Datasource datasource = getDatasource(dataSourceName);
			datasource.setData(datasource.getWrapper().convertToDataModelList(
					salesManTypeList, SalesManTypeModelList.class.getName()));
		}
		if(dataSourceName.equalsIgnoreCase("STRINGMODEL_MODEL_DS")) {
			Datasource datasource = getDatasource(dataSourceName);
			// Fixed two-entry list: inactive with id 0 first, then active with id 1.
			StringModelList stringModelList = new StringModelList(0);
			StringModel nonActiveModel = new StringModel(NONACTIVE_ID);
			nonActiveModel.setStringField("Не активный");
			stringModelList.addDataModel(nonActiveModel);
			StringModel activeModel = new StringModel(ACTIVE_ID);
			activeModel.setStringField("Активный");
			stringModelList.addDataModel(activeModel);
			datasource.setData(stringModelList);
		}
	}

	/**
	 * Requires the model's division id to exist in divisionList, since the looked-up division is
	 * used without a null check.
	 */
	private void addDivisionName(EditSalesmanModel salesmanModel) {
		DistributorDivision division = 
			(DistributorDivision)divisionList.getBO(new OID(salesmanModel.getDivisionID()));
		salesmanModel.setDivisionName(division.getName());
	}

	/**
	 * Only the three free-text fields flow from the form model to salesMan; region, division, type
	 * and status change only through refresh.
	 */
	private void updateSalesman(EditSalesmanModel salesmanModel) {
		salesMan.setEmail(salesmanModel.getEmail());
		salesMan.setNationalName(salesmanModel.getNationalName());
		salesMan.setInternationalName(salesmanModel.getInternationalName());
	}

	/**
	 * Must run before checkDuplicates and save so salesMan holds the latest typed text; throws
	 * AuErrorException at the first empty required field.
	 */
	public void prepareToSaving() throws Exception {
		LoggerContainer.debug("save SalesMan info");
		EditSalesmanModel salesmanModel = (EditSalesmanModel)((GenericDatasource)getDatasource("EDITSALESMANMODEL_MODEL_DS")).getData();
		updateSalesman(salesmanModel);
		checkFill(salesMan);
	}

	/**
	 * For each listed salesman, compares the trimmed national name first, then the trimmed getName
	 * value, case-insensitively; only the edited salesman's names are trimmed. A match on the same
	 * OID is the salesman itself and is skipped. Example: national name "ABC " matches a listed
	 * "abc" with another OID, so the message quotes "ABC". Returns the message for the first clash
	 * found, or null when none.
	 */
	public String checkDuplicates() throws Exception {
		for(int i=0;i<salesManList.size();i++) {
			SalesMan fromList = (SalesMan)salesManList.getBO(i);
			String dupName = null;
			String nName = getTrimmed(salesMan.getNationalName());
			String iName = getTrimmed(salesMan.getName());
			if(nName != null && nName.equalsIgnoreCase(fromList.getNationalName())) {
				dupName = nName;
			} else
				if(iName != null && iName.equalsIgnoreCase(fromList.getName())) {
					dupName = iName;
				}
			if(dupName != null) {
				if(salesMan.getOidAsInt() != fromList.getOidAsInt()) {
					return makeDuplicateMessage(dupName);
				}
			}
		}
		return null;
	}

	@Override
	public void save(String dataSourceName) throws Exception {
		// Distributor checks run only for a non-negative OID.
		if(salesMan.getOidAsInt() >= 0) {
			checkInconsistency(salesMan);
		}
		objectStorage.add(salesMan);
		// The OID returned by saveBO is written back, so getSalesmanId reports the stored id
		// afterwards.
		OID oid = objectStorage.saveBO(salesMan);
		salesMan.setOid(oid);
		// Drops the SalesManList that objectStorage held from before this save.
		objectStorage.remove(SalesManList.class.getName(), OID.POSITIVE);
	}

	/**
	 * Checks in a fixed order and stops at the first failure, since errorMessage throws. The type
	 * goes through the Object overload (null check) and the division id through the int overload,
	 * where 0 counts as empty; both report the same field label.
	 */
	private void checkFill(SalesMan salesMan) throws AuErrorException {
		checkFieldValue(salesMan.getNationalName(), "ФИО (Рус)");
		checkFieldValue(salesMan.getInternationalName(), "ФИО (Eng)");
		checkFieldValue(salesMan.getEmail(), "E-Mail");
		checkFieldValue(salesMan.getType(), "Тип");
		checkFieldValue(salesMan.getDivisionID(), "Тип");
	}

	/**
	 * A whitespace-only value counts as empty.
	 */
	private void checkFieldValue(String value, String fieldName) throws AuErrorException {
		if(value == null || value.trim().length() == 0) {
			errorMessage(fieldName);
		}
	}

	private void checkFieldValue(int value, String fieldName) throws AuErrorException {
		if(value == 0) {
			errorMessage(fieldName);
		}
	}

	private void checkFieldValue(Object value, String fieldName) throws AuErrorException {
		if(value == null) {
			errorMessage(fieldName);
		}
	}

	/**
	 * Always throws an AuErrorException whose HTML message names the field.
	 */
	private void errorMessage(String fieldName) throws AuErrorException {
		StringBuilder message = new StringBuilder("<html>Ошибка ввода!<br>Значение поля <b>");
		message.append(fieldName);
		message.append("</b> не должно быть пустым!</html>");
		throw new AuErrorException(message.toString());
	}

	/**
	 * Runs on save only for a salesman that already has a non-negative OID. A missing map entry,
	 * as for a salesman first saved in this form, means no distributors are assigned.
	 */
	private void checkInconsistency(SalesMan salesMan) throws AuException {
		DistributorList assignedDistributors = distributorsAssignedToSalesManMap.get(salesMan.getOidAsInt());
		if(assignedDistributors == null) {
			return;
		}
		// An inactive salesman may not keep distributors: with 3 assigned, saving fails and the
		// message gives the count 3.
		if(!assignedDistributors.isEmpty() && !salesMan.isActive()) {
			StringBuilder message = new StringBuilder("Пользователь связан с ");
			message.append(assignedDistributors.size());
			message.append(" дистрибьюторами и не может быть заблокирован.");
			throw new AuErrorException(message.toString());
		}
		// For an ASM, maps each distributor OID held by every other ASM in salesManList that has a
		// map entry, then collects this salesman's distributors found in that map. Example: if
		// this ASM holds D1 and D2 and another ASM holds D2, save fails and names D2 with that
		// ASM. If two other ASMs share a distributor, the later one in list order is named.
		if(salesMan.isAsm()) {
			if(assignedDistributors.isEmpty()) {
				return;
			}
			// distributors already bound to other ASMs
			Map<OID, SalesMan> distrToSalesmanMap = new HashMap<OID, SalesMan>();
			for(Object o : salesManList) {
				SalesMan currentSalesman = (SalesMan)o;
				DistributorList distributorList = distributorsAssignedToSalesManMap.get(currentSalesman.getOidAsInt());
				if(distributorList != null && currentSalesman.isAsm() &&
						currentSalesman.getOidAsInt() != salesMan.getOidAsInt()) {
					for(Object o2 : distributorList) {
						Distributor distributor = (Distributor)o2;
						distrToSalesmanMap.put(distributor.getOid(), currentSalesman);
					}
				}
			}
			List<OID> intersectDistrsIdList = new ArrayList<OID>();
			for(Object o : assignedDistributors) {
				Distributor distributor = (Distributor)o;
				OID distrId = distributor.getOid();
				if(distrToSalesmanMap.containsKey(distrId)) {
					intersectDistrsIdList.add(distrId);
				}
			}
			if(!intersectDistrsIdList.isEmpty()) {
				StringBuilder message = new StringBuilder("Невозможно связать дистрибьюторов,\n ");
				message.append("т.к. часть из них уже связана с другими ASM:\n\n");
				for(OID distID : intersectDistrsIdList) {
					// The distributor is looked up in this salesman's own list to print its name.
					Distributor distributor = (Distributor)assignedDistributors.getBO(distID);
					SalesMan asm = distrToSalesmanMap.get(distributor.getOid());
					message.append("Дистрибьютор ");
					message.append(distributor.getName());
					message.append(" связан с ");
					message.append(asm.getName());
					message.append(".\n");
				}
				throw new AuErrorException(message.toString());
			}
		}
	}

	/**
	 * A null name passes through, so checkDuplicates skips that comparison.
	 */
	private static String getTrimmed(String source) {
		if(source == null) return source;
		return source.trim();
	}

	private String makeDuplicateMessage(String dupName) {
		Formatter fmt = new Formatter();
		fmt.format(DUPLICATE_NAME_MSG, dupName);
		return fmt.toString();
	}

	/**
	 * These three overrides do nothing; required-field checks happen in prepareToSaving.
	 */
	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}

	/**
	 * Returns the OID held by salesMan; after save this is the OID returned by saveBO.
	 */
	public Integer getSalesmanId() {
		return salesMan.getOidAsInt();
	}

	@Override
	public void init(Object param) throws Exception {
		divisionList = (DistributorDivisionList)
		objectStorage.get(DistributorDivisionList.class.getName(), OID.POSITIVE);
		salesManTypeList = (SalesManTypeList)
		objectStorage.get(SalesManTypeList.class.getName(), OID.POSITIVE);
		regionList = (RegionList)
		objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
		salesManList = (SalesManList)
			objectStorage.get(SalesManList.class.getName(), OID.POSITIVE);
		HashMap<String, Object> params = (HashMap<String, Object>)param;
		Integer id = (Integer)params.get("SALESMAN_ID_KEY");
		distributorsAssignedToSalesManMap = (Map<Integer, DistributorList>)params.
			get("ASSIGNED_DISTRIBUTORS_MAP_KEY");
		if(id == null) {
			salesMan = new SalesMan();
			salesMan.setActive(true);
			salesMan.setOid(OID.NEGATIVE);
			Region currentRegion = (Region)(regionList.getBO(0));
			salesMan.setRegion(currentRegion);
			SalesManType currentType = (SalesManType)(salesManTypeList.getBO(0));
			salesMan.setType(currentType);
			DistributorDivision currentDivision = (DistributorDivision)(divisionList.getBO(0));
			salesMan.setDivisionID(currentDivision.getOidAsInt());
		} else {
			salesMan = (SalesMan)ObjectUtil.makeSerializableClone(salesManList.getBO(new OID(id)));
			Region currentRegion = (Region)regionList.getBO(salesMan.getRegion().getOid());
			salesMan.setRegion(currentRegion);
			SalesManType currentType = (SalesManType)salesManTypeList.getBO(salesMan.getType().getOid());
			salesMan.setType(currentType);
		}
	}

}
