package compass.aurora.client.newui;

import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchListBuilder;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.service.CustomFilter;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.SortOrder;

public interface PaginatedWidgetBusinessDataInfo {
    int getItemsCount();
    int getTotalCount();
    int getSelectedCount();
    int getItemsPerPage();

    List<String> searchSearchingKeys(int column, String string) throws Exception;

    void applySearchRequestForColumn(int col, SearchRequest request) throws Exception;
    void clearSearchRequestForColumn(int col) throws Exception;

    void loadDataOfPage(int page) throws Exception;

    void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel searchModel) throws Exception;
    void clearCustomSearchAndUpdateFiltersMap(int column);

    AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column);

    void applySorter(int column, TableSorter sorter) throws Exception;

    void changeAllSelectionFlag(boolean newValue, boolean visibleOnly);
    boolean getAllSelectionValue();

    Function<String, String> getConverterToViewableStringForColumn(int column);

    /**
     * Добавление сортировщика
     * @param columnKey - ключ колонки
     * @param sorter - сортировщик
     * @param sortersByColumnKeys - карта сортировщиков
     * @param searchDataType - тип данных
     */
    static void applySorter(String columnKey,
                            TableSorter sorter,
                            Map<String, TableSorter> sortersByColumnKeys,
                            SearchDataType searchDataType) {
        // The old sorter for this column is removed first, so it is neither renumbered below nor
        // kept if the new order is UNSORTED.
        sortersByColumnKeys.remove(columnKey);

        // An UNSORTED sorter only clears the column's sorting; the remaining priorities are left
        // with the gap as they are.
        if (sorter.getSortOrder() == SortOrder.UNSORTED) return;

        sorter.setColumnKey(columnKey);
        sorter.setDataType(searchDataType);
        // The newest sorter always gets priority 0. The others are renumbered from 1 in their
        // previous order; for example, priorities 0 and 3 become 1 and 2.
        sorter.setPriority(0);

        // when applying new sorter - changing the priority value for others collection
        Set<TableSorter> sortedByPrioritySorters =
                sortersByColumnKeys.values()
                        .stream()
                        .sorted(Comparator.comparingInt(TableSorter::getPriority))
                        .collect(Collectors.toCollection(LinkedHashSet::new));

        int i = 1;

        for (TableSorter s: sortedByPrioritySorters) {
            s.setPriority(i++);
        }

        // Added after renumbering so that its priority 0 is not overwritten by the loop.
        sortersByColumnKeys.put(columnKey, sorter);
    }

    /**
     * Получение мета информации для конкретной колонки
     * @param column - колонка
     * @param datasourceName - имя источника данных
     * @param transformer - трансформер
     * @return мета информация
     */
    static AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column,
                                                                       String datasourceName,
                                                                       AbstractTransformer transformer) {
        var descriptor = (TableModelDescriptor) transformer.getDatasource(datasourceName).getDescriptor();
        var tableColumn = (AuTableColumn) descriptor.getColumn(column);

        // The cast fails with ClassCastException when the column metadata is not
        // AuListSelectionFieldMeta. getColumnSearchDataType checks the type instead.
        return (AuListSelectionFieldMeta) tableColumn.getMetadata();
    }

    /**
     * Получение ключа колонки из мета информации
     * @param column - колонка
     * @param datasourceName - имя источника данных
     * @param transformer - трансформер
     * @return - ключ колонки
     */
    static String getColumnKey(int column, String datasourceName, AbstractTransformer transformer) {
        var descriptor = (TableModelDescriptor) transformer.getDatasource(datasourceName).getDescriptor();

        return descriptor.getSearchKeyForColumn(column);
    }

    static SearchDataType getColumnSearchDataType(int column,
                                                  String datasourceName,
                                                  AbstractTransformer transformer) {
        var descriptor = (TableModelDescriptor) transformer.getDatasource(datasourceName).getDescriptor();
        var auTableColumn = (AuTableColumn) descriptor.getColumn(column);

        var om = auTableColumn.getMetadata();
        if (om instanceof AuListSelectionFieldMeta) return ((AuListSelectionFieldMeta) om).getDataType();

        // Null when the column has no list-selection metadata; applySorter then stores a null data
        // type.
        return null;
    }

    /**
     * Добавление пользовательского фильтра
     * @param columnKey - ключ колонки
     * @param searchModel - модель
     * @param customFiltersByColumnKeys - карта пользовательских фильтров
     * @param listSelectionFieldMeta - мета инфо для получения типа данных
     * @param columnName - имя колонки
     * @throws Exception
     */
    static void applyCustomSearchAndUpdateFiltersMap(String columnKey,
                                                     CustomSearchModel searchModel,
                                                     Map<String, CustomFilter> customFiltersByColumnKeys,
                                                     AuListSelectionFieldMeta listSelectionFieldMeta,
                                                     String columnName) throws Exception {

        // создаем список на основании значения
        var searchList = SearchListBuilder.getBuilder(listSelectionFieldMeta.getDataType())
                .setOperator(searchModel.getOperator())
                .setListToParse(searchModel.getValue())
                .setOnlyOneEntryAllowed(listSelectionFieldMeta.isOnlyOneEntryAllowed())
                .setFieldLabel(columnName)
                .getList();

        var customFilter = new CustomFilter();
        // Ids are turned into strings and placed in a set, so duplicates and their order are lost.
        customFilter.setIds(searchList.getIds().stream().map(String::valueOf).collect(Collectors.toSet()));
        customFilter.setCondition(searchList.getCondition());
        customFilter.setDataType(searchList.getDataType());
        customFilter.setColumnKey(columnKey);

        // Replaces any earlier custom filter for the same column key.
        customFiltersByColumnKeys.put(columnKey, customFilter);
    }

    /**
     * Добавление в историю только id соответствующего элемента
     * @param history - история
     * @param columnName - имя колонки
     * @param parameterList - лист с данными
     */
    static void saveToHistory(Map<String, ArrayList<String>> history,
                              String columnName,
                              SearchParameterList<?> parameterList) {
        // Null or empty id lists add nothing, so no empty entries appear in the history.
        if (parameterList == null) return;

        var ids = new ArrayList<>(parameterList.getIds());
        if (ids.isEmpty()) return;

        // соединяем id через слеш
        var idsStr = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            idsStr.append(ids.get(i));

            // The separator goes only between ids: [1, 2, 3] becomes "1/2/3".
            if (i < ids.size() - 1) idsStr.append("/");
        }

        // инициализация списка, если для этой колонки истории еще нет
        if (!history.containsKey(columnName)) history.put(columnName, new ArrayList<>());

        history.get(columnName).add(idsStr.toString());
    }

    /**
     * Получение конвертера для преобразования данных из representation значение в отображаемое на экране значение
     * @param column - колонка
     * @param datasourceName - имя источника данных
     * @param transformer - трансформер
     * @return - конвертер в виде функции
     */
    static Function<String, String> getConverterToViewableStringForColumn(int column,
                                                                          String datasourceName,
                                                                          AbstractTransformer transformer) {
        var descriptor = (TableModelDescriptor) transformer.getDatasource(datasourceName).getDescriptor();
        var auTableColumn = (AuTableColumn) descriptor.getColumn(column);

        var om = auTableColumn.getMetadata();
        if (om instanceof AuListSelectionFieldMeta) {
            var result = ((AuListSelectionFieldMeta) om).getConverterToViewableString();
            if (result != null) return result;
        }

        // Fallback when the column has no list-selection metadata or no converter: the value is
        // only trimmed.
        return String::trim;
    }

}
