/*
 * Defines the form fields for editing a
 * ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel. Each field is an
 * AuGridObjectPair made from a Glossary title and an ObjectAccessor whose getValue and setValue
 * cast the target to that model and call one of its getters or setters. The constructor adds nine
 * fields in a fixed order: sales org, rep code, GRD, price list, start date, finish date, and
 * three Boolean flags. The GRD and price list fields carry lookup action data built from factory
 * table descriptors, and the two dates carry a date pattern. The class has no instance fields, so
 * everything it builds goes to the superclass through addColumn.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("serial")
public class ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModelDescriptor extends TableModelDescriptor {

	/**
	 * Action key passed as the first argument of the GRD lookup's ResultListActionData.
	 */
	public static final String SHOW_GRD = "SHOW_GRD";
	/**
	 * Action key for the regional price list lookup, passed the same way SHOW_GRD is passed for
	 * the GRD field.
	 */
	public static final String SHOW_PRICELIST_TYPE = "SHOW_PRICELIST_TYPE";

	/**
	 * Builds every field at construction time and catches nothing, so the declared reflective
	 * exceptions reach the caller. Every accessor casts its target, so any object other than this
	 * model makes getValue or setValue throw ClassCastException.
	 */
	public ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModelDescriptor(String name) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(name);

		// Sales org and rep code go in through the one-argument addColumn, while every later field
		// passes true as a second argument.
		AuGridObjectPair c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_SALESORG),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getSalesOrg();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setSalesOrg((String) value);
					}
				});
		// Text and date fields use title width 150 and field width 350, while the three flags
		// further down use 30 and 40.
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		// Across the six fields that use the five-argument putConstraints, the second argument
		// rises by one per field, from 0 here to 5 for the finish date.
		c.putConstraints(0, 0, 3, 0, 0);
		addColumn(c);

		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_REPCODE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getRepCode();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setRepCode((String) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 1, 3, 0, 0);
		addColumn(c);
		
		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_GRDCODE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						// The shown value joins code and material name. For example, grdCode "123"
						// and materialName "Milk" give "123 - Milk", and a null part appears as
						// the text null. setValue stores its argument as grdCode alone and leaves
						// materialName unchanged.
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getGrdCode()
									+ " - " 
									+ ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getMaterialName();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setGrdCode((String) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 2, 3, 0, 0);
		// Control type 3 is set together with ResultListActionData metadata, the same pairing the
		// price list field uses. The lookup's table descriptor comes from the factory under the
		// name PRODUCTS_LIST_ITEM_MODEL_DS.
		c.setEditableControlType(3);
		c.setMetadata(new AuItemSelection.ResultListActionData(
				SHOW_GRD,
				"Список GRD", 
				"", 
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRODUCTS_LIST_ITEM_MODEL_DS"),
				"Открыть список GRD",
				0));
		addColumn(c, true);

		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_PRICELIST),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						// Unlike the GRD field, this returns the stored price list string as it
						// is, with nothing joined to it.
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getPriceList();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setPriceList((String) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 3, 3, 0, 0);
		
		// This is the same lookup setup as the GRD field, but keyed by SHOW_PRICELIST_TYPE and
		// using the PRICELIST_TYPE_FILTER_SEARCH_LIST_DS descriptor.
		c.setEditableControlType(3);
		c.setMetadata(new AuItemSelection.ResultListActionData(
				SHOW_PRICELIST_TYPE,
				"Список региональных прайс-листов", 
				"", 
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"),
				"Открыть список региональных прайс-листов",
				0));
		addColumn(c, true);
		
		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_STARTDATE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						// Dates are read and written as AuDate objects; a null value passes the
						// cast in setValue unchanged.
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getStartDate();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setStartDate((AuDate) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 4, 3, 0, 0);
		// Control type 7 goes with the dd.MM.yyyy pattern on both date fields.
		c.setEditableControlType(7);
		c.setMetadata("dd.MM.yyyy");
		addColumn(c, true);
		
		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_FINISHDATE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getFinishDate();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setFinishDate((AuDate) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 5, 3, 0, 0);
		c.setEditableControlType(7);
		c.setMetadata("dd.MM.yyyy");
		addColumn(c, true);
		
		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_PALLETS),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						// The flags are exchanged as Boolean objects, so a value of any other type
						// makes setValue throw ClassCastException.
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getPallets();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setPallets((Boolean) value);
					}
				});
		c.setTitleWidth(30);
		c.setFieldWidth(40);
		c.setEditableControlType(4);
		// The three flags use the two-argument putConstraints, with second argument 6 and first
		// arguments 0, 1 and 2, while every earlier field has first argument 0.
		c.putConstraints(0, 6);
		addColumn(c, true);

		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_LAYERS),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getLayers();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setLayers((Boolean) value);
					}
				});
		c.setTitleWidth(30);
		c.setFieldWidth(40);
		c.setEditableControlType(4);
		// The second flag takes first argument 1 and keeps the shared second argument 6.
		c.putConstraints(1, 6);
		addColumn(c, true);

		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_CASES),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).getCases();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel) target).setCases((Boolean) value);
					}
				});
		c.setTitleWidth(30);
		c.setFieldWidth(40);
		c.setEditableControlType(4);
		// The last flag takes first argument 2 with the same second argument 6, and it is the
		// final column added.
		c.putConstraints(2, 6);
		addColumn(c, true);
	}

}
