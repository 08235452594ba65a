/*
 * Builds the column set for a table whose rows are ManagerMatDetControlSalesOrgListModel objects.
 * The constructor adds sixteen columns, one per getter on the row model. Each column takes its
 * header text from Glossary by key and has an anonymous ObjectAccessor that casts the row and
 * returns one field. Every column is paired with its own new MatDetControlGroupTableCellRenderer,
 * so all cells use the same rendering code. All work happens in the constructor, and the class
 * declares no fields of its own.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgListModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * The subclass only supplies columns, registering them through the inherited addColumn during
 * construction, so a descriptor has its columns as soon as it exists.
 */
public class ManagerMatDetControlSalesOrgListModelDescriptor extends TableModelDescriptor {


	/**
	 * descriptorName goes straight to the superclass before any column is added, because Java
	 * requires the super call to come first.
	 */
	public ManagerMatDetControlSalesOrgListModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// Each accessor casts its argument to ManagerMatDetControlSalesOrgListModel, so a row of
		// any other type raises ClassCastException, which getValue's throws Exception clause lets
		// propagate. The trailing 120 selects the three-argument AuTableColumn constructor, while
		// most columns below use the two-argument form.
		AuTableColumn UserNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_USERNAME),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getUserName();}},120);
		// Each addColumn call builds its own renderer instance, so changing the renderer for this
		// table means editing all sixteen calls.
		addColumn(UserNameColumn, new MatDetControlGroupTableCellRenderer());
		
		// The int argument is the same 120 as the user name column. The getter is spelled
		// getActivitylevel with a lower-case l and must match the row model's method name exactly
		// or compilation fails.
		AuTableColumn ActivitylevelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_ACTIVITYLEVEL),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getActivitylevel();}},120);
		addColumn(ActivitylevelColumn, new MatDetControlGroupTableCellRenderer());
		
		// From here through the address column the two-argument constructor is used, so these
		// columns pass no int argument.
		AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_LEVEL),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getLevel();}});
		addColumn(levelColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn repCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_REPCODE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getRepCode();}});
		addColumn(repCodeColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_SAPCODE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getSapCode();}});		
		addColumn(sapCodeColumn, new MatDetControlGroupTableCellRenderer());		
		
		// Material name is the only column in this table given 360, three times the 120 used for
		// user name and activity level.
		AuTableColumn MaterialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_MATERIALNAME),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getMaterialName();}},360);
		addColumn(MaterialNameColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn DistributionChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_DISTRIBUTIONCHANNEL),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getDistributionChannel();}});
		addColumn(DistributionChannelColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_PLANT),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getPlant();}});
		addColumn(plantColumn, new MatDetControlGroupTableCellRenderer());				
		
		AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_PRICELIST),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getPriceList();}});
		addColumn(priceListColumn, new MatDetControlGroupTableCellRenderer());				
		
		AuTableColumn clientColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_CLIENT),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getClient();}});
		addColumn(clientColumn, new MatDetControlGroupTableCellRenderer());				
		
		AuTableColumn addressColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_ADDRESS),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getAddress();}});
		addColumn(addressColumn, new MatDetControlGroupTableCellRenderer());				

		// The accessor does no formatting and returns whatever object getStartDate yields
		// unchanged. The same holds for the finish date below.
		AuTableColumn StartDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_STARTDATE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getStartDate();}});
		addColumn(StartDateColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn FinishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_FINISHDATE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getFinishDate();}});
		addColumn(FinishDateColumn, new MatDetControlGroupTableCellRenderer());
		
		// Pallets, layers and cases come after the two dates, in that sequence, and all use the
		// two-argument constructor.
		AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_PALLETS),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getPallets();}});
		addColumn(palletsColumn, new MatDetControlGroupTableCellRenderer());
		
		AuTableColumn layersColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_LAYERS),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getLayers();}});
		addColumn(layersColumn, new MatDetControlGroupTableCellRenderer());
		
		// This is the last column. A new column added below should follow the same pattern: a
		// Glossary key, an accessor that casts the row, and its own renderer.
		AuTableColumn casesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGLISTMODEL_CASES),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlSalesOrgListModel)obj).getCases();}});
		addColumn(casesColumn, new MatDetControlGroupTableCellRenderer());		

	}


}
