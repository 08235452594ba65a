/*
 * Describes an inquiry header with fourteen flat entries and one nested Currency descriptor. Most
 * entries keep their name, but Oid becomes Id, CreatingDate becomes CreationDate, OrderDate
 * becomes SendDate and SapCode becomes OrderSapcode.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOInquiryHeaderDescriptor extends POJODescriptor {

	public POJOInquiryHeaderDescriptor() {
		super();
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("CreatingDate", "CreationDate"));
		add(new POJODescriptorEntry("OrderDate", "SendDate"));
		add(new POJODescriptorEntry("Number", "Number"));
		add(new POJODescriptorEntry("SapCode", "OrderSapcode"));
		add(new POJODescriptorEntry("AddressName", "AddressName"));
		add(new POJODescriptorEntry("TotalCost", "TotalCost"));
		add(new POJODescriptorEntry("TotalWeightBrutto", "TotalWeightBrutto"));
		add(new POJODescriptorEntry("TotalWeightNetto", "TotalWeightNetto"));
		add(new POJODescriptorEntry("Remark", "Remark"));
		// The left name starts in lower case while the right one is IsDD, so the two sides differ
		// only by case.
		add(new POJODescriptorEntry("isDD", "IsDD"));
		add(new POJODescriptorEntry("TotalLowCost", "TotalLowCost"));
		add(new POJODescriptorEntry("Status", "Status"));
		add(new POJODescriptorEntry("CountryName", "CountryName"));
		
		// The currency comes from a child descriptor named Currency, whose SapCode pairs with
		// CurrencyName. The top-level SapCode entry above is a separate entry that pairs with
		// OrderSapcode.
		POJODescriptor currency = new POJODescriptor();
		currency.setObjectName("Currency");
		currency.add(new POJODescriptorEntry("SapCode", "CurrencyName"));
		addDescriptor(currency);
	}
	
}
