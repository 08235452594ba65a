/*
 * Builds and edits the tree of message addressees. getAddresseeTree fetches every group from
 * storage under one criterion and wraps them in a root group. When a target group is given, it
 * then drops top-level groups whose subtree contains that target. setAddressee copies selection
 * flags from a saved list onto the matching nodes of the tree. getSelectedAddressee and getSetted
 * collect the chosen nodes, plus the root itself when its flag is non-null, and return their
 * lightClone results wrapped in a UniqueBusinessObjectList.
 */
package russia.aurora.client.ui.is;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import russia.aurora.business.is.Group;
import russia.aurora.business.is.Recipient;
import russia.aurora.business.is.RootGroup;
import russia.aurora.business.is.UniqueBusinessObjectList;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.service.ObjectStorage;

public class AddresseeUtil
    {
    private AddresseeUtil()
        {
        throw new AssertionError();
        }

    public static BusinessObject getAddresseeTree(ObjectStorage stor, ProgressStep getGroups, Group forGroup) throws AuException
        {
        /** Get all groups */
        AuCriteria allGroups = new AuCriteria();
        allGroups.setCriterion("news.groups.filter", "allGroups");
        BusinessObjectList groups = (BusinessObjectList)stor.get(Group.class.getName(), allGroups, getGroups);

        /** Create Unique root group */
        RootGroup root = new RootGroup(groups);

        // A null target skips the pruning, so every fetched group stays under the root.
        if(forGroup != null)
            removeCyclicReferences(root, forGroup);
        return root;
        }

    private static void removeCyclicReferences(RootGroup root, Group forGroup)
        {
        Collection<Recipient> rootRecipients = root.getAddressees();
        // Matches are gathered first and removed after the loop. Removing from a standard
        // collection while iterating it with for-each would throw ConcurrentModificationException.
        Collection<Recipient> toRemove = new ArrayList<Recipient>(rootRecipients.size());
        for(Object o : rootRecipients)
            {
            if(o instanceof Group)
                {
                Group byGroup = (Group)o;
                if(groupCyclicallyReferenced(forGroup, byGroup))
                    toRemove.add(byGroup);
                }
            }
        if(!toRemove.isEmpty())
            rootRecipients.removeAll(toRemove);
        }

    /**
     * Searches depth first and returns true when byGroup, or any group nested below it, has the
     * same integer OID as forGroup; non-group recipients are skipped. For example, a top-level
     * group A containing group B, which contains the target, makes A removable.
     */
    private static boolean groupCyclicallyReferenced(Group forGroup, Group byGroup)
        {
        if(byGroup.getOidAsInt() == forGroup.getOidAsInt())
            return true;

        Collection<Recipient> addressees = byGroup.getAddressees();
        for(Object o : addressees)
            {
            if(o instanceof Group)
                {
                Group byGroupChild = (Group)o;
                if(groupCyclicallyReferenced(forGroup, byGroupChild))
                    return true;
                }
            }
        return false;
        }

    public static void clearSelectedAdresses(RootGroup allUsers)
        {
        allUsers.setSelected(null, true);
        }

    public static void setAddressee(BusinessObjectList recipients, RootGroup allUsers)
        {
        /** Set selected addresses */
        for(int i = 0; i < recipients.size(); i++)
            {
            BusinessObject selectedRecipient = recipients.getBO(i);
            if(selectedRecipient instanceof Recipient)
                {
                // The root is compared by OID directly, because findAddressee is called on the
                // root to search below it. Recipients with no matching node are skipped.
                BusinessObject node = (allUsers.getOid().equals(selectedRecipient.getOid()) ? allUsers : allUsers.findAddressee(selectedRecipient));
                if(node != null)
                    {
                    Recipient recipient = (Recipient)node;
                    Boolean val = ((Recipient)selectedRecipient).getSelected();
                    if(val != null)
                        val = val.booleanValue();

                    recipient.setSelected(val, false);
                    }
                }
            }
        }

    public static List getSelectedAddressee(RootGroup root) throws CloneNotSupportedException
        {
        List addr = root.getSelectedAddressees();
        // A non-null flag, whether true or false, adds the root itself to the result.
        if(root.getSelected() != null)
            addr.add(root);
        return groupAddressee(addr);
        }

    public static List getSetted(RootGroup root) throws CloneNotSupportedException
        {
        List addr = root.getSettedAddressees();
        if(root.getSelected() != null)
            addr.add(root);
        return groupAddressee(addr);
        }

    private static List groupAddressee(List addr) throws CloneNotSupportedException
        {
        BusinessObjectList recipients = new BusinessObjectList();
        // Every entry must be a Recipient, or the cast fails. Each entry's lightClone result goes
        // into the new list in the original order.
        for(Object anAddr : addr)
            {
            Recipient r = ((Recipient)anAddr).lightClone();
            recipients.add(r);
            }
        return new UniqueBusinessObjectList(recipients);
        }
    }
