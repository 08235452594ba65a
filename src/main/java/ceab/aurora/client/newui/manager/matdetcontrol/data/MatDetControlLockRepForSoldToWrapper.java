/*
 * Builds a sold-to-level row model for the lock-rep control from a material-determination item.
 * The rep code comes from the item, while the sales org, material name and distributor come from
 * values stored through the setters before convertToDataModel runs. The date range always runs
 * from the current date to maxDate.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForSoldToModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * Model Wrapper for Sold To control of ManagerMatDetControlLockRep
 */

public class MatDetControlLockRepForSoldToWrapper extends GenericAuroraBOWrapper{
    private String salesOrgSapCode;
    private Distributor distributor;
    private String materialName;
    /**
     * Parsed into an AuDate as the finish date of every model.
     */
    private final String maxDate = "31.12.9999";

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // Other class names, compared ignoring case, return null; a null name throws.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLockRepForSoldToModel.class.getName())){

            // The object must be an MDItem, or the cast throws ClassCastException.
            MDItem matDetRaw = (MDItem) bo;
            ManagerMatDetControlLockRepForSoldToModel model = new ManagerMatDetControlLockRepForSoldToModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(matDetRaw.getRepItemCode());
            // The item's dates are ignored, so every model spans from today to maxDate.
            model.setStartDate(AuDate.getCurrentDate());
            model.setFinishDate(new AuDate(maxDate));
            model.setLevel(MatDetLevel.SOLD_TO.toString());
            model.setMaterialName(materialName);
            // A distributor must have been stored through setDistributor, or this throws.
            model.setDistributorSapCode(distributor.getSapCode());
            model.setDistributorName(distributor.getName());
            return model;

        }else
            return null;
    }

    public void setSalesOrgSapCode(String salesOrgSapCode){
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

}
