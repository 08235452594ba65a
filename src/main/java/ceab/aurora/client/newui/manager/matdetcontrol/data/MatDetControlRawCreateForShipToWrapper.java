/*
 * Builds a ship-to level create-mode model from one MDItem, combining it with a sales org, rep
 * code, distributor, address and optional overrides stored on the wrapper beforehand. Distributor
 * and address are read without null checks, so both setters must run before any conversion. When
 * grdCode is set, the wrapper's code and name are used with the item's finish date. When it is
 * null, the item's code and name are used with the wrapper's finishDate. Start date, unit flags
 * and level are filled the same way on both paths.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForShipToModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * This wrapper is used to convert a BusinessObject to a DataModel for level "ship-to" (rawCreateMode).
 *
 */
public class MatDetControlRawCreateForShipToWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;
    private String repItemCode;
    private String grdCode;
    private String materialName;
    /**
     * Required before conversion: its SAP code and name are read unconditionally.
     */
    private Distributor distributor;
    /**
     * Required before conversion: both its name and its SAP code are copied into the model.
     */
    private Address address;
    private AuDate finishDate;

    /**
     * Returns null unless the requested class name matches the ship-to model, ignoring case; a
     * non-MDItem bo throws ClassCastException.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawCreateForShipToModel.class.getName())) {
            MDItem mdItem = (MDItem)bo;
            ManagerMatDetControlRawCreateForShipToModel model = new ManagerMatDetControlRawCreateForShipToModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setDistributorSapCode(distributor.getSapCode());
            model.setDistributorName(distributor.getName());
            model.setAddress(address.getAddressName());
            // grdCode acts as the switch between the wrapper's material data and the item's.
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
            model.setLevel(MatDetLevel.SHIP_TO.toString());
            // A nonzero count gives true; for example pallets 0 and cases 12 give false and true.
            model.setPallets(mdItem.getPallets()!=0);
            model.setLayers(mdItem.getLayers()!=0);
            model.setCases(mdItem.getCases()!=0);
            model.setAddressCode(address.getSapCode());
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

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Only this setter uses a capital S; the others in this class are lowercase.
     */
    public void SetFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }
}
