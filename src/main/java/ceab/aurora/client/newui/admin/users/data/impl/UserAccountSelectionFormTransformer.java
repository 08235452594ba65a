/*
 * Supplies a user selection form with four datasources: a filter tree by kind of user, a filter
 * tree by user and account activity and sales channel, a list of users built from distributors and
 * company employees, and a list of accounts for one chosen user. init must run first. It loads
 * distributors, employees, accounts, divisions, regions and channels from objectStorage, gives
 * lookup lists to the shared users wrapper and registers the user-and-account filter datasource.
 * refresh then rebuilds one datasource by name. The user and account lists are checked against the
 * two filter models that refresh keeps in fields, so those models must be set before the lists are
 * refreshed. delete removes an account from storage and from the cached account list.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorLight;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesManLight;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.SoftFilterTreeModelsChecker;
import ceab.aurora.client.newui.TypeCheckingHardFilterTreeModelsChecker;
import ceab.aurora.client.newui.admin.users.data.UsersListBOWrapper;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.data.model.UserModelList;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.ApplicationUtils;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Класс преобразователь для формы выбора пользователей и их учетных записей
 */
public class UserAccountSelectionFormTransformer extends AbstractTransformer {

    /* модель дескриптора фильтров по видам пользователей */
    private FiltersGroupModel usersFiltersGroupModel;

    /* модель дескриптора фильтров по пользователям и их учетным записям */
    private FiltersGroupModel usersAndAccountsFiltersGroupModel;

    /* список дистрибьюторов */
    private BusinessObjectList distributorList;

    /* список сотрудников компании */
    private BusinessObjectList salesManList;

    /* список учетных записей */
    private UserAccountList userAccountList;

    /* список отделов дистрибьюторов */
    private DistributorDivisionList divisions;

    /* список регионов */
    private RegionList regions;

    /* список каналов распределения */
    private DistributionChannelList channels;

    /* обертка для списка пользователей */
    private UsersListBOWrapper usersListBOWrapper = new UsersListBOWrapper();

    public UserAccountSelectionFormTransformer(Application app, Object initData) {
        super(app, initData);
    }

