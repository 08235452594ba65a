/*
 * Backs a mass-copy form that copies ship-to/SKU settings from a selected source set onto target
 * ship-tos and repcodes. init takes the selected CompassShiptoSkuSettingList and builds the source
 * and target form models and the fixed status lists. makeDatasource registers a datasource for
 * each form model or dropdown, and refresh fills them and copies each dropdown pick into the
 * target model. validateAndPrepareModel then parses and checks the typed target lists and numeric
 * overrides and returns that same target model. init must run before refresh, and the parent
 * transformer must be set before dropdown lists are refreshed.
 */
package compass.aurora.client.newui.compass.massoperations.data.impl;

import compass.aurora.business.CompassShiptoSkuSettingBO;
import compass.aurora.business.CompassShiptoSkuSettingList;
import compass.aurora.client.newui.compass.massoperations.data.model.MassCopyFromModel;
import compass.aurora.client.newui.compass.massoperations.data.model.MassCopyToModel;
import compass.aurora.client.newui.compass.massoperations.data.model.RepcodeStatusModel;
import compass.aurora.client.newui.compass.massoperations.data.model.RepcodeStatusModelList;
import compass.aurora.client.newui.compass.massoperations.data.model.ShiptoStatusModel;
import compass.aurora.client.newui.compass.massoperations.data.model.ShiptoStatusModelList;
import compass.aurora.client.newui.compass.massoperations.data.model.pojodescriptors.POJOMassCopyFromModelDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.pojodescriptors.POJOMassCopyToModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataUnitForOrderModel;
import compass.aurora.client.newui.compass.search.AuListParsingException;
import compass.aurora.client.newui.compass.settings.data.impl.SettingsShiptoSkuSettingFormTransformer;
import compass.aurora.client.newui.compass.settings.data.model.SettingsCalendarModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsPlantModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsTruckTypeModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsUnitForOrderModelList;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.Transformer;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MassCopyPrefilterFormTransformer extends AbstractTransformer {
	/**
	 * Placeholder BOs created in init with ids 1 and 2; reload overwrites them with whatever the
	 * object storage returns.
	 */
	private CompassShiptoSkuSettingBO copyFromBO;
	private CompassShiptoSkuSettingBO copyToBO;
	/**
	 * The source selection passed to init; every BO contributes its repcode, but only the first BO
	 * contributes a ship-to.
	 */
	CompassShiptoSkuSettingList sourceBoList;
	private MassCopyFromModel copyFromModel;
	private MassCopyToModel copyToModel;
	/**
	 * Candidate list separators in scan order; getSeparatorFromText throws if a text contains more
	 * than one of them, so a space counts as a separator too.
	 */
	private final String[] SEPARATORS = { ";", ",", "\t", " ", "/"}; 
	//define default separator symbol
	private final String DEFAULT_SEPARATOR = "/";
	
	/**
	 * Sentinel text used both as the first dropdown entry and as the default of every override
	 * field; validateAndPrepareModel only parses a numeric text that differs from it.
	 */
	public final static String useOriginalValuesTxt = "**Use original values**";
	
	/**
	 * Set through setParentFormTransformer; refresh and validation cast it to
	 * SettingsShiptoSkuSettingFormTransformer to reach its validation lists, so another
	 * Transformer type fails with ClassCastException.
	 */
	private Transformer parentFormTransformer;
	String ACTIVE_TEXT = "Active";
	String INACTIVE_TEXT = "Inactive";
	
	/**
	 * Built once by initStatuses and handed as the same instances to their datasources on every
	 * refresh.
	 */
	ShiptoStatusModelList shiptoStatusModelList;
	RepcodeStatusModelList repcodeStatusModelList;
	
	public MassCopyPrefilterFormTransformer(Application application, Object param) {
		super(application, param);
	}

	/**
	 * Names are compared case-insensitively. Only the two form-model datasources get a
	 * GenericAuroraBOWrapper with a POJO descriptor; the dropdown datasources are registered bare
	 * and receive their data later in refresh.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		
		
		if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYFROMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper objectWrapper = new GenericAuroraBOWrapper();
			objectWrapper.setDescriptor(new POJOMassCopyFromModelDescriptor());			
			datasource.setWrapper(objectWrapper);
			
			putDatasource(datasource);
			
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYTOMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper objectWrapper = new GenericAuroraBOWrapper();
			objectWrapper.setDescriptor(new POJOMassCopyToModelDescriptor());			
			datasource.setWrapper(objectWrapper);
			
			putDatasource(datasource);
			
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYPLANT_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
	
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYTRUCKTYPE_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYCSOCALENDAR_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYOPCALENDAR_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYSCALENDAR_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYUNITFORORDER_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYSHIPTOSTATUS_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("MASSCOPYREPCODESTATUS_MODEL_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			
			putDatasource(datasource);
		}
		
		// An unrecognised descriptor name returns null and registers nothing.
		return datasource;
	}

	/**
	 * Takes one of two paths: a dropdown model passed as param is copied into copyToModel
	 * regardless of dataSourceName, otherwise the named datasource is (re)filled. Both paths need
	 * init to have created copyToModel and copyFromModel.
	 */
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {		
	Datasource datasource = getDatasource(dataSourceName);
		
		// A picked plant, truck type or unit-for-order model writes both its display text and its
		// id, so the target model keeps name and id in step.
		if (param instanceof MasterDataPlantModel) {
			copyToModel.setCompassPlantBOPlant(((MasterDataPlantModel) param).getPlant());
			copyToModel.setCompassPlantBOOidAsInt(((MasterDataPlantModel) param).getId());
		}  else if (param instanceof MasterDataTruckTypeModel) {
			copyToModel.setCompassTruckTypeBOTruckTypeName(((MasterDataTruckTypeModel) param).getTruckTypeName());
			copyToModel.setCompassTruckTypeBOOidAsInt(((MasterDataTruckTypeModel) param).getId());
		} else if (param instanceof MasterDataCalendarModel) {
			// The calendar type code decides which of the three calendar slots is written; any
			// code other than CSO, OP or S leaves the target model unchanged.
			if (((MasterDataCalendarModel) param).getCompassCalendarTypeBOCalendarTypeCode().equalsIgnoreCase("CSO") ) {
				copyToModel.setCompassCSOCalendarBOCalendarName(((MasterDataCalendarModel) param).getCalendarName());
				copyToModel.setCompassCSOCalendarBOOidAsInt(((MasterDataCalendarModel) param).getId());
			} else if (((MasterDataCalendarModel) param).getCompassCalendarTypeBOCalendarTypeCode().equalsIgnoreCase("OP") ) {
				copyToModel.setCompassOPCalendarBOCalendarName(((MasterDataCalendarModel) param).getCalendarName());
				copyToModel.setCompassOPCalendarBOOidAsInt(((MasterDataCalendarModel) param).getId());
			} else if (((MasterDataCalendarModel) param).getCompassCalendarTypeBOCalendarTypeCode().equalsIgnoreCase("S") ) {
				copyToModel.setCompassSCalendarBOCalendarName(((MasterDataCalendarModel) param).getCalendarName());
				copyToModel.setCompassSCalendarBOOidAsInt(((MasterDataCalendarModel) param).getId());
			}
		} else if  (param instanceof MasterDataUnitForOrderModel) {
			copyToModel.setCompassUnitForOrderBOUnitForOrderCode(((MasterDataUnitForOrderModel) param).getUnitForOrderCode());
			copyToModel.setCompassUnitForOrderBOOidAsInt(((MasterDataUnitForOrderModel) param).getId());
		} else if ( param instanceof ShiptoStatusModel) {
			// Status picks store only the text (sentinel, Active or Inactive, as built in
			// initStatuses); no id is kept.
			copyToModel.setShiptoStatusTxt(((ShiptoStatusModel) param).getStringField());
		} else if ( param instanceof RepcodeStatusModel) {
			copyToModel.setRepcodeStatusTxt(((RepcodeStatusModel) param).getStringField());
		} else {
			// The source lists are joined with "/" for display, e.g. repcodes [123456, 234567]
			// become "123456/234567".
			if (datasource.getName().equalsIgnoreCase("MASSCOPYFROMMODEL_MODEL_DS")) {
				copyFromModel.setShipto(String.join(DEFAULT_SEPARATOR, copyFromModel.getCopyFromShiptoList()));
				copyFromModel.setRepcode(String.join(DEFAULT_SEPARATOR, copyFromModel.getCopyFromRepcodeList()));
				datasource.setData(copyFromModel);
			}
			
			// Each refresh of the target datasource rebuilds the ship-to and repcode texts from
			// the current target lists and resets every override back to the sentinel, discarding
			// dropdown picks made earlier.
			if (datasource.getName().equalsIgnoreCase("MASSCOPYTOMODEL_MODEL_DS")) {
				copyToModel.setCompassShiptoBOShipto(String.join(DEFAULT_SEPARATOR, copyToModel.getCopyToShiptoList()));
				copyToModel.setCompassRepcodeBORepcode(String.join(DEFAULT_SEPARATOR, copyToModel.getCopyToRepcodeList()));
				
				copyToModel.setCompassCSOCalendarBOCalendarName(useOriginalValuesTxt);
				copyToModel.setCompassSCalendarBOCalendarName(useOriginalValuesTxt);
				copyToModel.setCompassOPCalendarBOCalendarName(useOriginalValuesTxt);
				
				copyToModel.setCompassPlantBOPlant(useOriginalValuesTxt);
				copyToModel.setCompassTruckTypeBOTruckTypeName(useOriginalValuesTxt);
				copyToModel.setCompassUnitForOrderBOUnitForOrderCode(useOriginalValuesTxt);
				copyToModel.setShiptoStatusTxt(useOriginalValuesTxt);
				copyToModel.setRepcodeStatusTxt(useOriginalValuesTxt);
				
				copyToModel.setSafetyStockTxt(useOriginalValuesTxt);
				copyToModel.setOrderProcessingTimeTxt(useOriginalValuesTxt);
				copyToModel.setTransitTimeTxt(useOriginalValuesTxt);
				datasource.setData(copyToModel);
			}
			
			// Each dropdown list is rebuilt fresh: a sentinel row with id 0 first, then the
			// parent's validation list, so the first option always means keep the original value.
			if (datasource.getName().equalsIgnoreCase("MASSCOPYPLANT_MODEL_LIST_DS")) {
				SettingsPlantModelList modelList = new SettingsPlantModelList(0);
				MasterDataPlantModel plantModel = new MasterDataPlantModel(0);
				plantModel.setPlant(useOriginalValuesTxt);
				modelList.addDataModel(plantModel);
				modelList.addAll(((SettingsShiptoSkuSettingFormTransformer) parentFormTransformer).getPlantValidationList());
				datasource.setData(modelList);
			}
			if (datasource.getName().equalsIgnoreCase("MASSCOPYTRUCKTYPE_MODEL_LIST_DS")) {
				SettingsTruckTypeModelList modelList = new SettingsTruckTypeModelList(0);
				MasterDataTruckTypeModel truckTypeModel = new MasterDataTruckTypeModel(0);				
				truckTypeModel.setTruckTypeName(useOriginalValuesTxt);
				modelList.addDataModel(truckTypeModel);
				modelList.addAll(((SettingsShiptoSkuSettingFormTransformer) parentFormTransformer).getTruckTypeValidationList());
				datasource.setData(modelList);
			}
			// The sentinel row carries the CSO type code so that picking it routes back through
			// the calendar branch above: the CSO slot then gets the sentinel name and id 0.
			if (datasource.getName().equalsIgnoreCase("MASSCOPYCSOCALENDAR_MODEL_LIST_DS")) {
				SettingsCalendarModelList modelList = new SettingsCalendarModelList(0);
				MasterDataCalendarModel calendarModel = new MasterDataCalendarModel(0);				
				calendarModel.setCalendarName(useOriginalValuesTxt);
				calendarModel.setCompassCalendarTypeBOCalendarTypeCode("CSO");
				modelList.addDataModel(calendarModel);
				modelList.addAll(((SettingsShiptoSkuSettingFormTransformer) parentFormTransformer).getCsoCalendarValidationList());
				datasource.setData(modelList);
			}
			if (datasource.getName().equalsIgnoreCase("MASSCOPYOPCALENDAR_MODEL_LIST_DS")) {
				SettingsCalendarModelList modelList = new SettingsCalendarModelList(0);
				MasterDataCalendarModel calendarModel = new MasterDataCalendarModel(0);				
				calendarModel.setCalendarName(useOriginalValuesTxt);
				calendarModel.setCompassCalendarTypeBOCalendarTypeCode("OP");
				modelList.addDataModel(calendarModel);
				modelList.addAll(((SettingsShiptoSkuSettingFormTransformer) parentFormTransformer).getOpCalendarValidationList());
				datasource.setData(modelList);
			}
			if (datasource.getName().equalsIgnoreCase("MASSCOPYSCALENDAR_MODEL_LIST_DS")) {
				SettingsCalendarModelList modelList = new SettingsCalendarModelList(0);
				MasterDataCalendarModel calendarModel = new MasterDataCalendarModel(0);				
				calendarModel.setCalendarName(useOriginalValuesTxt);
				calendarModel.setCompassCalendarTypeBOCalendarTypeCode("S");
				modelList.addDataModel(calendarModel);
				modelList.addAll(((SettingsShiptoSkuSettingFormTransformer) parentFormTransformer).getsCalendarValidationList());
				datasource.setData(modelList);
			}
			if (datasource.getName().equalsIgnoreCase("MASSCOPYUNITFORORDER_MODEL_LIST_DS")) {
				SettingsUnitForOrderModelList modelList = new SettingsUnitForOrderModelList(0);
				MasterDataUnitForOrderModel unitForOrderModel = new MasterDataUnitForOrderModel(0);				
				unitForOrderModel.setUnitForOrderCode(useOriginalValuesTxt);
				modelList.addDataModel(unitForOrderModel);
				modelList.addAll(((SettingsShiptoSkuSettingFormTransformer) parentFormTransformer).getUnitForOrderValidationList());
				datasource.setData(modelList);
			}
			// Status datasources get the lists from initStatuses directly rather than a rebuilt
			// copy.
			if (datasource.getName().equalsIgnoreCase("MASSCOPYSHIPTOSTATUS_MODEL_LIST_DS")) {
				datasource.setData(this.shiptoStatusModelList);
			}
			if (datasource.getName().equalsIgnoreCase("MASSCOPYREPCODESTATUS_MODEL_LIST_DS")) {
				datasource.setData(this.repcodeStatusModelList);
			}
		}
	}
	
	/**
	 * Builds the two three-entry status lists with ids 0, 1 and 2 for sentinel, Active and
	 * Inactive; called once from init.
	 */
	private void initStatuses() throws Exception {
		this.shiptoStatusModelList = new ShiptoStatusModelList(0);
		ShiptoStatusModel shiptoStatusModel = new ShiptoStatusModel(0);
		shiptoStatusModel.setStringField(useOriginalValuesTxt);
		this.shiptoStatusModelList.addDataModel(shiptoStatusModel);
		shiptoStatusModel = new ShiptoStatusModel(1);
		shiptoStatusModel.setStringField(ACTIVE_TEXT);
		this.shiptoStatusModelList.addDataModel(shiptoStatusModel);
		shiptoStatusModel = new ShiptoStatusModel(2);
		shiptoStatusModel.setStringField(INACTIVE_TEXT);
		this.shiptoStatusModelList.addDataModel(shiptoStatusModel);

		this.repcodeStatusModelList = new RepcodeStatusModelList(0);
		RepcodeStatusModel repcodeStatusModel = new RepcodeStatusModel(0);
		repcodeStatusModel.setStringField(useOriginalValuesTxt);
		this.repcodeStatusModelList.addDataModel(repcodeStatusModel);
		repcodeStatusModel = new RepcodeStatusModel(1);
		repcodeStatusModel.setStringField(ACTIVE_TEXT);
		this.repcodeStatusModelList.addDataModel(repcodeStatusModel);
		repcodeStatusModel = new RepcodeStatusModel(2);
		repcodeStatusModel.setStringField(INACTIVE_TEXT);
		this.repcodeStatusModelList.addDataModel(repcodeStatusModel);
	}

	/**
	 * A null model is ignored; for either form datasource the BO whose OID equals the model id is
	 * deleted, and any other datasource name does nothing.
	 */
	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		if (dataModel == null) {
			return;
		}
		if (dataSourceName.equalsIgnoreCase("MASSCOPYFROMMODEL_MODEL_DS")) {
			application.getObjectStorage().delete(CompassShiptoSkuSettingBO.class.getName(), new OID(Integer.valueOf(dataModel.getId())));
		}
		
		if (dataSourceName.equalsIgnoreCase("MASSCOPYTOMODEL_MODEL_DS")) {
			application.getObjectStorage().delete(CompassShiptoSkuSettingBO.class.getName(), new OID(Integer.valueOf(dataModel.getId())));
		}
	}

	/**
	 * Replaces copyFromBO or copyToBO with the result of an object-storage lookup using an empty
	 * AuCriteria; other datasource names do nothing.
	 */
	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		if (datasource.getName().equalsIgnoreCase("MASSCOPYFROMMODEL_MODEL_DS")) {
			copyFromBO = (CompassShiptoSkuSettingBO) application.getObjectStorage().get(CompassShiptoSkuSettingBO.class.getName(),
					new AuCriteria());
			
		}
		
		if (datasource.getName().equalsIgnoreCase("MASSCOPYTOMODEL_MODEL_DS")) {
			copyToBO = (CompassShiptoSkuSettingBO) application.getObjectStorage().get(CompassShiptoSkuSettingBO.class.getName(),
					new AuCriteria());			
		}
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		// param must be an Integer or null; any other type fails this cast, and a null id skips
		// both lookups.
		Integer id = (Integer) param;
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MASSCOPYFROMMODEL_MODEL_DS") && id != null) {
			CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) application.getObjectStorage().get(CompassShiptoSkuSettingBO.class.getName(),
					new OID(id));
		}
		if (datasource.getName().equalsIgnoreCase("MASSCOPYTOMODEL_MODEL_DS") && id != null) {
			CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) application.getObjectStorage().get(CompassShiptoSkuSettingBO.class.getName(),
					new OID(id));
		}
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}
	
	@Override
	public void send(String dataSourceName) throws Exception {		
	}

	// Detects the single separator used in the text; mixing several separators is an error
	private String getSeparatorFromText(String source) throws AuListParsingException {
		// Scans SEPARATORS in order; the first one present is kept and any later one also present
		// throws code -2 with the offending separator and the first one, e.g. "11111111, 22222222"
		// fails on "," plus " ".
		String separator = null;
		for (String s : SEPARATORS) {
			if (source.contains(s) && separator == null)
				separator = s;
			else if (source.contains(s) && separator != null) {
				AuListParsingException ex = new AuListParsingException(-2);
				ex.setExtraInfo(s, separator);
				throw ex;
			}
		}

		// Text with no separator is a single item, e.g. "11111111" yields "/" and later splits
		// into one element.
		if (separator == null) {
			separator = DEFAULT_SEPARATOR;
		}
		return separator;
	}
	
	/**
	 * The parameter shadows the parentFormTransformer field and is what gets used. Checks run in a
	 * fixed order and the first failure throws: ship-to format, ship-to duplicates, repcode count,
	 * format and duplicates, then presence in Compass, then numeric overrides. On success the
	 * parsed lists and numbers are stored in copyToModel, which is returned.
	 */
	public DataModel validateAndPrepareModel(Transformer parentFormTransformer) throws AuErrorException {
		String shiptos = this.copyToModel.getCompassShiptoBOShipto();
		SettingsShiptoSkuSettingFormTransformer settingFormTransformer = (SettingsShiptoSkuSettingFormTransformer) parentFormTransformer;

		MasterDataCalendarModel csoCalendarModel = null;
		MasterDataPlantModel plantModel = null;
		MasterDataTruckTypeModel truckTypeModel = null;
		MasterDataUnitForOrderModel unitForOrderModel = null;
		MasterDataCalendarModel sCalendarModel = null;
		MasterDataCalendarModel opCalendarModel = null;
		
		

		// Only null or empty fails here; a whitespace-only text passes, is trimmed to empty, and
		// then fails the 8-digit check.
		if (shiptos == null || shiptos.isEmpty())
			throw new AuErrorException("Target Ship-To codes are not set!");
		else {
			shiptos = shiptos.trim();
			String separator = getSeparatorFromText(shiptos);
			// Limit -1 keeps trailing empty items, so "11111111/" gives ["11111111", ""] and the
			// empty entry fails the digit check instead of being silently dropped.
			List<String> shiptoList = Arrays.asList(shiptos.split(separator, -1));
			// validate all shiptos here
			for (String shipto : shiptoList) {
				// matches requires the whole item to be exactly eight digits, so "1234567" or "
				// 12345678" are rejected.
				if (!shipto.matches("\\d{8}")) {
					throw new AuErrorException(
							"Target Ship-To codes must be numbers of 8 digits! Please correct list of Ship-To's.");
				}
			}
			// A set smaller than the list means a repeat, e.g. "11111111;11111111" gives set size
			// 1 against list size 2.
			Set<String> shiptoSet = new HashSet<String>(shiptoList);
			if (shiptoSet.size() != shiptoList.size())
				throw new AuErrorException("Target Ship-To list contains duplicates!");

			// Verify repcodes
			// Target repcodes must be same size as copyFromRepcodes
			String repcodes = this.copyToModel.getCompassRepcodeBORepcode();
			if (repcodes == null || repcodes.isEmpty())
				throw new AuErrorException("Target repcodes not set!");
			else {
				repcodes = repcodes.trim();
				separator = getSeparatorFromText(repcodes);
				// The source count comes from init and includes one entry per source BO, repeats
				// included, so three BOs sharing a repcode still require three target repcodes.
				List<String> repcodeList = Arrays.asList(repcodes.split(separator, -1));
				// validate all repcodes here
				if (repcodeList.size() != this.copyFromModel.getCopyFromRepcodeList().size()) {
					throw new AuErrorException("Number of target repcodes (" + repcodeList.size()
							+ ") must be equal to a number of source repcodes (" + this.copyFromModel.getCopyFromRepcodeList().size() + ")!");
				}
				for (String repcode : repcodeList) {
					// Same whole-string rule as ship-tos, with six digits.
					if (!repcode.matches("\\d{6}")) {
						throw new AuErrorException(
								"Target repcodes must be numbers of 6 digits! Please correct list of repcodes.");
					}
				}
				Set<String> repcodeSet = new HashSet<String>(repcodeList);
				if (repcodeSet.size() != repcodeList.size())
					throw new AuErrorException("Target repcode list contains duplicates!");

				// Only an overlap with the parent's known ship-tos is required: with targets {A,
				// B} and only A known, the check passes.
				Set<String> allShiptos = new HashSet<>(settingFormTransformer.getShiptoValidationList().getSearchMap().keySet());
				allShiptos.retainAll(shiptoSet);
				if (allShiptos.isEmpty())			
					throw new AuErrorException("At least one target Ship-To must be present in Compass!");
				// Same partial-overlap rule for repcodes against the parent's repcode search map.
				Set<String> allRepcodes = new HashSet<>((settingFormTransformer.getRepcodeValidationList().getSearchMap().keySet()));
				allRepcodes.retainAll(repcodeSet);
				if (allRepcodes.isEmpty())					
					throw new AuErrorException("At least one target repcode must be present in Compass!");				

				// The fixed-size lists from Arrays.asList replace the editable copies made in
				// init.
				this.copyToModel.setCopyToShiptoList(shiptoList);
				this.copyToModel.setCopyToRepcodeList(repcodeList);
				
				// The three numeric overrides are parsed only when changed from the sentinel;
				// Integer.parseInt rejects empty text, decimals and surrounding spaces, e.g. "5 "
				// fails with the transit-time message.
				if (!this.copyToModel.getTransitTimeTxt().equals(useOriginalValuesTxt)) {					
					try {
						this.copyToModel.setTransitTime(Integer.parseInt(this.copyToModel.getTransitTimeTxt()));
					} catch(NumberFormatException nfe) {
						throw new AuErrorException("Transit time must be an integer number!");						
					}
				}
				
				if (!this.copyToModel.getOrderProcessingTimeTxt().equals(useOriginalValuesTxt)) {					
					try {
						this.copyToModel.setOrderProcessingTime(Integer.parseInt(this.copyToModel.getOrderProcessingTimeTxt()));
					} catch(NumberFormatException nfe) {
						throw new AuErrorException("Order processing time must be an integer number!");						
					}					
				}
				
				if (!this.copyToModel.getSafetyStockTxt().equals(useOriginalValuesTxt)) {					
					try {
						this.copyToModel.setSafetyStock(Integer.parseInt(this.copyToModel.getSafetyStockTxt()));
					} catch(NumberFormatException nfe) {
						throw new AuErrorException("Safety stock must be an integer number!");						
					}					
				}	
				
				// The same shared copyToModel instance is returned, not a copy.
				return this.copyToModel;
			}

		}

	}

	/**
	 * Must be called before refreshing any dropdown list datasource or validating, since both
	 * depend on the parent's validation lists.
	 */
	public void setParentFormTransformer(Transformer parentFormTransformer) {
		this.parentFormTransformer = parentFormTransformer;		
	}

	/**
	 * param must be a CompassShiptoSkuSettingList; the first BO is read for the source ship-to, so
	 * the selection needs at least one BO.
	 */
	@Override
	public void init(Object param) throws Exception {
		sourceBoList = (CompassShiptoSkuSettingList) param;
		this.copyToModel = new MassCopyToModel(0);
		this.copyFromModel = new MassCopyFromModel(0);
		
		List<String> tempRepcodeList = new ArrayList<String>();		
		List<String> tempShiptoList = new ArrayList<String>();
		
		// Every source BO adds its repcode, without removing repeats.
		for (Object o : sourceBoList) {
			CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) o;
			tempRepcodeList.add(bo.getRepcode().getRepcode());
		}
		// Source lists are wrapped read-only; the target lists below are independent ArrayList
		// copies, so editing targets never changes the source.
		this.copyFromModel.setCopyFromRepcodeList(Collections.unmodifiableList(tempRepcodeList));
		
		// Only the first BO's ship-to is taken, so the source side always has exactly one ship-to.
		tempShiptoList.add(((CompassShiptoSkuSettingBO) sourceBoList.getBO(0)).getShipto().getShipto());		
		this.copyFromModel.setCopyFromShiptoList(Collections.unmodifiableList(tempShiptoList));
				
		this.copyToModel.setCopyToShiptoList(new ArrayList<>(this.copyFromModel.getCopyFromShiptoList()));
		this.copyToModel.setCopyToRepcodeList(new ArrayList<>(this.copyFromModel.getCopyFromRepcodeList()));
		
		// Placeholder BOs until reload replaces them.
		copyFromBO = new CompassShiptoSkuSettingBO(1);
		copyToBO = new CompassShiptoSkuSettingBO(2);
		// Status lists must exist before the status datasources are refreshed, since refresh hands
		// these instances over as they are.
		initStatuses();
		
	}

}
