/*
 * Loads one MatDet list and its header for a plant, sales organization and MatDet level, shows
 * them in a header datasource and a row datasource, and saves changed rows back. init must run
 * first, since it fills the header and list that refresh and send use. refresh converts the header
 * and the grouped list into models and keeps the row model for send. send gives the header to the
 * row wrapper, converts the kept rows back into a business object and saves it, or throws a
 * warning when there is nothing to save. update marks a single row as selected.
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

public class ManagerMatDetListPlantFormTransformer extends AbstractTransformer
{
    private MatDetListHeader matDetListHeader;
    private MatDetList matDetList;
    /**
     * The row model last published by refresh; send converts this instance, so
     * MATDETMODEL_MODEL_DS must be refreshed before send.
     */
    private MatDetModelList matDetModelList;

    public ManagerMatDetListPlantFormTransformer(Application application, Object param)
    {
        super(application, param);
    }


    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        // An unknown descriptor name returns null and registers nothing.
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("MATDET_PLANT_HEADERMODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJOMatDetHeaderModelDescriptor());
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("MATDETMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            // This wrapper is needed because refresh calls convertGroupsToDataModelList on it and
            // send calls setMatDetListHeader.
            ManagerMatDetModelBOWrapper wrapper = new ManagerMatDetModelBOWrapper();
            wrapper.setDescriptor(new POJOMatDetModelDescriptor());
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception
    {
        // The two checks are independent, and a name matching neither datasource leaves the data
        // unchanged.
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("MATDET_PLANT_HEADERMODEL_DS"))
        {
            MatDetHeaderModel model =
                    (MatDetHeaderModel) datasource.getWrapper().convertToDataModel(matDetListHeader,
                                                                                   MatDetHeaderModel.class.getName());
            datasource.setData(model);
        }
        if (datasource.getName().equalsIgnoreCase("MATDETMODEL_MODEL_DS"))
        {
            ManagerMatDetModelBOWrapper wrapper = (ManagerMatDetModelBOWrapper) datasource.getWrapper();
            MatDetModelList model = (MatDetModelList) wrapper.convertGroupsToDataModelList(matDetList);
            datasource.setData(model);
            // Kept so that send saves the same model objects that the datasource shows.
            matDetModelList = model;
        }
    }

    /**
     * Reloading and validating do nothing here.
     */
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
        // The wrapper is cast to ManagerMatDetModelBOWrapper, so only the row datasource's name
        // can be passed; the header datasource's generic wrapper fails the cast.
        Datasource datasource = getDatasource(dataSourceName);
        ((ManagerMatDetModelBOWrapper) datasource.getWrapper()).setMatDetListHeader(matDetListHeader);
        BusinessObject bo = ((ManagerMatDetModelBOWrapper) datasource.getWrapper()).
                convertToAuroraBusinessObject(matDetModelList);
        // A null result means the conversion produced nothing to save, so a warning is thrown and
        // neither the save nor the data-changed flag happens.
        if (bo == null)
        {
            throw new AuWarningException("Разрешения не были изменены");
        }
        objectStorage.saveBO(bo);
        // The changed flag is set only after saveBO returns without an exception.
        setDataChanged(true);
    }

    @Override
    public void init(Object param) throws Exception
    {

        AuCriteria headerCriteria = new AuCriteria();
        AuCriteria criteria = new AuCriteria();

        // The param must be an AuCriteria; its three criteria are copied into separate criteria
        // for the list and the header.
        AuCriteria paramCriteria = (AuCriteria) param;
        //setting params
        criteria.setCriterion("PlantId", paramCriteria.getCriterion("PlantId"));
        headerCriteria.setCriterion("PlantId", paramCriteria.getCriterion("PlantId"));
        criteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
        headerCriteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
        criteria.setCriterion("MatDetLevel", paramCriteria.getCriterion("MatDetLevel"));
        headerCriteria.setCriterion("MatDetLevel", paramCriteria.getCriterion("MatDetLevel"));

        // The list and the header are loaded with equal criteria values but separate criteria
        // objects.
        matDetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), criteria);
        matDetListHeader = (MatDetListHeader) objectStorage.get(MatDetListHeader.class.getName(), headerCriteria);
        // The header carries today's date, and send passes this header to the wrapper.
        matDetListHeader.setDate(AuDate.getCurrentDate());
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException
    {
        // The param must be a MatDetModel, and the datasource name is ignored. The selection is
        // only ever set to true here, never cleared.
        MatDetModel matDetModel = (MatDetModel) param;
        matDetModel.setSelection(true);
    }
}
