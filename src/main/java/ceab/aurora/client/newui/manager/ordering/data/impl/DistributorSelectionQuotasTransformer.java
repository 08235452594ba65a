/*
 * Supplies a distributor table and a filter panel made of named yes/no filters, then narrows the
 * table to the distributors the chosen filters accept. makeDatasource registers the two
 * datasources by descriptor name. A refresh with an EmptyFilterStub fills the filter datasource,
 * building the filter list once and caching it in filtersModelList. A refresh with a
 * FiltersGroupModel rebuilds distributorList from the available distributors and pushes the
 * converted list to the table. Matching is done by the filter datasource's descriptor, so that
 * datasource must be made before any filtered refresh.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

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
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJODistributorDescriptor;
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

public class DistributorSelectionQuotasTransformer extends AbstractTransformer {

    /**
     * Distributors currently shown: init sets it to every available distributor, and each filtered
     * refresh replaces it with a new list instead of editing the old one.
     */
    DistributorList distributorList;
    RegionList regionsList;
    /**
     * Null until the first EmptyFilterStub refresh builds it; later refreshes reuse the same
     * filter objects, so their values carry over between calls.
     */
    List<SingleFilterModel> filtersModelList = null;

    public DistributorSelectionQuotasTransformer(Application application) {
        super(application);
    }

    @Override
    public void init(Object param) throws AuException {
        // The region list is fetched from storage by class name with the OID.POSITIVE key.
        distributorList = ManagerFormDirector.getAvailableDistributorList();
            regionsList = RegionList.class
                    .cast(objectStorage.get(RegionList.class.getName(), OID.POSITIVE));
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Descriptor names are compared ignoring case; any other name returns null and registers
        // nothing.
        if ((descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS"))){
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper distributorWrapper = new GenericAuroraBOWrapper();
            // Only the distributor datasource gets a wrapper, because refresh converts Distributor
            // objects through it, while the filter datasource is given a ready FiltersGroupModel.
            distributorWrapper.setDescriptor(new POJODistributorDescriptor());
            datasource.setWrapper(distributorWrapper);
            putDatasource(datasource);
            return datasource;
        } else if(descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException, AuException {
        // A null param does nothing, and so does a param of any type other than the two handled
        // below.
        if (param == null) {
            return;
        }
        if (param instanceof FiltersGroupModel) {
            // Each filtered refresh starts again from the full available list, so filters never
            // compound across calls: switching from one filter choice to another tests every
            // distributor again.
            DistributorList dl = ManagerFormDirector.getAvailableDistributorList();
            distributorList = new DistributorList();
            for (Distributor distributor : (Iterable<Distributor>) dl) {
                // The descriptor must be a FiltersGroupDescriptor; checkObjectByFilterModel
                // decides whether this distributor passes the given model.
                Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                if (((FiltersGroupDescriptor) distributorTypesDatasource.getDescriptor()).checkObjectByFilterModel(distributor, (FiltersGroupModel) param)) {
                    distributorList.add(distributor);
                }
            }
            Datasource datasource = getDatasource("DISTRIBUTOR_MODEL_DS");
            // The wrapper with the POJO distributor descriptor converts the kept distributors into
            // a DistributorModelList that replaces the table data.
            DistributorModelList modelList = (DistributorModelList) datasource.getWrapper().convertToDataModelList(distributorList, DistributorModelList.class.getName());
            datasource.setData(modelList);
        } else if (param instanceof EmptyFilterStub) {
            // The filter list is built only on the first call, so region changes made in storage
            // after that are not picked up.
            if (filtersModelList == null) {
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
     * Builds one SingleFilterModel per filter. LinkedHashMap keeps insertion order, so groups and
     * filters come out in the order they are put here, with regions last in the order the region
     * list yields them.
     */
    public void createTreeFilterStructure() throws AuException {
        RegionList regionsList = RegionList.class
                .cast(objectStorage.get(RegionList.class.getName(), OID.POSITIVE));
        //Фильтры с логикой выборки данных
        final Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<>();
        //Имя группы фильтров
        lowerNodesMap.put("Активность", new LinkedHashMap<>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<>());
        lowerNodesMap.put("Тип", new LinkedHashMap<>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<>());
        lowerNodesMap.put("Регион", new LinkedHashMap<>());

        //Логика выборки для каждого фильтра группы
        lowerNodesMap.get("Активность").put("Активные", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getActive();
            }
        });
        lowerNodesMap.get("Активность").put("Не активные", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return !((Distributor) o).getActive();
            }
        });
        // Channel filters compare the distribution channel's OID, as an int, with fixed values, so
        // a distributor whose channel OID matches none of them passes none of these filters.
        lowerNodesMap.get("Сбытовый канал").put("General CEAB", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 1;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 2;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 3;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("General", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 5;
            }
        });
        // Type filters compare getDistributorType with fixed codes; each distributor matches at
        // most one of them.
        lowerNodesMap.get("Тип").put("Кредитный", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributorType() == 2;
            }
        });
        lowerNodesMap.get("Тип").put("Предоплатный", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributorType() == 3;
            }
        });
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).getDistributorType() == 4;
            }
        });

        // The first three filters split distributors by isMultiStorehouse and isReplenishable into
        // exactly one of three cases; the last filter tests isAttachOwnStock instead, so a
        // distributor can match it as well as one of the first three.
        lowerNodesMap.get("Форма отчетности").put("Compass", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).isMultiStorehouse() && ((Distributor) o).isReplenishable();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Ship To", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).isMultiStorehouse() && !((Distributor) o).isReplenishable();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Sold to", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return !((Distributor) o).isMultiStorehouse();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object o) {
                return ((Distributor) o).isAttachOwnStock() && !((Distributor) o).isReplenishable();
            }
        });

        // Only Region instances get a filter. Each filter compares region names, so two regions
        // with the same name share one map key and the later logic replaces the earlier.
        for (Object region : regionsList) {
            if (region instanceof Region) {
                lowerNodesMap.get("Регион").put(((Region) region).getName(), new SingleFilterModel.FilterLogic() {
                    @Override
                    public boolean objectCondition(Object o) {
                        return ((Distributor) o).getRegion().getName().equals(((Region) region).getName());
                    }
                });
            }
        }

        //Создание SingleFilterModel для каждого фильтра
        filtersModelList = new ArrayList<>();
        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> group : lowerNodesMap.entrySet()) {
            for (Map.Entry<String, SingleFilterModel.FilterLogic> filter : group.getValue().entrySet()) {
                // The constructor argument 0 is passed as is; group name, filter name, starting
                // value and logic are then set for each entry.
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                model.setName(filter.getKey());
                // The starting value is looked up by name, so setName must run before this line.
                model.setValue(getBooleanValuesToFilter(model));
                model.setFilterLogic(filter.getValue());
                filtersModelList.add(model);
            }
        }
    }

    /**
     * Returns false only for the filter named "Не активные" and true for every other name, so that
     * one filter starts with value false.
     */
    private boolean getBooleanValuesToFilter(SingleFilterModel model) {
        boolean res = true;
        switch (model.getName()){
            case "Не активные":
                res = false;
                break;
            default:
                res = true;
                break;
        }
        return res;
    }
}
