/*
 * Describes a two-column address table over AddressModel: a code column and a name column. Both
 * accessors only read, and both columns are drawn with AddressListRenderer.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.data.model.AddressModel;
import compass.aurora.client.newui.widget.renderers.AddressListRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class AddressModelDescriptor extends TableModelDescriptor {
    public AddressModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Width 100 here against 1000 for the name column gives the name most of the space; the
        // accessor casts, so every row must be an AddressModel.
        AuGridObjectPair idPair = new AuGridObjectPair("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((AddressModel) obj).getSapCode();
            }
        }, 100);
        // The two columns sit at constraint positions (0, 0) and (0, 1), side by side in the first
        // index.
        idPair.putConstraints(0, 0);
        addColumn(idPair, new AddressListRenderer());


        AuGridObjectPair namePair = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((AddressModel) obj).getName();
            }
        }, 1000);
        namePair.putConstraints(0, 1);
        addColumn(namePair, new AddressListRenderer());
    }
}
