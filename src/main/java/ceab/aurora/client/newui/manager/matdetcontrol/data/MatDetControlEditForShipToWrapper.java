/*
 * Builds the edit form model for a ship-to entry from a single MDItem, copying its rep and GRD
 * codes, name, validity dates, level and packaging flags. The sales organization code is not read
 * from the item; it comes from a field that setSalesOrgSapCode must fill before conversion, and it
 * stays null otherwise. Any other model class name returns null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForShipToModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlEditForShipToWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlEditForShipToModel.class.getName())) {
            // The cast throws ClassCastException unless the business object is an MDItem.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlEditForShipToModel model =
                    new ManagerMatDetControlEditForShipToModel(bo.getOidAsInt());
            
            // The value comes from the field set by the caller, not from the item.
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(mdItem.getRepItemCode());
            model.setGrdCode(mdItem.getSapCode());
            model.setMaterialName(mdItem.getName());
            model.setStartDate(mdItem.getStartDate());
            model.setFinishDate(mdItem.getFinishDate());
            // Counts become flags that are true whenever the count is non-zero, so 0 gives false
            // and 2 gives true.
            model.setPallets(mdItem.getPallets() != 0);
            model.setLayers(mdItem.getLayers() != 0);
            model.setCases(mdItem.getCases() != 0);
            model.setLevel(mdItem.getLevel().name());
            
            return model;
        }
        return null;
    }

    public void setSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }
}
