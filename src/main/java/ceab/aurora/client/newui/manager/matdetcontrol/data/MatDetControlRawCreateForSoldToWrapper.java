/*
 * Builds a sold-to level create-mode model from one MDItem plus a sales org, rep code, distributor
 * and optional overrides stored on the wrapper beforehand. The distributor is read without a null
 * check, so setDistributor must be called before converting. A non-null grdCode makes the
 * wrapper's code and name win and keeps the item's finish date. A null grdCode takes code and name
 * from the item and the finish date from the wrapper. The start date and unit flags always come
 * from the item.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForSoldToModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * This wrapper is used to convert a BusinessObject to a DataModel for level "sold-to" (rawCreateMode).
 *
 */
public class MatDetControlRawCreateForSoldToWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;
    private String repItemCode;
    private String grdCode;
    private String materialName;
    /**
     * Required before conversion; its SAP code and name are copied into the model.
     */
    private Distributor distributor;
    private AuDate finishDate;

    /**
     * Returns null for any other model class name, compared ignoring case; bo must be an MDItem.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawCreateForSoldToModel.class.getName())) {
            MDItem mdItem = (MDItem)bo;
            ManagerMatDetControlRawCreateForSoldToModel model = new ManagerMatDetControlRawCreateForSoldToModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setDistributorSapCode(distributor.getSapCode());
            model.setDistributorName(distributor.getName());
            // Switches between the wrapper's material values and the item's own SAP code and
            // national name.
            if (grdCode != null) {
                model.setGrdCode(grdCode);
                model.setMaterialName(materialName);
                model.setFinishDate(mdItem.getFinishDate());
            } else {
                model.setGrdCode(mdItem.getSapCode());
                model.setMaterialName(mdItem.getNationalName());
                model.setFinishDate(finishDate);
            }
            model.setStartDate(mdItem.getStartDate());
            model.setLevel(MatDetLevel.SOLD_TO.toString());
            // Counts map to flags by != 0, so 3 layers gives true and 0 gives false.
            model.setPallets(mdItem.getPallets()!=0);
            model.setLayers(mdItem.getLayers()!=0);
            model.setCases(mdItem.getCases()!=0);
            return model;
        }
        return null;
    }

    public void setSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public void SetFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }
}
