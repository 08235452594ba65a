/*
 * Builds one editable filter field for picking a delivery address. The field shows the address as
 * "code - name" and parses typed text back into the name only. Its metadata links it to a pick
 * list whose descriptor ModelDescriptorsFactory creates under the name
 * ADDRESS_SEARCH_FILTER_LIST_DS.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class AddressSearchFilterDescriptor extends TableModelDescriptor {
	/**
	 * Public action key, passed as the first value of the result-list metadata below.
	 */
	public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";
	
	/**
	 * The checked reflection exceptions are declared here, so every caller of this constructor
	 * must catch or rethrow them.
	 */
	public AddressSearchFilterDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);
		
		AuGridObjectPair pair = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ( (AddressModel) obj ).getSapCode().concat(" - ").concat((( (AddressModel) obj ).getName()));
			}
			
			@Override
			public void setValue(Object obj, Object val) throws Exception {
				// The split limit of 2 keeps any later " - " inside the name: "1001 - Main St - B"
				// sets the name to "Main St - B". Text without the separator becomes the whole
				// name, and the SAP code is never written.
				String[] parts = ( (String) val ).split(" - ", 2);
				( (AddressModel) obj ).setName( parts.length > 1 ? parts[1] : parts[0] );
			}
		}, 85);
		pair.setTitleWidth(85);
		pair.setFieldWidth(450);
		pair.setMetadata( new AuItemSelection.ResultListActionData(
			SHOW_ADDRESSES, 
			"Список адресов",
			"param_picked_address",
			ModelDescriptorsFactory.createTableDescriptor( "ADDRESS_SEARCH_FILTER_LIST_DS" ), 
			"Открыть список адресов",
			Integer.valueOf(0)
		));
		pair.setEditableControlType( 3 );
		addColumn(pair, true);
	}

}
