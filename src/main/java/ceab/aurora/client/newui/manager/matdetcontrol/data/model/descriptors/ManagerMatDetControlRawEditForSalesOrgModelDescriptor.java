/*
 * Builds the columns for an edit form over one ManagerMatDetControlRawEditForSalesOrgModel row,
 * using the same pattern as the regional price list descriptor: each AuGridObjectPair joins a
 * Glossary title to an ObjectAccessor that casts the row and reads or writes one property, then is
 * sized, placed and registered with addColumn. It has no price list column, so the date fields sit
 * one place higher and the three flags share row value 5. Its grade column reads getGrdString
 * instead of building its text in the accessor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForSalesOrgModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

@SuppressWarnings("serial")
public class ManagerMatDetControlRawEditForSalesOrgModelDescriptor extends TableModelDescriptor {

	/**
	 * Unlike the regional price list descriptor, this constructor declares no checked exceptions,
	 * since it builds no metadata through the factory.
	 */
	public ManagerMatDetControlRawEditForSalesOrgModelDescriptor(
			String descriptorName) {
		super(descriptorName);
		AuGridObjectPair gp;

		// Each accessor casts obj to the sales org model without a check; a row of another class
		// fails with ClassCastException, passed on through the throws Exception clause.
		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_SALESORG),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getSalesOrg();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setSalesOrg((String)value);
						
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		// Wide fields use first argument 0 and second values 0 to 4, so with no price list column
		// the start date takes 3 and the finish date 4.
		gp.putConstraints(0, 0, 3, 0,0);
		
		// The first three columns use the one-argument addColumn; every later column passes true.
		addColumn(gp);

		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_REPCODE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getRepCode();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setRepCode((String)value);
						
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 1, 3, 0,0);
		
		addColumn(gp);

		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_GRDCODE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						// The displayed text comes from getGrdString, while the setter writes the
						// value through setGrdCode, so reading and writing go through different
						// properties.
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getGrdString();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setGrdCode((String)value);
						
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 2, 3, 0,0);
		
		addColumn(gp);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_STARTDATE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getStartDate();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setStartDate((AuDate)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 3, 3, 0,0);
		// Control type 7 with the "dd.MM.yyyy" pattern as metadata; the setter expects an AuDate.
		gp.setEditableControlType(7);
		gp.setMetadata("dd.MM.yyyy");
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_FINISHDATE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getFinishDate();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setFinishDate((AuDate)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 4, 3, 0,0);
		// Same type and pattern as the start date.
		gp.setEditableControlType(7);
		gp.setMetadata("dd.MM.yyyy");
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_PALLETS),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getPallets();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setPallets((Boolean)value);
						
					}
			
		});
		// Flag columns use widths 30 and 40, control type 4 and a Boolean cast that also accepts
		// null.
		gp.setTitleWidth(30);gp.setFieldWidth(40);
		gp.setEditableControlType(4);
		// The flags share second value 5, the row after the finish date, with first values 0, 1
		// and 2.
		gp.putConstraints(0, 5);
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_LAYERS),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getLayers();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setLayers((Boolean)value);
						
					}
			
		});
		gp.setTitleWidth(30);gp.setFieldWidth(40);
		gp.setEditableControlType(4);
		gp.putConstraints(1, 5);
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSALESORGFORM_MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_CASES),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForSalesOrgModel)obj).getCases();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForSalesOrgModel)obj).setCases((Boolean)value);
						
					}
			
		});
		gp.setTitleWidth(30);gp.setFieldWidth(40);
		gp.setEditableControlType(4);
		// Last flag, first value 2, and the final column added.
		gp.putConstraints(2, 5);
		addColumn(gp,true);
	}

}
