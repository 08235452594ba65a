/*
 * Defines a one-column list of currencies for a filter picker, showing each CurrencyModel's name
 * under a caption looked up from the glossary.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.manager.masterdata.data.model.CurrencyModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class CurrencyFilterListDescriptor extends TableModelDescriptor {
    public CurrencyFilterListDescriptor(String descriptorName) {
        super(descriptorName);

        // Unlike the address lists, no width is passed here; the accessor only reads, and every
        // row must be a CurrencyModel.
        AuTableColumn idColumn = new AuTableColumn(Glossary.get("glossary.currency"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((CurrencyModel) obj).getName();
            }
        });
        addColumn(idColumn);
    }
}
