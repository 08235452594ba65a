/*
 * Turns material-determination business objects into table models for an available-materials view.
 * A distributor becomes one header model that also carries the address, plant and date held by
 * this wrapper. A bulk list of grouped material records becomes a flat model list in which each
 * non-empty group is followed by its item rows. The address, date, product list and active list
 * must be set through the setters before the matching conversion runs, since the conversion
 * methods read those fields directly.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.MatDet;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsDistributorModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsItemModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsItemModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModelGroupModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Collection;

public class AvailableMaterialsBOWrapper extends GenericAuroraBOWrapper {

    private AuDate date;
    /**
     * Source of the plant name, address name and address SAP code copied into distributor models.
     */
    private Address address;
    /**
     * Looked up by product id to fill each item's international name.
     */
    private ProductList productList;
    /**
     * Searched per group for the entry whose SAP code matches an item, to supply the creator's
     * user name.
     */
    private MDListBulkBO activeMDListBO;

    public AvailableMaterialsBOWrapper() {

    }

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        // Only a Distributor paired with the exact AvailableMaterialsDistributorModel class name,
        // compared case-sensitively, is converted; anything else returns null.
        if (bo instanceof Distributor && dataModelClassName.equals(AvailableMaterialsDistributorModel.class.getName())) {
            final Distributor distributor = (Distributor) bo;
            AvailableMaterialsDistributorModel model = new AvailableMaterialsDistributorModel(distributor.getOidAsInt());
            model.setDistributorCode(distributor.getSapCode());
            model.setDistributorName(distributor.getName());
            model.setSalesOrgSapCode(distributor.getSalesOrganizationSapCode());
            model.setSalesOrg(distributor.getSalesOrganization());
            model.setDistrChannelShort(distributor.getDistrChannelShort());
            model.setPlant(address.getPlant().getName());
            // Both the price list SAP code and its name come from the distributor's price list
            // type.
            final PriceListType priceListType = distributor.getPriceListType();
            model.setPriceListSapCode(priceListType.getSapCode());
            model.setPriceListName(priceListType.getName());
            model.setDate(date);
            model.setAddressName(address.getAddressName());
            model.setAddressSapCode(address.getSapCode());
            return model;
        } else {
            return null;
        }
    }


    /**
     * Builds rows in display order: for each group with items, a header model with the group's
     * name and id, then one item model per MatDet in that group. For example, group A with two
     * items followed by an empty group B yields three rows, A's header and its two items, with B
     * skipped.
     */
    public DataModelList convertGroupsToDataModelList(MatDetListBulkBO matDetList) throws Exception {
        final Collection<Group> itemGroups = matDetList.getGroups();
        // The list's own id comes from OID.POSITIVE rather than from the input list.
        AvailableMaterialsItemModelList dataModelList = new AvailableMaterialsItemModelList(OID.POSITIVE.toInt());
        for (Group group : itemGroups) {
            if (group.isEmpty()) {
                continue;
            }
            // Header models are created with id 0 and then given the group's oid through setId.
            final ManagerMatDetControlListDetListModelGroupModel groupItemModel =
                    new ManagerMatDetControlListDetListModelGroupModel(0);
            groupItemModel.setGroupName(group.getName());
            groupItemModel.setId(group.getOidAsInt());
            dataModelList.add(groupItemModel);

            for (Object object : group) {
                final MatDet matDet = (MatDet) object;
                final AvailableMaterialsItemModel itemModel = new AvailableMaterialsItemModel(matDet.getOid().toInt());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setGrd(matDet.getSapCode());
                itemModel.setNationalName(matDet.getProductName());
                // The international name comes from the shared product list, not from the MatDet
                // itself.
                final Product product = productList.getProduct(matDet.getProductId().intValue());
                itemModel.setInternationalName(product.getInternationalName());
                itemModel.setMatDetLevel(matDet.getMatDetLevel().getDescription());
                MDItem mdItem = null;
                // Linear scan of the active list's group with the same oid; the first entry with
                // an equal SAP code wins.
                for (BusinessObject bo : activeMDListBO.getGroup(group.getOid()).getItems()) {
                    final MDItem mdi = (MDItem) bo;
                    if (mdi.getSapCode().equals(matDet.getSapCode())) {
                        mdItem = mdi;
                        break;
                    }
                }
                // When no entry matches, the creator column is left as an empty string.
                itemModel.setCreator(mdItem != null ? mdItem.getUserName() : "");
                itemModel.setCreationDate(matDet.getHandleDate());
                // The cases, layers and pallets columns show whether ordering in that unit is
                // blocked for the material.
                itemModel.setCases(matDet.getOrderCase().isBlocked());
                itemModel.setLayers(matDet.getOrderLayer().isBlocked());
                itemModel.setPallets(matDet.getOrderPallet().isBlocked());
                dataModelList.add(itemModel);
            }
        }
        return dataModelList;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ProductList getProductList() {
        return productList;
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    public void setActiveMDListBO(MDListBulkBO activeMDListBO) {
        this.activeMDListBO = activeMDListBO;
    }
}
