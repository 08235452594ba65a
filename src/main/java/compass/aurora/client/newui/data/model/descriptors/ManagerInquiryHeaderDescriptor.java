/*
 * Describes a manager's inquiry header as nine labelled pairs over an InquiryHeaderModel. Each
 * title is looked up through Glossary and each value comes from one getter. Each pair is created,
 * given constraints and optional settings, then added before the next one. The constraint pairs
 * run from (0, 0) to (2, 1), with the address last at (0, 3, 0, 0, 0). The address pair also
 * carries item-selection metadata keyed by SHOW_ADDRESSES.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import compass.aurora.client.newui.widget.AuItemSelection;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

@Deprecated
public class ManagerInquiryHeaderDescriptor extends TableModelDescriptor {

	/**
	 * A public constant so that code outside this class can use the same key the address pair
	 * sends as the first metadata argument.
	 */
	public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

	public ManagerInquiryHeaderDescriptor(String descriptorName) {
		super(descriptorName);

		// Titles are Glossary keys resolved when the descriptor is built, so a missing key affects
		// only the label text, not the layout.
		AuGridObjectPair sapcodePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getDistributorSapCode();
			}
		});
		// Each pair gets its constraints before addColumn, and the pairs are registered in the
		// order of these blocks.
		sapcodePair.putConstraints(0, 0);
		addColumn(sapcodePair);

		AuGridObjectPair creationsDatePair = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getCreationDate();
			}
		});
		creationsDatePair.putConstraints(0, 1);
		creationsDatePair.setTitleWidth(85);
		// Creation date and delivery date both pass editable control type 7, and the address
		// passes 3. The values are handed on unchanged.
		creationsDatePair.setEditableControlType(7);
		addColumn(creationsDatePair);

		AuGridObjectPair userPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getUser();
			}
		});
		userPair.putConstraints(0, 2);
		addColumn(userPair);

		AuGridObjectPair distributorNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getDistributorName();
			}
		});
		// The first constraint value moves to 1 for the second group of three pairs: distributor
		// name, currency and inquiry number.
		distributorNamePair.putConstraints(1, 0);
		addColumn(distributorNamePair);

		AuGridObjectPair currencyPair = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getCurrencyName();
			}
		});
		currencyPair.putConstraints(1, 1);
		addColumn(currencyPair);

		AuGridObjectPair inquiryNumberPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getNumber();
			}
		});
		inquiryNumberPair.putConstraints(1, 2);
		// Title widths are set on three pairs only, at 80, 85 and 160.
		inquiryNumberPair.setTitleWidth(80);
		addColumn(inquiryNumberPair);

		AuGridObjectPair deliveryDatePair = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getPlannedDeliveryDate();
			}
		});
		// The third group holds just delivery date and remark, at (2, 0) and (2, 1).
		deliveryDatePair.putConstraints(2, 0);
		deliveryDatePair.setTitleWidth(160);
		deliveryDatePair.setEditableControlType(7);
		addColumn(deliveryDatePair);

		AuGridObjectPair remarkPair = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getRemark();
			}
		});
		remarkPair.putConstraints(2, 1);
		addColumn(remarkPair);

		AuGridObjectPair addressPair = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
			@Override
			public Object getValue(Object inputValue) throws Exception {
				return ((InquiryHeaderModel) inputValue).getAddressName();
			}
		});
		// The address pair alone uses the five-argument constraint form, and it is the last pair
		// added.
		addressPair.putConstraints(0, 3, 0, 0, 0);
		addressPair.setEditableControlType(3);
		// The metadata carries SHOW_ADDRESSES, a list title ("Address list"), a parameter name, a
		// data source name, a button caption ("Open address list") and a trailing 0, all as
		// literals.
		addressPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов", "param_picked_address", "ADDRESS_SEARCH_FILTER_LIST_DS", "Открыть список адресов", 0));
		addColumn(addressPair);

	}
}
