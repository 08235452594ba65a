/*
 * Lays out the header form for creating an inquiry from an InquiryHeaderModel as a grid of
 * AuGridObjectPair fields, each a glossary title plus an ObjectAccessor. Four fields are added
 * without the true flag and only read values. The other five are added with true and also define
 * setValue, which writes the edit into the model and then calls setModelChanged(true) on this
 * descriptor. The address field also carries SHOW_ADDRESSES action metadata that opens an address
 * list built by ModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class DistributorCreateDDInquiryHeaderDescriptor extends TableModelDescriptor {

	public DistributorCreateDDInquiryHeaderDescriptor(String descriptorName)
			throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);
		AuGridObjectPair pair7 = new AuGridObjectPair(
				Glossary.get("glossary.distributor.sapcode"), 
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						// Joins the two parts with " - ": for example, 1000 and 01 give "1000 -
						// 01". A null part appears as the text null, because Java string
						// concatenation renders null that way.
						return (item.getDistributorSapCode() + " - " + item.getDistrChannelShort());
					}
				}		
			);
		// No two putConstraints calls in this constructor share the same first two arguments; the
		// first ranges from 0 to 2 and the second from 0 to 4, and the two five-argument calls
		// (distributor name and address) pass 3 as the third argument.
		pair7.putConstraints(0, 0);
		addColumn(pair7);
		
		AuGridObjectPair pair8 = new AuGridObjectPair(
				Glossary.get("glossary.create_date"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return (item.getCreationDate());
					}
				}		
			);
		pair8.putConstraints(1, 0);
		pair8.setTitleWidth(85);
		// This is the same control type 7 as the delivery date, although this pair is added
		// without true and has no setValue.
		pair8.setEditableControlType(7);
		addColumn(pair8);
		
		AuGridObjectPair pair9 = new AuGridObjectPair(
				Glossary.get("glossary.currency"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return (item.getCurrencyName());
					}
				}		
			);
		pair9.putConstraints(2, 0);
		addColumn(pair9);
		
		AuGridObjectPair pair = new AuGridObjectPair(
				Glossary.get("glossary.distributor.name"), 
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return item.getDistributorName();
					}
				}		
			);
		pair.putConstraints(0, 3, 3, 0, 0);
		addColumn(pair);
		
		AuGridObjectPair pair3 = new AuGridObjectPair(
				Glossary.get("glossary.inquiry.user"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return (item.getUser());
					}
					
					// Inside the anonymous class, this would be the accessor, so the descriptor is
					// reached through DistributorCreateDDInquiryHeaderDescriptor.this. If the
					// value is not a String, the cast throws before either the model or the change
					// flag is touched.
					public void setValue(Object obj, Object value) throws Exception {
						((InquiryHeaderModel) obj).setUser((String)value);
						DistributorCreateDDInquiryHeaderDescriptor.this.setModelChanged(true);
					} 
				}		
			);
		pair3.putConstraints(0, 1);
		pair3.setMaxLength(35);
		addColumn(pair3, true);
		
		AuGridObjectPair pair2 = new AuGridObjectPair(
				Glossary.get("glossary.inquiry.number"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return (item.getNumber());
					}
					
					public void setValue(Object obj, Object value) throws Exception {
						((InquiryHeaderModel) obj).setNumber((String)value);
						DistributorCreateDDInquiryHeaderDescriptor.this.setModelChanged(true);
					} 
				}		
			);
		pair2.putConstraints(0, 2);
		pair2.setTitleWidth(80);
		pair2.setMaxLength(35);
		addColumn(pair2, true);
		
		AuGridObjectPair pair4 = new AuGridObjectPair(
				Glossary.get("glossary.inquiry.delivery_date"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return item.getPlannedDeliveryDate();
					}
					
					// Casts to AuDate; any other value type throws and leaves the model and the
					// change flag unchanged.
					public void setValue(Object obj, Object value) throws Exception {
						((InquiryHeaderModel) obj).setPlannedDeliveryDate((AuDate) value);
						DistributorCreateDDInquiryHeaderDescriptor.this.setModelChanged(true);
					} 
				}		
			);
		pair4.putConstraints(1, 1);
		pair4.setTitleWidth(160);
		pair4.setEditableControlType(7);
		// In Java date-pattern letters this reads as a two-digit day, month and four-digit year,
		// then a 24-hour hour and minute.
		pair4.setMetadata("dd.MM.yyyy HH:mm");
		addColumn(pair4, true);
		
		AuGridObjectPair pair6 = new AuGridObjectPair(
				Glossary.get("glossary.remark"), 
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return item.getRemark();
					}
					
					public void setValue(Object obj, Object value) throws Exception {
						((InquiryHeaderModel) obj).setRemark((String)value);
						DistributorCreateDDInquiryHeaderDescriptor.this.setModelChanged(true);
					} 
				}		
			);
		pair6.putConstraints(2, 1);
		pair6.setMaxLength(250);
		addColumn(pair6, true);
		
		AuGridObjectPair pair5 = new AuGridObjectPair(
				Glossary.get("glossary.address.name"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object o) throws Exception {
						InquiryHeaderModel item = (InquiryHeaderModel) o;
						return item.getAddressName();
					}
					
					public void setValue(Object obj, Object value) throws Exception {
						((InquiryHeaderModel) obj).setAddressName((String)value);
						DistributorCreateDDInquiryHeaderDescriptor.this.setModelChanged(true);
					} 
				}		
			);
		pair5.putConstraints(0, 4, 3, 0, 0);
		pair5.setTitleWidth(90);
		pair5.setEditableControlType(3);
		// Bundles the SHOW_ADDRESSES key, two captions, the parameter name param_picked_address, a
		// descriptor for ADDRESS_SEARCH_FILTER_LIST_DS created on every constructor run, and a
		// prompt asking to confirm changing the address without saving the inquiry. The roles of
		// the true flag and Integer 0 are defined by AuItemSelection.ResultListActionData.
		pair5.setMetadata(new AuItemSelection.ResultListActionData(
				SHOW_ADDRESSES, 
				"Список адресов", 
				"param_picked_address", 
				ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), 
				"Открыть список адресов",
				true,
				"Вы действительно хотите сменить адрес без сохранения заявки?",
				Integer.valueOf(0)
				));
		addColumn(pair5, true);
	}
	
	/**
	 * It is declared after the constructor, but as a static constant it is set before any instance
	 * is built, so the constructor's use of it above is valid.
	 */
	public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

}
