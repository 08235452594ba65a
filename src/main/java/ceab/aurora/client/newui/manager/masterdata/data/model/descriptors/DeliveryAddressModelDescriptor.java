/*
 * Defines the delivery-address table for LegalAddressModel rows in nine columns: SAP code, plant,
 * address name, active flag, transit time, create, activate and finish dates, and time-zone shift.
 * Each column's accessor casts the row to LegalAddressModel. Plant and active define only
 * getValue, while the other seven also write back. Most columns use the list renderer, and address
 * name, active and transit time get multi-line, check-box and transit-time renderers. Transit time
 * is the only column added with the true flag and an explicit GenericValueEditor.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;
import ceab.aurora.client.newui.widget.renderers.DistributorLegalAddressCheckBoxRenderer;
import ceab.aurora.client.newui.widget.renderers.DistributorLegalAddressListRenderer;
import ceab.aurora.client.newui.widget.renderers.DistributorLegalAddressMultiLineRenderer;
import ceab.aurora.client.newui.widget.renderers.DistributorLegalAddressTransitTimeRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class DeliveryAddressModelDescriptor extends TableModelDescriptor {

	public DeliveryAddressModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn sapCode = new AuTableColumn(
				Glossary.get("glossary.address.sapcode"), new ObjectAccessor() {
					public Object getValue(Object object) throws Exception {
						return ((LegalAddressModel) object).getSapCode();
					}

					public void setValue(Object object, Object value)
							throws Exception {
						((LegalAddressModel) object).setSapCode((String) value);
					}
				});
		sapCode.setPreferredWidth(50);
		addColumn(sapCode, new DistributorLegalAddressListRenderer());

		AuTableColumn plant = new AuTableColumn(
				Glossary.get("glossary.plant_title"), new ObjectAccessor() {
					// When the plant SAP code is null or empty, this returns a fixed placeholder
					// text. Otherwise it joins code and name, so code 1000 with name North gives
					// "1000, North". The null test comes first, which keeps isEmpty from being
					// called on null.
					public Object getValue(Object value) throws Exception {
						if (((LegalAddressModel) value).getPlantSapCode() == null
								|| ((LegalAddressModel) value).getPlantSapCode()
										.isEmpty())
							return "Не указан";
						else
							return ((LegalAddressModel) value).getPlantSapCode()
									+ ", "
									+ ((LegalAddressModel) value).getPlantName();
					}
				});
		plant.setPreferredWidth(50);
		addColumn(plant, new DistributorLegalAddressListRenderer());

		AuTableColumn addressName = new AuTableColumn(
				Glossary.get("glossary.address.name"), new ObjectAccessor() {
					public Object getValue(Object object) throws Exception {
						return ((LegalAddressModel) object).getAddressName();
					}

					public void setValue(Object object, Object value)
							throws Exception {
						((LegalAddressModel) object).setAddressName((String) value);
					}
				});
		addressName.setPreferredWidth(200);
		addColumn(addressName, new DistributorLegalAddressMultiLineRenderer());

		AuTableColumn active = new AuTableColumn(
				Glossary.get("glossary.address.on"), new ObjectAccessor() {
					// Returns the boolean from isActive for the check-box renderer. This accessor
					// defines no write method of its own.
					public Object getValue(Object object) throws Exception {
						return ((LegalAddressModel) object).isActive();
					}
				});
		active.setPreferredWidth(50);
		addColumn(active, new DistributorLegalAddressCheckBoxRenderer());

		AuTableColumn transitTime = new AuTableColumn(
				Glossary.get("glossary.transit_time"),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception {
						return ((LegalAddressModel) object).getTransitTime();
					}

					// The edited value arrives as text: "12" is parsed to 12 before it is stored.
					// Null or non-numeric text makes Integer.parseInt throw NumberFormatException,
					// and then nothing is stored.
					@Override
					public void setValue(Object object, Object value)
							throws Exception {
						((LegalAddressModel) object)
								.setTransitTime(Integer.parseInt((String) value));
					}
				});
		transitTime.setPreferredWidth(50);
		// This is the only column in the table added with the true flag and its own editor, and it
		// pairs with the setter above that parses the edited text.
		addColumn(transitTime, true,
				new DistributorLegalAddressTransitTimeRenderer(),
				new GenericValueEditor());

		AuTableColumn createDate_column = new AuTableColumn(
				Glossary.get("glossary.address.create_date"),
				new ObjectAccessor() {
					public Object getValue(Object object) throws Exception {
						return ((LegalAddressModel) object).getCreateDate();
					}

					public void setValue(Object object, Object value)
							throws Exception {
						((LegalAddressModel) object).setCreateDate((AuDate) value);
					}
				});
		createDate_column.setPreferredWidth(50);
		addColumn(createDate_column,
				new DistributorLegalAddressListRenderer());

		AuTableColumn activateDate_column = new AuTableColumn(
				Glossary.get("glossary.address.activate_date"),
				new ObjectAccessor() {
					public Object getValue(Object object) throws Exception {
						return ((LegalAddressModel) object).getActivateDate();
					}

					public void setValue(Object object, Object value)
							throws Exception {
						((LegalAddressModel) object)
								.setActivateDate((AuDate) value);
					}
				});
		activateDate_column.setPreferredWidth(50);
		addColumn(activateDate_column,
				new DistributorLegalAddressListRenderer());

		AuTableColumn finishDate_column = new AuTableColumn(
				Glossary.get("glossary.address.finish_date"),
				new ObjectAccessor() {
					public Object getValue(Object object) throws Exception {
						return ((LegalAddressModel) object).getFinishDate();
					}

					public void setValue(Object object, Object value)
							throws Exception {
						((LegalAddressModel) object).setFinishDate((AuDate) value);
					}
				});
		finishDate_column.setPreferredWidth(50);
		addColumn(finishDate_column,
				new DistributorLegalAddressListRenderer());

		AuTableColumn timezoneshift_column = new AuTableColumn(
				Glossary.get("glossary.address.timezone"),
				new ObjectAccessor() {
					// Formats the shift relative to MSK. A shift of 3 gives "MSK +3", and 0 gives
					// "MSK +0" because the sign test is >=0. A shift of -2 gives "MSK -2", since
					// the minus sign comes from the number itself. A null shift shows as an empty
					// string.
					public Object getValue(Object object) throws Exception {
						if (((LegalAddressModel) object).getTimeZoneShift()!=null)
							return "MSK " +( ((LegalAddressModel) object)
									.getTimeZoneShift()  >=0 ?"+":"")	
									+ ((LegalAddressModel) object)
									.getTimeZoneShift()  ;
						else return "";
					}

					// Unlike transit time, this setter casts straight to Integer with no parsing,
					// so the incoming value must already be an Integer or null. A null stored here
					// later displays as an empty string.
					public void setValue(Object object, Object value)
							throws Exception {
						((LegalAddressModel) object).setTimeZoneShift((Integer)value);
					}
				});
		timezoneshift_column.setPreferredWidth(50);
		addColumn(timezoneshift_column,
				new DistributorLegalAddressListRenderer());

	}

}