    /**
     * Создание и возврат источника данных
     * в зависимости от названия в дескрипторе модели таблицы
     *
     * @param descriptor дескриптор модели таблицы
     * @return источник данных
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

        // Names are matched case-insensitively; an unknown name returns null without registering
        // anything.
        GenericDatasource datasource = null;

        if (descriptor.getDescriptorName().equalsIgnoreCase("USERS_TYPES_FILTER_MODEL_DS")) {

            // The user-kind tree gets a SoftFilterTreeModelsChecker, and the user-and-account tree
            // below gets a TypeCheckingHardFilterTreeModelsChecker. Each is set only when the
            // descriptor really is a FiltersGroupDescriptor.
            if(descriptor instanceof FiltersGroupDescriptor)
                ((FiltersGroupDescriptor)descriptor).setCheckingStrategy(new SoftFilterTreeModelsChecker());

            datasource = new GenericDatasource(null, descriptor, this);

            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USER_AND_ACCOUNTS_FILTER_MODEL_DS")) {

            if(descriptor instanceof FiltersGroupDescriptor)
                ((FiltersGroupDescriptor)descriptor).setCheckingStrategy(new TypeCheckingHardFilterTreeModelsChecker());

            datasource = new GenericDatasource(null, descriptor, this);

            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USERMODEL_MODEL_DS")) {

            datasource = new GenericDatasource(null, descriptor, this);

            // Both list datasources share one wrapper instance, so the divisions, regions and type
            // lists given to it in init serve both conversions.
            datasource.setWrapper(usersListBOWrapper);

            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USERACCOUNTMODEL_MODEL_DS")) {

            datasource = new GenericDatasource(null, descriptor, this);

            datasource.setWrapper(usersListBOWrapper);

            putDatasource(datasource);
        }

        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {

        // если параметр обновления null,
        // то обновление данных не производится
        if (param == null) return;

        // Because of the early return above, even the user list, which ignores the parameter, is
        // rebuilt only when some non-null value is passed.
        Datasource datasource = getDatasource(dataSourceName);

        // The switch compares names case-sensitively, unlike makeDatasource, so the name must be
        // given exactly; an unmatched name does nothing.
        switch (dataSourceName) {
            case "USERS_TYPES_FILTER_MODEL_DS":
                refreshUsersFilter(datasource, param);
                break;
            case "USER_AND_ACCOUNTS_FILTER_MODEL_DS":
                refreshUsersAndAccountsFilter(datasource);
                break;
            case "USERMODEL_MODEL_DS":
                refreshUsersList(datasource);
                break;
            case "USERACCOUNTMODEL_MODEL_DS":
                refreshAccountsList(datasource, param);
                break;
        }
    }

    private void refreshUsersFilter(Datasource datasource, Object param) {
        // A FiltersGroupModel passed in is adopted as it is; any other parameter causes a fresh
        // model to be built from the regions loaded in init.
        if (param instanceof FiltersGroupModel) {

            usersFiltersGroupModel = (FiltersGroupModel) param;

        } else {
            usersFiltersGroupModel = new FiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());

            usersFiltersGroupModel.setData(createUsersTypesTreeFilterStructure());

            // The minimizing call is applied only to a freshly built model, never to one passed
            // in.
            usersFiltersGroupModel.setMinimizedInStartGroups(0, 1);
        }

        datasource.setData(usersFiltersGroupModel);
    }

    private void refreshUsersAndAccountsFilter(Datasource datasource) {
        // Unlike the user-kind filter, this model is rebuilt from scratch whatever the parameter,
        // so a model supplied through reload or the setter is replaced here.
        usersAndAccountsFiltersGroupModel = new FiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());

        usersAndAccountsFiltersGroupModel.setData(createUsersAndAccountsTreeFilterStructure());

        datasource.setData(usersAndAccountsFiltersGroupModel);
    }

    /**
     * Обновление данных в источнике данных с пользователями (UserModel - обертка поверх дистрибьютора и сотрудника)
     *
     * @param datasource источник данных с пользователями
     */
    private void refreshUsersList(Datasource datasource) throws Exception {

        // Distributors come first, then employees, and the converted list keeps that order; init
        // must have loaded both lists.
        BusinessObjectList users = new BusinessObjectList();

        users.addAll(distributorList);

        users.addAll(salesManList);

        // Conversion goes through the wrapper set on this datasource in makeDatasource; the cast
        // expects a UserModelList back for that class name.
        UserModelList modelsList = (UserModelList) datasource.getWrapper().convertToDataModelList(users, UserModelList.class.getName());

        // The filtered list reuses the id of the converted one, so only its contents differ.
        UserModelList filteredList = new UserModelList(modelsList.getId());

        FiltersGroupDescriptor usersTypesFiltersDescriptor = (FiltersGroupDescriptor) getDatasource("USERS_TYPES_FILTER_MODEL_DS").getDescriptor();

        FiltersGroupDescriptor usersAndAccountsFiltersDescriptor = (FiltersGroupDescriptor) getDatasource("USER_AND_ACCOUNTS_FILTER_MODEL_DS").getDescriptor();

        // A model is kept only when both descriptors accept it against their group models. Both
        // filter datasources must therefore be registered, and both usersFiltersGroupModel and
        // usersAndAccountsFiltersGroupModel must already be set.
        for (DataModel model : modelsList) {
            if (usersTypesFiltersDescriptor.checkObjectByFilterModel(model, usersFiltersGroupModel) &&
                    usersAndAccountsFiltersDescriptor.checkObjectByFilterModel(model, usersAndAccountsFiltersGroupModel)) {
                filteredList.add(model);
            }
        }

        datasource.setData(filteredList);
    }

