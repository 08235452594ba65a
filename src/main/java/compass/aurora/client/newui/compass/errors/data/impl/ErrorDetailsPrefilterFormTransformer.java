/*
 * Supplies and refreshes the error-detail grid for one datasource name. init must run first to
 * store the error list, and setDescriptorsInfo must be called before makeDatasource or refresh,
 * since both read its columns, POJO descriptor or model class name. makeDatasource builds and
 * registers the datasource, refresh converts the stored list into data models, and update swaps
 * one entry by id for a copy from the application's object storage.
 */
package compass.aurora.client.newui.compass.errors.data.impl;

import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.List;

public class ErrorDetailsPrefilterFormTransformer extends AbstractTransformer {
	private CompassDmlErrorList compassDmlErrorBOList;
	private DescriptorsInfo descriptorsInfo;

	public ErrorDetailsPrefilterFormTransformer(Application application, Object param) {
		super(application, param);
	}

	/**
	 * Returns null for any other descriptor name; the name is compared case-insensitively, so a
	 * lower-case spelling of the grid name also matches.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS")) {
			
			List<AuTableColumn> boColumns = descriptorsInfo.getTableColumns();
			POJODescriptor pojoDescriptor = descriptorsInfo.getPojoDescriptor();
			for(AuTableColumn tableColumn:boColumns) {
				descriptor.addColumn(tableColumn);
			}
			// Registering through putDatasource lets refresh and update look this datasource up
			// again by name.
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper gridWrapper = new GenericAuroraBOWrapper();
			gridWrapper.setDescriptor(pojoDescriptor);
			datasource.setWrapper(gridWrapper);
			putDatasource(datasource);
		}
		
		return datasource;
	}

	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = this.getDatasource(dataSourceName);
			
		if(datasource.getName().equalsIgnoreCase("ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS")) {
			// The whole stored list is converted on every call, so entries replaced by update
			// appear in the grid only after the next refresh.
			DataModelList modelList = datasource.getWrapper().convertToDataModelList(compassDmlErrorBOList, descriptorsInfo.getDataModelClassName());
			datasource.setData(modelList);
		}
	}
	
	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception{
	}

	public void update(String dataSourceName, Object param) throws AuException {
		// param must be an Integer id or null; a null id leaves the stored list unchanged.
		Integer id = (Integer)param;
		
		Datasource datasource = this.getDatasource(dataSourceName);
		
		if(datasource.getName().equalsIgnoreCase("ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS") && id != null) {
			// Removing the entry with this id before adding the object fetched from object storage
			// replaces the stale copy rather than adding a second entry for the same id.
			compassDmlErrorBOList.removeOid(new OID(id));
		
			CompassDmlErrorBO bo = (CompassDmlErrorBO)application.getObjectStorage().get(CompassDmlErrorBO.class.getName(), new OID(id));
			compassDmlErrorBOList.addBO(bo);
		}
	}

	public void validate(String dataSourceName) throws Exception {
	}

	public void send(String dataSourceName) throws Exception {
	}

	public void setDescriptorsInfo(DescriptorsInfo descriptorsInfo) {
		this.descriptorsInfo = descriptorsInfo;
	}

	@Override
	public void init(Object param) throws Exception {
		compassDmlErrorBOList = (CompassDmlErrorList)param;
	}
}
