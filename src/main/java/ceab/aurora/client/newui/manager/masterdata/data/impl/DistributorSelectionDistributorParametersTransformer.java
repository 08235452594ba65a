/*
 * Drives a distributor selection screen built on two datasources: a filter tree and a distributor
 * table. A refresh with an EmptyFilterStub builds the filter models on the first call and
 * publishes them as a FiltersGroupModel. A refresh with a FiltersGroupModel tests every stored
 * distributor against the filter datasource's descriptor and publishes the matching ones as table
 * rows. Both datasources must have been made through makeDatasource before refresh, since refresh
 * looks them up by name. Distributors and regions are read from objectStorage under OID.POSITIVE.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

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
import ceab.aurora.client.newui.data.model.SingleFilterModel.FilterLogic;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJODistributorDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DistributorSelectionDistributorParametersTransformer extends AbstractTransformer {
    
    /**
     * Loaded in init, then replaced on every filter refresh by the subset of distributors that
     * passed the filters.
     */
    DistributorList distributorList;
    RegionList     regionsList;
    
    /**
     * Stays null until the first EmptyFilterStub refresh, which builds it. Later refreshes reuse
     * the same model objects instead of rebuilding them.
     */
    List<SingleFilterModel> filtersModelList = null;
    
    public DistributorSelectionDistributorParametersTransformer(Application application) {
        super(application);
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void init(Object param) throws AuException {
        distributorList = (DistributorList) objectStorage.get(DistributorList.class.getName(), OID.POSITIVE);
        regionsList = RegionList.class.cast(objectStorage.get(RegionList.class.getName(), OID.POSITIVE));
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Names are compared ignoring case; any other name returns null and registers nothing. The
        // distributor datasource gets a wrapper with POJODistributorDescriptor so refresh can
        // convert a DistributorList. The filter datasource needs no wrapper, because refresh hands
        // it a ready FiltersGroupModel.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper distributorWrapper = new GenericAuroraBOWrapper();
            distributorWrapper.setDescriptor(new POJODistributorDescriptor());
            datasource.setWrapper(distributorWrapper);
            putDatasource(datasource);
            return datasource;
        }
        if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);        
            return datasource;
        }
        return null;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void refresh(String dataSourceName, Object param) throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, InstantiationException, IllegalAccessException, AuException {

        // A null param, or a param of any other type than the two checked below, leaves both
        // datasources unchanged.
        if (param == null)
            return;
        if (param instanceof FiltersGroupModel) {
            // Filters start from the full list in storage rather than from the distributorList
            // field, which holds only the previous result. Loosening a filter therefore brings
            // back distributors that were hidden before.
            DistributorList dl = (DistributorList) objectStorage.get(DistributorList.class.getName(), OID.POSITIVE);
            distributorList = new DistributorList();
            for (Distributor distributor : (Iterable<Distributor>) dl) {
                Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                // The filter datasource's descriptor, cast to FiltersGroupDescriptor, decides
                // whether this distributor passes the chosen filter values.
                if(!((FiltersGroupDescriptor)distributorTypesDatasource.getDescriptor()).checkObjectByFilterModel(distributor, (FiltersGroupModel)param))
                    continue;
                distributorList.add(distributor);
            }
            Datasource datasource = getDatasource("DISTRIBUTOR_MODEL_DS");
            // The filtered list goes through the wrapper set up in makeDatasource, and the new
            // rows replace the table's data.
            DistributorModelList modelList = (DistributorModelList) datasource.getWrapper().convertToDataModelList(distributorList,
                    DistributorModelList.class.getName());
            datasource.setData(modelList);
        } else if(param instanceof EmptyFilterStub){
            if (filtersModelList == null){ 
                createTreeFilterStructure();
            }
            Datasource datasource = getDatasource("SINGLE_FILTER_MODEL_DS");
            FiltersGroupModel model = new FiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());
            model.setData(filtersModelList);
            model.setMinimizedInStartGroups(4);
            datasource.setData(model);
        }

    }
    
    @Override
    public void reload(String dataSourceName, Object param) {
       
    }
    
    @Override
    public void validate(String dataSourceName) throws Exception {
       
    }
    
    @Override
    public void send(String dataSourceName) {

    }
   
    /**
     * Builds the flat filter list. The LinkedHashMaps keep insertion order, so groups appear in
     * the order they are put here and filters appear in that order within each group. The region
     * group gets one entry per Region found in storage. Each leaf becomes a SingleFilterModel
     * holding its group name, label, initial value and logic.
     */
    public void createTreeFilterStructure() throws AuException{
        
        RegionList regionsList = RegionList.class.cast(objectStorage.get(RegionList.class.getName(), OID.POSITIVE));
        Map<String, Map<String, FilterLogic>> lowerNodesMap = new LinkedHashMap<>();

        lowerNodesMap.put("Активность", new LinkedHashMap<String, FilterLogic>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<String, FilterLogic>());
        lowerNodesMap.put("Тип", new LinkedHashMap<String, FilterLogic>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<String, FilterLogic>());
        lowerNodesMap.put("Регион", new LinkedHashMap<String, FilterLogic>());
        
        // Every FilterLogic casts its argument to Distributor; any other object throws
        // ClassCastException.
        lowerNodesMap.get("Активность").put("Активные", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getActive();
            }
        });
        lowerNodesMap.get("Активность").put("Не активные", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return !((Distributor) o).getActive();
            }
        });
        
        // The channel filters compare the distribution channel's OID with the fixed values 1, 2, 3
        // and 5. A distributor whose channel has any other OID matches none of them.
        lowerNodesMap.get("Сбытовый канал").put("General CEAB", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 1;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 2;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 3;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("General", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 5;
            }
        });
        
        // The type filters compare getDistributorType with 2, 3 and 4; any other type value
        // matches none of them.
        lowerNodesMap.get("Тип").put("Кредитный", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributorType() == 2;
            }
        });
        lowerNodesMap.get("Тип").put("Предоплатный", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributorType() == 3;
            }
        });
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributorType() == 4;
            }
        });
        
        // The first three reporting-form filters split distributors into multi-storehouse and
        // replenishable, multi-storehouse and not replenishable, and not multi-storehouse. The
        // fourth tests own stock and not replenishable, so a distributor can also match it. For
        // example, a distributor that is not multi-storehouse, has own stock and is not
        // replenishable matches both the third and the fourth.
        lowerNodesMap.get("Форма отчетности").put("Compass", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).isMultiStorehouse() && ((Distributor) o).isReplenishable();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Ship To", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).isMultiStorehouse() && !((Distributor) o).isReplenishable();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Sold to", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return !((Distributor) o).isMultiStorehouse();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).isAttachOwnStock() && !((Distributor) o).isReplenishable();
            }
        });
        
        // Entries that are not Region objects are skipped. Regions are keyed by name, so a second
        // region with the same name replaces the first one's logic while keeping its position.
        for (Object region : regionsList) {
            if (region instanceof Region) {
                lowerNodesMap.get("Регион").put(((Region)region).getName(), new FilterLogic() {
                    @Override
                    public boolean objectCondition(Object o) {
                        // Matching is by region name with equals, so a distributor whose region or
                        // region name is null throws NullPointerException.
                        return ((Distributor) o).getRegion().getName().equals(((Region) region).getName()); 
                    }
                });
            }
        }

        
        // A fresh list is built, so calling this again discards the earlier models.
        filtersModelList = new ArrayList<>();
        for (Map.Entry<String, Map<String, FilterLogic>> group : lowerNodesMap.entrySet()) {
            for (Map.Entry<String, FilterLogic> filter : group.getValue().entrySet()) {
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                // Every filter starts with its value set to true.
                model.setValue(true);
                model.setName(filter.getKey());
                model.setFilterLogic(filter.getValue());
                filtersModelList.add(model);
            }
        }
    }
}
