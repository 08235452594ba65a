/*
 * Converts material-determination data for the sales-org screens in three ways. A
 * SalesOrganization becomes a header model. A flat BusinessObjectList of MDItems becomes a list
 * model. A grouped MDListBulkBO becomes a single list in which each non-empty group's header row
 * comes before its items. The header conversion takes the rep code, level and sap code from values
 * the caller sets on the wrapper, while both list conversions read everything from each MDItem.
 * Unrecognised model class names give null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgListModelGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgListModelList;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlSalesOrgWrapper extends GenericAuroraBOWrapper {

    private UserAccountList userAccountList;
    /**
     * repItemCode, level and grdCode are read only by the header conversion.
     */
    private String repItemCode;
    private MatDetLevel level;
    private String grdCode;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException
    {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlSalesOrgHeaderModel.class.getName()))
        {
            SalesOrganization salesOrganization = (SalesOrganization) bo;
            ManagerMatDetControlSalesOrgHeaderModel model = new ManagerMatDetControlSalesOrgHeaderModel(bo.getOidAsInt());
            // The display label joins sap code and name, so 1000 and North give "1000 - North".
            model.setSalesOrg(salesOrganization.getSapCode().concat(" - ").concat(salesOrganization.getName()));
            model.setRepCode(repItemCode);
            // levelCode holds the enum's string form and levelDescription holds its description.
            model.setLevelCode(level.toString());
            model.setLevelDescription(level.getDescription());
            model.setSapCode(grdCode);

            return model;
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList bos, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException
    {
        if(dataModelListClassName.equalsIgnoreCase(ManagerMatDetControlSalesOrgListModelList.class.getName()))
        {
            // The resulting list takes the source list's object id.
            ManagerMatDetControlSalesOrgListModelList list = new ManagerMatDetControlSalesOrgListModelList(bos.getOidAsInt());

            // Every element is cast to MDItem, so an element of any other type fails with a
            // ClassCastException.
            for(Object o : bos) {
                MDItem matDet = (MDItem) o;

                ManagerMatDetControlSalesOrgListModel itemModel = new ManagerMatDetControlSalesOrgListModel(matDet.getOidAsInt());
                itemModel.setUserName(matDet.getUserName());

                matDet.getItemType();
                // The item's numeric new/raw value is turned into a string key for MDItemType, so
                // 1 becomes "1".
                itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
                // The flat list shows the level's enum constant name, while the grouped conversion
                // shows its description.
                itemModel.setLevel(matDet.getLevel().name());
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setMaterialName(matDet.getNationalName());
                itemModel.setDistributionChannel(matDet.getDistrChannel());
                itemModel.setPlant(matDet.getPlant());
                itemModel.setPriceList(matDet.getPriceList());

                itemModel.setCondRecordNumber(matDet.getConditionRecordNumber());
                itemModel.setClient(matDet.getSoldTo());
                itemModel.setAddress(matDet.getShipTo());
                itemModel.setStartDate(matDet.getStartDate());
                itemModel.setFinishDate(matDet.getFinishDate());

                // A count of 0 gives false, and any other count gives true.
                itemModel.setCases(matDet.getCases() != 0);
                itemModel.setLayers(matDet.getLayers() != 0);
                itemModel.setPallets(matDet.getPallets() != 0);

                // Items keep the source list's iteration order.
                list.add(itemModel);
            }

            return list;
        }

        return null;
    }

    /**
     * Returns one flat list that mixes group header rows and item rows, so consumers tell them
     * apart by model type. The list id comes from OID.POSITIVE rather than from the bulk object.
     */
    public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList)
    {
        Collection<Group> itemGroups = matDetList.getGroups();

        ManagerMatDetControlSalesOrgListModelList dataModelList = new ManagerMatDetControlSalesOrgListModelList(OID.POSITIVE.toInt());

        for(Group group:itemGroups) {
            // An empty group adds neither a header nor items, so it never appears in the list.
            if (group.isEmpty()) {
                continue;
            }

            // add groups
            ManagerMatDetControlSalesOrgListModelGroupModel groupItemModel = new ManagerMatDetControlSalesOrgListModelGroupModel(0);
            // The header row is created with id 0 and then given the group's object id through
            // setId.
            groupItemModel.setGroupName(group.getName());
            groupItemModel.setId(group.getOidAsInt());
            dataModelList.add(groupItemModel);

            // Each group's items follow its header directly, so group A with two items and group B
            // with one yields rows A, a1, a2, B, b1.
            for (Object object : group) {
                MDItem matDet = (MDItem) object;
                // add items of the relative group
                ManagerMatDetControlSalesOrgListModel itemModel = new ManagerMatDetControlSalesOrgListModel(matDet.getOid().toInt());
                itemModel.setUserName(matDet.getUserName());
                matDet.getItemType();
                itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
                // The item's level name is mapped onto MatDetLevel so that its description can be
                // shown.
                MatDetLevel level = MatDetLevel.getEnum(matDet.getLevel().name());
                itemModel.setLevel(level.getDescription());
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setMaterialName(matDet.getNationalName());
                itemModel.setDistributionChannel(matDet.getDistrChannel());
                itemModel.setPlant(matDet.getPlant());
                itemModel.setPriceList(matDet.getPriceList());
                // Unlike the flat conversion, grouped rows get no condition record number.
                itemModel.setClient(matDet.getSoldTo());
                itemModel.setAddress(matDet.getShipTo());
                itemModel.setStartDate(matDet.getStartDate());
                itemModel.setFinishDate(matDet.getFinishDate());

                itemModel.setCases(matDet.getCases() != 0);
                itemModel.setLayers(matDet.getLayers() != 0);
                itemModel.setPallets(matDet.getPallets() != 0);

                dataModelList.add(itemModel);
            }
        }
        return dataModelList;
    }

    public void SetUserAccountList(UserAccountList userAccountList)
    {
        this.userAccountList = userAccountList;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    /**
     * Must be called before a header conversion, because that conversion reads level without a
     * null check.
     */
    public void setLevel(MatDetLevel level) { this.level = level; }

    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }
}
