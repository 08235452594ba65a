/*
 * Describes a six-column table over ManagerMatDetControlLockRepForSoldToModel rows: sales org,
 * distributor, rep code, material name, start date and finish date. Each column pairs a glossary
 * label with an ObjectAccessor that casts the row object to the model and reads one field. Only
 * the two date columns also write back through setValue. Columns are added in constructor order,
 * and the second putConstraints argument follows that order from 0 to 5.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForSoldToModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlLockRepForSoldToModelDescriptor extends TableModelDescriptor {

	/**
	 * The name goes to the superclass, then all six columns are built and added before the
	 * constructor returns.
	 */
	public ManagerMatDetControlLockRepForSoldToModelDescriptor(String name) {
		super(name);

		AuGridObjectPair column = new AuGridObjectPair(
				Glossary.get(
						Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSOLDTOFORM_MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_SALESORG),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// A row of any other type makes this cast throw ClassCastException, which
						// escapes through the declared Exception; the same holds for every
						// accessor below.
						return ((ManagerMatDetControlLockRepForSoldToModel) obj).getSalesOrg();
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 0);
		addColumn(column);

		column = new AuGridObjectPair(
				Glossary.get(
						Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSOLDTOFORM_MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_DISTIRUBOTRNAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						ManagerMatDetControlLockRepForSoldToModel item = ((ManagerMatDetControlLockRepForSoldToModel) obj);

						// Joins code and name with " - ", so code "100" and name "Name" show as
						// "100 - Name"; a null part appears as the text "null" under Java string
						// concatenation.
						return item.getDistributorSapCode() + " - " + item.getDistributorName();
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 1);
		addColumn(column);

		column = new AuGridObjectPair(
				Glossary.get(
						Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSOLDTOFORM_MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_REPCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlLockRepForSoldToModel) obj).getRepCode();
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 2);
		addColumn(column);

		column = new AuGridObjectPair(
				Glossary.get(
						Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSOLDTOFORM_MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_GRDCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// Although its label comes from the GRDCODE glossary key, this column
						// displays the material name, not a code.
						return ((ManagerMatDetControlLockRepForSoldToModel) obj).getMaterialName();
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 3);
		addColumn(column);

		column = new AuGridObjectPair(
				Glossary.get(
						Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSOLDTOFORM_MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_STARTDATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlLockRepForSoldToModel) obj).getStartDate();
					}

					// Only the two date columns override setValue; the incoming value must be an
					// AuDate or the cast fails.
					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlLockRepForSoldToModel) obj).setStartDate((AuDate) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		// date editor
		column.setEditableControlType(7);
		column.putConstraints(0, 4);
		// The two-argument addColumn with true is used only for these date columns, the same ones
		// that supply a setter; the four read-only columns above use the one-argument form.
		addColumn(column, true);

		column = new AuGridObjectPair(
				Glossary.get(
						Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSOLDTOFORM_MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_FINISHDATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlLockRepForSoldToModel) obj).getFinishDate();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlLockRepForSoldToModel) obj).setFinishDate((AuDate) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		// Repeats the start-date setup, so both date fields get the same editor type and sizes.
		column.setEditableControlType(7);
		column.putConstraints(0, 5);
		addColumn(column, true);
	}

}
