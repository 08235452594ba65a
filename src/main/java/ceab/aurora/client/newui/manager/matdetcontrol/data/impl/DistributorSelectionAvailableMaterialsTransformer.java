/*
 * Supplies the table datasources for a distributor-selection screen and fills them on refresh.
 * makeDatasource builds up to three GenericDatasources chosen by descriptor name (distributors,
 * addresses of one distributor, and a grouped filter tree) and registers each with putDatasource,
 * so refresh can later find them by name through getDatasource. init must run before refresh,
 * because it loads the available distributor list. A refresh with an EmptyFilterStub builds the
 * filter tree once and publishes it. A FiltersGroupModel rebuilds distributorList from the
 * distributors that pass the filters, and a selected DistributorModel shows that distributor's
 * addresses, looked up in the list as it was last filtered.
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
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DistributorSelectionAvailableMaterialsTransformer extends AbstractTransformer
{

    /**
     * Starts as the full available list from init; each FiltersGroupModel refresh replaces it, and
     * address refreshes look distributors up here.
     */
    DistributorList distributorList;
    RegionList regionsList;
    /**
     * Null until createTreeFilterStructure runs, and refresh uses null to mean the tree has not
     * been built yet.
     */
    List<SingleFilterModel> filtersModelList = null;


    public DistributorSelectionAvailableMaterialsTransformer(Application application) {
        super(application);
    }

    @Override
    public void init(Object param) throws AuException
    {
        distributorList = ManagerFormDirector.getAvailableDistributorList();
        regionsList = (RegionList)objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        // Names are matched case-insensitively; any other descriptor name falls through and yields
        // null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS"))
        {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper distributorWrapper = new GenericAuroraBOWrapper();
            // The POJO descriptor tells the generic wrapper how to turn Distributor business
            // objects into model rows for convertToDataModelList.
            distributorWrapper .setDescriptor(new POJODistributorDescriptor());
            datasource.setWrapper(distributorWrapper);
            putDatasource(datasource);
            return datasource;
        }
        else
        if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_MODEL_DS"))
        {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new AddressListBOWrapper());
            putDatasource(datasource);
            return datasource;
        }
        else
        if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS"))
        {
            // No wrapper is set because refresh stores a ready FiltersGroupModel as this
            // datasource's data instead of converting business objects.
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws
            ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException,
            IllegalAccessException, AuException
    {

        // The address datasource refreshes even with a null param so it can be emptied; the other
        // branches need a param and pick their work by its type, not by dataSourceName.
        if ((param != null) || (dataSourceName.equalsIgnoreCase("ADDRESS_MODEL_DS"))) {
            if (dataSourceName.equalsIgnoreCase("ADDRESS_MODEL_DS")) {
                Datasource datasource = getDatasource("ADDRESS_MODEL_DS");
                AddressModelList addressModelList;

                if (param != null) {
                    AddressList al;
                    // An EmptyFilterStub here means no distributor is selected, so an empty
                    // AddressList is still run through the wrapper.
                    if (param instanceof EmptyFilterStub) {
                        al = new AddressList();
                    } else {
                        DistributorModel model = (DistributorModel) param;
                        int id = model.getId();
                        // Any other param is cast to DistributorModel and its int id is wrapped in
                        // an OID to fetch the business object from the current distributorList.
                        Distributor distributor = (Distributor) distributorList.getBO(new OID(Integer.valueOf(id)));
                        al = distributor.getAddresses();
                    }
                    addressModelList = (AddressModelList) (datasource.getWrapper()).convertToDataModelList(al, AddressModelList.class.getName());
                } else {
                    // With no param at all, a new AddressModelList is set directly without going
                    // through the wrapper.
                    addressModelList = new AddressModelList(OID.POSITIVE.toInt());
                }
                datasource.setData(addressModelList);
            } else if (param instanceof FiltersGroupModel) {
                // param == selected filter list model
                DistributorList dl = ManagerFormDirector.getAvailableDistributorList();
                // The field is replaced and refilled from the full available list each time, so
                // filters narrow the complete set rather than the previous result.
                distributorList = new DistributorList();
                for (Distributor distributor : (Iterable<Distributor>) dl) {
                    Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                    // The filter datasource's descriptor decides whether one distributor passes
                    // the checked filters in the group model.
                    if (((FiltersGroupDescriptor) distributorTypesDatasource.getDescriptor()).checkObjectByFilterModel(distributor, (FiltersGroupModel) param)) {
                        distributorList.add(distributor);
                    }
                }
                Datasource datasource = getDatasource("DISTRIBUTOR_MODEL_DS");
                DistributorModelList modelList = (DistributorModelList) (datasource.getWrapper()).convertToDataModelList(distributorList, DistributorModelList.class.getName());
                datasource.setData(modelList);
            } else if (param instanceof EmptyFilterStub) {
                // The tree is built once; later stub refreshes wrap the same SingleFilterModel
                // list in a new FiltersGroupModel.
                if (filtersModelList == null) { // only for first call
                    createTreeFilterStructure();
                }
                Datasource datasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                FiltersGroupModel model = new FiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());
                model.setData(filtersModelList);
                model.setMinimizedInStartGroups(4);
                datasource.setData(model);
            }
        }
    }

    /**
     * Reload, validate and send are no-ops: nothing is reloaded, checked or written back from
     * these datasources.
     */
    @Override
    public void reload(String dataSourceName, Object param) {}

    @Override
    public void validate(String dataSourceName) throws Exception {}

    @Override
    public void send(String dataSourceName) {}

    /**
     * Builds group label to filter label to predicate, then flattens it into filtersModelList.
     * LinkedHashMaps keep insertion order, so groups and filters appear in the order they are put
     * here.
     */
    public void createTreeFilterStructure() throws AuException
    {
        // Regions are read again from object storage here instead of using the field loaded in
        // init.
        RegionList regionsList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);

        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<>();

        lowerNodesMap.put("Активность", new LinkedHashMap<>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<>());
        lowerNodesMap.put("Тип", new LinkedHashMap<>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<>());
        lowerNodesMap.put("Регион", new LinkedHashMap<>());

        lowerNodesMap.get("Активность").put("Активные", new ActivityFilter());
        lowerNodesMap.get("Активность").put("Не активные", new NonActivityFilter());
        // Each channel label maps to the int compared with the distributor's distribution channel
        // OID.
        lowerNodesMap.get("Сбытовый канал").put("General CEAB", new DistributionChannelFilter(1));
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new DistributionChannelFilter(2));
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new DistributionChannelFilter(3));
        lowerNodesMap.get("Сбытовый канал").put("General", new DistributionChannelFilter(5));

        // Each type label maps to the code compared with getDistributorType.
        lowerNodesMap.get("Тип").put("Кредитный", new TypeFilter(2));
        lowerNodesMap.get("Тип").put("Предоплатный", new TypeFilter(3));
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new TypeFilter(4));

        // The first three predicates split distributors by the multi-storehouse and replenishable
        // flags with no overlap, while the own-stock one can also match distributors accepted by
        // the second or third.
        lowerNodesMap.get("Форма отчетности").put("Compass", new SocratFilter());
        lowerNodesMap.get("Форма отчетности").put("Ship To", new ShipToFilter());
        lowerNodesMap.get("Форма отчетности").put("Sold to", new SoldToFilter());
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new OwnStockFilter());

        // Entries that are not Region objects are skipped. A repeated region name replaces the
        // earlier predicate but keeps the first position, so there is one filter per name.
        for (Object region : regionsList) {
            if (region instanceof Region) {
                lowerNodesMap.get("Регион").put(((Region) region).getName(), new RegionByNameFilter(((Region) region).getName()));
            }
        }

        // convert all data to a flat list of SingleFilterModel
        filtersModelList = new ArrayList<>();
        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> group : lowerNodesMap.entrySet()) {
            for (Map.Entry<String, SingleFilterModel.FilterLogic> filter : group.getValue().entrySet()) {
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                model.setName(filter.getKey());
                // The initial checked state comes from the filter label alone.
                model.setValue(getBooleanValuesToFilter(model));
                model.setFilterLogic(filter.getValue());
                filtersModelList.add(model);
            }
        }
    }


    // LOGIC for default filters state
    private boolean getBooleanValuesToFilter(SingleFilterModel model)
    {
        // Only the label "Не активные" starts unchecked; every other label, including every
        // region, starts checked.
        switch (model.getName())
        {
            case "Не активные":
                return false;
            default:
                return true;
        }
    }

    // LOGIC FILTERS FOR SINGLE CHECK
    private static class ActivityFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Each predicate casts its argument to Distributor, so it must only be given
            // distributors.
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
        private DistributionChannelFilter(int channel ) {
            this.channel = channel;
        }
        @Override
        public boolean objectCondition(Object o) {
            // A distributor matches when its channel's OID, as an int, equals the value given for
            // the label, for example 2 for the second channel label.
            return ((Distributor) o).getDistributionChannel().getOidAsInt() == channel;
        }
    }

    private static class TypeFilter extends SingleFilterModel.FilterLogic {
        private int type;
        private TypeFilter(int type ) {
            this.type = type;
        }
        @Override
        public boolean objectCondition(Object o) {
            // Compares the distributor's type code with the code given for the label, for example
            // 3 for the second type label.
            return ((Distributor) o).getDistributorType() == type;
        }
    }

    private static class SocratFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Matches multi-storehouse distributors that are also replenishable.
            return ((Distributor) o).isMultiStorehouse() && ((Distributor) o).isReplenishable();
        }
    }

    private static class ShipToFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Matches multi-storehouse distributors that are not replenishable.
            return ((Distributor) o).isMultiStorehouse() && !((Distributor) o).isReplenishable();
        }
    }

    private static class SoldToFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Matches every distributor that is not multi-storehouse, whatever its replenishable
            // flag.
            return ! ((Distributor) o).isMultiStorehouse();
        }
    }

    private static class OwnStockFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            // Matches distributors with own stock attached that are not replenishable, regardless
            // of the multi-storehouse flag.
            return ((Distributor) o).isAttachOwnStock() && !((Distributor) o).isReplenishable();
        }
    }

    private static class RegionByNameFilter extends SingleFilterModel.FilterLogic {
        private String name;
        private RegionByNameFilter(String name ) {
            this.name = name;
        }
        @Override
        public boolean objectCondition(Object o) {
            // Exact, case-sensitive comparison with the region name the filter was keyed by when
            // the tree was built.
            return ((Distributor) o).getRegion().getName().equals(name);
        }
    }

}
