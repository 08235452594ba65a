/*
 * Builds the edit form model for a plant-level entry from a single MDItem, copying its codes,
 * name, dates, level and packaging flags. The sales organization comes from a field that
 * setSalesOrgSapCode must fill beforehand; if it was never set, the model receives null there. Any
 * other model class name returns null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForPlantModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlEditForPlantWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlEditForPlantModel.class.getName())) {
            // The cast throws ClassCastException unless the business object is an MDItem.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlEditForPlantModel model = new ManagerMatDetControlEditForPlantModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(mdItem.getRepItemCode());
            model.setGrdCode(mdItem.getSapCode());
            // This form takes getName for the material name, not the national name that the
            // general edit form uses.
            model.setMaterialName(mdItem.getName());
            model.setStartDate(mdItem.getStartDate());
            model.setFinishDate(mdItem.getFinishDate());
            // Each flag is true for any non-zero count, so 0 pallets gives false and 4 gives true.
            model.setPallets(mdItem.getPallets() != 0);
            model.setLayers(mdItem.getLayers() != 0);
            model.setCases(mdItem.getCases() != 0);
            // The level is stored as the enum constant name.
            model.setLevel(mdItem.getLevel().name());

            return model;
        }
        return null;
    }

    public void setSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }
}
