/*
 * Describes a set of labelled fields for a single AvailableMaterialsDistributorModel. The
 * constructor creates eight AuGridObjectPair entries. Each joins a title read from Glossary with
 * an ObjectAccessor that reads, or composes, one value from the distributor. It then calls
 * putConstraints with either two or five integers and registers the entry through addColumn. Two
 * accessors build their text from two getters rather than returning a single field.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsDistributorModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 *	Descriptor for object that is able to retrieve data which represents
 *	distributor of materials to be presented in available materials form
 *
 */
public class AvailableMaterialsDistributorModelDescriptor extends TableModelDescriptor {

	public AvailableMaterialsDistributorModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuGridObjectPair sapcodePair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_SAPCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// Every accessor in this class casts to
						// AvailableMaterialsDistributorModel. If the descriptor is given another
						// type, it fails with ClassCastException.
						return ((AvailableMaterialsDistributorModel) obj).getDistributorCode();
					}
				});
		// The SAP code, name, sales org and address pairs use the five-argument form of
		// putConstraints. The other four pairs pass only two values.
		sapcodePair.putConstraints(0, 0, 1, 110, 100);
		this.addColumn(sapcodePair);
		
		AuGridObjectPair distributorNamePair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_NAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsDistributorModel) obj).getDistributorName();
					}
				});
		distributorNamePair.putConstraints(0, 1, 1, 0, 100);
		this.addColumn(distributorNamePair);
		
		AuGridObjectPair salesOrgPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_SALESORG),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						AvailableMaterialsDistributorModel distributorModel = (AvailableMaterialsDistributorModel) obj;
						
						// Code and name are joined with a single space. String concatenation turns
						// a null part into the text null, so sales org code 1000 with a missing
						// name shows as "1000 null".
						return (distributorModel.getSalesOrgSapCode() + " " + distributorModel.getSalesOrg());
					}
				});
		salesOrgPair.putConstraints(1, 0, 1, 50, 0);
		this.addColumn(salesOrgPair);
		
		AuGridObjectPair userPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_DISTRCHANNEL),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The pair held in userPair carries the distribution channel title and the
						// short form of the channel.
						return ((AvailableMaterialsDistributorModel) obj).getDistrChannelShort();
					}
				});
		userPair.putConstraints(1, 1);
		this.addColumn(userPair);
		
		AuGridObjectPair inquiryNumberPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_PLANT),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The pair held in inquiryNumberPair carries the plant title and value.
						return ((AvailableMaterialsDistributorModel) obj).getPlant();
					}
				});
		inquiryNumberPair.putConstraints(2, 0);
		this.addColumn(inquiryNumberPair);
		
		AuGridObjectPair deliveryDatePair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_PRICELIST),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						AvailableMaterialsDistributorModel distributor = (AvailableMaterialsDistributorModel) obj;
						
						// Code and name are joined with " - " here, unlike the plain space in the
						// sales org pair. A code of PL01 and a name of Retail therefore render as
						// "PL01 - Retail", and a null part still appears as "null".
						return (distributor.getPriceListSapCode() + " - " + distributor.getPriceListName());
					}
				});
		deliveryDatePair.putConstraints(2, 1);
		this.addColumn(deliveryDatePair);
		
		AuGridObjectPair datePair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_DATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The date is returned as the model holds it; no text is composed for this
						// pair.
						return ((AvailableMaterialsDistributorModel) obj).getDate();
					}
				});
		datePair.putConstraints(2, 2);
		this.addColumn(datePair);
		
		AuGridObjectPair addressPair = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALSDISTRIBUTORMODEL_ADDRESS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsDistributorModel) obj).getAddressName();
					}
				});
		addressPair.putConstraints(0, 2, 2, 0, 0);
		// The address pair is the only one that sets a title width, 85, on top of its constraints.
		addressPair.setTitleWidth(85);
		this.addColumn(addressPair);
		
	}

}
