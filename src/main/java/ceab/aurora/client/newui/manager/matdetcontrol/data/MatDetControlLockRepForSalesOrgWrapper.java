/*
 * Builds a sales-org-level row model for the lock-rep control from a material-determination item.
 * Only the distribution channel is read from the item. Sales org, rep code, GRD code and material
 * name come from fields stored through the setters, which must be called before
 * convertToDataModel. There is no branching: the date range always starts today and ends at
 * maxDate, and the three unit flags are always false.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForSalesOrgModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * Each instance carries the context of one selection, and every model it converts shares those
 * stored values.
 */
public class MatDetControlLockRepForSalesOrgWrapper extends GenericAuroraBOWrapper{
    private String salesOrgSapCode;
    private String repItemCode;
    private String grdCode;
    private String materialName;
    /**
     * Parsed into an AuDate for every model's finish date.
     */
    private final String maxDate = "31.12.9999";

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // A class name other than this model's, compared ignoring case, returns null; a null name
        // throws.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLockRepForSalesOrgModel.class.getName())){
            // A business object that is not an MDItem throws ClassCastException here.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlLockRepForSalesOrgModel model = new ManagerMatDetControlLockRepForSalesOrgModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setGrdCode(grdCode);
            model.setMaterialName(materialName);
            model.setLevel(MatDetLevel.SALESORG.toString());
            // The distribution channel is the only value taken from the item itself.
            model.setDistributionChannel(mdItem.getDistrChannel());
            // The item's own start and finish dates are ignored; every model spans from the
            // current date to maxDate.
            model.setStartDate(AuDate.getCurrentDate());
            model.setFinishDate(new AuDate(maxDate));
            // Always false, independent of the item's unit values.
            model.setPallets(false);
            model.setLayers(false);
            model.setCases(false);
            return model;
        }else
            return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Returns null for every input.
        return null;
    }

    public void SetSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void SetRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public void SetGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    public void SetMaterialName(String materialName) {
        this.materialName = materialName;
    }

}
