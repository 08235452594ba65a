/*
 * Describes the price list items table, with eight read-only columns over PriceListItemModel:
 * material code, report item code, price reference material, name, unit price, unit of measure
 * code, case price and VAT. Every column gets its own GroupTableCellRenderer. Three setComparator
 * calls attach AlphanumComparator instances by fixed column index.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.masterdata.data.model.PriceListItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class PriceListItemModelDescriptor extends TableModelDescriptor {
    /**
     * Columns are appended in the order written, and the comparator indices below refer to columns
     * by position, not by name.
     */
    public PriceListItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        //SAP код
        AuTableColumn column =
                new AuTableColumn(Glossary.get("glossary.product.sapcode"), new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        // Each accessor overrides only getValue, so these columns provide no
                        // setter logic of their own.
                        return ((PriceListItemModel) bean).getSapCode();
                    }
                });
        // A separate renderer instance is created for each column rather than one shared across
        // the table.
        addColumn(column, new GroupTableCellRenderer());

        //Код
        column = new AuTableColumn(Glossary.get("glossary.product.repitemcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((PriceListItemModel) bean).getRepItemCode();
            }
        });
        addColumn(column, new GroupTableCellRenderer());

        //Код материала, по которому считается цена продукта
        column = new AuTableColumn(Glossary.get("glossary.product.pricerefmat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((PriceListItemModel) bean).getPriceRefMat();
            }
        });
        addColumn(column, new GroupTableCellRenderer());

        //Название
        column = new AuTableColumn(Glossary.get("glossary.product.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((PriceListItemModel) bean).getName();
            }
        });
        addColumn(column, new GroupTableCellRenderer());

        //Цена за ед. изм.
        column = new AuTableColumn(Glossary.get("glossary.unit_price"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                // Returns the model value unchanged. Sorting behaviour comes from whichever
                // comparator is bound to this column's index.
                return ((PriceListItemModel) bean).getPriceIncome();
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // The index is a literal chosen at the point of writing. It does not follow the column
        // just added, so inserting, removing or reordering columns above changes which column this
        // comparator applies to.
        setComparator(2, new AlphanumComparator());

        //Ед. изм.
        column = new AuTableColumn(Glossary.get("glossary.title.mu"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((PriceListItemModel) bean).getMuSapCode();
            }
        });
        addColumn(column, new GroupTableCellRenderer());

        //Цена фасовки
        column = new AuTableColumn(Glossary.get("glossary.case_price"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                // The case price is also passed through unconverted.
                return ((PriceListItemModel) bean).getPrice();
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // Like the call above, this index is fixed and must be kept in step with the column order
        // by hand.
        setComparator(4, new AlphanumComparator());

        //НДС
        column = new AuTableColumn(Glossary.get("glossary.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((PriceListItemModel) bean).getVat();
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // The last comparator binding. The eighth column, VAT, is added just before it, and any
        // index not named in a setComparator call keeps the descriptor's default comparison.
        setComparator(5, new AlphanumComparator());

    }
}
