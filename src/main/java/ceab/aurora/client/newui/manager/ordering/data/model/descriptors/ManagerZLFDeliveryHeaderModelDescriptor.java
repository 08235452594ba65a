/*
 * Describes the header fields of a form showing one ManagerZLFDeliveryHeaderModel as seven
 * AuGridObjectPair entries. Each pair combines a label looked up with Glossary.get and an accessor
 * that casts the object and reads one getter. putConstraints gives each pair its values before the
 * pair is passed to addColumn. The first two arguments run (0,0), (0,1), (0,2), (1,0), (1,1),
 * (2,0), (2,1): distributor code, name and delivery address share first value 0, delivery number
 * and date share 1, and order code and inquiry number share 2.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.ManagerZLFDeliveryHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerZLFDeliveryHeaderModelDescriptor extends TableModelDescriptor {

	public ManagerZLFDeliveryHeaderModelDescriptor(String descriptorName)
	{
		super(descriptorName);

// Поля для "Шапки" формы
		
		AuGridObjectPair gridObjectPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DISTRIBUTORCODE), new ObjectAccessor() {
						// An object that is not a ManagerZLFDeliveryHeaderModel makes this cast
						// throw ClassCastException; getValue declares throws Exception, so callers
						// must handle it.
						@Override
						public Object getValue(Object object) throws Exception{
							return ((ManagerZLFDeliveryHeaderModel) object).getDistributorCode();
						}
				});
		// Five-argument form, used only here and for the delivery address; the trailing values
		// here are 0, 80, 0 and there 3, 0, 0.
		gridObjectPair.putConstraints(0, 0, 0, 80, 0);
		addColumn(gridObjectPair);

		// The variable is reassigned for each field, and each pair is handed to addColumn before
		// the next assignment.
		gridObjectPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DISTRIBUTORNAME), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryHeaderModel) object).getDistributorName();
					}
				});
		gridObjectPair.putConstraints(0, 1);
		addColumn(gridObjectPair);
			
		gridObjectPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DELIVERYADDRESS), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryHeaderModel) object).getDeliveryAddress();
					}
				});
		// Third entry with first value 0, and the second pair to use the five-argument form.
		gridObjectPair.putConstraints(0, 2, 3, 0, 0);
		addColumn(gridObjectPair);

		gridObjectPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DELIVERYNUMBER), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryHeaderModel) object).getDeliveryNumber();
					}
				});
		// Opens the group with first value 1; the second argument starts again at 0.
		gridObjectPair.putConstraints(1, 0);
		addColumn(gridObjectPair);

		gridObjectPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DELIVERYDATE), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryHeaderModel) object).getDeliveryDate();
					}
				});
		gridObjectPair.putConstraints(1, 1);
		addColumn(gridObjectPair);

		gridObjectPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_ORDERCODE), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryHeaderModel) object).getOrderCode();
					}
				});
		// Opens the group with first value 2, holding the order code and inquiry number.
		gridObjectPair.putConstraints(2, 0);
		addColumn(gridObjectPair);

		gridObjectPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_INQUIRYNUMBER), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryHeaderModel) object).getInquiryNumber();
					}
				});
		gridObjectPair.putConstraints(2, 1);
		addColumn(gridObjectPair);

	}
}
