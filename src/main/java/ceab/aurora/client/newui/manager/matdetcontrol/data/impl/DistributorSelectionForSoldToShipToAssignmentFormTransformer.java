/*
 * Supplies the data for a distributor-selection form. init keeps the active distributors of one
 * sales organisation, chosen by the "SapCode" criterion. makeDatasource registers three named
 * datasources, and refresh fills them. A refresh of the filter datasource with an EmptyFilterStub
 * builds the grouped filter list on first use. A FiltersGroupModel refresh publishes the
 * sales-organisation distributors that pass the filters, and a DistributorModel refresh on the
 * address datasource shows that distributor's active addresses. init must run before refresh, and
 * each datasource must be registered before refresh looks it up by name.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.AddressList;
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
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.data.model.DistributorModelList;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.AddressListBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJODistributorDescriptor;
import ceab.aurora.client.newui.widget.impl.ManagerFormDirector;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DistributorSelectionForSoldToShipToAssignmentFormTransformer extends AbstractTransformer {
    /**
     * Replaced by a new list on every FiltersGroupModel refresh; it holds only the distributors
     * that pass the chosen filters.
     */
    DistributorList filterDistributorList;
    /**
     * Set by init. Refresh reads it both as the pool to filter and to find the selected
     * distributor whose addresses are shown.
     */
    DistributorList salesOrgDistributorList;
    RegionList regionsList;
    /**
     * Null until the first EmptyFilterStub refresh builds it; later stub refreshes reuse the same
     * list.
     */
    List<SingleFilterModel> filtersModelList = null;
    private AuCriteria criteria;

    public DistributorSelectionForSoldToShipToAssignmentFormTransformer(Application application) {
        super(application);
    }

    @Override
    public void init(Object param) throws AuException {
        // The param must be an AuCriteria, or the cast throws ClassCastException.
        criteria = (AuCriteria) param;
        String salesOrgSapCod = criteria.getCriterion("SapCode");
        DistributorList fullDistributorList = ManagerFormDirector.getAvailableDistributorList();
        salesOrgDistributorList = new DistributorList();
        List<Distributor> distributors = new LinkedList<>();
        for (Object o : fullDistributorList) {
            Distributor distributor = (Distributor) o;
            // Calling equals on the criterion value means a distributor with no sales-organisation
            // code simply fails the test. A distributor with a matching code that is not active is
            // also dropped.
            if (salesOrgSapCod.equals(distributor.getSalesOrganizationSapCode()) && distributor.isActive()) {
                distributors.add(distributor);
            }
        }
        // Gathering into a list first and adding in one call keeps the order of the full
        // distributor list.
        salesOrgDistributorList.addAll(distributors);
        regionsList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Names are compared without regard to case, and any unknown name returns null, so no
        // datasource is created for it.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);

            GenericAuroraBOWrapper distributorWrapper = new GenericAuroraBOWrapper();
            distributorWrapper.setDescriptor(new POJODistributorDescriptor());
            datasource.setWrapper(distributorWrapper);

            putDatasource(datasource);
            return datasource;
        }

        if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new AddressListBOWrapper());
            putDatasource(datasource);
            return datasource;
        }

        // No wrapper is set here because refresh stores a ready FiltersGroupModel as this
        // datasource's data.
        if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException, AuException {
        // A null param is ignored for every datasource except the address one, where it clears the
        // table.
        if (param == null && !dataSourceName.equalsIgnoreCase("ADDRESS_MODEL_DS")) {
            return;
        }

        if (dataSourceName.equalsIgnoreCase("ADDRESS_MODEL_DS")) {
            Datasource datasource = getDatasource("ADDRESS_MODEL_DS");
            AddressModelList addressModelList;
            if (param != null) {
                AddressList al;
                // An EmptyFilterStub becomes an empty AddressList, so the table is cleared through
                // the same conversion as real data.
                if (param instanceof EmptyFilterStub) {
                    al = new AddressList();
                } else {
                    DistributorModel model = (DistributorModel) param;
                    int id = model.getId();
                    // The selected row's integer id is wrapped in an OID to find the distributor
                    // among the sales-organisation distributors.
                    Distributor distributor = (Distributor) salesOrgDistributorList.getBO(new OID(id));
                    al = distributor.getActiveAddressList();
                }
                addressModelList = (AddressModelList) datasource.getWrapper().convertToDataModelList(al, AddressModelList.class.getName());
            } else {
                // With no param, an empty AddressModelList is built directly, without going
                // through the wrapper.
                addressModelList = new AddressModelList(OID.POSITIVE.toInt());
            }
            datasource.setData(addressModelList);
        } else if (param instanceof FiltersGroupModel) {
            // Filtering always starts from the full sales-organisation list, so each new
            // FiltersGroupModel replaces earlier results instead of narrowing them further.
            DistributorList dl = salesOrgDistributorList;
            filterDistributorList = new DistributorList();
            for (Distributor distributor : (Iterable<Distributor>) dl) {
                Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                // The filter datasource's descriptor checks one distributor against the whole
                // FiltersGroupModel the user submitted.
                boolean object = ((FiltersGroupDescriptor) distributorTypesDatasource.getDescriptor()).checkObjectByFilterModel(distributor, (FiltersGroupModel) param);
                if (object) {
                    filterDistributorList.add(distributor);
                }
            }

            Datasource datasource = getDatasource("DISTRIBUTOR_MODEL_DS");

            DistributorModelList modelList = (DistributorModelList) datasource.getWrapper().convertToDataModelList(filterDistributorList, DistributorModelList.class.getName());

            datasource.setData(modelList);
        } else if (param instanceof EmptyFilterStub) {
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
     * Builds the filter catalogue. LinkedHashMaps keep the five groups and their entries in the
     * order they are written here, and regions come last in RegionList order. Each entry becomes a
     * SingleFilterModel holding its group label, entry label, starting on/off value and predicate.
     * Calling this method again replaces filtersModelList with a new list.
     */
    public void createTreeFilterStructure() throws AuException {
        // This local variable is a fresh read from objectStorage and hides the field of the same
        // name set in init.
        RegionList regionsList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);

        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<>();
        lowerNodesMap.put("Активность", new LinkedHashMap<>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<>());
        lowerNodesMap.put("Тип", new LinkedHashMap<>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<>());
        lowerNodesMap.put("Регион", new LinkedHashMap<>());

        lowerNodesMap.get("Активность").put("Активные", new ActivityFilter());
        lowerNodesMap.get("Активность").put("Не активные", new NonActivityFilter());

        // Each channel entry matches distributors whose distribution channel OID, taken as an int,
        // equals the number given.
        lowerNodesMap.get("Сбытовый канал").put("General CEAB", new DistributionChannelFilter(1));
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new DistributionChannelFilter(2));
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new DistributionChannelFilter(3));
        lowerNodesMap.get("Сбытовый канал").put("General", new DistributionChannelFilter(5));

        // Each type entry compares getDistributorType() with the number given.
        lowerNodesMap.get("Тип").put("Кредитный", new TypeFilter(2));
        lowerNodesMap.get("Тип").put("Предоплатный", new TypeFilter(3));
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new TypeFilter(4));

        lowerNodesMap.get("Форма отчетности").put("Compass", new SocratFilter());
        lowerNodesMap.get("Форма отчетности").put("Ship To", new ShipToFilter());
        lowerNodesMap.get("Форма отчетности").put("Sold to", new SoldToFilter());
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new OwnStockFilter());

        // Elements that are not Regions are skipped. Regions that share a name collapse into one
        // entry, because the name is the map key.
        for (Object region : regionsList) {
            if (region instanceof Region) {
                lowerNodesMap.get("Регион").put(((Region) region).getName(), new RegionByNameFilter(((Region) region).getName()));
            }
        }
        filtersModelList = new ArrayList<>();

        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> group : lowerNodesMap.entrySet()) {
            for (Map.Entry<String, SingleFilterModel.FilterLogic> filter : group.getValue().entrySet()) {
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                model.setName(filter.getKey());
                // The starting value depends only on the entry label, as decided in
                // getBooleanValuesToFilter.
                model.setValue(getBooleanValuesToFilter(model));
                model.setFilterLogic(filter.getValue());
                filtersModelList.add(model);
            }
        }
    }

    /**
     * Every predicate below casts its argument to Distributor, so any other object throws
     * ClassCastException.
     */
    private static class ActivityFilter extends SingleFilterModel.FilterLogic {

        @Override
        public boolean objectCondition(Object o) {
            return ((Distributor) o).getActive();
        }
    }

    private static class NonActivityFilter extends SingleFilterModel.FilterLogic {

        @Override
        public boolean objectCondition(Object o) {
            return !((Distributor) o).getActive();
        }
    }

    private static class DistributionChannelFilter extends SingleFilterModel.FilterLogic {
        private int channel;

        private DistributionChannelFilter(int channel) {
            this.channel = channel;
        }

        @Override
        public boolean objectCondition(Object o) {
            return ((Distributor) o).getDistributionChannel().getOidAsInt() == channel;
        }
    }

    private static class TypeFilter extends SingleFilterModel.FilterLogic {
        private int type;

        private TypeFilter(int type) {
            this.type = type;
        }

        @Override
        public boolean objectCondition(Object o) {
            return ((Distributor) o).getDistributorType() == type;
        }
    }

    /**
     * Matches distributors that are both multi-storehouse and replenishable. Together with
     * ShipToFilter and SoldToFilter it splits distributors into three groups that do not overlap,
     * and each distributor falls into exactly one of them.
     */
    private static class SocratFilter extends SingleFilterModel.FilterLogic {

        @Override
        public boolean objectCondition(Object o) {
            return ((Distributor) o).isMultiStorehouse() && ((Distributor) o).isReplenishable();
        }
    }

    private static class ShipToFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Multi-storehouse but not replenishable.
            return ((Distributor) o).isMultiStorehouse() && !((Distributor) o).isReplenishable();
        }
    }

    private static class SoldToFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Matches any distributor that is not multi-storehouse, whether or not it is
            // replenishable.
            return !((Distributor) o).isMultiStorehouse();
        }
    }

    private static class OwnStockFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Own stock attached and not replenishable. This entry can match the same distributor
            // as the Ship To or Sold to entry.
            return ((Distributor) o).isAttachOwnStock() && !((Distributor) o).isReplenishable();
        }
    }

    private static class RegionByNameFilter extends SingleFilterModel.FilterLogic {
        private String name;

        private RegionByNameFilter(String name) {
            this.name = name;
        }

        @Override
        public boolean objectCondition(Object o) {
            // The region name is matched exactly, with case taken into account.
            return ((Distributor) o).getRegion().getName().equals(name);
        }
    }

    // Every filter starts switched on except the inactive one
    private boolean getBooleanValuesToFilter(SingleFilterModel model) {
        // The match is on the entry label alone, so a region with the same name as the inactive
        // entry would also start switched off.
        switch (model.getName()) {
            case "Не активные": {
                return false;
            }
        }
        return true;
    }

    /**
     * Null until init has run.
     */
    public AuCriteria getCriteria() {
        return criteria;
    }
}
