/*
 * Builds and queries the addressee tree used by the UI, through static methods only.
 * getAddresseeTree loads all groups under the "allGroups" filter, wraps them in a RootGroup and,
 * when a target group is given, drops top-level groups whose subtree contains it. setAddressee
 * copies selection flags from a flat recipient list onto the matching tree nodes. The two getters
 * read the selection back as light clones in a UniqueBusinessObjectList.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.Recipient;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.business.is.UniqueBusinessObjectList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddresseeUtil {

	// ============================ Constructor ================================
	private AddresseeUtil() {
		// Throwing here means even a reflective call cannot create an instance.
		throw new AssertionError();
	}

	public static BusinessObject getAddresseeTree(
			ObjectStorage stor, ProgressStep getGroups, Group forGroup)
													throws AuException {
		AuCriteria allGroups = new AuCriteria();
		
		allGroups.setCriterion("news.groups.filter", "allGroups");
		BusinessObjectList groups = (BusinessObjectList) stor.get(
														Group.class.getName(), 
														allGroups,
														getGroups);


		RootGroup root = new RootGroup(groups);
		if (forGroup != null) removeCyclicReferences(root, forGroup);
		return root;
	}

	private static void removeCyclicReferences(RootGroup root, Group forGroup) {
		Collection<Recipient> rootRecipients = root.getAddressees();
		Collection<Recipient> toRemove = new ArrayList<Recipient>(rootRecipients.size());
		for (Object o : rootRecipients) {
			if ( o instanceof Group ) {
				Group byGroup = (Group) o;
				if (groupCyclicallyReferenced(forGroup, byGroup))
					toRemove.add(byGroup);
			}
		}
		// Removal waits until after the loop because removing inside the for-each would modify the
		// collection being iterated.
		if(!toRemove.isEmpty())
			rootRecipients.removeAll(toRemove);
	}
	
	/**
	 * Depth-first search by int oid. For example, with forGroup oid 5 and a top-level group 3
	 * containing group 7, which contains group 5, the call on group 3 returns true and group 3 is
	 * removed.
	 */
	private static boolean groupCyclicallyReferenced(Group forGroup, Group byGroup) {
		//compare identities
		if (byGroup.getOidAsInt() == forGroup.getOidAsInt()) return true;

		//recurs for all Subgroups
		Collection<Recipient> addressees = byGroup.getAddressees();
		for (Object o : addressees) {
			if (o instanceof Group){
				Group byGroupChild = (Group) o;
				if (groupCyclicallyReferenced(forGroup, byGroupChild)) return true;
			}
		}
		return false;
	}

	public static void clearSelectedAdresses(RootGroup allUsers) {
		allUsers.setSelected(null, true);
	}

	public static void setAddressee(BusinessObjectList recipients, RootGroup allUsers) {
		for (int i=0; i < recipients.size(); i++) {
			BusinessObject selectedRecipient = recipients.getBO(i);
			if (selectedRecipient instanceof Recipient) {
				// The root is matched by oid directly, and any other recipient is looked up in the
				// tree; a recipient with no node there is skipped.
				BusinessObject node = allUsers.getOid().equals(selectedRecipient.getOid()) ? allUsers : allUsers.findAddressee(selectedRecipient);
				if (node != null) {
					Recipient recipient = (Recipient) node;
					Boolean val = ((Recipient) selectedRecipient).getSelected();
					// Boolean.valueOf gives the shared TRUE or FALSE instance, so the node never
					// holds the incoming recipient's object; null passes through unchanged.
					if (val != null) val = Boolean.valueOf(val.booleanValue());
					recipient.setSelected(val, false);
				}
			}
		}
	}	
	
	public static List getSelectedAddressee(RootGroup root) throws CloneNotSupportedException {
		List addr = root.getSelectedAddressees();
		// The root is added whenever its flag is non-null, whether true or false.
		if (root.getSelected() != null) {
			addr.add(root);
		}
		return groupAddressee(addr);
	}

	public static List getSetted(RootGroup root) throws CloneNotSupportedException {
		List addr = root.getSettedAddressees();
		if (root.getSelected() != null) {
			addr.add(root);
		}
		return 	groupAddressee(addr);
	}

	private static List groupAddressee(List addr) throws CloneNotSupportedException {

		BusinessObjectList recipients = new BusinessObjectList();
		for (Object anAddr : addr) {
			Recipient r = ((Recipient)anAddr).lightClone();
			recipients.add(r);
		}
		return new UniqueBusinessObjectList(recipients);
	}


}
