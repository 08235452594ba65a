/*
 * Describes one filter field that shows an address as "code - name" and carries a
 * ResultListActionData pointing at a table descriptor made by the factory from
 * ADDRESS_SEARCH_FILTER_LIST_DS. Text written back goes through the accessor's setValue, which
 * keeps only the name part.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.AddressModel;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.AuItemSelection;

public class AddressSearchFilterDescriptor extends TableModelDescriptor{
	
	/**
	 * Passed as the first argument of the ResultListActionData below; it is public so other code
	 * can use the same key.
	 */
	public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";


	/**
	 * The constructor declares four reflective exceptions, so any caller must catch or rethrow
	 * them.
	 */
	public AddressSearchFilterDescriptor(String descriptorName) 
			throws InvocationTargetException, NoSuchMethodException, InstantiationException, 
			IllegalAccessException{
		super(descriptorName);
		
		final int titleWidth = 85;
		
		final int fieldWidth = 450;
		// getValue joins code and name with " - ", so code "100" and name "Main St" give "100 -
		// Main St"; concat is called on the SAP code, so it must not be null.
		final ObjectAccessor accessor = new ObjectAccessor() {
			@Override
			public Object getValue(Object data) throws Exception {
				return  ((AddressModel)data).getSapCode().concat(" - ").concat( ((AddressModel)data).getName());
			}
			@Override
			public void setValue(Object data, Object val) throws Exception {
				// The split limit of 2 cuts only at the first " - ", so "100 - Main St - Bldg 2"
				// sets the name "Main St - Bldg 2"; text with no separator becomes the whole name,
				// and the SAP code is never changed.
				String[] parts = ((String) val).split(" - ", 2);
				((AddressModel)data).setName(parts.length > 1 ? parts[1] : parts[0]);
			}
		};
		// titleWidth goes in both as the third constructor argument and through setTitleWidth,
		// while the field width of 450 is set on its own.
		AuGridObjectPair name = new AuGridObjectPair("Адрес доставки", accessor, titleWidth);
		name.setTitleWidth(titleWidth);
		name.setFieldWidth(fieldWidth);
		name.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов",
					"param_picked_address",
					ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"),
					"Открыть список адресов", 0));
		// read-only field that opens the address list
		name.setEditableControlType(3);
		addColumn(name, true);
	}
}
