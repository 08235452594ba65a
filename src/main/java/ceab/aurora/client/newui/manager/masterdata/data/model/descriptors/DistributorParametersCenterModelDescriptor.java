/*
 * Describes a distributor header panel as eighteen titled grid pairs over
 * DistributorParametersHeaderModel, each with an accessor that casts the row to that model.
 * Fourteen pairs read and write one field. Payment terms, region, price-list type and price-list
 * currency only read, and three of these build their text from two getters. putConstraints places
 * the pairs in three groups of six: the first argument is 0, 1 or 2, and the second runs 0 to 5
 * within each group. Every pair is constrained before it is passed to addColumn.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorParametersHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

public class DistributorParametersCenterModelDescriptor extends
		TableModelDescriptor {
	
	public DistributorParametersCenterModelDescriptor(String descriptorName) {
		 super(descriptorName);
		 
		 // Each pair is built from a glossary label and an accessor, then positioned, then added.
		 // The visible title comes from Glossary.get, not from the field name.
		 AuGridObjectPair internationalName = new AuGridObjectPair(
		 Glossary.get("glossary.international_name"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).
		 getInternationalName(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object).
		 setInternationalName((String)value); } });
		 // This is the only pair here given five constraint arguments instead of two. Its first
		 // two, 0 and 0, still put it first in the first group.
		 internationalName.putConstraints(0,0,0,20,0);
		 addColumn(internationalName);
		
		 // National name and the pairs after it in the first group use two-argument constraints,
		 // with 0 followed by 1 to 5.
		 AuGridObjectPair nationalName = new AuGridObjectPair(
		 Glossary.get("glossary.national_name"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).getNationalName(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object).
		 setNationalName((String)value); } });
		 nationalName.putConstraints(0,1);
		 addColumn(nationalName);
		
		 AuGridObjectPair distr_divisionName = new AuGridObjectPair(
		 Glossary.get("glossary.distributor.division"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).getDivisionFullName(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object).
		 setDivisionFullName((String)value); } });
		 distr_divisionName.putConstraints(0,2);
		 addColumn(distr_divisionName);
		 
		 // Shows the SAP type code and its description joined by " - ", so code Z1 with
		 // description Net gives "Z1 - Net". No setter is defined, so this pair only reads.
		 AuGridObjectPair distr_sapTypeCode = new AuGridObjectPair(
				 Glossary.get("glossary.distributor.payment_terms"), new ObjectAccessor() {
				 public Object getValue(Object object) throws Exception { return
				 ((DistributorParametersHeaderModel)object).getSapTypeCode()+ 
				 " - "
				 +((DistributorParametersHeaderModel)object). getSapTypeDesc(); }
				 });
		 distr_sapTypeCode.putConstraints(0,3);
		 addColumn(distr_sapTypeCode);
		
		 // Region text joins the SAP code and the name the same way, so 77 and Moscow give "77 -
		 // Moscow". This pair is read-only.
		 AuGridObjectPair region = new AuGridObjectPair(
		 Glossary.get("glossary.region"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).getRegionSapCode()+ " - "
		 +((DistributorParametersHeaderModel)object). getRegionName(); }
		 });
		 region.putConstraints(0,4);
		 addColumn(region);
		
		 AuGridObjectPair email = new AuGridObjectPair(
		 Glossary.get("glossary.email"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).getEmail(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object).
		 setEmail((String)value); } });
		 email.putConstraints(0,5);
		 addColumn(email);
		
		 AuGridObjectPair contract_number = new AuGridObjectPair(
				 Glossary.get("glossary.contract_number"), new ObjectAccessor() {
				 public Object getValue(Object object) throws Exception { return
				 ((DistributorParametersHeaderModel)object).
				 getContractNumber(); }
				
				 public void setValue(Object object, Object value) throws Exception {
				 ((DistributorParametersHeaderModel)object).
				 setContractNumber((String)value); } });
		 // Opens the second group with contract number and the bank and address details. All six
		 // of their setters cast the edited value to String.
		 contract_number.putConstraints(1,0);
		 addColumn(contract_number);
		
		 AuGridObjectPair bik = new AuGridObjectPair(
		 Glossary.get("glossary.bik"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).getBik(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object).
		 setBik((String)value); } });
		 bik.putConstraints(1,1);
		 addColumn(bik);
		
		 AuGridObjectPair account = new AuGridObjectPair(
		 Glossary.get("glossary.bank_account"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).getAccount(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object). setAccount((String)value); }
		 });
		 account.putConstraints(1,2);
		 addColumn(account);
		
		 AuGridObjectPair bank = new AuGridObjectPair(
		 Glossary.get("glossary.bank"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object).getBank(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object). setBank((String)value); } });
		 bank.putConstraints(1,3);
		 addColumn(bank);
		
		 AuGridObjectPair city = new AuGridObjectPair(
		 Glossary.get("glossary.city"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object). getCity(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object). setCity((String)value); } });
		 city.putConstraints(1,4);
		 addColumn(city);
		
		 AuGridObjectPair street = new AuGridObjectPair(
		 Glossary.get("glossary.street"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object). getStreet(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object).
		 setStreet((String)value); } });
		 street.putConstraints(1,5);
		 addColumn(street);
		
		 AuGridObjectPair phone = new AuGridObjectPair(
		 Glossary.get("glossary.phone"), new ObjectAccessor() {
		 public Object getValue(Object object) throws Exception { return
		 ((DistributorParametersHeaderModel)object). getPhone(); }
		
		 public void setValue(Object object, Object value) throws Exception {
		 ((DistributorParametersHeaderModel)object).
		 setPhone((String)value); } });
		 // Opens the third group. The setters here cast to different types: discount expects an
		 // AuPercent and credit limit an AuMoney, and a value of any other type raises
		 // ClassCastException.
		 phone.putConstraints(2,0);
		 addColumn(phone);
		
		 // Price-list type has only a getter, which returns the type name.
		 AuGridObjectPair pricelistType = new AuGridObjectPair(
				 Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
				 public Object getValue(Object object) throws Exception { return
				 ((DistributorParametersHeaderModel)object).
				 getPriceListTypeName(); }
				 });
		 pricelistType.putConstraints(2,1);
		 addColumn(pricelistType);
		 
		 AuGridObjectPair pricelist_currency = new AuGridObjectPair(
				 Glossary.get("glossary.pricelist_currency"), new ObjectAccessor() {
				 // Shows the currency SAP code with the currency name in parentheses, so RUB and
				 // Ruble give "RUB (Ruble)". No setter is defined.
				 public Object getValue(Object object) throws Exception { return
				 ((DistributorParametersHeaderModel)object).getCurrencySapCode() + 
						 " ("+((DistributorParametersHeaderModel)object).getCurrencyName() +
						 ")"; }
				 });
		 pricelist_currency.putConstraints(2,2);
		 addColumn(pricelist_currency);
		 
		 // Sales organization is edited as a plain String, unlike the two typed pairs that follow
		 // it.
		 AuGridObjectPair sales_organization = new AuGridObjectPair(
				 Glossary.get("glossary.sales_organization"), new ObjectAccessor() {
				 public Object getValue(Object object) throws Exception { return
				 ((DistributorParametersHeaderModel)object). getSalesOrganization();
				 }
				
				 public void setValue(Object object, Object value) throws Exception {
				 ((DistributorParametersHeaderModel)object).
				 setSalesOrganization((String)value); } });
		 sales_organization.putConstraints(2,3);
		 addColumn(sales_organization);
		
		 AuGridObjectPair total_discount = new AuGridObjectPair(
				 Glossary.get("glossary.total_discount"), new ObjectAccessor() {
				 // Both directions go through the today-total-discount property, so the shown
				 // value and the edited value are the same AuPercent field.
				 public Object getValue(Object object) throws Exception { return
				 ((DistributorParametersHeaderModel)object).
				 getTodayTotalDiscount(); }
				
				 public void setValue(Object object, Object value) throws Exception {
				 ((DistributorParametersHeaderModel)object).
				 setTodayTotalDiscount((AuPercent)value); } });
		 total_discount.putConstraints(2,4);
		 addColumn(total_discount);
		 
		 AuGridObjectPair currentCreditLimit = new AuGridObjectPair(
				 Glossary.get("glossary.credit_limit"), new ObjectAccessor() {
				 // Reading and writing take different forms here. getValue returns text made of
				 // the credit limit's string form, a space and the payment-currency SAP code,
				 // while setValue expects an AuMoney object rather than that text.
				 public Object getValue(Object object) throws Exception { return
				 ((DistributorParametersHeaderModel)object).
				 getCreditLimit() + 
				 " "+	
					 ((DistributorParametersHeaderModel)object).getPaymentCurrencySapCode(); }
				
				 public void setValue(Object object, Object value) throws Exception {
				 ((DistributorParametersHeaderModel)object).
				 setCreditLimit((AuMoney)value); } });
		 currentCreditLimit.putConstraints(2,5);
		 addColumn(currentCreditLimit);

	}
		
}
