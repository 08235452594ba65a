/*
 * Describes a one-column price list type filter list; its only column, titled from the
 * glossary.pricelist_type key, shows the name of each PriceListTypeModel row.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.PriceListTypeModel;
import russia.aurora.client.service.Glossary;

public class PriceListTypeFilterListDescriptor extends TableModelDescriptor {
    public PriceListTypeFilterListDescriptor(String name) {
        super(name);

        AuTableColumn col = new AuTableColumn(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                // Rows must be PriceListTypeModel, because any other bean makes this cast throw
                // ClassCastException.
                return ((PriceListTypeModel) bean).getName();
            }
        });
        addColumn(col);
    }
}
