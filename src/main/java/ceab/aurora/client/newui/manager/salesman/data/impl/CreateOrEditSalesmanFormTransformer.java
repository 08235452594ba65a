/*
 * Backs the create-or-edit salesman form with two tables: the salesmen, each with a division
 * label, and the distributors linked to a chosen salesman. init loads salesmen, distributors,
 * divisions and salesman–distributor links from object storage and builds a per-salesman
 * distributor cache, which refresh reads to fill the tables. reload re-fetches the salesmen and
 * can add an empty cache entry for a newly created one, and updateSalesmanDistributorsList
 * rebuilds one entry from stored links. deleteSalesman uses the cache to refuse deleting a
 * salesman who still has distributors. init has to run before the other methods, since they read
 * the lists and the map it fills.
 */
package ceab.aurora.client.newui.manager.salesman.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManDistributor;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanFormDistributorModelList;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModel;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModelList;
import ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors.POJOSalesmanFormDistributorModelDescriptor;
import ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors.POJOSalesmanModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.Map;

public class CreateOrEditSalesmanFormTransformer extends AbstractTransformer {
    private SalesManList salesManList;
    private DistributorList distributorList;
    private DistributorDivisionList divisionList;
    /**
     * Keyed by salesman OID as int, with one list per salesman loaded in init or added through
     * reload; entries are removed only by deleteSalesman. The getter hands out this same map, so
     * callers see and can change the same lists.
     */
    private Map<Integer, DistributorList> distributorsAssignedToSalesManMap = new HashMap<Integer, DistributorList>();

    public CreateOrEditSalesmanFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("SALESMANMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJOSalesmanModelDescriptor());
            datasource.setWrapper(headerWrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("SALESMANFORMDISTRIBUTORMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOSalesmanFormDistributorModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("SALESMANMODEL_MODEL_DS")) {
            Datasource datasource = getDatasource(dataSourceName);
            // Rows come from the cached salesManList, not a fresh read, so changes show only after
            // init or reload has replaced it.
            SalesmanModelList modelList = (SalesmanModelList) datasource.getWrapper().convertToDataModelList(salesManList, SalesmanModelList.class.getName());
            addDivisionName(modelList);
            datasource.setData(modelList);
        }

        if (dataSourceName.equalsIgnoreCase("SALESMANFORMDISTRIBUTORMODEL_MODEL_DS")) {
            Datasource datasource = getDatasource(dataSourceName);
            SalesmanModel selectedModel = null;
            if (param instanceof SalesmanModel) {
                selectedModel = (SalesmanModel) param;
            }
            // With no SalesmanModel selected the table gets an empty list; otherwise the cached
            // list for that id is used, the same instance that updateSalesmanDistributorsList
            // refills.
            DistributorList distributorsAssignedToAsm = selectedModel == null ? new DistributorList() : distributorsAssignedToSalesManMap.get(selectedModel.getId());
            SalesmanFormDistributorModelList modelList = (SalesmanFormDistributorModelList) datasource.getWrapper().convertToDataModelList(distributorsAssignedToAsm, SalesmanFormDistributorModelList.class.getName());
            datasource.setData(modelList);
        }
    }

    private void addDivisionName(SalesmanModelList salesmanModelList) {
        for (DataModel dataModel : salesmanModelList) {
            SalesmanModel salesmanModel = (SalesmanModel) dataModel;
            // Each salesman's divisionID must match a division in divisionList; the label is the
            // code followed by the name in brackets, e.g. code D1 and name North give "D1
            // (North)".
            DistributorDivision division = (DistributorDivision) divisionList.getBO(new OID(salesmanModel.getDivisionID()));
            salesmanModel.setDivisionName(division.getCode() + " (" + division.getName() + ")");
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Unlike init, salesmen are fetched by OID.POSITIVE rather than by criteria; the
        // distributor cache is left untouched.
        salesManList = (SalesManList) application.getObjectStorage().get(SalesManList.class.getName(), OID.POSITIVE);
        // A non-null id marks a newly created salesman. It must already be in the reloaded list,
        // and it gets a fresh empty distributor list so later lookups by its id find an entry. A
        // param that is neither an Integer nor null fails the cast.
        Integer id = (Integer) param;
        if (id != null) {
            SalesMan newSalesMan = (SalesMan) salesManList.getBO(new OID(id));
            distributorsAssignedToSalesManMap.put(newSalesMan.getOidAsInt(), new DistributorList());
        }
    }

    public void updateSalesmanDistributorsList(int salesmanId) throws Exception {
        SalesManDistributorList smdList = (SalesManDistributorList) application.getObjectStorage().get(SalesManDistributorList.class.getName());
        // The salesman must already have a map entry from init or reload; the list is cleared and
        // refilled in place, so any holder of that instance sees the new contents.
        DistributorList currentDistributorList = distributorsAssignedToSalesManMap.get(salesmanId);
        currentDistributorList.clear();
        for (Object aSmdList : smdList) {
            SalesManDistributor smd = (SalesManDistributor) aSmdList;
            if (((SalesManDistributor) aSmdList).getSalesManID() == salesmanId) {
                // As in init, distributors missing from distributorList are skipped.
                Distributor distributor = (Distributor) this.distributorList.getBO(new OID(smd.getDistributorID()));
                if (distributor != null) {
                    currentDistributorList.add(distributor);
                }
            }
        }
        distributorsAssignedToSalesManMap.put(salesmanId, currentDistributorList);
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    // ключ - id продавца, значение - список его дистрибьюторов
    public Map<Integer, DistributorList> getDistributorsAssignedToSalesManMap() {
        return distributorsAssignedToSalesManMap;
    }

    @Override
    public void init(Object param) throws Exception {
        salesManList = (SalesManList) application.getObjectStorage().get(SalesManList.class.getName(), new AuCriteria());
        distributorList = (DistributorList) application.getObjectStorage().get(DistributorList.class.getName(), OID.POSITIVE);
        divisionList = (DistributorDivisionList) objectStorage.get(DistributorDivisionList.class.getName(), OID.POSITIVE);
        SalesManDistributorList smdList = (SalesManDistributorList) application.getObjectStorage().get(SalesManDistributorList.class.getName(), new AuCriteria());

        //for each sales man create empty DistributorList
        for (Object o : salesManList) {
            SalesMan salesMan = (SalesMan) o;
            distributorsAssignedToSalesManMap.put(salesMan.getOidAsInt(), new DistributorList());
        }

        for (Object aSmdList : smdList) {
            SalesManDistributor smd = (SalesManDistributor) aSmdList;
            // then put existing links into created DistributorList
            DistributorList currentDistributorList = distributorsAssignedToSalesManMap.get(smd.getSalesManID());
            // skip links to distributors missing from the distributor list
            Distributor distributor = (Distributor) distributorList.getBO(new OID(smd.getDistributorID()));
            if (distributor != null) {
                currentDistributorList.add(distributorList.getBO(new OID(smd.getDistributorID())));
            }
        }
    }

    public void deleteSalesman(int id) throws Exception {
        // Deletion goes ahead only when the cached list for this id is empty, and the id must have
        // an entry in the map.
        if (distributorsAssignedToSalesManMap.get(id).isEmpty()) {
            OID deleteOid = new OID(id);
            application.getObjectStorage().delete(SalesMan.class.getName(), deleteOid);

            // delete salesman from local SalesManList
            salesManList.removeOid(deleteOid);

            // The SalesManList cached in object storage is swapped for the pruned local copy: the
            // stored one is removed under OID 1, the local list is given that OID, and it is then
            // added back.
            application.getObjectStorage().remove(SalesManList.class.getName(), new OID(1));
            salesManList.setOid(new OID(1));
            application.getObjectStorage().add(salesManList);

            // The entry is removed last, so if the storage delete throws, the cache entry and the
            // local list stay as they were.
            distributorsAssignedToSalesManMap.remove(id);

        } else {
            // A salesman with linked distributors is refused with an AuErrorException, and nothing
            // is changed.
            throw new AuErrorException("У пользователя есть дистрибьюторы. Удаление не возможно.");
        }

    }
}
