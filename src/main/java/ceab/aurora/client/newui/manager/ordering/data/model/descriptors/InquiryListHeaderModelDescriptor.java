/*
 * Describes a header block for an inquiry list: four labelled fields, each pairing a title with an
 * accessor that reads one value from an InquiryListHeaderModel. Each field is placed with
 * putConstraints and then registered in order through addColumn on the TableModelDescriptor base.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class InquiryListHeaderModelDescriptor extends TableModelDescriptor {

	public InquiryListHeaderModelDescriptor(String descriptorName)
	{
		super(descriptorName);

		AuGridObjectPair clientCode = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				return ((InquiryListHeaderModel) obj).getClientCode();
			}
		});
		clientCode.putConstraints(0, 0);
		addColumn(clientCode);

		// The interval field joins the two dates with " - " by string concatenation, so a null
		// date shows as the text null. Its title is a fixed string rather than a Glossary lookup.
		AuGridObjectPair dates = new AuGridObjectPair("За интервал", new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				InquiryListHeaderModel model = (InquiryListHeaderModel) obj;
				return model.getDateFrom() + " - " + model.getDateTo();
			}
		});
		dates.putConstraints(2, 0);
		addColumn(dates);

		AuGridObjectPair clientName = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				return ((InquiryListHeaderModel) obj).getClientName();
			}
		});
		// Name and address use the five-argument putConstraints form, unlike the two-argument form
		// used for the code and interval fields.
		clientName.putConstraints(0, 1, 3, 0, 0);
		addColumn(clientName);

		AuGridObjectPair address = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				return ((InquiryListHeaderModel) obj).getAddress();
			}
		});
		address.putConstraints(0, 2, 3, 0, 0);
		address.setTitleWidth(85);
		addColumn(address);

	}
}
