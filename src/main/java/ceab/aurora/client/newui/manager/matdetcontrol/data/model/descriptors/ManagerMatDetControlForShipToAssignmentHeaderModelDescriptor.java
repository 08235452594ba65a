/*
 * Describes the header grid of a ship-to assignment. The constructor builds eight AuGridObjectPair
 * entries. Each one joins a Glossary label with an ObjectAccessor that reads one getter of a
 * ManagerMatDetControlForShipToAssignmentHeaderModel, gets its placement from putConstraints and
 * is registered with addColumn. The class keeps no fields of its own, so whatever the base
 * TableModelDescriptor holds after construction is all the state there is. A row of any other type
 * fails the cast with ClassCastException. A null row passes the cast and then fails with
 * NullPointerException on the getter call.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForShipToAssignmentHeaderModelDescriptor extends TableModelDescriptor {

	/**
	 * The name goes to the base class before any column is added, because Java requires super to
	 * run first in a constructor.
	 */
	public ManagerMatDetControlForShipToAssignmentHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// The label text is looked up in Glossary once, when the descriptor is built. The accessor
		// does no work until getValue is called with a row object.
		AuGridObjectPair SalesOrganization=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_SALESORGANIZATION), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getSalesOrganization();		
			}
		});
		// Only SalesOrganization, DistributorName and AddressName use the five-argument
		// putConstraints; the others pass two values. The first argument is 0 for the first five
		// pairs and 1 for the last three, and the second argument counts up within each group: 0
		// to 4, then 0 to 2.
		SalesOrganization.putConstraints(0, 0,1,90,0);		
		addColumn(SalesOrganization);				

		AuGridObjectPair RepItemCode=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_REPITEMCODE), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getRepItemCode();		
			}
		});		
		RepItemCode.putConstraints(0, 1);
		addColumn(RepItemCode);			
		
		AuGridObjectPair DistributorSapCode=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_DISTRIBUTORSAPCODE), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getDistributorSapCode();		
			}
		});		
		DistributorSapCode.putConstraints(0, 2);		
		addColumn(DistributorSapCode);		
		
		AuGridObjectPair DistributorName=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_DISTRIBUTORNAME), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getDistributorName();		
			}
		});		
		DistributorName.putConstraints(0, 3,2,0,0);
		addColumn(DistributorName);
		
		// The sold-to header descriptor has no AddressName pair. Here it takes the slot after
		// DistributorName, with the same trailing values 2, 0, 0.
		AuGridObjectPair AddressName=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_ADDRESSNAME), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getAddressName();		
			}
		});		
		AddressName.putConstraints(0, 4,2,0,0);
		addColumn(AddressName);		
		
		// From this pair on, the first putConstraints argument is 1 and the second restarts at 0.
		AuGridObjectPair MatDetLevelCode=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MATDETLEVELCODE), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getMatDetLevelCode();		
			}
		});		
		MatDetLevelCode.putConstraints(1, 0);
		addColumn(MatDetLevelCode);		
		
		AuGridObjectPair MatDetLevel=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MATDETLEVEL), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getMatDetLevel();		
			}
		});		
		MatDetLevel.putConstraints(1, 1);
		addColumn(MatDetLevel);			
			
		// The model getter is getDisrtChannel and the Glossary key ends in DISTRCHANNEL. Both
		// names must stay as written for this code to compile, so a rename in the model or in
		// Glossary has to be mirrored here.
		AuGridObjectPair DisrtChannel=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_DISTRCHANNEL), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForShipToAssignmentHeaderModel)obj).getDisrtChannel();		
			}
		});		
		DisrtChannel.putConstraints(1, 2);
		addColumn(DisrtChannel);			
			
	}
	
	
	
}
