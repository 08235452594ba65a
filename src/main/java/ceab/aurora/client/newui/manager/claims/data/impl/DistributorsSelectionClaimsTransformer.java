/*
 * Supplies two datasources for a distributor selection screen: a group of filters and the
 * distributor list that those filters narrow down. init loads the available distributors and the
 * regions, and makeDatasource creates and registers each datasource under its descriptor name.
 * refresh fills one datasource or the other depending on the type of data it receives. An
 * EmptyFilterStub builds the filter groups once, caches them in filtersModelList and publishes
 * them as a FiltersGroupModel. A FiltersGroupModel coming back re-filters the full available
 * distributor list through the filter datasource's descriptor, so that datasource must be created
 * before such a refresh.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributorModelList;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJODistributorDescriptor;
import ceab.aurora.client.newui.widget.impl.ManagerFormDirector;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DistributorsSelectionClaimsTransformer extends AbstractTransformer {

    /**
     * Holds the list loaded by init; each FiltersGroupModel refresh replaces it with the matching
     * subset.
     */
    DistributorList distributorList;
    RegionList regionsList;

    /**
     * Stays null until the first EmptyFilterStub refresh builds it; later refreshes reuse the same
     * filter objects instead of rebuilding them.
     */
    List<SingleFilterModel> filtersModelList = null;

    public DistributorsSelectionClaimsTransformer(Application application) {
        super(application);
    }

    @Override
    public void init(Object initObject) throws AuException {
        distributorList = ManagerFormDirector.getAvailableDistributorList();
        regionsList = (RegionList) objectStorage.get(RegionList.class.getName(),OID.POSITIVE);
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Names are matched ignoring case. The distributor datasource gets a wrapper with
        // POJODistributorDescriptor, which refresh relies on to turn a DistributorList into a
        // DistributorModelList.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {
            final GenericDatasource ds = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJODistributorDescriptor());
            ds.setWrapper(wrapper);
            // Registering the datasource is what lets refresh find it with getDatasource by the
            // same name.
            putDatasource(ds);
            return ds;
        }
        if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            GenericDatasource ds = new GenericDatasource(null, descriptor, this);
            putDatasource(ds);
            return ds;
        }

        // Any other descriptor name gets no datasource from this transformer.
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object data) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException, AuException {
        // Null data is ignored, and data of any type other than the two handled below also falls
        // through without effect.
        if (data == null) {
            return;
        }
        if (data instanceof FiltersGroupModel) {
            //keep only the distributors matching the selected filters
            DistributorList dl = ManagerFormDirector.getAvailableDistributorList();

            // A new list on each call means filtering always starts from the full available list,
            // not from the previous result.
            distributorList = new DistributorList();

            for (Distributor distributor : (Iterable<Distributor>) dl) {
                Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                // The filter datasource's descriptor must be a FiltersGroupDescriptor, and it
                // decides for each distributor whether it passes the selected filters.
                if (((FiltersGroupDescriptor)distributorTypesDatasource.getDescriptor()).checkObjectByFilterModel(distributor, FiltersGroupModel.class.cast(data))) {
                    distributorList.add(distributor);
                }
            }
            //update the distributor Datasource
            Datasource ds = getDatasource("DISTRIBUTOR_MODEL_DS");
            // The wrapper set in makeDatasource does the conversion; the result replaces the
            // datasource's data wholesale.
            DistributorModelList model = (DistributorModelList) ds.getWrapper().convertToDataModelList(distributorList, DistributorModelList.class.getName());
            ds.setData(model);
        }
        else if (data instanceof EmptyFilterStub) {
            // Builds the filter structure lazily, on the first stub only.
            if (filtersModelList == null) createTreeFilterStructure();
            Datasource ds = getDatasource("SINGLE_FILTER_MODEL_DS");
            FiltersGroupModel fgm = new FiltersGroupModel((TableModelDescriptor)ds.getDescriptor());
            fgm.setData(filtersModelList);
            fgm.setMinimizedInStartGroups(4);
            ds.setData(fgm);
        }

    }

    @Override
    public void reload(String dataSourceName, Object data) {

    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) {

    }

    public void createTreeFilterStructure() throws AuException {

        // Reads the region list from storage again rather than using the field set by init.
        RegionList regionsList = (RegionList) objectStorage.get(RegionList.class.getName(),OID.POSITIVE);

        // LinkedHashMap keeps insertion order, so the groups come out in the order they are put
        // here, with "Регион" last, and the filters within each group likewise.
        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<>();
        lowerNodesMap.put("Активность", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Тип", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Регион", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());

        lowerNodesMap.get("Активность").put("Активные", new SingleFilterModel.FilterLogic (){
            @Override
            public boolean objectCondition(Object obj) {
                return ((Distributor) obj).getActive();
            }
        });
        lowerNodesMap.get("Активность").put("Не активные", new SingleFilterModel.FilterLogic () {
            @Override
            public boolean objectCondition(Object obj) {
                return !((Distributor) obj).getActive();
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("General Acme", new SingleFilterModel.FilterLogic (){
            @Override
            public boolean objectCondition(Object obj) {
                // Channel filters compare the distribution channel oid with fixed values, so a
                // distributor matches at most one of them and matches none if its oid is not 1, 2,
                // 3 or 5.
                return ((Distributor) obj).getDistributionChannel().getOidAsInt() == 1 ;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new SingleFilterModel.FilterLogic (){
            @Override
            public boolean objectCondition(Object obj) {
                return ((Distributor) obj).getDistributionChannel().getOidAsInt() == 2;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new SingleFilterModel.FilterLogic (){
            @Override
            public boolean objectCondition(Object obj) {
                return ((Distributor) obj).getDistributionChannel().getOidAsInt() == 3;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("General", new SingleFilterModel.FilterLogic (){
            @Override
            public boolean objectCondition(Object obj) {
                return ((Distributor) obj).getDistributionChannel().getOidAsInt() == 5;
            }
        });
        lowerNodesMap.get("Тип").put("Кредитный", new SingleFilterModel.FilterLogic (){
            @Override
            public boolean objectCondition(Object obj) {
                // Type filters compare getDistributorType with fixed codes; a distributor with a
                // type other than 2, 3 or 4 passes none of them.
                return ((Distributor) obj).getDistributorType() == 2;
            }
        });
        lowerNodesMap.get("Тип").put("Предоплатный", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object obj) {
                return ((Distributor) obj).getDistributorType() == 3;
            }
        });
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new SingleFilterModel.FilterLogic(){
            @Override
            public boolean objectCondition(Object obj) {
                return ((Distributor) obj).getDistributorType() == 4;
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Compass", new SingleFilterModel.FilterLogic (){
            @Override
            public boolean objectCondition(Object obj) {
                // Compass and Ship To split multi-storehouse distributors by isReplenishable, and
                // Sold to takes every distributor that is not multi-storehouse.
                return ((Distributor) obj).isMultiStorehouse() && ((Distributor) obj).isReplenishable();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Ship To", new SingleFilterModel.FilterLogic () {
            @Override
            public boolean objectCondition(Object obj) {
                return ((Distributor) obj).isMultiStorehouse() && !((Distributor) obj).isReplenishable();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Sold to", new SingleFilterModel.FilterLogic(){
            @Override
            public boolean objectCondition(Object obj) {
                return !((Distributor) obj).isMultiStorehouse();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new SingleFilterModel.FilterLogic(){
            @Override
            public boolean objectCondition(Object obj) {
                // This condition ignores isMultiStorehouse, so a distributor can match both this
                // filter and Ship To or Sold to.
                return ((Distributor) obj).isAttachOwnStock() && !((Distributor) obj).isReplenishable();
            }
        });
        // Only Region instances get a filter, keyed by name; two regions with the same name
        // collapse into one entry, and the later one replaces the earlier.
        for (Object region : regionsList) {
            if (region instanceof Region) {
                lowerNodesMap.get("Регион").put(((Region) region).getName(), new SingleFilterModel.FilterLogic (){
                    @Override
                    public boolean objectCondition(Object obj) {
                        // The anonymous class captures the loop's region and matches distributors
                        // by comparing region names, not by identity.
                        return ((Distributor) obj).getRegion().getName().equals(((Region) region).getName());
                    }
                });
            }
        }


        // Flattens the two-level map into one list in which each model carries its group name and
        // its own name. For example, "Активные" becomes a model with group "Активность".
        filtersModelList = new ArrayList<>();
        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> elem : lowerNodesMap.entrySet()) {

            for (Map.Entry<String, SingleFilterModel.FilterLogic> innerElem : elem.getValue().entrySet()) {
                SingleFilterModel newFilterModel = new SingleFilterModel(0);
                newFilterModel.setGroupName(elem.getKey());
                newFilterModel.setName(innerElem.getKey());
                // The initial value is taken from the model's name, so setName must run before
                // this call.
                newFilterModel.setValue( getBooleanValuesToFilter(newFilterModel));
                newFilterModel.setFilterLogic(innerElem.getValue());
                filtersModelList.add(newFilterModel);
            }
        }
    }

    /**
     * Matches on the display name: every filter defaults to true except "Не активные", so renaming
     * that label changes which filter defaults to false.
     */
    private boolean getBooleanValuesToFilter(SingleFilterModel filterModel) {

        switch (filterModel.getName()) {
            case "Не активные" : return false;
            default: return true;
        }
    }

}
