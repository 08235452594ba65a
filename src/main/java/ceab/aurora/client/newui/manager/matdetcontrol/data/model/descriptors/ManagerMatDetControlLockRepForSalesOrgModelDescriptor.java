/*
 * Describes a five-column table over ManagerMatDetControlLockRepForSalesOrgModel rows. It is built
 * the same way as the regional price-list descriptor but has no price-list column, so the date
 * columns take positions 3 and 4. Each AuGridObjectPair joins a Glossary title to an
 * ObjectAccessor that casts the row and reads or writes one property. The first three columns go
 * through addColumn(prop). The two date columns set control type 7 and a "dd.MM.yyyy" metadata
 * pattern and go through addColumn(prop, true). Unlike the regional descriptor, this constructor
 * declares no checked exceptions.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForSalesOrgModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlLockRepForSalesOrgModelDescriptor extends TableModelDescriptor {
	
	public ManagerMatDetControlLockRepForSalesOrgModelDescriptor(String modelId) {
		
		super(modelId);
		
		// Each column is configured fully before addColumn, and prop is then reused for the next
		// one. The putConstraints index starts at 0 here and rises by one per column.
		AuGridObjectPair prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSALESORGFORM_MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_SALESORG), new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				// The cast throws ClassCastException for a row that is not a
				// ManagerMatDetControlLockRepForSalesOrgModel; every accessor below has the same
				// cast.
				return ((ManagerMatDetControlLockRepForSalesOrgModel)object).getSalesOrg();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForSalesOrgModel)object).setSalesOrg((String)value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 0);
	
		addColumn(prop);
		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSALESORGFORM_MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_REPCODE), new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForSalesOrgModel)object).getRepCode();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForSalesOrgModel)object).setRepCode((String)value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 1);
		addColumn(prop);
		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSALESORGFORM_MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_GRDCODE), new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForSalesOrgModel)object).getMaterialName();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForSalesOrgModel)object).setGrdCode((String)value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 2);
		addColumn(prop);
		
		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSALESORGFORM_MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_STARTDATE), new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForSalesOrgModel)object).getStartDate();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForSalesOrgModel)object).setStartDate((AuDate)value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		// The index is 3 because this table has no price-list column; in the regional descriptor
		// the start date sits at 4.
		prop.putConstraints(0, 3);		
		prop.setEditableControlType(7);
		prop.setMetadata("dd.MM.yyyy");
			// Only the two date columns, which also set an editable control type, use the boolean
			// overload of addColumn.
			addColumn(prop,true);
			prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORSALESORGFORM_MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_FINISHDATE), new ObjectAccessor() {

				@Override
				public Object getValue(Object object) throws Exception {
					return ((ManagerMatDetControlLockRepForSalesOrgModel)object).getFinishDate();
				}

				@Override
				public void setValue(Object object, Object value) throws Exception {
					((ManagerMatDetControlLockRepForSalesOrgModel)object).setFinishDate((AuDate)value);
				}
			});
			prop.setTitleWidth(150);
			prop.setFieldWidth(350);		
			// Index 4 makes the finish date the last of the five columns.
			prop.putConstraints(0, 4);		
			prop.setEditableControlType(7);
			prop.setMetadata("dd.MM.yyyy");
				addColumn(prop,true);
				
	}
	
}
