/*
 * Describes the detail table of a ship-to assignment with sixteen AuTableColumn entries, all
 * created in the constructor. Each column pairs a Glossary label with an ObjectAccessor that casts
 * the row to ManagerMatDetControlForShipToAssignmentMatDetModel and returns one getter's value
 * unchanged. Every column is registered through addColumn together with its own new
 * MatDetControlGroupTableCellRenderer. The labels come from keys under the
 * MANAGERMATDETCONTROLLISTFORM prefix, not from ship-to-specific keys. A row of another type fails
 * the cast with ClassCastException, and a null row fails with NullPointerException on the getter
 * call.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentMatDetModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForShipToAssignmentMatDetModelDescriptor extends TableModelDescriptor {
	/**
	 * Unlike the two header descriptors, this one uses AuTableColumn with a renderer for each
	 * column, where they use AuGridObjectPair with putConstraints.
	 */
	public ManagerMatDetControlForShipToAssignmentMatDetModelDescriptor (String descriptorName) {
		super(descriptorName);
	
	
		
		
		// Only byName, activitylevel and materialName pass a third int argument, with the values
		// 120, 120 and 360. The other thirteen columns use the two-argument constructor.
		AuTableColumn byName=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_USER), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {		
				// The column labelled through the USER key reads getUserName, and no formatting
				// happens in this accessor.
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getUserName();		
			}
			
		}, 120);
		// Each of the sixteen addColumn calls creates a new renderer instance, so no renderer
		// object is shared between columns.
		addColumn(byName,new MatDetControlGroupTableCellRenderer());	
		
		AuTableColumn activitylevel=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ACTIVTYLEVEL), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				// The getter is getActivitylevel and its Glossary key ends in ACTIVTYLEVEL. Both
				// names are used exactly as they stand, so a change to either must be mirrored
				// here.
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getActivitylevel();		
			}
			
		}, 120);	
		
		addColumn(activitylevel,new MatDetControlGroupTableCellRenderer());		


		AuTableColumn level=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEVEL), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getLevel();		
			}
			
		});		
		addColumn(level,new MatDetControlGroupTableCellRenderer());		
		
		AuTableColumn repCode=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_REPCODE), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getRepCode();		
			}
			
		});		
		addColumn(repCode,new MatDetControlGroupTableCellRenderer());				

		AuTableColumn sapCode=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_SAPCODE), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getSapCode();		
			}
			
		});	
		addColumn(sapCode,new MatDetControlGroupTableCellRenderer());			
		
		AuTableColumn materialName=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_MATERIALNAME), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getMaterialName();		
			}
			
		}, 360);	
		addColumn(materialName,new MatDetControlGroupTableCellRenderer());			
		
		// From here on the local variable names start with a capital letter. The casing has no
		// effect, since each variable is only passed to addColumn.
		AuTableColumn DistributionChannel=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getDistributionChannel();		
			}
			
		});		
		addColumn(DistributionChannel,new MatDetControlGroupTableCellRenderer());			
		AuTableColumn Plant=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PLANT), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				// Plant is read like every other column here: the accessor passes the getter's
				// result through without checking or converting it.
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getPlant();
			
			}
			
		});

		addColumn(Plant,new MatDetControlGroupTableCellRenderer());		


		AuTableColumn PriceList=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PRICELIST), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getPriceList();		
			}
			
		});		
		addColumn(PriceList,new MatDetControlGroupTableCellRenderer());			
		AuTableColumn Client=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CLIENT), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getClient();		
			}
			
		});		
		addColumn(Client,new MatDetControlGroupTableCellRenderer());			

		AuTableColumn Address=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ADDRESS), new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {						
				return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getAddress();		
			}
			
		});		
		addColumn(Address,new MatDetControlGroupTableCellRenderer());						
    
	
	// StartDate and FinishDate hand back the getter's value as is; no date formatting happens in
	// these accessors.
	AuTableColumn StartDate=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_STARTDATE), new ObjectAccessor(){
		@Override
		public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getStartDate();		
		}
		
	});	
	addColumn(StartDate,new MatDetControlGroupTableCellRenderer());	

	AuTableColumn FinishDate=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_FINISHDATE), new ObjectAccessor(){
		@Override
		public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getFinishDate();		
		}
		
	});	
	addColumn(FinishDate,new MatDetControlGroupTableCellRenderer());		


	// Pallets, Layers and Cases are the last three columns. A new column added after Cases follows
	// the same steps: build the accessor, then call addColumn with a fresh renderer.
	AuTableColumn Pallets=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PALLETS), new ObjectAccessor(){
		@Override
		public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getPallets();		
		}
		
	});	
	addColumn(Pallets,new MatDetControlGroupTableCellRenderer());	


	AuTableColumn Layers=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LAYERS), new ObjectAccessor(){
		@Override
		public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getLayers();		
		}
		
	});	
	addColumn(Layers,new MatDetControlGroupTableCellRenderer());

	AuTableColumn Cases=new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CASES), new ObjectAccessor(){
		@Override
		public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentMatDetModel)obj).getCases();		
		}
		
	});	
	addColumn(Cases,new MatDetControlGroupTableCellRenderer());	

	
	
	}
}
