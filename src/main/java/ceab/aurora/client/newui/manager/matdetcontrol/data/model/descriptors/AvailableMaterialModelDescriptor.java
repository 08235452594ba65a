/*
 * Defines the columns of a table whose rows are AvailableMaterialsItemModel objects. The
 * constructor builds ten AuTableColumn entries. Each pairs a header read from Glossary with an
 * ObjectAccessor that casts the row and returns one getter's value. Each column is registered with
 * the TableModelDescriptor base through addColumn, together with its own new
 * MatDetControlGroupTableCellRenderer. Four of the columns also get an editable control type
 * before they are added. The class keeps no fields of its own; everything it sets up goes through
 * the base class.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Plain Materials list/table model descriptor
 */
public class AvailableMaterialModelDescriptor extends TableModelDescriptor {

	/**
	 * Java requires the base constructor to run first, so descriptorName reaches
	 * TableModelDescriptor before any addColumn call.
	 */
	public AvailableMaterialModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn repCodeColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_REPCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The cast ties this descriptor to AvailableMaterialsItemModel rows. A row
						// of any other type raises ClassCastException, which the throws Exception
						// clause lets reach whoever called getValue.
						return ((AvailableMaterialsItemModel) obj).getRepCode();
					}
				});
		// A fresh renderer is created for each column instead of sharing one instance, and every
		// later column repeats this pattern.
		this.addColumn(repCodeColumn, new MatDetControlGroupTableCellRenderer());

		AuTableColumn grdColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_GRD),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getGrd();
					}
				});
		this.addColumn(grdColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn nationalNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_NATIONALNAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getNationalName();
					}
				});
		this.addColumn(nationalNameColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn internationalNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_INTERNATIONALNAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getInternationalName();
					}
				});
		this.addColumn(internationalNameColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn matDetLevelColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_LEVEL),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getMatDetLevel();
					}
				});
		this.addColumn(matDetLevelColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn creatorColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_CREATOR),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getCreator();
					}
				});
		this.addColumn(creatorColumn, new MatDetControlGroupTableCellRenderer());

		AuTableColumn creationDateColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_CREATIONDATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getCreationDate();
					}
				});
		// The creation date column is the first to call setEditableControlType, with the value 7.
		// The six columns before it never call it.
		creationDateColumn.setEditableControlType(7);
		this.addColumn(creationDateColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn palletsColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_PALLETS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getPallets();
					}
				});
		// Pallets, layers and cases all use editable control type 4, which differs from the 7
		// given to the creation date column.
		palletsColumn.setEditableControlType(4);
		this.addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());

		AuTableColumn layersColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_LAYERS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getLayers();
					}
				});
		layersColumn.setEditableControlType(4);
		this.addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn casesColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_CASES),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((AvailableMaterialsItemModel) obj).getCases();
					}
				});
		// Cases is the last column built and repeats the pallets and layers setup exactly.
		casesColumn.setEditableControlType(4);
		this.addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());
		
	}

}
