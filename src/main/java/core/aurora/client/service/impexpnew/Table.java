/*
 * Links one datasource with its Y-axis number, the key that orders tables for import and export.
 * Constructors are package-private, so tables are made inside this package, by
 * ImpExpDocumentDescriptor. The number defaults to 0 and can be changed later.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Вспомогательный класс, представляющий таблицу документа
 */
public class Table <M extends DataModel> {

    private final ImpExpDatasource<M> tableDatasource;
    private int numberByYAxis;

    Table(ImpExpDatasource<M> tableDatasource, int numberByYAxis) {
        this.tableDatasource = tableDatasource;
        this.numberByYAxis = numberByYAxis;
    }

    Table(ImpExpDatasource<M> tableDatasource) {
        this(tableDatasource, 0);
    }

    public ImpExpDatasource<M> getTableDatasource() {
        return tableDatasource;
    }

    public int getNumberByYAxis() {
        return numberByYAxis;
    }

    public void setNumberByYAxis(int numberByYAxis) {
        this.numberByYAxis = numberByYAxis;
    }

}
