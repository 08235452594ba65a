/*
 * Builds the ship-to-level edit model from a raw material-determination record. The record is
 * combined with a distributor, an address, a sales org code and a material name held on the
 * wrapper. The setters must run before convertToDataModel, because the distributor and address are
 * dereferenced directly during conversion. Any model class name other than the ship-to model gives
 * null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForShipToModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawEditForShipToWrapper extends GenericAuroraBOWrapper {

      /**
       * Context shared by every conversion until it is replaced. The distributor supplies a sap
       * code and a name; the address supplies a display name and a sap code.
       */
      private String salesOrgSapCode;
      private String materialName;
      private Distributor distributor;
      private Address address;

      @Override
      public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

          if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForShipToModel.class.getName())) {
            MatDetRaw matDetRaw = (MatDetRaw) bo;

            ManagerMatDetControlRawEditForShipToModel model = new ManagerMatDetControlRawEditForShipToModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);

            model.setDistributorSapCode(distributor.getSapCode());
            model.setDistributorName(distributor.getName());

            model.setAddress(address.getAddressName());

            model.setRepCode(matDetRaw.getRepItemCode());

            // The record's level is written over this value below, so the record's level is what
            // remains.
            model.setLevel(MatDetLevel.SHIP_TO.toString());

            model.setGrdCode(matDetRaw.getProductSapCode());

            model.setStartDate(matDetRaw.getStartDate());
            model.setFinishDate(matDetRaw.getFinishDate());

            // Each unit count maps to true when nonzero, so 0 cases leaves cases false.
            model.setPallets(matDetRaw.getPallets() != 0);
            model.setLayers(matDetRaw.getLayers() != 0);
            model.setCases(matDetRaw.getCases() != 0);

            model.setLevel(matDetRaw.getLevel());
            model.setMaterialName(materialName);

            // The address sap code goes to its own field, separate from the address display name
            // set earlier.
            model.setAddressCode(address.getSapCode());

            return model;
        }
        return null;
    }

    public void setSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;

    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
