/*
 * Builds the two editable prefilter fields for creating an inquiry, a delivery address and a
 * shipment warehouse, both over one InquiryPrefilterModel. Each field carries ResultListActionData
 * metadata pointing to a list table descriptor from OrderingModelDescriptorsFactory, one for
 * addresses and one for shipment countries, and each uses editable control type 3. Only the
 * address accessor writes back, because the shipment field has no setValue override.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryPrefilterModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class CreateInquiryPrefilterDescriptor extends TableModelDescriptor {

	public CreateInquiryPrefilterDescriptor(final String dsd) throws InvocationTargetException, NoSuchMethodException,
			InstantiationException, IllegalAccessException {
		super(dsd);

		AuGridObjectPair address = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {

			public Object getValue(Object o) throws Exception {
				return ((InquiryPrefilterModel) o).getAddressSapCode().concat(" - ").concat(((InquiryPrefilterModel) o).getAddressName());
			}

			// A non-String value fails the cast and a null one throws on indexOf, both before the
			// model changes.
			@Override
			public void setValue(Object o, Object newValue) throws Exception {
				// Keeps only the text after the first " - ", so the address SAP code is never
				// written back; input without the separator is stored as it is.
				String text = (String) newValue;
				int sep = text.indexOf(" - ");
				// sep + 3 skips the three characters of " - ": in "1001 - Main St" the separator
				// is at index 4, so substring(7) yields "Main St".
				String realName = sep < 0 ? text : text.substring(sep + 3);
				((InquiryPrefilterModel) o).setAddressName(realName);

			}
		}, 85);

		address.putConstraints(0, 0);
		address.setTitleWidth(95);
		address.setFieldWidth(475);
		address.setMetadata(new AuItemSelection.ResultListActionData("", "", "", OrderingModelDescriptorsFactory
				.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), "Открыть список адресов", Integer.valueOf(0)));
		address.setEditableControlType(3);
		addColumn(address, true);

		AuGridObjectPair shipmentCounty = new AuGridObjectPair("Склад отгрузки", new ObjectAccessor() {

			public Object getValue(Object o) throws Exception {
				// Builds "sapCode - plantSapCode plantName countryName" with concat, so any null
				// part throws NullPointerException; A, P1, Plant and RU give "A - P1 Plant RU".
				return ((InquiryPrefilterModel) o).getSapCode().concat(" - ").concat(((InquiryPrefilterModel) o).getPlantSapCode())
						.concat(" ").concat(((InquiryPrefilterModel) o).getPlantName()).concat(" ")
						.concat(((InquiryPrefilterModel) o).getCountryName());
			}
		}, 85);
		shipmentCounty.putConstraints(0, 1);
		shipmentCounty.setTitleWidth(95);
		shipmentCounty.setFieldWidth(475);
		shipmentCounty.setMetadata(new AuItemSelection.ResultListActionData("", "", "", OrderingModelDescriptorsFactory
				.createTableDescriptor("SHIPMENT_COUNTRY_LIST_DS"), "Открыть список стран отгрузки", Integer.valueOf(0)));
		shipmentCounty.setEditableControlType(3);
		addColumn(shipmentCounty, true);
	}

}
