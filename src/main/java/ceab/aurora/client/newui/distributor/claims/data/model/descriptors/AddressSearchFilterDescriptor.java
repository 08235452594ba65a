/*
 * Builds a one-column filter grid for choosing a delivery address. Each AddressModel is shown as
 * its code and name joined by " - ". A list action is attached, using a table descriptor from the
 * claims factory and a combo box renderer.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.newui.widget.renderers.AddressListComboBoxRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class AddressSearchFilterDescriptor extends TableModelDescriptor
{

    /**
     * Used as the identifier of the list action attached below.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

    public AddressSearchFilterDescriptor(String descriptorName) {
        super(descriptorName);
        AuGridObjectPair pair = new AuGridObjectPair("Адрес доставки",
                                                     new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                // For example, code "1001" and name "Main" give "1001 - Main"; a null code or name
                // makes this throw NullPointerException.
                return ((AddressModel) obj).getSapCode().concat(" - ").concat(((AddressModel) obj).getName());
            }

            // Only the name is written back, and the code is never changed. With the limit of 2,
            // "1001 - Main - Store" splits into "1001" and "Main - Store", so the name becomes
            // "Main - Store". Text with no separator is taken whole as the name.
            @Override
            public void setValue(Object obj, Object val) throws Exception {
                // keep everything after the first separator, the name itself may contain " - "
                String[] parts = ((String) val).split(" - ", 2);
                ((AddressModel) obj).setName(parts.length > 1 ? parts[1] : parts[0]);
            }
        }, 85);
        pair.setTitleWidth(85);
        pair.setFieldWidth(450);
        // If building the list action throws, the stack trace is printed and the column is still
        // added, just without the list action metadata.
        try {
            AuItemSelection.ResultListActionData listActionData;
            listActionData = new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов",
                                                                      "param_picked_address",
                                                                      ClaimsModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"),
                                                                      "Открыть список адресов", 0);
            listActionData.setRenderer(new AddressListComboBoxRenderer());
            pair.setMetadata(listActionData);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        pair.setEditableControlType(3);
        addColumn(pair, true);
    }
}
