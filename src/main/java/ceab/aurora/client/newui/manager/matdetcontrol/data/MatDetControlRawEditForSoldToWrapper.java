/*
 * Builds the sold-to-level edit model from a raw material-determination record, plus a
 * distributor, a sales org code and a material name that the caller sets on the wrapper first. It
 * fills the same record fields as the ship-to conversion but has no address fields. Only the
 * sold-to model class name yields a model; other names give null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForSoldToModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawEditForSoldToWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;
    private String materialName;
    /**
     * Must be set before conversion, because its sap code and name are read without a null check.
     */
    private Distributor distributor;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        if(dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForSoldToModel.class.getName())) {
            MatDetRaw matDetRaw = (MatDetRaw) bo;

            ManagerMatDetControlRawEditForSoldToModel model = new ManagerMatDetControlRawEditForSoldToModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setDistributorSapCode(distributor.getSapCode());
            model.setDistributorName(distributor.getName());
            model.setRepCode(matDetRaw.getRepItemCode());

            // The record's own level value replaces this one further down.
            model.setLevel(MatDetLevel.SOLD_TO.toString());

            model.setGrdCode(matDetRaw.getProductSapCode());
            model.setStartDate(matDetRaw.getStartDate());
            model.setFinishDate(matDetRaw.getFinishDate());

            // Each count maps to true when nonzero, so a count of 0 leaves that option unticked.
            model.setPallets(matDetRaw.getPallets() != 0);
            model.setLayers(matDetRaw.getLayers() != 0);
            model.setCases(matDetRaw.getCases() != 0);

            model.setLevel(matDetRaw.getLevel());
            model.setMaterialName(materialName);

            return model;
        }

        return null;
    }

    public void setSalesOrgSapCode(String sapCode) { this.salesOrgSapCode = sapCode; }

    public void setMaterialName(String materialName) { this.materialName = materialName; }

    public void setDistributor(Distributor distributor) {this.distributor = distributor; }
}
