/*
 * Keeps a document's tables keyed by their descriptor names, each table pairing a datasource with
 * a Y-axis number that orders it. Adding a datasource runs its descriptor's setup first. The
 * import and export services read the tables through getDatasourcesSortedByNumberByYAxis, which
 * yields only datasources that currently hold data. Subclasses supply the file name and may
 * override setup, which ImpExpService calls once on construction.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Класс набора описателей документа.<br>
 * Предназначен для хранения коллекции описателей таблиц и связанных с ними данных
 * (таблица - это заголовок и данные).
 * Каждый описатель хранится с уникальным именем-идентификатором в {@link #tables}
 */
@SuppressWarnings("unchecked")
public abstract class ImpExpDocumentDescriptor {

    /**
     * Keyed by descriptor name; adding a second table whose descriptor has the same name replaces
     * the first.
     */
    private final Map<String, Table<?>> tables;

    public <M extends DataModel> ImpExpDocumentDescriptor(
            String name, ImpExpDatasource<M> tableDatasource) {
        // The single-entry map is immutable, so tables cannot be added to or removed from an
        // instance built this way; this path also does not call the descriptor's setup.
        tables = Collections.singletonMap(name, new Table<>(tableDatasource));
    }

    public ImpExpDocumentDescriptor() {
        tables = new HashMap<>();
    }

    public void setup() throws ImpExpException {
        // Переопределить при необходимости
    }

    /**
     * Добавить "таблицу"
     * @param tableDatasource дескриптор с настройками колонок данных
     * @param numberByYAxis порядковый номер
     */
    public <M extends DataModel> void addTableDatasource(
            ImpExpDatasource<M> tableDatasource, int numberByYAxis
    ) throws ImpExpException {
        ImpExpTableModelDescriptor<M> descriptor = tableDatasource.getDescriptor();
        // The descriptor is set up before the table is stored, so its columns exist by the time a
        // service reads them.
        descriptor.setup();
        tables.put(descriptor.getName(), new Table<>(tableDatasource, numberByYAxis));
    }

    /**
     * Добавить "таблицу" с порядковым номером 0
     */
    public <M extends DataModel> void addTableDatasource(ImpExpDatasource<M> tableDatasource) throws ImpExpException {
        ImpExpTableModelDescriptor<?> descriptor = tableDatasource.getDescriptor();
        descriptor.setup();
        // Same as above with Y-axis number 0; tables sharing a number come out in the map's own
        // value order, which HashMap leaves undefined.
        tables.put(descriptor.getName(), new Table<>(tableDatasource));
    }

    /**
     * Получить {@link ImpExpDatasource} по имени-идентификатору
     */
    public <M extends DataModel> ImpExpDatasource<M> getDatasource(String name) {
        // An unknown name makes tables.get return null, and the resulting NullPointerException is
        // turned into a null result.
        try {
            return (ImpExpDatasource<M>) tables.get(name).getTableDatasource();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Получить единственный {@link ImpExpDatasource}, если таковой есть
     */
    public <M extends DataModel> ImpExpDatasource<M> getSingleDatasource() throws ImpExpException {
        // Exactly one table is required; zero tables or several raise ImpExpException.
        if (tables.size() > 1) {
            throw new ImpExpException("В дескрипторе импорта/экспорта больше одного датасорса");
        }
        if (tables.size() < 1) {
            throw new ImpExpException("В дескрипторе импорта/экспорта меньше одного датасорса");
        }
        try {
            return (ImpExpDatasource<M>) new ArrayList<>(tables.values()).get(0).getTableDatasource();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Получить "таблицу" по имени-идентификатору
     */
    public <M extends DataModel> Table<M> getTable(String name) {
        return (Table<M>) tables.get(name);
    }

    /**
     * Удалить "таблицу" по имени-идентификатору
     */
    public void removeTable(String name) {
        tables.remove(name);
    }

    /**
     * Получить все {@link ImpExpDatasource} отсортированные по {@link Table#getNumberByYAxis()},
     * обладающие данными
     */
    public Collection<ImpExpDatasource<?>> getDatasourcesSortedByNumberByYAxis() {
        // Example: tables A (number 2), B (number 0) and C (number 1, data null) give [B, A]; C is
        // dropped because its data is null.
        return tables.values().stream()
                .filter(new Predicate<Table<?>>() {
                    @Override
                    public boolean test(Table<?> table) {
                        return table.getTableDatasource().getData() != null;
                    }
                })
                .sorted(new Comparator<Table<?>>() {
                    @Override
                    public int compare(Table<?> o1, Table<?> o2) {
                        return Integer.compare(o1.getNumberByYAxis(), o2.getNumberByYAxis());
                    }
                })
                .map(new Function<Table<?>, ImpExpDatasource<?>>() {
                    @Override
                    public ImpExpDatasource<?> apply(Table<?> table) {
                        return table.getTableDatasource();
                    }
                })
                .collect(Collectors.toList());
    }

    public int size() {
        return tables.size();
    }

    /**
     * Called by ExportService both for the folder name (with an empty postfix) and for the file
     * name (with the service's postfix).
     */
    public abstract String getFileName(String fileNamePostfix) throws ImpExpException;

}
