/*
 * Builds a sales-org level create-mode model from one MDItem, using values the caller stores on
 * the wrapper beforehand through the Set methods. Whether grdCode was set decides where the
 * material and date data come from. With grdCode set, the wrapper's code and name are paired with
 * the item's dates and unit flags. Without it, the item supplies code and name, the start date is
 * today, and the finish date and unit flags come from the wrapper's finishDate and block template.
 * The stored values persist across calls, so one configured wrapper can convert several items.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForSalesOrgModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * This wrapper is used to convert a BusinessObject to a DataModel for level "sales org" (rawCreateMode).
 *
 */
public class MatDetControlRawCreateForSalesOrgWrapper extends GenericAuroraBOWrapper {

    /**
     * Caller-supplied context copied into every model this wrapper produces; null until the
     * matching setter runs.
     */
    private String salesOrgSapCode;
    private String repItemCode;
    private String grdCode;
    private String materialName;
    /**
     * Source of the pallet, layer and case flags when grdCode is null; it must be set in that case
     * or conversion throws a NullPointerException.
     */
    private BlockTemplate blockTemplate;
    /**
     * Finish date used only on the path where grdCode is null; the other path takes the item's own
     * finish date.
     */
    private AuDate finishDate;

    /**
     * The bo must be an MDItem, otherwise the cast throws ClassCastException; any other model
     * class name yields null.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawCreateForSalesOrgModel.class.getName())) {
            MDItem mdItem = (MDItem)bo;
            ManagerMatDetControlRawCreateForSalesOrgModel model = new ManagerMatDetControlRawCreateForSalesOrgModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setLevel(MatDetLevel.SALESORG.toString());
            if (grdCode != null) {
                model.setGrdCode(grdCode);
                model.setMaterialName(materialName);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
                // Each unit count becomes a flag, so a count of 5 or -1 gives true and only 0
                // gives false.
                model.setPallets(mdItem.getPallets()!=0);
                model.setLayers(mdItem.getLayers()!=0);
                model.setCases(mdItem.getCases()!=0);
            } else {
                model.setGrdCode(mdItem.getSapCode());
                model.setMaterialName(mdItem.getNationalName());
                // A fresh create starts today rather than at the item's start date.
                model.setStartDate(AuDate.getCurrentDate());
                model.setFinishDate(finishDate);
                model.setPallets(blockTemplate.getPallets()!=0);
                model.setLayers(blockTemplate.getLayers()!=0);
                model.setCases(blockTemplate.getCases()!=0);
            }
            return model;
        }
        return null;
    }

    /**
     * Always returns null, so this wrapper yields no model list.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        return null;
    }

    /**
     * Setters start with a capital S, so bean-style lookups by "set" names will not find them.
     */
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

    public void SetBlockTemplate(BlockTemplate blockTemplate) {
        this.blockTemplate = blockTemplate;
    }

    public void SetFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }
}