    /**
     * Обновление данных об учетных записях для выбранного пользователя
     *
     * @param datasource источник данных с учетными записями
     * @param param      параметр, содержащий информацию об выбранном пользователе
     * @throws Exception
     */
    private void refreshAccountsList(Datasource datasource, Object param) throws Exception {
        // With a parameter that is not a UserModel, nothing is collected and the datasource
        // receives an empty list.
        BusinessObjectList boList = new BusinessObjectList();

        if (param instanceof UserModel) {

            UserModel selectedUser = (UserModel) param;

            for (Object o : userAccountList) {
                UserAccount bo = (UserAccount) o;

                int userTypeCode = selectedUser.getUserTypeCode();

                // An account matches when its user type code equals the selected user's. For codes
                // 1 and 5 its user id must also equal the selected user's id; for other codes
                // every account of that type matches. Example: a selected user with code 2 and id
                // 7 gets every code-2 account, whoever owns it, while one with code 1 and id 7
                // gets only code-1 accounts whose user id is 7.
                if (bo.getUserTypeCode().equals(new OID(userTypeCode)))
                    if (!(userTypeCode == 1)
                            || (bo.getUserId().equals(new OID(selectedUser.getId())))) {
                        if (!(userTypeCode == 5)
                                || (bo.getUserId().equals(new OID(selectedUser.getId())))) {
                            boList.add(bo);
                        }
                    }
            }
        }

        // This local list shadows the userAccountList field, which keeps holding the business
        // objects loaded in init.
        DataModelList userAccountList = datasource.getWrapper().convertToDataModelList(boList, UserAccountModelList.class.getName());

        UserAccountModelList filteredUserAccountModelList = new UserAccountModelList(userAccountList.getId());

        // Accounts are checked only against the user-and-account tree; the user-kind tree plays no
        // part here.
        FiltersGroupDescriptor usersAndAccountsFiltersDescriptor = (FiltersGroupDescriptor) getDatasource("USER_AND_ACCOUNTS_FILTER_MODEL_DS").getDescriptor();

        for (DataModel model : userAccountList) {
            if (usersAndAccountsFiltersDescriptor.checkObjectByFilterModel(model, usersAndAccountsFiltersGroupModel)) {
                filteredUserAccountModelList.add(model);
            }
        }

        datasource.setData(filteredUserAccountModelList);
    }

