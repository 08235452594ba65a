/*
 * Defines the columns of a table whose rows are ManagerMatDetControlDistrChListModel objects. The
 * constructor builds sixteen AuTableColumn entries. Each combines a header read from Glossary with
 * an ObjectAccessor that casts the row and returns one getter's value. Each is passed to addColumn
 * with its own new MatDetControlGroupTableCellRenderer. Three columns pass an extra integer to the
 * AuTableColumn constructor, and the rest use the two-argument form. Unlike the
 * available-materials table, no column here is given an editable control type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChListModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Manager Mat Det Control Distribution Channels list model descriptor.
 */
public class ManagerMatDetControlDistrChListModelDescriptor extends TableModelDescriptor {
	
	/**
	 * None of these sixteen columns calls setEditableControlType, not even the date and quantity
	 * columns. AvailableMaterialModelDescriptor sets that value on its creation date, pallets,
	 * layers and cases columns.
	 */
	public ManagerMatDetControlDistrChListModelDescriptor(String descriptorName) {
		super(descriptorName);

		// The user name column passes 120 as a third constructor argument, as does the activity
		// level column that follows. The material name column passes 360, and every other column
		// omits the argument.
		AuTableColumn UserNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_USERNAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// Each accessor in this class casts to
						// ManagerMatDetControlDistrChListModel, so rows of any other type raise
						// ClassCastException through getValue's throws clause.
						return ((ManagerMatDetControlDistrChListModel) obj).getUserName();
					}
				}, 120);
		// A new renderer instance goes with each column; none of the sixteen calls shares a
		// renderer object.
		this.addColumn(UserNameColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn ActivitylevelColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_ACTIVITYLEVEL),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChListModel) obj).getActivitylevel();
					}
				}, 120);
		this.addColumn(ActivitylevelColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn levelColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_LEVEL),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The level column reads getLevel, a separate getter from the
						// getActivitylevel used one column earlier.
						return ((ManagerMatDetControlDistrChListModel) obj).getLevel();
					}
				});
		this.addColumn(levelColumn, new MatDetControlGroupTableCellRenderer());
	
		AuTableColumn repCodeColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_REPCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChListModel) obj).getRepCode();
					}
				});
		this.addColumn(repCodeColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn sapCodeColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_SAPCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The SAP code comes straight from the row, with no text composed around
						// it.
						return ((ManagerMatDetControlDistrChListModel) obj).getSapCode();
					}
				});
		this.addColumn(sapCodeColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn materialNameColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_MATERIALNAME),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// Material name is the third and last column given the extra constructor
						// argument, here 360 rather than 120.
						return ((ManagerMatDetControlDistrChListModel) obj).getMaterialName();
					}
				}, 360);
		this.addColumn(materialNameColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn DistributionChannelColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_DISTRIBUTIONCHANNEL),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The distribution channel value is returned as the model gives it. The
						// distributor descriptor, by contrast, shows a short form from
						// getDistrChannelShort.
						return ((ManagerMatDetControlDistrChListModel) obj).getDistributionChannel();
					}
				});
		this.addColumn(DistributionChannelColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn plantColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_PLANT),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChListModel) obj).getPlant();
					}
				});
		this.addColumn(plantColumn, new MatDetControlGroupTableCellRenderer());	
		
		AuTableColumn priceListColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_PRICELIST),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The price list comes from a single getter. The distributor descriptor
						// instead joins a price list code and name with " - ".
						return ((ManagerMatDetControlDistrChListModel) obj).getPriceList();
					}
				});
		this.addColumn(priceListColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn clientColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_CLIENT),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChListModel) obj).getClient();
					}
				});
		this.addColumn(clientColumn, new MatDetControlGroupTableCellRenderer());
		
		
		AuTableColumn addressColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_ADDRESS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// The address is read from getAddress, whereas the distributor descriptor
						// reads getAddressName from its own model type.
						return ((ManagerMatDetControlDistrChListModel) obj).getAddress();
					}
				});
		this.addColumn(addressColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn startDateColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_STARTDATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// Start and finish dates are returned unchanged and use the same renderer
						// class as every text column.
						return ((ManagerMatDetControlDistrChListModel) obj).getStartDate();
					}
				});
		this.addColumn(startDateColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn finishDateColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_FINISHDATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChListModel) obj).getFinishDate();
					}
				});
		this.addColumn(finishDateColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn palletsColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_PALLETS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						// Pallets, layers and cases have the same headers' subjects as the last
						// three columns of the available-materials table, but here they get no
						// editable control type.
						return ((ManagerMatDetControlDistrChListModel) obj).getPallets();
					}
				});
		this.addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn layersColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_LAYERS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChListModel) obj).getLayers();
					}
				});
		this.addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn casesColumn = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLDISTRCHFORM_MANAGERMATDETCONTROLDISTRCHLISTMODEL_CASES),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlDistrChListModel) obj).getCases();
					}
				});
		// Cases is the last of the sixteen columns and ends the constructor; the descriptor has no
		// other members.
		this.addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());
	}

}
