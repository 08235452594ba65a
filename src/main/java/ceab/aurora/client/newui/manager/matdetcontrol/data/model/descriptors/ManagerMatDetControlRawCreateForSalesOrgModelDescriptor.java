/*
 * Defines the form fields for editing a ManagerMatDetControlRawCreateForSalesOrgModel. Each field
 * pairs a Glossary title with an ObjectAccessor that casts the target to that model and calls one
 * of its getters or setters. The constructor adds eight fields in a fixed order: sales org, rep
 * code, GRD, start date, finish date, and three Boolean flags. Only the GRD field carries lookup
 * action data, built from a factory table descriptor, and the two dates carry a date pattern.
 * There is no price list field, so the flags use second constraint argument 5 instead of 6. All
 * built state goes to the superclass through addColumn.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForSalesOrgModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("serial")
public class ManagerMatDetControlRawCreateForSalesOrgModelDescriptor extends TableModelDescriptor {

	/**
	 * Action key passed as the first argument of the GRD lookup's ResultListActionData.
	 */
	public static final String SHOW_GRD = "SHOW_GRD";

	/**
	 * Builds every field at construction time and catches nothing, so the declared reflective
	 * exceptions reach the caller. Every accessor casts its target, so passing another model type
	 * throws ClassCastException.
	 */
	public ManagerMatDetControlRawCreateForSalesOrgModelDescriptor(String name) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(name);

		// Sales org and rep code use the one-argument addColumn, while the later fields pass true
		// as a second argument.
		AuGridObjectPair c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_SALESORG),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getSalesOrg();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setSalesOrg((String) value);
					}
				});
		// Text and date fields use title width 150 and field width 350, while the flags use 30 and
		// 40.
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		// The second putConstraints argument rises by one per field, from 0 here to 4 for the
		// finish date.
		c.putConstraints(0, 0, 3, 0, 0);
		addColumn(c);

		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_REPCODE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getRepCode();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setRepCode((String) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 1, 3, 0, 0);
		addColumn(c);
		
		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_GRDCODE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						// The shown value is code, then " - ", then material name. For example,
						// "123" and "Milk" give "123 - Milk", and a null part appears as the text
						// null. setValue writes only grdCode.
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getGrdCode()
									+ " - " 
									+ ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getMaterialName();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setGrdCode((String) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 2, 3, 0, 0);
		// Control type 3 goes with the ResultListActionData metadata, whose table descriptor the
		// factory creates under the name PRODUCTS_LIST_ITEM_MODEL_DS.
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
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_STARTDATE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getStartDate();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setStartDate((AuDate) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 3, 3, 0, 0);
		// Control type 7 goes with the dd.MM.yyyy pattern on both dates, and setValue expects an
		// AuDate.
		c.setEditableControlType(7);
		c.setMetadata("dd.MM.yyyy");
		addColumn(c, true);
		
		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_FINISHDATE),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getFinishDate();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setFinishDate((AuDate) value);
					}
				});
		c.setTitleWidth(150);
		c.setFieldWidth(350);
		c.putConstraints(0, 4, 3, 0, 0);
		c.setEditableControlType(7);
		c.setMetadata("dd.MM.yyyy");
		addColumn(c, true);
		
		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_PALLETS),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						// Flags are exchanged as Boolean objects, and a value of another type
						// makes setValue throw ClassCastException.
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getPallets();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setPallets((Boolean) value);
					}
				});
		c.setTitleWidth(30);
		c.setFieldWidth(40);
		c.setEditableControlType(4);
		// The flags share second argument 5, directly after the finish date's 4, and take first
		// arguments 0, 1 and 2.
		c.putConstraints(0, 5);
		addColumn(c, true);

		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_LAYERS),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getLayers();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setLayers((Boolean) value);
					}
				});
		c.setTitleWidth(30);
		c.setFieldWidth(40);
		c.setEditableControlType(4);
		// The second flag takes first argument 1 with the same second argument 5.
		c.putConstraints(1, 5);
		addColumn(c, true);

		c = new AuGridObjectPair(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_CASES),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object target) throws Exception {
						return ((ManagerMatDetControlRawCreateForSalesOrgModel) target).getCases();
					}

					@Override
					public void setValue(Object target, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForSalesOrgModel) target).setCases((Boolean) value);
					}
				});
		c.setTitleWidth(30);
		c.setFieldWidth(40);
		c.setEditableControlType(4);
		// The last flag takes first argument 2 and is the final column added.
		c.putConstraints(2, 5);
		addColumn(c, true);
	}

}
