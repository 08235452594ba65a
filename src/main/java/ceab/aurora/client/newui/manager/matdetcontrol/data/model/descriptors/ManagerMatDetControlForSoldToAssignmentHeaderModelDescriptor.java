/*
 * Describes the header grid of a sold-to assignment with seven AuGridObjectPair entries, built in
 * the constructor. Each entry is a Glossary label plus an ObjectAccessor that reads one getter of
 * ManagerMatDetControlForSoldToAssignmentHeaderModel, is placed through putConstraints and is
 * registered with addColumn. The layout matches the ship-to header except that there is no
 * AddressName pair. So the group with first argument 0 holds four pairs, with the second argument
 * running 0 to 3, and the group with first argument 1 holds three, running 0 to 2. A row of
 * another type fails the cast with ClassCastException.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForSoldToAssignmentHeaderModelDescriptor extends TableModelDescriptor {

	public ManagerMatDetControlForSoldToAssignmentHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// Every label here comes from a key under the sold-to form and model prefix, separate from
		// the ship-to header's keys. This lets the labels of the two grids differ even where the
		// fields match.
		AuGridObjectPair SalesOrganization=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_SALESORGANIZATION), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForSoldToAssignmentHeaderModel)obj).getSalesOrganization();		
			}
		});
		// SalesOrganization and DistributorName are the only pairs here that use the five-argument
		// putConstraints. Their values are the same as those of the ship-to header's pairs with
		// the same names.
		SalesOrganization.putConstraints(0, 0,1,90,0);		
		addColumn(SalesOrganization);				

		AuGridObjectPair RepItemCode=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_REPITEMCODE), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForSoldToAssignmentHeaderModel)obj).getRepItemCode();		
			}
		});		
		// The short form passes only the first two values. RepItemCode and DistributorSapCode take
		// the second and third slots of group 0, right after SalesOrganization.
		RepItemCode.putConstraints(0, 1);
		addColumn(RepItemCode);			
		
		AuGridObjectPair DistributorSapCode=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_DISTRIBUTORSAPCODE), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForSoldToAssignmentHeaderModel)obj).getDistributorSapCode();		
			}
		});		
		DistributorSapCode.putConstraints(0, 2);		
		addColumn(DistributorSapCode);		
		
		AuGridObjectPair DistributorName=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_DISTRIBUTORNAME), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForSoldToAssignmentHeaderModel)obj).getDistributorName();		
			}
		});		
		DistributorName.putConstraints(0, 3,2,0,0);
		addColumn(DistributorName);
		
		
		// The second group starts at first argument 1 and second argument 0. No AddressName pair
		// comes before it, so group 0 ends at 3 here rather than 4.
		AuGridObjectPair MatDetLevelCode=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MATDETLEVELCODE), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForSoldToAssignmentHeaderModel)obj).getMatDetLevelCode();		
			}
		});		
		MatDetLevelCode.putConstraints(1, 0);
		addColumn(MatDetLevelCode);		
		
		AuGridObjectPair MatDetLevel=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MATDETLEVEL), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForSoldToAssignmentHeaderModel)obj).getMatDetLevel();		
			}
		});		
		MatDetLevel.putConstraints(1, 1);
		addColumn(MatDetLevel);			
			
		// The model getter is getDisrtChannel and the Glossary key ends in DISTRCHANNEL, the same
		// pairing as in the ship-to header. A rename of either must be mirrored here for this code
		// to compile.
		AuGridObjectPair DisrtChannel=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_DISTRCHANNEL), new ObjectAccessor(){		
			@Override
			public Object getValue(Object obj) throws Exception {						
			return  ((ManagerMatDetControlForSoldToAssignmentHeaderModel)obj).getDisrtChannel();		
			}
		});		
		DisrtChannel.putConstraints(1, 2);
		addColumn(DisrtChannel);			
			
	}
	
	
	
}
