/*
 * Describes a one-column plant filter list; its only column, titled from the glossary.plant key,
 * shows each PlantModel row's name.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.PlantModel;
import russia.aurora.client.service.Glossary;

public class PlantFilterListDescriptor extends TableModelDescriptor {
    public PlantFilterListDescriptor(String name) {
        super(name);

        AuTableColumn col = new AuTableColumn(Glossary.get("glossary.plant"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                // Rows must be PlantModel, because any other bean makes this cast throw
                // ClassCastException.
                return ((PlantModel) bean).getName();
            }
        });
        addColumn(col);
    }
}
