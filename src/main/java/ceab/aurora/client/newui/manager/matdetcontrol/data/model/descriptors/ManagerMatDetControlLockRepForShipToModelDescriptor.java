/*
 * Describes a seven-column table over ManagerMatDetControlLockRepForShipToModel rows. The first
 * five columns (sales org, distributor, address, rep code, material name) override only getValue
 * and are added with addColumn(prop). The start and finish date columns override both getValue and
 * setValue, set control type 7 and are added with addColumn(prop, true). Each column gets title
 * width 150 and field width 350, and putConstraints positions run from 0 to 6 in call order.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForShipToModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlLockRepForShipToModelDescriptor extends TableModelDescriptor {

	public ManagerMatDetControlLockRepForShipToModelDescriptor(String modelId) {
		super(modelId);

		AuGridObjectPair prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSHIPTOFORM_MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_SALESORG), new ObjectAccessor() {
			// Only getValue is overridden here, so writes go to whatever setValue ObjectAccessor
			// itself provides; this applies to each of the first five columns.
			@Override
			public Object getValue(Object object) throws Exception {
				// The cast throws ClassCastException for a row of any other type; every accessor
				// in this class casts the same way.
				return ((ManagerMatDetControlLockRepForShipToModel) object).getSalesOrg();
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 0);
		addColumn(prop);

		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSHIPTOFORM_MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_DISTIRUBOTRNAME), new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				ManagerMatDetControlLockRepForShipToModel resultName = (ManagerMatDetControlLockRepForShipToModel) object;
				// Joins code and name with " - ". For example, code "1000" and name "Alpha" give
				// "1000 - Alpha". String concatenation turns a null part into the text "null", as
				// in "null - Alpha".
				return resultName.getDistributorSapCode() + " - " + resultName.getDistributorName();
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		// The combined distributor text is the second column, index 1, between sales org and
		// address.
		prop.putConstraints(0, 1);
		addColumn(prop);

		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSHIPTOFORM_MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_ADDRESSNAME), new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForShipToModel) object).getAddress();
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 2);
		addColumn(prop);

		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSHIPTOFORM_MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_REPCODE), new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForShipToModel) object).getRepCode();
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 3);
		addColumn(prop);

		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSHIPTOFORM_MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_GRDCODE), new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForShipToModel) object).getMaterialName();
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 4);
		addColumn(prop);

		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSHIPTOFORM_MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_STARTDATE), new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForShipToModel) object).getStartDate();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForShipToModel) object).setStartDate((AuDate) value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		// Control type 7 is the same value used for the date columns of the other two descriptors.
		prop.setEditableControlType(7);
		prop.putConstraints(0, 5);
		// The start date is the first column in this table added through the boolean overload; the
		// finish date is the only other one.
		addColumn(prop, true);

		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSHIPTOFORM_MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_FINISHDATE), new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForShipToModel) object).getFinishDate();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForShipToModel) object).setFinishDate((AuDate) value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.setEditableControlType(7);
		// Index 6 makes the finish date the last of the seven columns.
		prop.putConstraints(0, 6);		
		addColumn(prop, true);
		
	}
}
