/*
 * Feeds a distributor-selection screen through three named datasources: distributors, addresses of
 * the selected distributor, and a grouped filter tree. init loads the available distributors and
 * the stored region list. makeDatasource must register the datasources before refresh runs,
 * because refresh finds them again by name. refresh with an EmptyFilterStub builds the filter
 * models once and publishes them. With a FiltersGroupModel it rebuilds distributorList from the
 * distributors that pass the filters and publishes their models. Address refreshes look
 * distributors up in that same shared distributorList, so after filtering they only see
 * distributors that passed.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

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
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.data.model.DistributorModelList;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.ordering.data.AddressListBOWrapper;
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

public class DistributorListOrderInquiryTransformer extends AbstractTransformer {

    /**
     * Replaced on every filter refresh; address refreshes resolve the selected distributor by oid
     * in whatever list is current.
     */
    DistributorList distributorList;
    RegionList regionsList;
    /**
     * Null until createTreeFilterStructure runs; the null check in refresh means the tree is built
     * once per instance and reused afterwards.
     */
    List<SingleFilterModel> filtersModelList = null;

    public DistributorListOrderInquiryTransformer(Application application) {
        super(application);
    }

    @Override
    public void init(Object param) throws AuException {
        distributorList = ManagerFormDirector.getAvailableDistributorList();

        // The region list is read from objectStorage by class name and OID.POSITIVE; Class.cast
        // throws ClassCastException if the stored object is not a RegionList.
        regionsList = RegionList.class.cast(
                objectStorage.get(RegionList.class.getName(), OID.POSITIVE)
        );
    }

    /**
     * Создает новый Datasource по имени дескриптора.
     * Назначает ему Descriptor и наш Transformer, при необходимости - Wrapper,
     * который конвертирует BO в DataModel.
     * Затем регистрирует его в общем списке - putDatasource()
     * Для неизвестного имени дескриптора возвращает null.
     *
     * @param descriptor дескриптор модели таблицы, с помощью которой будем отображать таблицу
     * @return новый созданный Datasource
     */
    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {
            // Each datasource is bound back to this transformer, which is what later supplies its
            // data through refresh.
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            // Distributors use the generic wrapper configured with a POJO descriptor, and
            // addresses use their own wrapper. The filter datasource gets no wrapper because
            // refresh sets a FiltersGroupModel on it directly.
            GenericAuroraBOWrapper distributorWrapper = new GenericAuroraBOWrapper();
            distributorWrapper.setDescriptor(new POJODistributorDescriptor());
            datasource.setWrapper(distributorWrapper);

            // Registration is what lets refresh retrieve the datasource by this same name later.
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            AddressListBOWrapper addressBOWrapper = new AddressListBOWrapper();
            datasource.setWrapper(addressBOWrapper);

            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    /**
     * Для ADDRESS_MODEL_DS заполняет список адресов выбранного дистрибьютора
     * (пустой список для EmptyFilterStub или null) и добавляет в начало строку "- ВСЕ -".
     * Если пришел FiltersGroupModel, то фильтрует список дистрибьюторов.
     * Если пришел EmptyFilterStub, то строит дерево фильтров.
     * Если null пришел для другого Datasource'а, то ничего не делаем.
     *
     * @param dataSourceName имя Datasource'а, в который надо обновить данные
     * @param param          условие для обновления данных
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException, AuException {
        // A null param is ignored for every datasource except the address one, where null means
        // showing only the leading catch-all row.
        if (param == null && !dataSourceName.equalsIgnoreCase("ADDRESS_MODEL_DS")) {
            return;
        }
        if (dataSourceName.equalsIgnoreCase("ADDRESS_MODEL_DS")) {
            //сначала получаем Datasource, в который надо добавить данные
            Datasource datasource = getDatasource("ADDRESS_MODEL_DS");

            AddressModelList addressModelList;
            if (param != null) {
                AddressList addresses;
                // An EmptyFilterStub converts an empty AddressList through the wrapper, and a null
                // param builds an empty AddressModelList directly. Either way only the leading row
                // is left.
                if (param instanceof EmptyFilterStub) {
                    addresses = new AddressList();
                } else {
                    // Any other param must be a DistributorModel, or the cast throws.
                    DistributorModel model = (DistributorModel) param;
                    //получаем id дистрибьютора из param, а это - модель
                    int id = model.getId();
                    // The id is looked up in the current distributorList, so after a filter
                    // refresh a distributor that was filtered out is not found there.
                    Distributor distributor = (Distributor) distributorList.getBO(new OID(id));

                    addresses = distributor.getAddresses();
                }
                //преобразовываем в модель AddressModelList
                addressModelList = (AddressModelList) datasource.getWrapper()
                        .convertToDataModelList(addresses, AddressModelList.class.getName());
            } else {
                addressModelList = new AddressModelList(OID.POSITIVE.toInt());
            }

            // The leading row uses OID.NEGATIVE as both its id and its distributor id, with an
            // empty name and the active flag set. It is inserted at index 0 so it comes before
            // every real address.
            AddressModel allAddressesModel = new AddressModel(new OID(OID.NEGATIVE).toInt());
            allAddressesModel.setDistributorId(new OID(OID.NEGATIVE).toInt());
            allAddressesModel.setSapCode("- ВСЕ -");
            allAddressesModel.setName("");
            allAddressesModel.setActive(true);

            addressModelList.add(0, allAddressesModel);

            //заносим в Datasource
            datasource.setData(addressModelList);
        } else if (param instanceof FiltersGroupModel) {
            // Each filter pass starts again from the full available list instead of narrowing the
            // previous result, so removing a filter brings distributors back.
            DistributorList availableDistributors = ManagerFormDirector.getAvailableDistributorList();
            distributorList = new DistributorList();
            for (Distributor distributor : (Iterable<Distributor>) availableDistributors) {
                // The filter descriptor comes from the filter datasource, which therefore has to
                // be registered before any FiltersGroupModel refresh.
                Datasource datasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                FiltersGroupDescriptor descriptor = (FiltersGroupDescriptor) datasource.getDescriptor();

                // A distributor is kept only when checkObjectByFilterModel accepts it against the
                // selected group model.
                if (!descriptor.checkObjectByFilterModel(distributor, (FiltersGroupModel) param)) {
                    continue;
                } else {
                    distributorList.add(distributor);
                }
            }

            Datasource datasource = getDatasource("DISTRIBUTOR_MODEL_DS");
            DistributorModelList modelList = (DistributorModelList) datasource.getWrapper()
                    .convertToDataModelList(distributorList, DistributorModelList.class.getName());

            datasource.setData(modelList);
        } else if(param instanceof EmptyFilterStub) {
            // Built lazily on the first stub refresh; later stub refreshes reuse the same model
            // list, including any values changed on it.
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

    /**
     * Reload, validate and send do nothing for this screen; all data flows through refresh.
     */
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
     * Filters are keyed by group name, then by label. LinkedHashMap keeps groups in insertion
     * order (activity, channel, type, reporting form, region) and keeps the filters inside each
     * group in insertion order too. Regions are added by name, so two regions with the same name
     * leave one filter, the later entry. Entries that are not Region objects are skipped.
     */
    public void createTreeFilterStructure() throws AuException {
        RegionList regionsList = RegionList.class.cast(
                objectStorage.get(RegionList.class.getName(), OID.POSITIVE)
        );

        Map< String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<>();
        lowerNodesMap.put("Активность", new LinkedHashMap<>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<>());
        lowerNodesMap.put("Тип", new LinkedHashMap<>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<>());
        lowerNodesMap.put("Регион", new LinkedHashMap<>());

        lowerNodesMap.get("Активность").put("Активные", new ActivityFilter());
        lowerNodesMap.get("Активность").put("Не активные", new NonActivityFilter());

        lowerNodesMap.get("Сбытовый канал").put("General Acmeco", new DistributionChannelFilter(1));
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new DistributionChannelFilter(2));
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new DistributionChannelFilter(3));
        lowerNodesMap.get("Сбытовый канал").put("General", new DistributionChannelFilter(5));

        lowerNodesMap.get("Тип").put("Кредитный", new TypeFilter(2));
        lowerNodesMap.get("Тип").put("Предоплатный", new TypeFilter(3));
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new TypeFilter(4));

        lowerNodesMap.get("Форма отчетности").put("Compass", new SocratFilter());
        lowerNodesMap.get("Форма отчетности").put("Ship To", new ShipToFilter());
        lowerNodesMap.get("Форма отчетности").put("Sold to", new SoldToFilter());
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new OwnStockFilter());

        for (Object region : regionsList) {
            if (region instanceof Region) {
                lowerNodesMap.get("Регион").put(((Region) region).getName(),
                        new RegionByNameFilter(((Region) region).getName()));
            }
        }
        // The list is recreated on each call, so calling this again replaces earlier models rather
        // than appending to them.
        filtersModelList = new ArrayList<>();
        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic> > group : lowerNodesMap.entrySet()) {
            for (Map.Entry<String, SingleFilterModel.FilterLogic> filter : group.getValue().entrySet()) {
                // Every filter model is created with id 0; filters are told apart by group name
                // and label.
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                model.setName(filter.getKey());

                // The initial value is true for every label except the inactive-distributors one,
                // so at first all filters but that one are switched on.
                model.setValue(getBooleanValuesToFilter(model));
                model.setFilterLogic(filter.getValue());
                filtersModelList.add(model);
            }
        }
    }

    /**
     * Each filter casts its object to Distributor, so it only works on distributor lists. This one
     * passes active distributors, and NonActivityFilter passes exactly the complement.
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

    /**
     * Matches when the oid of the distributor's distribution channel equals the number given at
     * construction.
     */
    private static class DistributionChannelFilter extends SingleFilterModel.FilterLogic {
        private int channel;
        private DistributionChannelFilter(int channel) { this.channel = channel; }

        @Override
        public boolean objectCondition(Object o) {
            return ((Distributor) o).getDistributionChannel().getOidAsInt() == channel;
        }
    }

    /**
     * Matches when the distributor type number equals the number given at construction.
     */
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
     * The three filters that split on the multi-storehouse flag do not overlap. For example,
     * multi-storehouse and replenishable passes only this filter, multi-storehouse and not
     * replenishable passes only ShipToFilter, and not multi-storehouse passes only SoldToFilter.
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
            return ((Distributor) o).isMultiStorehouse() && !((Distributor) o).isReplenishable();
        }
    }

    private static class SoldToFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
            return !((Distributor) o).isMultiStorehouse();
        }
    }

    /**
     * Ignores the multi-storehouse flag, so a distributor may pass this filter as well as one of
     * the three above.
     */
    private static class OwnStockFilter extends SingleFilterModel.FilterLogic {
        @Override
        public boolean objectCondition(Object o) {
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
            // Exact, case-sensitive comparison of the distributor's region name with the name
            // captured when the tree was built.
            return ((Distributor) o).getRegion().getName().equals(name);
        }
    }

    /**
     * Returns false only for the inactive-distributors label and true for every other name, each
     * region name included.
     */
    private boolean getBooleanValuesToFilter(SingleFilterModel model) {
        switch (model.getName()) {
            case "Не активные":
                return false;
            default:
                return true;
        }
    }
}
