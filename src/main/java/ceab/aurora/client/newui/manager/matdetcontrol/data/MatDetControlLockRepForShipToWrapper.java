/*
 * Builds a ship-to-level row model for the lock-rep control from a material-determination item.
 * The rep code is read from the item. The sales org, material name, distributor and address come
 * from the setters, which must be called before convertToDataModel. The date range always runs
 * from today to maxDate.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForShipToModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * Model Wrapper for Ship To control of ManagerMatDetControlLockRep
 */

public class MatDetControlLockRepForShipToWrapper extends GenericAuroraBOWrapper{
    private String salesOrgSapCode;
    private Distributor distributor;
    private Address address;
    private String materialName;
    /**
     * Parsed into an AuDate as every model's finish date.
     */
    private final String maxDate = "31.12.9999";

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // Only this model's class name, compared ignoring case, yields a model; any other returns
        // null.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLockRepForShipToModel.class.getName())){

            MDItem matDetRaw = (MDItem) bo;
            ManagerMatDetControlLockRepForShipToModel model = new ManagerMatDetControlLockRepForShipToModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            // Unlike the price-list wrappers, the rep code comes from the item rather than from a
            // stored value.
            model.setRepCode(matDetRaw.getRepItemCode());
            // The item's dates are not used; each model starts today.
            model.setStartDate(AuDate.getCurrentDate());
            model.setFinishDate(new AuDate(maxDate));
            model.setLevel(MatDetLevel.SHIP_TO.toString());
            model.setMaterialName(materialName);
            // setDistributor and setAddress must have received non-null objects, or these
            // dereferences throw.
            model.setDistributorSapCode(distributor.getSapCode());
            model.setDistributorName(distributor.getName());
            model.setAddress(address.getAddressName());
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

    public void setAddress(Address address) {
        this.address = address;
    }

}
