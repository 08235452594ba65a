/*
 * Builds a single editable field for picking a delivery address. The field shows "code - name" and
 * carries metadata that opens a list described by ADDRESS_SEARCH_FILTER_LIST_DS; the picked item
 * is reported under param_picked_address.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.data.model.AddressModel;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class AddressSearchFilterDescriptor extends TableModelDescriptor {
    /**
     * Action key that identifies the address list opened from this field.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

    public AddressSearchFilterDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        AuGridObjectPair idPair = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                // concat throws NullPointerException when the code or name is null; code 100 with
                // name Main St shows "100 - Main St".
                return ((AddressModel) obj).getSapCode().concat(" - ").concat(((AddressModel) obj).getName());
            }

            @Override
            public void setValue(Object obj, Object val) throws Exception {
                // Splitting at the first separator only undoes getValue: "100 - Main St - B" sets
                // the name to "Main St - B", text without the separator becomes the whole name,
                // and the code is never written back.
                String[] parts = ((String) val).split(" - ", 2);
                ((AddressModel) obj).setName(parts.length > 1 ? parts[1] : parts[0]);
            }
        }, 85);
        idPair.setTitleWidth(85);
        idPair.setFieldWidth(450);
        // The list descriptor comes from the factory, which is why this constructor declares
        // reflective exceptions.
        idPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов", "param_picked_address",
                ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), "Открыть список адресов", 0));
        idPair.setEditableControlType(3);
        addColumn(idPair, true);
    }
}
