/*
 * Builds the tree of message addressees and reads and writes selection flags on it.
 * getAddresseeTree loads every group from the object storage under the "allGroups" filter and
 * wraps them in a RootGroup. When a target group is given, it also removes each top-level group
 * that is the target or contains it at any depth. setAddressee and clearSelectedAdresses write
 * selection flags into the tree. getSelectedAddressee and getSetted read them back as lists of
 * light copies. The class keeps no state of its own.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Group;
import compass.aurora.business.is.Recipient;
import compass.aurora.business.is.RootGroup;
import compass.aurora.business.is.UniqueBusinessObjectList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddresseeUtil {

    /**
     * Throwing here stops instantiation, even through reflection, so only the static methods can
     * be used.
     */
    private AddresseeUtil() {
        throw new AssertionError();
    }

    /**
     * getGroups is handed to the storage call unchanged, and a null forGroup skips pruning.
     * Example: with forGroup A, a top-level group B whose members include A is removed from the
     * root, and so is A itself.
     */
    public static BusinessObject getAddresseeTree(ObjectStorage stor, ProgressStep getGroups, Group forGroup) throws AuException {

        AuCriteria allGroups = new AuCriteria();
        allGroups.setCriterion("news.groups.filter",
                "allGroups");
        BusinessObjectList groups = (BusinessObjectList) stor.get(Group.class.getName(), allGroups, getGroups);

        RootGroup root = new RootGroup(groups);
        if(forGroup!=null) {
            removeCyclicReferences(root, forGroup);
        }
        return root;
    }

    /**
     * Only direct children of the root are tested, and recipients that are not groups are never
     * removed. Removal is collected first and applied after the loop, because removing from a
     * standard collection while iterating it throws ConcurrentModificationException.
     */
    private static void removeCyclicReferences(RootGroup root, Group forGroup) {
        Collection<Recipient> rootRecipients = root.getAddressees();
        Collection<Recipient> toRemove = new ArrayList<Recipient>(rootRecipients.size());
        for (Object o : rootRecipients) {
            if(o instanceof Group) {
                Group byGroup = (Group)o;
                if(groupCyclicallyReferenced(forGroup, byGroup)) { // remove this group
                    toRemove.add(byGroup);
                }
            }
        }
        if(!toRemove.isEmpty()) {
            rootRecipients.removeAll(toRemove);
        }
    }

    /**
     * Depth-first search that compares int oids and returns at the first match. It keeps no
     * visited set, so it ends only if the membership below byGroup contains no loop.
     */
    private static boolean groupCyclicallyReferenced(Group forGroup, Group byGroup) {
        if(byGroup.getOidAsInt()==forGroup.getOidAsInt()) { // cycled
            return true;
        }
        Collection<Recipient> addressees = byGroup.getAddressees();
        for (Object o : addressees) {
            if(o instanceof Group) {
                Group byGroupChild = (Group)o;
                if(groupCyclicallyReferenced(forGroup, byGroupChild)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearSelectedAdresses(RootGroup allUsers) {
        // Writes null with the second flag true into the root, while setAddressee writes each
        // value with false.
        allUsers.setSelected(null, true);
    }

    /**
     * Отмечает переданных получателей в дереве получателей
     */
    public static void setAddressee(BusinessObjectList recipients, RootGroup allUsers) {
        // Recipients that are not in the tree and entries that are not Recipient are skipped. The
        // stored flag, which may be null, is copied onto the matching tree node.
        BusinessObject selectedRecipient;
        BusinessObject node;
        for (int i = 0; i < recipients.size(); i++) {
            selectedRecipient = recipients.getBO(i);
            if (selectedRecipient instanceof Recipient) {
                // The root is matched by its own oid before findAddressee is used, so a selection
                // of the whole root also reaches the root node.
                node = allUsers.getOid().equals(selectedRecipient.getOid()) ?
                             allUsers : allUsers.findAddressee(selectedRecipient);
                if (node != null) {
                    Recipient r = (Recipient) node;
                    Boolean val = ((Recipient) selectedRecipient).getSelected();
                    if (val != null) val = val.booleanValue();
                    r.setSelected(val, false);
                }
            }
        }
    }


    /**
     * Возвращает выбранных адресатов
     */
    public static List getSelectedAddressee(RootGroup root) throws CloneNotSupportedException {
        // The root joins the result whenever its selected flag is non-null, whether that flag is
        // true or false, and it goes in after the nodes returned by getSelectedAddressees.
        List addr = root.getSelectedAddressees();
        if (root.getSelected() != null) addr.add(root);
        return groupAddressee(addr);
    }

    /**
     * Возвращает отмеченных адресатов
     */
    public static List getSetted(RootGroup root) throws CloneNotSupportedException {
        List addr = root.getSettedAddressees();
        if (root.getSelected() != null) addr.add(root);
        return groupAddressee(addr);
    }


    /**
     * Each entry is cast to Recipient, so a foreign element throws ClassCastException, and a
     * CloneNotSupportedException from lightClone reaches the caller.
     */
    private static List groupAddressee(List addr) throws CloneNotSupportedException {
        // облегчённые копии адресатов, собранные в список без повторов
        Recipient r;
        BusinessObjectList recipients = new BusinessObjectList();
        for (Object anAddr : addr) {
            r = ((Recipient) anAddr).lightClone();
            recipients.add(r);
        }
        return new UniqueBusinessObjectList(recipients);
    }
}
