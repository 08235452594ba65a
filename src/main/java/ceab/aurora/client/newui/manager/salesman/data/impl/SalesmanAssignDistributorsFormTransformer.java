/*
 * Backs a two-table form for assigning distributors to one salesman. init loads every distributor,
 * every salesman-distributor link and the link limit from object storage, then splits the
 * distributors into a linked list and an unlinked list. refresh pushes these lists into three
 * named datasources, which makeDatasource must create first; the unlinked list is narrowed by a
 * checkbox filter tree that is built on the first filter refresh. The selection, link and unlink
 * methods move distributors between the two in-memory lists, and only save writes the result back
 * to storage. init must run before any other method, because all of them read the lists and the
 * salesman it sets.
 */
package ceab.aurora.client.newui.manager.salesman.data.impl;

import ceab.aurora.business.Constants;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManDistributor;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.salesman.data.model.DistributorAssignmentModel;
import ceab.aurora.client.newui.manager.salesman.data.model.DistributorAssignmentModelList;
import ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors.POJODistributorDescriptor;
import ceab.aurora.client.newui.manager.salesman.widget.commands.impl.SalesmanAssignDistributorsFormCommands;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class SalesmanAssignDistributorsFormTransformer extends AbstractTransformer {
    /* источники данных */
    private DistributorList unlinkedDistributorList;
    /**
     * Subset of the unlinked list that passed the current filter. It is set only by a filter
     * refresh of the left table, and linkAll reads it, so such a refresh must come before linkAll.
     */
    private DistributorList filteredUnlinkedDistributorList;
    /**
     * Rows of the right table. unlinkAll replaces this with a new empty list, so code elsewhere
     * must not hold on to an old reference to it.
     */
    private DistributorList linkedDistributorList;

	/* выбранные элементы в соответствующих таблицах */
    private final DistributorList unlinkedSelectedDistributors = new DistributorList();
    /**
     * Both selection lists are cleared and refilled by the update methods with objects looked up
     * by OID in the linked or unlinked list.
     */
    private final DistributorList linkedSelectedDistributors = new DistributorList();

	/* настройки */
    private int MAX_LINKED_DISTRIBUTORS;

    /**
     * The full distributor catalogue and every salesman's links as loaded in init. Link and unlink
     * calls do not change either one; save reads the links to keep other salesmen's entries.
     */
    private DistributorList distributors;
    private SalesManDistributorList salesManDistributorList;

    public SalesmanAssignDistributorsFormTransformer(Application application) {
        super(application);
    }


    /**
     * Puts the distributor IDs of the given links into a TreeSet, so duplicate links collapse to
     * one ID. It then keeps each distributor whose OID is in the set (isSelected true) or is not
     * in it (false), in the order of the input list. For example, with links to IDs {3,7} and
     * distributors 1,3,5,7, true yields 3,7 and false yields 1,5.
     */
    private BusinessObjectList getFilteredList(DistributorList distributors, SalesManDistributorList salesManDistributorList, boolean isSelected) {
        Collection<Integer> searcher = new TreeSet<Integer>();

        for (Object smdList : salesManDistributorList) {
            searcher.add(((SalesManDistributor) smdList).getDistributorID());
        }
        BusinessObjectList filteredList = new DistributorList();  //возвращаем в зависимости от состояния флага соответственно список выбранных или наоборот невыбранных дистрибьторов

        for (Object distributor : distributors) {
            BusinessObject object = (BusinessObject) distributor;
            boolean isBoFound = searcher.contains(object.getOid().toInt());
            if (isBoFound == isSelected) {
                filteredList.add(object);
            }
        }
        return filteredList;
    }

    /**
     * The salesman being edited and the full salesman list, which canLinkDistributors and getAsm
     * read.
     */
    private SalesMan salesMan;
    private SalesManList salesManList;

    @Override
    public void init(Object param) throws Exception {
        // param must be an Integer salesman ID, otherwise the cast throws.
        Integer salesmanId = (Integer) param;
        salesManDistributorList = (SalesManDistributorList) objectStorage.get(SalesManDistributorList.class.getName(), OID.POSITIVE);
        distributors = (DistributorList) objectStorage.get(DistributorList.class.getName(), OID.POSITIVE);
        salesManList = (SalesManList) objectStorage.get(SalesManList.class.getName(), OID.POSITIVE);
        salesMan = (SalesMan) objectStorage.get(SalesMan.class.getName(), new OID(salesmanId));

		// Any failure while reading or parsing the limit propagates out of init.
		setMaxLinkedDistributors();

        // Both calls filter against the same link list with opposite flags, so each distributor
        // lands in exactly one of the two lists.
        linkedDistributorList = (DistributorList) getFilteredList(distributors,
                salesManDistributorList.getListForSalesman(salesMan), true);

        unlinkedDistributorList = (DistributorList) getFilteredList(distributors,
                salesManDistributorList.getListForSalesman(salesMan), false);

        // A failed region load is only printed, and init still completes.
        try{
            regionsList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
        }catch (AuException ex){ex.printStackTrace();}
    }


    /**
     * Appends one HTML line per map entry, naming the distributor and the salesman it is bound to,
     * such as "Дистрибьютор <b>A</b> связан с <b>B</b>.<br>". It returns the same builder it was
     * given. Line order follows the map's iteration order.
     */
    private static StringBuilder compileMessage(Map<Distributor, SalesMan> map, StringBuilder builder) {
        for (Map.Entry<Distributor, SalesMan> entry : map.entrySet()) {
            builder.append("Дистрибьютор <b>");
            Distributor distrbutor = entry.getKey();
            builder.append(distrbutor.getName());
            builder.append("</b> связан с <b>");
            SalesMan salesMan = entry.getValue();
            builder.append(salesMan.getName());
            builder.append("</b>.<br>");

        }
        return builder;
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Descriptor names are compared case-insensitively, and an unknown name returns null. Both
        // distributor tables get a wrapper with POJODistributorDescriptor, because refresh
        // converts distributors into DistributorAssignmentModel rows through it. The filter
        // datasource needs no wrapper, since refresh sets a FiltersGroupModel on it directly.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {  //левая таблица
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            POJODistributorDescriptor pojoDistributorDescriptor = new POJODistributorDescriptor();
            wrapper.setDescriptor(pojoDistributorDescriptor);
            datasource.setWrapper(wrapper);
            // Registering the datasource is what lets getDatasource in refresh find it by name.
            putDatasource(datasource);
            return datasource;
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")){
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("ASSIGNED_DISTRIBUTOR_MODEL_DS ")) { //правая таблица
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            POJODistributorDescriptor pojoDistributorDescriptor = new POJODistributorDescriptor();
            wrapper.setDescriptor(pojoDistributorDescriptor);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void reload(String dataSourceName, Object user)  {
    }

    @Override
    public void refresh(String dataSourceName, Object refreshData) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // A null refreshData leaves every datasource unchanged.
        if (refreshData == null) {

            return;
        }
        // The left table is rebuilt only when a FiltersGroupModel is passed. Each unlinked
        // distributor is tested against that model by the filter datasource's descriptor, so
        // SINGLE_FILTER_MODEL_DS must already exist.
        if (dataSourceName.equalsIgnoreCase("DISTRIBUTOR_MODEL_DS") && refreshData instanceof FiltersGroupModel) { //левая таблица
            filteredUnlinkedDistributorList = new DistributorList();
            for (Distributor distributor: (Iterable<Distributor>) unlinkedDistributorList){
                Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                FiltersGroupDescriptor filtersGroupDescriptor = (FiltersGroupDescriptor) distributorTypesDatasource.getDescriptor();
                if (!filtersGroupDescriptor.checkObjectByFilterModel(distributor, (FiltersGroupModel) refreshData)){
                    continue;
                }
                filteredUnlinkedDistributorList.add(distributor);
            }
            Datasource datasource = getDatasource("DISTRIBUTOR_MODEL_DS");
            // Converts the filtered distributors into row models through the wrapper set up in
            // makeDatasource.
            DistributorAssignmentModelList dataModelList =
                    (DistributorAssignmentModelList) datasource.getWrapper().convertToDataModelList(filteredUnlinkedDistributorList, DistributorAssignmentModelList.class.getName());
            datasource.setData(dataModelList);
        }
        // The filter tree is built once, on the first refresh, and reused after that. Each refresh
        // wraps the same filtersModelList in a new FiltersGroupModel.
        if (dataSourceName.equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            if (filtersModelList == null) {  //первоначальная загрузка фильтров
                createTreeFilterStructure();
            }
            Datasource datasource = getDatasource("SINGLE_FILTER_MODEL_DS");
            FiltersGroupModel filtersGroupModel = new FiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());
            filtersGroupModel.setData(filtersModelList);
            datasource.setData(filtersGroupModel);
        }
        // The right table always shows the whole linked list, with no filtering.
        if (dataSourceName.equalsIgnoreCase("ASSIGNED_DISTRIBUTOR_MODEL_DS ")) { //правая таблица
            Datasource datasource = getDatasource("ASSIGNED_DISTRIBUTOR_MODEL_DS ");
            DistributorAssignmentModelList dataModelList =
                    (DistributorAssignmentModelList) datasource.getWrapper().convertToDataModelList(linkedDistributorList, DistributorAssignmentModelList.class.getName());
            datasource.setData(dataModelList);
        }

    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) {
    }


    /**
     * Looks up the Constants object whose OID criterion is "MaxLinkedDistributorsForSalesman" and
     * parses its value as an int. A non-numeric value makes Integer.valueOf throw
     * NumberFormatException, which reaches init.
     */
    private void setMaxLinkedDistributors() throws Exception {
        AuCriteria anAuCriteria = new AuCriteria();
        anAuCriteria.setCriterion("OID", "MaxLinkedDistributorsForSalesman");
        MAX_LINKED_DISTRIBUTORS = 0;
          MAX_LINKED_DISTRIBUTORS = Integer.valueOf(((Constants) application.getObjectStorage().
        get(Constants.class.getName(), anAuCriteria)).getValue());
    }

    /**
     * Stays null until the first filter refresh, and refresh uses that null to know the tree has
     * not been built yet.
     */
    List<SingleFilterModel> filtersModelList =  null; //не возвращенные с сервера фильтры логикой формируются
    RegionList regionsList;

    /**
     * Builds named groups of named predicates on Distributor, then flattens them into one
     * SingleFilterModel per predicate. LinkedHashMap keeps groups and items in the order they are
     * put, which is the order the filter list takes. The method loads the region list on its own
     * rather than using the field.
     */
    public void createTreeFilterStructure(){
        RegionList regionsList = null;
        try{
            regionsList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
        }catch (AuException ex){ex.printStackTrace();}

        //логика фильтров
        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<String, Map<String, SingleFilterModel.FilterLogic>>();
        // Five fixed groups. The region group is filled later from the loaded regions.
        lowerNodesMap.put("Активность", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Тип", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Регион", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        //логика фильтров
        lowerNodesMap.get("Активность").put("Активные", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getActive();
            }
        });
        lowerNodesMap.get("Активность").put("Не активные", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return !distributor.getActive();
            }
        });
        // Channel filters compare the distribution channel's OID with a fixed number, and the type
        // filters below compare getDistributorType with a fixed code.
        lowerNodesMap.get("Сбытовый канал").put("General CEAB", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getDistributionChannel().getOidAsInt() == 1;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getDistributionChannel().getOidAsInt() == 2;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getDistributionChannel().getOidAsInt() == 3;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("General", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getDistributionChannel().getOidAsInt() == 5;
            }
        });
        lowerNodesMap.get("Тип").put("Кредитный", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getDistributorType() == 2;
            }
        });
        lowerNodesMap.get("Тип").put("Предоплатный", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getDistributorType() == 3;
            }
        });
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return distributor.getDistributorType() == 4;
            }
        });
        // These reporting-form categories can overlap. A distributor that is multi-storehouse, not
        // replenishable and attaches its own stock matches both "Ship To" and "Собственный сток".
        lowerNodesMap.get("Форма отчетности").put("Compass", new SingleFilterModel.FilterLogic() {  //зависит от поля
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return (distributor.isMultiStorehouse() && distributor.isReplenishable());
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Ship To", new SingleFilterModel.FilterLogic() {  //зависит от поля
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return (distributor.isMultiStorehouse() && !distributor.isReplenishable());
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Sold to", new SingleFilterModel.FilterLogic() {  //зависит от поля
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return !distributor.isMultiStorehouse();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new SingleFilterModel.FilterLogic() {  //зависит от поля
            @Override
            public boolean objectCondition(Object object) {
                Distributor distributor = (Distributor) object;
                return (distributor.isAttachOwnStock() && !distributor.isReplenishable());
            }
        });

        // Adds one filter per Region element, keyed by region name; elements of other types are
        // skipped. A second region with the same name replaces the first entry. Each predicate
        // compares the distributor's region name with the name of the region captured in the loop.
        for (Object region: regionsList){
            if (region instanceof Region){
                lowerNodesMap.get("Регион").put(((Region) region).getName(), new SingleFilterModel.FilterLogic() {

                    @Override
                    public boolean objectCondition(Object object) {
                        Distributor distributor = (Distributor) object;
                        return distributor.getRegion().getName().equals(((Region) region).getName());
                    }
                });
            }
        }

        // Every model gets ID 0, its group name, its item name and its predicate, and starts with
        // value true.
        filtersModelList = new ArrayList<SingleFilterModel>();
        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMapEntry : lowerNodesMap.entrySet()) {
            for (Map.Entry<String, SingleFilterModel.FilterLogic> lowerNodesMapEntry2 : lowerNodesMapEntry.getValue().entrySet()){
                 SingleFilterModel singleFilterModel = new SingleFilterModel(0);
                singleFilterModel.setGroupName(lowerNodesMapEntry.getKey());
                singleFilterModel.setValue(true);
                singleFilterModel.setName(lowerNodesMapEntry2.getKey());
                singleFilterModel.setFilterLogic(lowerNodesMapEntry2.getValue());
                filtersModelList.add(singleFilterModel);
            }
        }


    }


    //  выбранные элементы
    public void updateSelectedAvailableDistributors(List<DistributorAssignmentModel> assignmentModels) {
        // Clearing first drops rows that are no longer selected, and a null list just leaves the
        // selection empty. Each row ID is parsed as an integer and looked up by OID in the
        // unlinked list.
        unlinkedSelectedDistributors.clear();
        if (assignmentModels == null) {
            return;
        }
        for(DistributorAssignmentModel item: assignmentModels){
          unlinkedSelectedDistributors.addBO(unlinkedDistributorList.getBO(new OID(Integer.valueOf(item.getId()))));
        }
    } 
    /**
     * Same as the method above, but for the right table, with lookups in the linked list.
     */
    public void updateSelectedAssignedDistributors(List<DistributorAssignmentModel> assignmentModels) {
        linkedSelectedDistributors.clear();
        if (assignmentModels == null) {
            return;
        }
        for(DistributorAssignmentModel item: assignmentModels){
          linkedSelectedDistributors.addBO(linkedDistributorList.getBO(new OID(Integer.valueOf(item.getId()))));
        }
    } 
    /**
     * Copies the filtered list so that removing held-back distributors in linkDistributors does
     * not change the filtered list itself. Only the rows that passed the current filter are
     * linked.
     */
    public void linkAll(SalesmanAssignDistributorsFormCommands.Progress progress) throws Exception {
        DistributorList distributorList = new DistributorList();
        distributorList.addAll(filteredUnlinkedDistributorList);
        linkDistributors(distributorList, progress);
    }

    /**
     * Passes the selection list itself, so distributors held back by the ASM check are also
     * removed from the selection.
     */
    public void linkSelected(SalesmanAssignDistributorsFormCommands.Progress progress) throws Exception {

        linkDistributors(unlinkedSelectedDistributors, progress);
        
    }

    /**
     * Throws when nothing is linked. Otherwise it moves every linked distributor to the unlinked
     * list and starts a fresh empty linked list. Unlike unlinkSelected, it does not re-sort the
     * unlinked list.
     */
    public void unlinkAll() throws Exception {
        if (linkedDistributorList.isEmpty()) {
            throw new AuErrorException("Список связанных дистрибьюторов пуст!");
        }
        unlinkedDistributorList.addAll(linkedDistributorList);
        linkedDistributorList = new DistributorList();
    }

    /**
     * The local names alias the field lists, so the changes act on the fields directly. Each
     * selected distributor is added back to the unlinked list and removed from the linked list by
     * OID, and the unlinked list is then sorted by SAP code.
     */
    public void unlinkSelected() throws Exception {

        BusinessObjectList linkedItems = linkedDistributorList;
        BusinessObjectList unlinkedItems = unlinkedDistributorList;
        if (linkedSelectedDistributors.isEmpty()) {
            throw new AuErrorException("Выберите дистрибьютора(-ов) из списка" );
        }
        for (Object item : linkedSelectedDistributors) {
            BusinessObject bo = (BusinessObject) item;
            unlinkedItems.addBO(bo);
            linkedItems.removeOid(bo.getOid());
        }
        resortList(unlinkedItems);
    }

    /**
     * The order of steps is: empty check, limit check, ASM warning, removal of held-back items,
     * move, sort. The limit counts the whole selection before any items are held back. For
     * example, with a limit of 10 and 8 distributors linked, selecting 3 throws because 11 > 10,
     * even if one of them would be held back, while selecting 2 passes because 10 is not over the
     * limit.
     */
    private void linkDistributors(DistributorList selectedItems, SalesmanAssignDistributorsFormCommands.Progress progress) throws Exception {
        BusinessObjectList linkedItems = linkedDistributorList;
        BusinessObjectList unlinkedItems = unlinkedDistributorList;
        if (selectedItems.isEmpty()) {
            throw new AuErrorException("Выберите дистрибьютора(-ов) из списка");
        }
        int linkedCount = linkedDistributorList.size();
        int addedCount = selectedItems.size();
        if (linkedCount + addedCount > MAX_LINKED_DISTRIBUTORS) {
            throw new AuErrorException("Количество связанных дистрибьюторов превышает максимально допустимое: "
                    + MAX_LINKED_DISTRIBUTORS);
        }
        // Held-back distributors are reported through progress before anything moves, and they
        // remain in the unlinked list.
        Map<Distributor, SalesMan> warning = canLinkDistributors(selectedItems);
        if (!warning.isEmpty()) {
            progress.post(warning);
        }
        // The warning map's keys are the same Distributor objects taken from selectedItems.
        selectedItems.removeAll(warning.keySet());
        for (Object item : selectedItems) {
            BusinessObject bo = (BusinessObject) item;
            linkedItems.add(item);
            unlinkedItems.removeOid(bo.getOid());
        }
        resortList(linkedItems);
    }

    /**
     * Returns an empty map unless the edited salesman is an ASM. Otherwise, for each selected
     * distributor it scans every link loaded in init, not unsaved changes, for a link held by a
     * different salesman who is an ASM. It maps the distributor to that ASM, and when there are
     * several the last match wins.
     */
    private Map<Distributor, SalesMan> canLinkDistributors(DistributorList selectedItems) {
        Map<Distributor, SalesMan> toRemove = new HashMap<Distributor, SalesMan>();
        try {
            if (!salesMan.isAsm()) {
                return Collections.emptyMap();
            }
            int saleManID = salesMan.getOidAsInt();
            for (Object o : selectedItems) {
                Distributor distributor = ((Distributor) o);
                int distributorOID = distributor.getOidAsInt();
                for (Object distr : salesManDistributorList) {
                    SalesManDistributor salesManDistributor = (SalesManDistributor) distr;
                    int anotherAsmOID = salesManDistributor.getSalesManID();
                    if (saleManID != anotherAsmOID) {
                        if (salesManDistributor.getDistributorID() == distributorOID) {
                            SalesMan asm = getAsm(anotherAsmOID);
                            if (asm != null) {
                                toRemove.put(distributor, asm);
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return toRemove;
    }

    /**
     * Looks the salesman up by OID in the full list. It returns null for a non-ASM, so links held
     * by ordinary salesmen do not block linking.
     */
    private SalesMan getAsm(int salesManId) {
        SalesMan salesMan = (SalesMan) salesManList.getBO(new OID(salesManId));
        if (salesMan.isAsm()) {
            return salesMan;
        }
        return null;
    }

    /**
     * Sorts the list in place by each distributor's getSapCode value.
     */
    private static void resortList(BusinessObjectList list) {
        list.resort(Distributor.class.getName(), "getSapCode", 2, true);
    }

    /**
     * Rebuilds the full link list: it keeps other salesmen's links from the list loaded in init
     * and adds one new link per currently linked distributor. Only this salesman's part is saved,
     * under a temporary OID that is removed from storage right after saveBO. The full new list is
     * then added to storage. dataSourceName is not used.
     */
    @Override
    public void save(String dataSourceName) throws Exception {
        SalesManDistributorList newList = new SalesManDistributorList(new OID(1));
        // добавляем связи остальных продавцов
        for (Object aSmdList : salesManDistributorList) {
            if (((SalesManDistributor) aSmdList).getSalesManID() != salesMan.getOid().toInt()) {
                newList.add(aSmdList);
            }
        }
        // добавляем новых
        for (Object addedDistributor1 : linkedDistributorList) {
            Distributor distributor = (Distributor) addedDistributor1;
            SalesManDistributor salesManDistributor = new SalesManDistributor();
            salesManDistributor.setSalesManID(salesMan.getOid().toInt());
            salesManDistributor.setDistributorID(distributor.getOid().toInt());
            newList.add(salesManDistributor);
        }
        SalesManDistributorList savedSMDList = newList.getListForSalesman(salesMan);
        savedSMDList.setOid(new OID(10)); //временный OID для сохранения списка продавца
        application.getObjectStorage().add(savedSMDList);
        application.getObjectStorage().saveBO(savedSMDList);
        application.getObjectStorage().remove(SalesManDistributorList.class.getName(), new OID(10));
        application.getObjectStorage().add(newList);

    }
    /**
     * Reads the salesman set in init, so it must not be called before init.
     */
    public int getSalesmanId() {
        return salesMan.getOidAsInt();
    }
}
