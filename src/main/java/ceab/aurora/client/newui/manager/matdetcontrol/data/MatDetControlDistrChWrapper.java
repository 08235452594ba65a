/*
 * Turns material-determination business objects into UI data models for the distribution-channel
 * control screen. convertToDataModel builds a header model from a SalesOrganization plus the rep
 * item code, level and GRD code held in fields, so setRepItemCode, setLevel and setGrdCode must
 * run before it is called. convertToDataModelList maps a flat list of MDItem into row models.
 * convertGroupsToDataModelList walks the groups of an MDListBulkBO and emits one list that mixes
 * group heading rows with item rows. Both overridden converters return null for any model class
 * name other than the single one each handles.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChListModelGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChListModelList;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlDistrChWrapper extends GenericAuroraBOWrapper {

    private UserAccountList userAccountList;
    private String repItemCode;
    private MatDetLevel level;
    private String grdCode;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The class name is compared ignoring case; any other name falls through to return null,
        // so callers must check the result.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlDistrChHeaderModel.class.getName())) {
            // The cast throws ClassCastException unless the business object is a
            // SalesOrganization.
            SalesOrganization salesOrganization = (SalesOrganization) bo;
            ManagerMatDetControlDistrChHeaderModel model = new ManagerMatDetControlDistrChHeaderModel(bo.getOidAsInt());
            // The display text joins code and name, so SAP code "1000" and name "North" give "1000
            // - North"; concat throws NullPointerException if either part is null.
            model.setSalesOrg(salesOrganization.getSapCode().concat(" - ").concat(salesOrganization.getName()));
            model.setRepCode(repItemCode);
            // The level field must be set first or this line throws; its toString supplies the
            // code, and the next line supplies the readable description of the same value.
            model.setLevelCode(level.toString());
            model.setLevelDescription(level.getDescription());
            model.setSapCode(grdCode);
            return model;
        }
        return null;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        // Only the flat row list type is handled here; grouped output comes from
        // convertGroupsToDataModelList.
        if (dataModelListClassName.equalsIgnoreCase(ManagerMatDetControlDistrChListModelList.class.getName())) {
            ManagerMatDetControlDistrChListModelList list =
                    new ManagerMatDetControlDistrChListModelList(boList.getOidAsInt());

            // Every element must be an MDItem or the cast fails, and rows keep the iteration order
            // of the source list.
            for (Object o : boList) {
                MDItem matDet = (MDItem) o;
                ManagerMatDetControlDistrChListModel itemModel =
                        new ManagerMatDetControlDistrChListModel(matDet.getOidAsInt());
                itemModel.setUserName(matDet.getUserName());
                matDet.getItemType();
                // The raw integer is turned into its decimal string, for example 3 into "3", and
                // that string is the key MDItemType.getEnum looks up.
                itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
                // The flat list shows the level as the enum constant name, while the grouped
                // converter below shows the level description instead.
                itemModel.setLevel(matDet.getLevel().name());
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setMaterialName(matDet.getNationalName());
                itemModel.setDistributionChannel(matDet.getDistrChannel());
                itemModel.setPlant(matDet.getPlant());
                itemModel.setPriceList(matDet.getPriceList());
                itemModel.setClient(matDet.getSoldTo());
                itemModel.setAddress(matDet.getShipTo());
                itemModel.setStartDate(matDet.getStartDate());
                itemModel.setFinishDate(matDet.getFinishDate());
                // Each quantity becomes a flag that is true for any non-zero count, negative
                // counts included, so 0 cases gives false and 12 cases gives true.
                itemModel.setCases(matDet.getCases() != 0);
                itemModel.setLayers(matDet.getLayers() != 0);
                itemModel.setPallets(matDet.getPallets() != 0);

                list.add(itemModel);
            }
            return list;
        }
        return null;
    }

    @SuppressWarnings({ "unchecked" })
    public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList) {
        Collection<Group> itemGroups = matDetList.getGroups();
        // The result list is built from several groups rather than one business object list, so it
        // takes the fixed OID.POSITIVE id.
        ManagerMatDetControlDistrChListModelList dataModelList =
                new ManagerMatDetControlDistrChListModelList(OID.POSITIVE.toInt());

        for (Group group : itemGroups) {
            // Empty groups are skipped so no heading row appears without items beneath it.
            if (group.isEmpty())
                continue;

            // The group row is created with id 0 and then given the group's own oid by setId.
            ManagerMatDetControlDistrChListModelGroupModel groupItemModel =
                    new ManagerMatDetControlDistrChListModelGroupModel(0);

            groupItemModel.setGroupName(group.getName());
            groupItemModel.setId(group.getOidAsInt());

            // The heading is added before its items, so groups A with two items, B empty and C
            // with one item give five rows: A, a1, a2, C, c1.
            dataModelList.add(groupItemModel);

            for (Object object : group) {
                MDItem matDet = (MDItem) object;
                ManagerMatDetControlDistrChListModel itemModel =
                        new ManagerMatDetControlDistrChListModel(matDet.getOid().toInt());
                itemModel.setUserName(matDet.getUserName());
                matDet.getItemType();
                itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
                // The item's level name is mapped onto MatDetLevel so the row can show that
                // level's description rather than the bare name.
                MatDetLevel level = MatDetLevel.getEnum(matDet.getLevel().name());
                itemModel.setLevel(level.getDescription());
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setMaterialName(matDet.getNationalName());
                itemModel.setDistributionChannel(matDet.getDistrChannel());
                itemModel.setPlant(matDet.getPlant());
                itemModel.setPriceList(matDet.getPriceList());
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

    public void SetUserAccountList(UserAccountList userAccountList) {
        this.userAccountList = userAccountList;
    }

    /**
     * Read only by convertToDataModel, where it becomes the header's rep code.
     */
    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    /**
     * Must be set before convertToDataModel, which reads both its string form and its description.
     */
    public void setLevel(MatDetLevel level) {
        this.level = level;
    }

    /**
     * Becomes the header's SAP code when convertToDataModel runs.
     */
    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }
}
