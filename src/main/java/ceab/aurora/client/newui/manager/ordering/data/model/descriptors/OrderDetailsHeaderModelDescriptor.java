/*
 * Builds the grid layout of an order-details header inside the constructor, so a descriptor is
 * complete as soon as it exists. Each field becomes an AuGridObjectPair: a title, either looked up
 * through Glossary or given as a literal, plus an ObjectAccessor that reads and writes one
 * property of an OrderDetailsHeaderModel. The pair then gets position values through
 * putConstraints, and sometimes a title width, before addColumn registers it. Every getter casts
 * the row to OrderDetailsHeaderModel, so a row of any other type throws ClassCastException. Every
 * setter casts the value to String.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Holds no fields of its own; all state lives in the columns that the constructor registers
 * through the inherited addColumn.
 */
public class OrderDetailsHeaderModelDescriptor extends TableModelDescriptor {

	public OrderDetailsHeaderModelDescriptor(String descriptorName) {
		// The name goes to the superclass before any column is added, so addColumn runs on an
		// already initialised descriptor.
		super(descriptorName);

		// Each anonymous accessor works only on OrderDetailsHeaderModel rows; passing another
		// object type fails at the cast.
		AuGridObjectPair distributorCodePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getDistributorCode();
					}

					// A non-String value, such as a number from an editor, throws
					// ClassCastException here; null passes the cast and reaches the model setter
					// unchanged.
					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setDistributorCode((String) value);
					}

				});
		// Across this constructor the two-argument calls use first values 0 to 2 and second values
		// 0 to 3, each combination exactly once, giving twelve pairs; keep that in mind when
		// adding a field so two pairs do not share the same values.
		distributorCodePair.putConstraints(0, 0);
		addColumn(distributorCodePair);
		AuGridObjectPair priceCostPair = new AuGridObjectPair(Glossary.get("glossary.cost.without.discounts.vat"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getCostWithoutDiscounts();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setCostWithoutDiscounts((String) value);
					}

				});
		priceCostPair.putConstraints(1, 0);
		// Pairs are not added in order of their constraint values; for example, the pair at (0, 4)
		// is added fourth while (0, 1) comes seventh.
		addColumn(priceCostPair);
		AuGridObjectPair driverNamePair = new AuGridObjectPair(Glossary.get("glossary.driver.name"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getDriverName();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setDriverName((String) value);
					}

				});
		driverNamePair.putConstraints(2, 0);
		addColumn(driverNamePair);
		AuGridObjectPair distributorNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getDistributorName();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setDistributorName((String) value);
					}

				});
		// This uses the five-argument form; its third value, 3, equals the number of distinct
		// first values (0, 1, 2) used by the two-argument calls.
		distributorNamePair.putConstraints(0, 4, 3, 0, 0);
		addColumn(distributorNamePair);
		AuGridObjectPair deliveriesListPair = new AuGridObjectPair(Glossary.get("glossary.deliverynotes"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getDeliveryNotesList();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setDeliveryNotesList((String) value);
					}

				});
		deliveriesListPair.putConstraints(1, 1);
		addColumn(deliveriesListPair);
		AuGridObjectPair driverPhonePair = new AuGridObjectPair(Glossary.get("glossary.driver.mobilephone"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getDriverMobilePhone();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setDriverMobilePhone((String) value);
					}

				});
		// Only some pairs set a title width (150, 100, 200, 85 here); the rest keep whatever width
		// AuGridObjectPair gives by default.
		driverPhonePair.setTitleWidth(150);
		driverPhonePair.putConstraints(2, 1);
		addColumn(driverPhonePair);
		// This title is a literal string rather than a Glossary key, so it does not change with
		// what Glossary.get returns.
		AuGridObjectPair sapCodePair = new AuGridObjectPair("Номер заказа", new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderDetailsHeaderModel) instance).getSapCode();
			}

			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderDetailsHeaderModel) instance).setSapCode((String) value);
			}

		});
		// Here the width is set after putConstraints, while other pairs set it before; both orders
		// appear in this file.
		sapCodePair.putConstraints(0, 1);
		sapCodePair.setTitleWidth(100);
		addColumn(sapCodePair);
		AuGridObjectPair invoicesListPair = new AuGridObjectPair(Glossary.get("glossary.invoices"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getInvoicesList();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setInvoicesList((String) value);
					}

				});
		invoicesListPair.putConstraints(1, 2);
		addColumn(invoicesListPair);
		AuGridObjectPair brandingPair = new AuGridObjectPair(Glossary.get("glossary.branding.auto"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getBranding();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setBranding((String) value);
					}

				});
		brandingPair.putConstraints(2, 2);
		addColumn(brandingPair);
		// This is also a literal title; its accessor reads getInquirySapCode, unlike the header
		// descriptor in the next file, which reads getInquiryNumber.
		AuGridObjectPair sapCodeInquiryPair = new AuGridObjectPair("Номер заявки", new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderDetailsHeaderModel) instance).getInquirySapCode();
			}

			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderDetailsHeaderModel) instance).setInquirySapCode((String) value);
			}

		});
		sapCodeInquiryPair.putConstraints(0, 2);
		sapCodeInquiryPair.setTitleWidth(100);
		addColumn(sapCodeInquiryPair);
		AuGridObjectPair expectedDeliveryDate = new AuGridObjectPair(Glossary.get("glossary.datetime_aad"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getExpectedDeliveryDate();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setExpectedDeliveryDate((String) value);
					}

				});
		// At 200 this is the widest title width in the file.
		expectedDeliveryDate.setTitleWidth(200);
		expectedDeliveryDate.putConstraints(1, 3);
		addColumn(expectedDeliveryDate);
		AuGridObjectPair semitrailerBrandingPair = new AuGridObjectPair(Glossary.get("glossary.branding.semitrailer"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getSemitrailerBranding();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setSemitrailerBranding((String) value);
					}

				});
		semitrailerBrandingPair.setTitleWidth(100);
		semitrailerBrandingPair.putConstraints(2, 3);
		addColumn(semitrailerBrandingPair);
		AuGridObjectPair totalWeightBruttoPair = new AuGridObjectPair(Glossary.get("glossary.weight_brutto"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderDetailsHeaderModel) instance).getTotalWeightBrutto();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderDetailsHeaderModel) instance).setTotalWeightBrutto((String) value);
					}

				});
		// Together with (0, 1) and (0, 2), this fills the first value 0 for second values 0 to 3.
		// The five-argument pairs then continue at 4 and 5.
		totalWeightBruttoPair.putConstraints(0, 3);
		totalWeightBruttoPair.setTitleWidth(85);
		addColumn(totalWeightBruttoPair);
		AuGridObjectPair addressPair = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderDetailsHeaderModel) instance).getAddressName();
			}

			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderDetailsHeaderModel) instance).setAddressName((String) value);
			}

		});
		// This is the second five-argument call. At (0, 5) it sits one step past the distributor
		// name at (0, 4), with the same 3, 0, 0 tail.
		addressPair.putConstraints(0, 5, 3, 0, 0);
		addressPair.setTitleWidth(85);
		addColumn(addressPair);
	}
}
