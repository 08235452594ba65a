/*
 * Builds the column set for a table of ManagerMatDetControlShowErrorsModel rows. It has thirteen
 * columns with the same fields, headers pattern and order as the sales-organisation list, ending
 * at the finish date without pallets, layers or cases. Headers come from Glossary keys under the
 * SHOWERRORSFORM prefix. Each column gets an accessor that casts the row and calls one getter,
 * plus a new ShowErrorsListRenderer. Unlike the sales-organisation descriptor, every column here
 * passes an explicit int argument.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.ShowErrorsListRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlShowErrorsModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlShowErrorsModelDescriptor extends TableModelDescriptor {


	/**
	 * The name is handed to the superclass first; the thirteen columns are then added in the order
	 * written below.
	 */
	public ManagerMatDetControlShowErrorsModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// The cast to ManagerMatDetControlShowErrorsModel means a row of another type throws
		// ClassCastException out of getValue.
		AuTableColumn UserNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_USERNAME),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getUserName();}},120);
		// A separate ShowErrorsListRenderer is created for each of the thirteen columns rather
		// than shared.
		addColumn(UserNameColumn, new ShowErrorsListRenderer());
		
		AuTableColumn ActivitylevelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_ACTIVITYLEVEL),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getActivitylevel();}},120);
		addColumn(ActivitylevelColumn, new ShowErrorsListRenderer());
		
		// Level, rep code and SAP code all pass 80.
		AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_LEVEL),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getLevel();}},80);
		addColumn(levelColumn, new ShowErrorsListRenderer());
		
		AuTableColumn repCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_REPCODE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getRepCode();}},80);
		addColumn(repCodeColumn, new ShowErrorsListRenderer());
		
		AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_SAPCODE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getSapCode();}},80);		
		addColumn(sapCodeColumn, new ShowErrorsListRenderer());		
		
		// Material name gets 200, the largest int argument in this table, compared with 360 in the
		// sales-organisation table.
		AuTableColumn MaterialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_MATERIALNAME),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getMaterialName();}},200);
		addColumn(MaterialNameColumn, new ShowErrorsListRenderer());
		
		// Distribution channel, plant, price list, client and address each pass 40, the smallest
		// value here.
		AuTableColumn DistributionChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_DISTRIBUTIONCHANNEL),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getDistributionChannel();}},40);
		addColumn(DistributionChannelColumn, new ShowErrorsListRenderer());
		
		AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_PLANT),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getPlant();}},40);
		addColumn(plantColumn, new ShowErrorsListRenderer());				
		
		AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_PRICELIST),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getPriceList();}},40);
		addColumn(priceListColumn, new ShowErrorsListRenderer());				
		
		AuTableColumn clientColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_CLIENT),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getClient();}},40);
		addColumn(clientColumn, new ShowErrorsListRenderer());				
		
		AuTableColumn addressColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_ADDRESS),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getAddress();}},40);
		addColumn(addressColumn, new ShowErrorsListRenderer());				

		// Start and finish dates return to 120, matching user name and activity level.
		AuTableColumn StartDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_STARTDATE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getStartDate();}},120);
		addColumn(StartDateColumn, new ShowErrorsListRenderer());
		
		// This is the final column. The getter's result is returned unchanged, with no formatting
		// in the accessor.
		AuTableColumn FinishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSHOWERRORSFORM_MANAGERMATDETCONTROLSHOWERRORSMODEL_FINISHDATE),new ObjectAccessor(){@Override public Object getValue(Object obj)throws Exception{return ((ManagerMatDetControlShowErrorsModel)obj).getFinishDate();}},120);
		addColumn(FinishDateColumn, new ShowErrorsListRenderer());
		
	}	
}
