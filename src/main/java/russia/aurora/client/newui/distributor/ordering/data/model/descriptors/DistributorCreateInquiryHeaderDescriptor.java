/*
 * Lays out the inquiry header form as AuGridObjectPair fields. Each field has a glossary title, a
 * grid position set through putConstraints and an accessor on InquiryHeaderModel. The first four
 * pairs only read values: the distributor code with its channel, the creation date, the currency
 * and the distributor name. The other five also write back: each casts the incoming value to
 * String or AuDate, stores it on the model and calls setModelChanged(true), and these five are
 * added with the extra true flag. The address field also attaches a picker keyed by
 * SHOW_ADDRESSES.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.newui.widget.AuItemSelection;
import russia.aurora.client.service.Glossary;

public class DistributorCreateInquiryHeaderDescriptor extends TableModelDescriptor {
	/**
	 * Public so that other code can refer to the same action key that the address picker metadata
	 * carries.
	 */
	public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

	public DistributorCreateInquiryHeaderDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);

		final AuGridObjectPair pair_Client_ds = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				// Joins two getters with a dash, so code 1234 and channel XY give "1234 - XY". A
				// null part shows up as the text null; it does not throw.
				return ((InquiryHeaderModel) obj).getDistributorSapCode() + " - " + ((InquiryHeaderModel) obj).getDistrChannelShort();
			}
		});

		pair_Client_ds.putConstraints(0, 0);
		addColumn(pair_Client_ds);

		final AuGridObjectPair pair_Create_date_ds = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getCreationDate();
			}
		});

		pair_Create_date_ds.putConstraints(1, 0);
		pair_Create_date_ds.setTitleWidth(85);
		pair_Create_date_ds.setEditableControlType(7);
		addColumn(pair_Create_date_ds);

		final AuGridObjectPair pair_Withdrawal_ds = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getCurrencyName();
			}
		});

		pair_Withdrawal_ds.putConstraints(2, 0);
		addColumn(pair_Withdrawal_ds);

		final AuGridObjectPair pair_Client_name_ds = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getDistributorName();
			}
		});

		pair_Client_name_ds.putConstraints(1, 2, 2, 0, 0);
		addColumn(pair_Client_name_ds);

		final AuGridObjectPair pair_ds = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getUser();
			}

			// The setter casts the incoming value to String, so the editing control must deliver a
			// String or a ClassCastException is thrown. After storing the value,
			// setModelChanged(true) flags the change, as each writable pair here does.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((InquiryHeaderModel) obj).setUser((String) value);
				setModelChanged(true);
			}
		});

		pair_ds.putConstraints(0, 1);
		// Limits input to 35 characters, the same cap as the inquiry number; the remark allows
		// 250.
		pair_ds.setMaxLength(35);
		addColumn(pair_ds, true);

		final AuGridObjectPair pair1_ds = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getNumber();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((InquiryHeaderModel) obj).setNumber((String) value);
				setModelChanged(true);
			}
		});

		pair1_ds.putConstraints(0, 2);
		pair1_ds.setTitleWidth(80);
		pair1_ds.setMaxLength(35);
		addColumn(pair1_ds, true);

		final AuGridObjectPair pair2_ds = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getPlannedDeliveryDate();
			}

			// This setter casts to AuDate, so the control bound to this pair must hand back an
			// AuDate rather than text.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((InquiryHeaderModel) obj).setPlannedDeliveryDate((AuDate) value);
				setModelChanged(true);
			}
		});

		pair2_ds.putConstraints(1, 1);
		pair2_ds.setTitleWidth(160);
		pair2_ds.setEditableControlType(7);
		// The metadata is a date pattern that includes hours and minutes, so the planned delivery
		// date is shown as day.month.year followed by a 24-hour time.
		pair2_ds.setMetadata("dd.MM.yyyy HH:mm");
		addColumn(pair2_ds, true);

		final AuGridObjectPair pair3_ds = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getRemark();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((InquiryHeaderModel) obj).setRemark((String) value);
				setModelChanged(true);
			}
		});

		pair3_ds.putConstraints(2, 1);
		pair3_ds.setMaxLength(250);
		addColumn(pair3_ds, true);

		final AuGridObjectPair pairAddress_ds = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryHeaderModel) obj).getAddressName();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((InquiryHeaderModel) obj).setAddressName((String) value);
				setModelChanged(true);
			}
		});

		pairAddress_ds.putConstraints(0, 3, 3, 0, 0);
		pairAddress_ds.setTitleWidth(90);
		pairAddress_ds.setEditableControlType(3);
		// The address picker metadata carries the SHOW_ADDRESSES key, the list title, the
		// param_picked_address parameter name, the ADDRESS_SEARCH_FILTER_LIST_DS descriptor, the
		// opening text, a true flag and a confirmation question about changing the address without
		// saving the inquiry.
		pairAddress_ds.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов",
				"param_picked_address", ModelDescriptorsFactory
				.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), "Открыть список адресов",
				true, "Вы действительно хотите сменить адрес без сохранения заявки?", 0));
		addColumn(pairAddress_ds, true);
	}
}
