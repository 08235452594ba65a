/*
 * Loads one material determination list and its header for the plant, price list type, sales
 * organization and level chosen earlier, shows them in two datasources, and saves the edited rows
 * back. init must run first, with an AuCriteria, to fill the header and list. refresh converts
 * them into view models and keeps the converted row list. send turns that kept list back into a
 * business object through ManagerMatDetModelBOWrapper and saves it, handing the wrapper the
 * header, whose date init set to today.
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

public class ManagerMatDetPricePlantFormTransformer extends AbstractTransformer{
	
	private MatDetListHeader matDetListHeader;

	private MatDetList matDetList;
	
	/**
	 * Row models last produced by refreshing MATDETMODEL_MODEL_DS; send converts this field, so
	 * that datasource must be refreshed before send.
	 */
	private MatDetModelList matDetModelList;
	
	public ManagerMatDetPricePlantFormTransformer(Application app, Object plabel) {
		super(app, plabel);
	}

	/**
	 * gd starts null, so an unrecognised descriptor name yields null with nothing registered. The
	 * row datasource gets ManagerMatDetModelBOWrapper instead of the generic wrapper because
	 * refresh and send call its group conversion and header methods.
	 */
	public Datasource makeDatasource(TableModelDescriptor tmd)  throws Exception {
		GenericDatasource gd = null;
		if(tmd.getDescriptorName().equalsIgnoreCase("MATDET_PRICE_PLANT_HEADERMODEL_DS")){
			gd = new GenericDatasource(null, tmd, this);
			GenericAuroraBOWrapper matDetHeaderWrapper = new GenericAuroraBOWrapper();
			
			matDetHeaderWrapper.setDescriptor(new POJOMatDetHeaderModelDescriptor());
			gd.setWrapper(matDetHeaderWrapper);
			putDatasource(gd);
		} else if(tmd.getDescriptorName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")){
			gd = new GenericDatasource(null, tmd, this);
			ManagerMatDetModelBOWrapper matDetListWrapper = new ManagerMatDetModelBOWrapper();

			matDetListWrapper.setDescriptor(new POJOMatDetModelDescriptor());
			gd.setWrapper(matDetListWrapper);
			putDatasource(gd);
		}
		return gd;
	}

	public void refresh(String dsName, Object param)  throws Exception {
		Datasource ds =getDatasource(dsName);
		if(ds.getName().equalsIgnoreCase("MATDET_PRICE_PLANT_HEADERMODEL_DS")){
			MatDetHeaderModel matDetHeaderModel = (MatDetHeaderModel)ds.getWrapper().convertToDataModel(matDetListHeader,MatDetHeaderModel.class.getName());  				
			ds.setData(matDetHeaderModel);
		}
		
		if(ds.getName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")){
			// Rows are built with convertGroupsToDataModelList rather than the generic list
			// conversion, and the result is also kept in matDetModelList for send.
			ManagerMatDetModelBOWrapper wrapper = ((ManagerMatDetModelBOWrapper)ds.getWrapper() );
			MatDetModelList matDetModelListModel = (MatDetModelList)wrapper.
			convertGroupsToDataModelList(matDetList);
			ds.setData(matDetModelListModel);
			this.matDetModelList = matDetModelListModel;
		}	
	}

	public void reload(String dsName, Object param)  throws Exception {	
	}

	public void validate(String dsName) throws Exception {
	}

	/**
	 * dsName must name the row datasource, since its wrapper is cast to
	 * ManagerMatDetModelBOWrapper. A null business object from the conversion is reported as a
	 * warning and nothing is saved; otherwise the object is saved and the transformer is marked as
	 * having changed data.
	 */
	public void send(String dsName) throws Exception {
		Datasource ds = getDatasource(dsName);
		BusinessObject bo = null;
		((ManagerMatDetModelBOWrapper)ds.getWrapper() ).setMatDetListHeader(matDetListHeader);
		bo = ((ManagerMatDetModelBOWrapper)ds.getWrapper() ).convertToAuroraBusinessObject(matDetModelList);
		if (bo == null) throw new AuWarningException("Разрешения не были изменены");
		objectStorage.saveBO(bo);
		setDataChanged(true);
	}

	public void init(Object param) throws Exception {
		AuCriteria headerCriteria = new AuCriteria();
		AuCriteria criteria = new AuCriteria();
		
		// param must be an AuCriteria; the same four values are copied into two separate criteria
		// objects, one for the row list and one for the header.
		AuCriteria auCriteria= (AuCriteria)param;
		
		criteria.setCriterion("PlantId",auCriteria.getCriterion("PlantId"));
		headerCriteria.setCriterion("PlantId", auCriteria.getCriterion("PlantId"));
		
		criteria.setCriterion("PriceListTypeId",auCriteria.getCriterion("PriceListTypeId"));
		headerCriteria.setCriterion("PriceListTypeId", auCriteria.getCriterion("PriceListTypeId"));
		
		criteria.setCriterion("SalesOrganizationId", auCriteria.getCriterion("SalesOrganizationId"));
		headerCriteria.setCriterion("SalesOrganizationId", auCriteria.getCriterion("SalesOrganizationId"));
		
		criteria.setCriterion("MatDetLevel", auCriteria.getCriterion("MatDetLevel"));
		headerCriteria.setCriterion("MatDetLevel", auCriteria.getCriterion("MatDetLevel"));
		
		matDetList =(MatDetList)objectStorage.get(MatDetList.class.getName(),criteria);
		
		matDetListHeader =(MatDetListHeader)objectStorage.get(MatDetListHeader.class.getName(),headerCriteria);
		// The loaded header is stamped with the current date before it is shown or saved.
		matDetListHeader.setDate(AuDate.getCurrentDate());
	}
	
	@Override
	public void update(String dsName, Object param) throws AuException, UnknownHostException {
		MatDetModel matDetModel = (MatDetModel)param;
		matDetModel.setSelection(true);
	}
}
