/*
 * Backs a form that edits material-detail groupings for one price list type. init loads a
 * MatDetList and its MatDetListHeader from objectStorage, using the price list type, sales
 * organization and level passed in. refresh converts them into the header datasource and the
 * group-list datasource. send turns the edited group list back into a business object and saves
 * it. init must run first, and MATDETMODEL_MODEL_DS must be refreshed before send, because send
 * converts the list that refresh caches in matDetModelList.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.MatDetList;
import ceab.aurora.business.MatDetListHeader;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.masterdata.data.ManagerMatDetModelBOWrapper;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOMatDetHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOMatDetModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.datatypes.AuDate;

import java.net.UnknownHostException;

/**
 * Трансформер для формы 'Наименование группировок для прайс-вида'.<br>
 */
public class ManagerMatDetPriceTypeFormTransformer extends AbstractTransformer {
	/**
	 * Loaded by init and dated with the current date; it is shown through the header datasource,
	 * and send attaches it to the wrapper.
	 */
	private MatDetListHeader matDetListHeader;
	/**
	 * Group list loaded by init; refresh converts it into the rows of MATDETMODEL_MODEL_DS.
	 */
	private MatDetList matDetList;
	/**
	 * The row list last placed in MATDETMODEL_MODEL_DS, kept so that send converts the same list
	 * the form has edited.
	 */
	private MatDetModelList matDetModelList;

	public ManagerMatDetPriceTypeFormTransformer(Application app, Object arg) {
		super(app, arg);
	}

	@Override
	/**
	 * Создание DS
	 */
	public Datasource makeDatasource(TableModelDescriptor d) throws Exception {
		// Names are matched ignoring case; any other descriptor name yields null and registers
		// nothing.
		GenericDatasource ds = null;
		if (d.getDescriptorName().equalsIgnoreCase(
				"MATDET_PRICETYPE_HEADERMODEL_DS")) {
			ds = new GenericDatasource(null, d, this);
			GenericAuroraBOWrapper w = new GenericAuroraBOWrapper();
			w.setDescriptor(new POJOMatDetHeaderModelDescriptor());
			ds.setWrapper(w);
			this.putDatasource(ds);
		} else if (d.getDescriptorName().equalsIgnoreCase(
				"MATDETMODEL_MODEL_DS")) {
			ds = new GenericDatasource(null, d, this);
			// The model datasource needs the specialised wrapper, since refresh and send cast its
			// wrapper to ManagerMatDetModelBOWrapper.
			ManagerMatDetModelBOWrapper w = new ManagerMatDetModelBOWrapper();
			w.setDescriptor(new POJOMatDetModelDescriptor());
			ds.setWrapper(w);
			this.putDatasource(ds);
		} 

		return ds;
	}

	/**
	 * Fills the named datasource from the objects init loaded. arg is not used, and any name other
	 * than the two known ones leaves the datasource untouched.
	 */
	@Override
	/**
	 * Загрузка данных в data source
	 */
	public void refresh(String dsName, Object arg) throws Exception {		
		Datasource ds = getDatasource(dsName);
		
		if (ds.getName().equalsIgnoreCase("MATDET_PRICETYPE_HEADERMODEL_DS")) {
			MatDetHeaderModel matDetHeaderModel = (MatDetHeaderModel) ds.getWrapper().convertToDataModel(this.matDetListHeader, MatDetHeaderModel.class.getName());
			ds.setData(matDetHeaderModel);
		}
		if (ds.getName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")) {
			ManagerMatDetModelBOWrapper w = (ManagerMatDetModelBOWrapper) ds.getWrapper();
			MatDetModelList matDetList = (MatDetModelList) w.convertGroupsToDataModelList(this.matDetList);
			ds.setData(matDetList);
			// Cached for send.
			this.matDetModelList = matDetList;
		}			
	}

	@Override
	public void reload(String dsName, Object arg) throws Exception {
	}

	@Override
	public void validate(String dsName) throws Exception {
	}

	/**
	 * Expects the MATDETMODEL_MODEL_DS name, because its wrapper is cast to
	 * ManagerMatDetModelBOWrapper.
	 */
	@Override
	public void send(String dsName) throws Exception {
		Datasource ds = getDatasource(dsName);

		// Задаем шапку
		((ManagerMatDetModelBOWrapper) ds.getWrapper())
				.setMatDetListHeader(this.matDetListHeader);

		// Конвертируем в BO модель
		BusinessObject bo = ((ManagerMatDetModelBOWrapper) ds.getWrapper())
				.convertToAuroraBusinessObject(this.matDetModelList);

		// A null result from the conversion is reported as a warning, and nothing is saved or
		// flagged.
		if (bo == null)
			throw new AuWarningException("Разрешения не были изменены");

		// Сохранение изменений
		objectStorage.saveBO(bo);
		// Marks the form data as changed only after saveBO returns without throwing.
		this.setDataChanged(true);
	}

	/**
	 * Both criteria get the same three values from arg, which must be an AuCriteria holding
	 * PriceListTypeId, SalesOrganizationId and MatDetLevel. One criteria object selects the group
	 * list and the other selects its header.
	 */
	@Override
	public void init(Object arg) throws Exception {
		// Формируем фильтровые критерии
		AuCriteria headCrit = new AuCriteria();
		AuCriteria crit = new AuCriteria();

		AuCriteria param = (AuCriteria) arg;
		crit.setCriterion("PriceListTypeId", param
				.getCriterion("PriceListTypeId"));
		headCrit.setCriterion("PriceListTypeId", param.getCriterion("PriceListTypeId"));

		crit.setCriterion("SalesOrganizationId", param
				.getCriterion("SalesOrganizationId"));
		headCrit.setCriterion("SalesOrganizationId", param.getCriterion("SalesOrganizationId"));

		crit.setCriterion("MatDetLevel", param
				.getCriterion("MatDetLevel"));	
		headCrit.setCriterion("MatDetLevel", param.getCriterion("MatDetLevel"));

		matDetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), crit);
		matDetListHeader = (MatDetListHeader) objectStorage.get(MatDetListHeader.class.getName(), headCrit);
		
		// The header always carries today's date, replacing whatever was stored, before it is
		// shown or sent.
		matDetListHeader.setDate(AuDate.getCurrentDate());
	}
	
	/**
	 * Marks the given row as selected; arg must be a MatDetModel, and dsName is ignored.
	 */
	@Override
	public void update(String dsName, Object arg) throws AuException, UnknownHostException {
		MatDetModel matDetModel = (MatDetModel) arg;
		matDetModel.setSelection(true);
	}
}
