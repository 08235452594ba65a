/*
 * Lays out the read-only item table of a damage sorting list. There are seven columns: product
 * code, name, cases, then the for-sale, destruction and sample case counts, then the comment. Each
 * column reads one DamageSortingListItemModel getter through an ObjectAccessor. It is registered
 * with the two-argument addColumn, which gives only a GroupTableCellRenderer. No flag, editor,
 * setter or comparator is supplied. Column indexes follow the order of the calls.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.DamageSortingListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DamageSortingListItemDescriptor extends TableModelDescriptor {
    public DamageSortingListItemDescriptor(String descriptorName) {
        super(descriptorName);
        AuTableColumn productSapCodeColumn = new AuTableColumn("Код продукта",
                new ObjectAccessor() {
                    // The raw item is cast to DamageSortingListItemModel in every accessor, so any
                    // other row type fails here with a ClassCastException.
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DamageSortingListItemModel) dSLItem).getSapCode();
                    }
                });
        // The two-argument overload passes no editable flag or editor, unlike the claim item
        // descriptors.
        addColumn(productSapCodeColumn, new GroupTableCellRenderer());

        AuTableColumn productNameColumn = new AuTableColumn("Название",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DamageSortingListItemModel) dSLItem).getName();
                    }
                });
        addColumn(productNameColumn, new GroupTableCellRenderer());

        AuTableColumn casesColumn = new AuTableColumn("Коробов",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DamageSortingListItemModel) dSLItem).getCases();
                    }
                });
        addColumn(casesColumn, new GroupTableCellRenderer());

        AuTableColumn forSaleCasesCountColumn = new AuTableColumn("Для продажи",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DamageSortingListItemModel) dSLItem).getForSaleCasesCount();
                    }
                });
        addColumn(forSaleCasesCountColumn, new GroupTableCellRenderer());

        // The getter name getDesctructCasesCount is used as declared on the model.
        AuTableColumn desctructCasesCountColumn = new AuTableColumn("На уничтожение",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DamageSortingListItemModel) dSLItem).getDesctructCasesCount();
                    }
                });
        addColumn(desctructCasesCountColumn, new GroupTableCellRenderer());

        AuTableColumn samplesCasesCountColumn = new AuTableColumn("На образцы",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DamageSortingListItemModel) dSLItem).getSamplesCasesCount();
                    }
                });
        addColumn(samplesCasesCountColumn, new GroupTableCellRenderer());

        AuTableColumn commentColumn = new AuTableColumn("Комментарии",
                new ObjectAccessor() {
                    public Object getValue(Object dSLItem) throws Exception {
                        return ((DamageSortingListItemModel) dSLItem).getComment();
                    }
                });
        // The comment is shown only; there is no setValue here, so edits cannot reach the model
        // through this column.
        addColumn(commentColumn, new GroupTableCellRenderer());
    }
}
