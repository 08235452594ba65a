/*
 * Backs a form for choosing the distributor that a test account is wired to. init loads the
 * available distributors and the TAccountToDistributorWiring that matches the given criteria.
 * makeDatasource registers a distributor table datasource and a filter datasource. A refresh with
 * an EmptyFilterStub builds the filter list once and publishes it. A refresh with a
 * FiltersGroupModel filters the available distributors and publishes them as models.
 * setSelectedDistributor records the choice, and save writes it into the wiring. init has to run
 * before save and before the wired-distributor getters, and both datasources have to exist before
 * a filtering refresh.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.TAccountToDistributorWiring;
import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJODistributorDescriptor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.data.model.DistributorModelList;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.widget.impl.ManagerFormDirector;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DistributorSelectionToWireTestAccountTransformer extends AbstractTransformer {

    public DistributorSelectionToWireTestAccountTransformer(Application newApplication) {
        super(newApplication);
    }

    /**
     * Set in init; each FiltersGroupModel refresh replaces it with only the distributors that pass
     * the filters, and getWiredDistributorOtherSOName checks membership against whichever list is
     * current.
     */
    private DistributorList distributorList;
    private RegionList regionsList;
    /**
     * Stays null until createTreeFilterStructure runs; refresh uses that null to build the filter
     * list only once.
     */
    private List<SingleFilterModel> filtersModelList = null;
    /**
     * Loaded in init; save changes its distributor id and stores it back.
     */
    private TAccountToDistributorWiring wiring;

    /**
     * Filled only by a FiltersGroupModel refresh; getWiredDistributorModel iterates it.
     */
    private DistributorModelList distributorModelList;
    /**
     * Null means nothing is chosen; save then writes OID.NEGATIVE.
     */
    private DistributorModel selectedDistributor;

    @Override
    public void init(Object param) throws AuException {
        distributorList = ManagerFormDirector.getAvailableDistributorList();
        regionsList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
        // The init param is cast to AuCriteria to choose the wiring to load.
        wiring = (TAccountToDistributorWiring) objectStorage.get(TAccountToDistributorWiring.class.getName(), (AuCriteria) param);
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // The distributor datasource gets a wrapper with a POJODistributorDescriptor, which
        // refresh later uses to convert a DistributorList into a DistributorModelList.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper distributorWrapper = new GenericAuroraBOWrapper();
            distributorWrapper.setDescriptor(new POJODistributorDescriptor());
            datasource.setWrapper(distributorWrapper);
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        // Unknown descriptor names register nothing and return null.
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException, AuException {
        // A null param is a no-op, and a param of any other type than the two handled below also
        // changes nothing.
        if (param == null) {
            return;
        }
        if (param instanceof FiltersGroupModel) {
            // Starts again from the full available list on every refresh, so filters are never
            // applied on top of an earlier filtered result.
            DistributorList dl = ManagerFormDirector.getAvailableDistributorList();
            distributorList = new DistributorList();
            for (Object o : dl) {
                Distributor distributor = (Distributor) o;
                FiltersGroupDescriptor filterDescriptor;
                Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                // The filter datasource's descriptor is cast to FiltersGroupDescriptor, which
                // decides whether a distributor passes the chosen filters in param.
                filterDescriptor = (FiltersGroupDescriptor) distributorTypesDatasource.getDescriptor();
                if (!filterDescriptor.checkObjectByFilterModel(distributor, (FiltersGroupModel) param)) {
                    continue;
                }
                this.distributorList.add(distributor);
            }

            Datasource datasource = getDatasource("DISTRIBUTOR_MODEL_DS");
            // Converts through the wrapper set in makeDatasource and keeps the result for
            // getWiredDistributorModel.
            distributorModelList = (DistributorModelList) datasource.getWrapper().convertToDataModelList(distributorList, DistributorModelList.class.getName());
            datasource.setData(distributorModelList);
        } else if (param instanceof EmptyFilterStub) {
            // The filter list is built on the first stub refresh; later stub refreshes reuse the
            // same SingleFilterModel objects.
            if (filtersModelList == null) {
                createTreeFilterStructure();
            }

            Datasource datasource = getDatasource("SINGLE_FILTER_MODEL_DS");
            FiltersGroupModel model = new FiltersGroupModel(
                    (TableModelDescriptor) datasource.getDescriptor()
            );
            model.setData(this.filtersModelList);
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

    @Override
    public void save(String dataSourceName) throws AuException {
        // Saves the selected distributor's id, or OID.NEGATIVE when none is selected, which
        // getWiredDistributorOtherSOName treats as not wired.
        OID id;
        if (selectedDistributor != null) {
            id = new OID(selectedDistributor.getId());
        } else {
            id = OID.NEGATIVE;
        }
        wiring.setDistributorId(id);
        objectStorage.saveBO(wiring);
    }

    //<editor-fold defaultstate="collapsed" desc="Формирование структуры фильтрации">
    public void createTreeFilterStructure() throws AuException {
        // A local list that hides the regionsList field; regions are loaded fresh here.
        RegionList regionsList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
        // The outer key is the filter group label and the inner key is the filter label; linked
        // maps keep the groups, and the filters inside them, in insertion order.
        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap
                = new LinkedHashMap<>();

        lowerNodesMap.put("Активность", new LinkedHashMap<>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<>());
        lowerNodesMap.put("Тип", new LinkedHashMap<>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<>());
        lowerNodesMap.put("Регион", new LinkedHashMap<>());

        // Every FilterLogic here casts its argument to Distributor, so it only accepts Distributor
        // objects.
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

        // The channel filters compare the channel OID with fixed ids 1, 2, 3 and 5; a distributor
        // with any other channel id matches none of them.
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

        // The type filters match the distributor type codes 2, 3 and 4 exactly.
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

        // These four filters can overlap: a multi-storehouse, non-replenishable distributor that
        // attaches its own stock passes both the second and the fourth; a multi-storehouse
        // replenishable one passes only the first.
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

        // Entries that are not Region objects are skipped, and regions are keyed by name, so a
        // later region with the same name replaces the earlier filter.
        for (Object region : regionsList) {
            if (region instanceof Region) {
                lowerNodesMap.get("Регион").put(((Region) region).getName(), new SingleFilterModel.FilterLogic() {
                    @Override
                    public boolean objectCondition(Object o) {

                        // The captured region's name is compared with the distributor's region
                        // name.
                        return ((Distributor) o).getRegion().getName().equals(((Region) region).getName());
                    }
                });
            }
        }

        // Flattens the map into one SingleFilterModel per filter, all created with id 0, each
        // carrying its group label, filter label, starting value and logic.
        filtersModelList = new ArrayList<>();
        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> group : lowerNodesMap.entrySet()) {
            for (Map.Entry<String, SingleFilterModel.FilterLogic> filter : group.getValue().entrySet()) {
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                model.setName(filter.getKey());
                model.setValue(getBooleanValuesToFilter(model));
                model.setFilterLogic(filter.getValue());
                filtersModelList.add(model);
            }
        }
    }

    /**
     * The switch has only a default branch, so every filter starts with the value true.
     */
    private boolean getBooleanValuesToFilter(SingleFilterModel model) {
        switch (model.getName()) {
            default:
                return true;
        }
    }

    /**
     * Assumes a FiltersGroupModel refresh has already filled distributorModelList. Returns null if
     * no distributor is wired yet or the wired id is not among the filtered distributors.
     */
    public DistributorModel getWiredDistributorModel() {
        for (DataModel model : distributorModelList) {
            DistributorModel distributorModel = (DistributorModel) model;
            // A null wiring id never matches; ids are compared as ints.
            if (wiring.getDistributorId() != null && distributorModel.getId() == wiring.getDistributorId().toInt()) {
                return distributorModel;
            }
        }
        return null;
    }
    
    public String getWiredDistributorOtherSOName(){
        OID wiredDistributorId = wiring.getDistributorId();
        // Sets the later check for the wired id being non-null and not OID.NEGATIVE before the
        // membership test.
        if(wiredDistributorId != null && !wiredDistributorId.equals(OID.NEGATIVE) && !distributorList.containsOid(wiredDistributorId)){//привязанный дистрибьютор отсутствует в списке доступных
            SalesOrganization salesOrganization = wiring.getSalesOrganization();
            String wiringSOName = salesOrganization.getName().trim();
            String thisSOName = ParamStorage.getParam("aurora.salesorg").trim();
            // Names are trimmed and compared ignoring case, so a wiring sales organization ' X '
            // and a parameter 'x' count as the same, and null is returned.
            if(wiringSOName.equalsIgnoreCase(thisSOName)){
                return null;
            }
            // Returns the sales organization's toString form, not the trimmed name used in the
            // comparison.
            return salesOrganization.toString();
        }
        return null;
    }
    
    public void setSelectedDistributor(Object selectedDistributor) {
        // A non-null value is cast to DistributorModel; null clears the selection so save writes
        // OID.NEGATIVE.
        if (selectedDistributor != null) {
            this.selectedDistributor = (DistributorModel) selectedDistributor;
        } else {
            this.selectedDistributor = null;
        }
    }
//</editor-fold>
}
