/*
 * Backs a form that edits the material-determination list of one sales organisation and level.
 * init reads the list and its header from storage using the sales-org id and level taken from an
 * AuCriteria param, and stamps the header with today's date. refresh turns the header into a
 * header model and the list into a model list for their two datasources, and send converts the
 * model list back, with the header attached, and saves it. refresh must run for
 * MATDETMODEL_MODEL_DS before send, because send converts the model list that refresh stored.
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

public class ManagerMatDetSalesOrgFormTransformer extends AbstractTransformer {
    /**
     * Set by init; the header also travels with the list on every send.
     */
    private MatDetListHeader matDetListHeader;
    private MatDetList matDetList;
    /**
     * Set by refresh for the list datasource; send converts this instance, and it stays null until
     * that refresh.
     */
    private MatDetModelList matDetModelList;
	

    public ManagerMatDetSalesOrgFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Returns a registered datasource for either descriptor name, compared case-insensitively, or
     * null for any other; only the list datasource gets a ManagerMatDetModelBOWrapper.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor)throws Exception {
        GenericDatasource d = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("MATDET_SALES_ORG_HEADERMODEL_DS")) {
            d = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper matDetHeaderWrapper = new GenericAuroraBOWrapper();
            matDetHeaderWrapper.setDescriptor(new POJOMatDetHeaderModelDescriptor());
            d.setWrapper(matDetHeaderWrapper);
            putDatasource(d);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")){
            d = new GenericDatasource(null, descriptor, this);
            ManagerMatDetModelBOWrapper matDetListWrapper = new ManagerMatDetModelBOWrapper();
            matDetListWrapper.setDescriptor(new POJOMatDetModelDescriptor());
            d.setWrapper(matDetListWrapper);
            putDatasource(d);
        }

        return d;
    }

    public void refresh(String dataSourceName, Object param)throws Exception {
        Datasource d = getDatasource(dataSourceName);
        if (d.getName().equalsIgnoreCase("MATDET_SALES_ORG_HEADERMODEL_DS")) {
            MatDetHeaderModel model = (MatDetHeaderModel) d.getWrapper().convertToDataModel(matDetListHeader, MatDetHeaderModel.class.getName());
            d.setData(model);
        }

        if (d.getName().equalsIgnoreCase("MATDETMODEL_MODEL_DS")) {
            ManagerMatDetModelBOWrapper wrapper = (ManagerMatDetModelBOWrapper) d.getWrapper();
            MatDetModelList model = (MatDetModelList) wrapper.convertGroupsToDataModelList(matDetList);
            d.setData(model);
            matDetModelList = model;
        }
    }

    public void reload(String dataSourceName, Object param)throws Exception {
        
    }

    public void validate(String dataSourceName)throws Exception {
        
    }

    /**
     * dataSourceName must name the list datasource, since its wrapper is cast to
     * ManagerMatDetModelBOWrapper. A null conversion result is raised as a warning that nothing
     * changed, and nothing is saved; a successful save marks the data as changed.
     */
    public void send(String dataSourceName)throws Exception {
        Datasource d = getDatasource(dataSourceName);
        ((ManagerMatDetModelBOWrapper) d.getWrapper()).setMatDetListHeader(matDetListHeader);
        BusinessObject bo = ((ManagerMatDetModelBOWrapper) d.getWrapper()).convertToAuroraBusinessObject(matDetModelList);
        if (bo == null) {
            throw new AuWarningException("Разрешения не были изменены");
        }
        objectStorage.saveBO(bo);
        setDataChanged(true);
    }

    /**
     * param must be an AuCriteria; both criteria copy the same two values, so the header and the
     * list come from the same sales organisation and level.
     */
    public void init(Object param)throws Exception {
        AuCriteria headerCriteria = new AuCriteria();
        AuCriteria criteria = new AuCriteria();
        AuCriteria paramCriteria = (AuCriteria) param;
        criteria.setCriterion("SalesOrganizationId",paramCriteria.getCriterion("SalesOrganizationId"));
        headerCriteria.setCriterion("SalesOrganizationId",paramCriteria.getCriterion("SalesOrganizationId"));
        criteria.setCriterion("MatDetLevel",paramCriteria.getCriterion("MatDetLevel"));
        headerCriteria.setCriterion("MatDetLevel",paramCriteria.getCriterion("MatDetLevel"));
        matDetList = (MatDetList)objectStorage.get(MatDetList.class.getName(),criteria);
        matDetListHeader = (MatDetListHeader)objectStorage.get(MatDetListHeader.class.getName(),headerCriteria);
        // The header handed to the wrapper in send therefore carries the date of this init call.
        matDetListHeader.setDate(AuDate.getCurrentDate());

    }

    /**
     * Marks the given row as selected; param must be a MatDetModel, and the datasource name is
     * ignored.
     */
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
        MatDetModel matDetModel = (MatDetModel) param;
        matDetModel.setSelection(true);
    }




}