    /**
     * Создание списка моделей фильтров по видам пользователей
     *
     * @return список моделей фильтров по видам пользователей
     */
    private List<SingleFilterModel> createUsersTypesTreeFilterStructure() {
        // LinkedHashMap keeps groups and their entries in insertion order, which becomes the order
        // of the filter nodes.
        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<>();

        lowerNodesMap.put("Дистрибьюторы", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());

        // One node per region loaded in init, each accepting UserModel objects with type code 1
        // whose region equals that region's name. A repeated region name replaces the earlier
        // entry, which tested the same name.
        for (Object obj : regions) {
            final Region region = (Region) obj;
            lowerNodesMap.get("Дистрибьюторы").put(region.getName()
                    , new SingleFilterModel.FilterLogic() {
                        @Override
                        public boolean objectCondition(Object object) {
                            return object instanceof UserModel
                                    && ((UserModel) object).getUserTypeCode() == 1
                                    && ((UserModel) object).getRegion().equals(region.getName());
                        }
                    });
        }

        List<SingleFilterModel> filtersModelList = createFiltersList(lowerNodesMap);

        // The three standalone nodes use the EMPTY_GROUP_NAME group, start with value true and
        // each accept UserModel objects with a single type code: 2, 4 and 6. Example: with regions
        // A and B the list reads A, B, then "Сотрудники компании", "Администраторы", "Тестовые
        // аккаунты".
        SingleFilterModel employeesNode = new SingleFilterModel(0);
        employeesNode.setValue(true);
        employeesNode.setGroupName("EMPTY_GROUP_NAME");

        employeesNode.setName("Сотрудники компании");
        employeesNode.setFilterLogic(new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                return object instanceof UserModel
                        && ((UserModel) object).getUserTypeCode() == 2;
            }
        });

        filtersModelList.add(employeesNode);

        SingleFilterModel adminsNode = new SingleFilterModel(0);
        adminsNode.setValue(true);
        adminsNode.setGroupName("EMPTY_GROUP_NAME");

        adminsNode.setName("Администраторы");
        adminsNode.setFilterLogic(new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                return object instanceof UserModel
                        && ((UserModel) object).getUserTypeCode() == 4;
            }
        });

        filtersModelList.add(adminsNode);

        // Добавление фильтров на тестовые записи
        SingleFilterModel testAccountsNode = new SingleFilterModel(0);
        testAccountsNode.setValue(true);
        testAccountsNode.setGroupName("EMPTY_GROUP_NAME");
        testAccountsNode.setName("Тестовые аккаунты");
        testAccountsNode.setFilterLogic(new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                return object instanceof UserModel
                        && ((UserModel) object).getUserTypeCode() == 6;
            }
        });
        filtersModelList.add(testAccountsNode);

        return filtersModelList;
    }

    /**
     * Создание списка моделей фильтров по пользователям и их учетным записям
     *
     * @return список моделей фильтров по пользователям и их учетным записям
     */
    private List<SingleFilterModel> createUsersAndAccountsTreeFilterStructure() {

        // Three groups in fixed order: the first two get two entries each, and the third gets one
        // entry per distribution channel.
        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<>();

        lowerNodesMap.put("Активность пользователей", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());

        lowerNodesMap.put("Активность учетных записей", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());

        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());

        // Each TypeCheckingFilterLogic splits the test in two: checkType picks which objects the
        // node concerns, and objectCondition judges them. User-activity nodes concern only
        // UserModel objects whose type code is not 4, 2 or 6. objectCondition casts to UserModel
        // directly, so it must be called only for objects that passed checkType.
        lowerNodesMap.get("Активность пользователей").put("Активные",

                new TypeCheckingHardFilterTreeModelsChecker.TypeCheckingFilterLogic() {
                    @Override
                    protected boolean checkType(Object object) {
                        if (!(object instanceof UserModel)) {
                            return false;
                        }

                        UserModel userModel = (UserModel) object;

                        return userModel.getUserTypeCode() !=
                                4 && userModel.getUserTypeCode() !=
                                2 && userModel.getUserTypeCode() !=
                                6;
                    }

                    @Override
                    public boolean objectCondition(Object object) {
                        return ((UserModel) object).getActive();
                    }
                });

        lowerNodesMap.get("Активность пользователей").put("Неактивные",

                new TypeCheckingHardFilterTreeModelsChecker.TypeCheckingFilterLogic() {
                    @Override
                    protected boolean checkType(Object object) {
                        if (!(object instanceof UserModel)) {
                            return false;
                        }

                        UserModel userModel = (UserModel) object;

                        return userModel.getUserTypeCode() != 4 &&
                                userModel.getUserTypeCode() != 2 &&
                                userModel.getUserTypeCode() != 6;
                    }

                    @Override
                    public boolean objectCondition(Object object) {
                        return !((UserModel) object).getActive();
                    }
                });

        // Account-activity nodes concern only UserAccountModel objects; their names differ from
        // the user-activity ones by a trailing space.
        lowerNodesMap.get("Активность учетных записей").put("Активные ",

                new TypeCheckingHardFilterTreeModelsChecker.TypeCheckingFilterLogic() {
                    @Override
                    protected boolean checkType(Object object) {
                        return object instanceof UserAccountModel;
                    }

                    @Override
                    public boolean objectCondition(Object object) {
                        return ((UserAccountModel) object).getActive();
                    }
                });

        lowerNodesMap.get("Активность учетных записей").put("Неактивные ",

                new TypeCheckingHardFilterTreeModelsChecker.TypeCheckingFilterLogic() {
                    @Override
                    protected boolean checkType(Object object) {
                        return object instanceof UserAccountModel;
                    }

                    @Override
                    public boolean objectCondition(Object object) {
                        return !((UserAccountModel) object).getActive();
                    }
                });
        // Channel nodes concern only UserModel objects with type code 1 and compare the user's
        // channel with the channel's name; as with regions, a repeated channel name keeps only the
        // last entry.
        for (Object channel : channels) {
            final DistributionChannel distributionChannel = (DistributionChannel) channel;

            lowerNodesMap.get("Сбытовый канал").put(
                    distributionChannel.getName(),

                    new TypeCheckingHardFilterTreeModelsChecker.TypeCheckingFilterLogic() {
                        @Override
                        protected boolean checkType(Object object) {
                            return object instanceof UserModel &&
                                    ((UserModel) object).getUserTypeCode() == 1;
                        }

                        @Override
                        public boolean objectCondition(Object object) {
                            return ((UserModel) object).getDistributionChannel().equals(distributionChannel.getName());
                        }
                    });
        }

        return createFiltersList(lowerNodesMap);
    }

    /**
     * Flattens the two-level map into one list. Each inner entry becomes a SingleFilterModel with
     * id 0 and value true, taking the outer key as group name and the inner key as name, in map
     * order; an empty group adds no nodes.
     */
    private List<SingleFilterModel> createFiltersList(Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap) {

        List<SingleFilterModel> filtersModelList = new ArrayList<>();

        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> group : lowerNodesMap.entrySet()) {

            for (Map.Entry<String, SingleFilterModel.FilterLogic> e : group.getValue().entrySet()) {
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                model.setValue(true);
                model.setName(e.getKey());
                model.setFilterLogic(e.getValue());
                filtersModelList.add(model);
            }
        }

        return filtersModelList;
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

        // Only the user-and-account filter reacts, and only by adopting a FiltersGroupModel passed
        // in. Any other name or parameter is ignored, and no list is rebuilt here.
        if (dataSourceName.equals("USER_AND_ACCOUNTS_FILTER_MODEL_DS")) {
            if (!(param instanceof FiltersGroupModel)) return;

            usersAndAccountsFiltersGroupModel = (FiltersGroupModel) param;
        }
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }


    /**
     * Загрузка данных, инициализация обертки списка пользователей
     */
    @Override
    public void init(Object param) throws Exception {

        // Everything loaded here is cached in fields and read by the refresh methods and filter
        // builders; only another init call reloads it.
        distributorList = loadList(DistributorLight.class);

        salesManList = loadList(SalesManLight.class);

        // Accounts are fetched with an empty AuCriteria, while divisions, regions, channels and
        // the type lists below are fetched with OID.POSITIVE.
        userAccountList = (UserAccountList) objectStorage.get(UserAccountList.class.getName(), new AuCriteria());

        divisions = (DistributorDivisionList) objectStorage.get(DistributorDivisionList.class.getName(), OID.POSITIVE);

        regions = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);

        channels = (DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);

        // Инициализация обертки списка пользователей
        usersListBOWrapper.setDivisions(divisions);

        usersListBOWrapper.setRegionList(regions);

        // The wrapper needs these lookup lists before either list datasource converts business
        // objects.
        usersListBOWrapper.setDistributorTypeList((DistributorTypeList) objectStorage.get(
                DistributorTypeList.class.getName(), OID.POSITIVE));

        usersListBOWrapper.setSalesManTypeList((SalesManTypeList) objectStorage.get(
                SalesManTypeList.class.getName(), OID.POSITIVE));

        // Only the user-and-account filter datasource is registered here, since both list
        // refreshes read its descriptor; the others exist only once makeDatasource is called for
        // them.
        makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("USER_AND_ACCOUNTS_FILTER_MODEL_DS"));
    }

    /**
     * Loads every object of the given class through ApplicationUtils with an empty AuCriteria.
     */
    private BusinessObjectList loadList(Class<? extends BusinessObject> clazz) throws AuException {
        return ApplicationUtils.getList(objectStorage, clazz, new AuCriteria());
    }


    /**
     * Метод для инициализации модели дескриптора для фильтров по пользователям и их учетным записям
     *
     * @param usersAndAccountsFiltersGroupModel - модель содержащая дескриптор с фильтрами
     */
    public void setUsersAndAccountsFiltersGroupModel(FiltersGroupModel usersAndAccountsFiltersGroupModel) {
        // Replaces the model that the user and account lists are filtered against; a later refresh
        // of USER_AND_ACCOUNTS_FILTER_MODEL_DS overwrites it with a fresh one.
        this.usersAndAccountsFiltersGroupModel = usersAndAccountsFiltersGroupModel;
    }

    public FiltersGroupModel getUsersAndAccountsFiltersGroupModel() {
        return usersAndAccountsFiltersGroupModel;
    }

    /**
     * Удаление учетной записи
     */
    public void delete(OID oid) throws Exception {
        // The storage delete runs first, so if it throws, the cached list keeps the account.
        // Removing it from the cache afterwards keeps it out of the next account-list refresh
        // without another init.
        objectStorage.delete(UserAccount.class.getName(), oid);

        userAccountList.removeOid(oid);
    }

    /**
     * Перезагрузка списков фильтров
     */
    public void refreshFilters() {
        createUsersTypesTreeFilterStructure();

        createUsersAndAccountsTreeFilterStructure();
    }

}
