/*
 * Describes a read-only product table, under the given key, with a SapCode column followed by a
 * Name column, added in that order. Each column's accessor casts the row to ProductListModel and
 * returns one getter's value.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductListModelDescriptor extends TableModelDescriptor {

    public ProductListModelDescriptor(String key) {
        super(key);

        AuTableColumn sapCcolumn = new AuTableColumn("SapCode", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                // Only getValue is overridden, so neither column supplies a setter of its own, and
                // a row of any other type throws ClassCastException.
                ProductListModel prod = (ProductListModel)obj;
                return prod.getSapCode();
            }
        });
        addColumn(sapCcolumn);

        AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                ProductListModel prod = (ProductListModel)obj;
                return prod.getName();
            }
        });
        addColumn(nameColumn);
    }
}
