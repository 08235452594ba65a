/*
 * Builds the edit form model for a sold-to entry from one MDItem, copying its codes, name, dates,
 * level and packaging flags. The sales organization code is taken from a field that
 * setSalesOrgSapCode fills, so that setter must run before conversion. Any other model class name
 * returns null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForSoldToModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlEditForSoldToWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlEditForSoldToModel.class.getName())) {
            // The cast throws ClassCastException unless the business object is an MDItem.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlEditForSoldToModel model = new ManagerMatDetControlEditForSoldToModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(mdItem.getRepItemCode());
            model.setGrdCode(mdItem.getSapCode());
            // The material name comes from getName, not from the national name.
            model.setMaterialName(mdItem.getName());
            model.setStartDate(mdItem.getStartDate());
            model.setFinishDate(mdItem.getFinishDate());
            // A count of 0 gives false; any other value gives true.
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
