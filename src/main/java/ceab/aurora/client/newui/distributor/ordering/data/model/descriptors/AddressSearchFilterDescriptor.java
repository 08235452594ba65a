/*
 * Builds one editable delivery-address field for a search filter. Its accessor shows an
 * AddressModel as "code - name" and writes back only the name. The field's metadata holds a
 * ResultListActionData that carries an address list table descriptor from
 * OrderingModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class AddressSearchFilterDescriptor extends TableModelDescriptor {

	public AddressSearchFilterDescriptor(final String dsd) throws InvocationTargetException, NoSuchMethodException,
			InstantiationException, IllegalAccessException {
		super(dsd);

		AuGridObjectPair address = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {

			public Object getValue(Object o) throws Exception {
				return ((AddressModel) o).getSapCode().concat(" - ").concat(((AddressModel) o).getName());
			}

			// A non-String newValue fails the cast and a null one fails on split, so both throw
			// before the model is touched.
			@Override
			public void setValue(Object o, Object newValue) throws Exception {
				// Takes the part after the first " - " as the name, so "1001 - Main St" stores
				// "Main St"; input without " - " is stored whole.
				String[] parts = ((String) newValue).split(" - ", 2);
				String realName = parts.length > 1 ? parts[1] : parts[0];
				((AddressModel) o).setName(realName);
			}
		}, 85);
		address.setTitleWidth(85);
		address.setFieldWidth(450);
		// Each filter descriptor creates its own ADDRESS_SEARCH_FILTER_LIST_DS descriptor here,
		// inside its constructor.
		address.setMetadata(new AuItemSelection.ResultListActionData("", "", "", OrderingModelDescriptorsFactory
				.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), "Открыть список адресов", Integer.valueOf(0)));
		address.setEditableControlType(3);
		addColumn(address, true);
	}

}
