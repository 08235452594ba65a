/*
 * Scrollable list that shows a ProductGroupList as an editable order. setGroupList takes an array
 * snapshot of the groups. reverse rearranges that array, and refresh copies it into the list
 * model. getGroupList turns the final array order into order numbers in a new list.
 */
package compass.aurora.client.ui.manager.product;

import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductGroupList;

import core.aurora.service.OID;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

class OrderList extends JScrollPane { 

    /**
     * Working order of the groups. It is null until setGroupList runs, so getCount and refresh
     * need that call first.
     */
    private Object[] groups;
    private ProductGroupList groupList;
    private DefaultListModel model = new DefaultListModel();
    private JList view = new JList(model);

    public OrderList() {
        super();
        this.setViewportView(view);
        this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    }

    public int getSelectedIndex() {
        return view.getSelectedIndex();
    }

    public int getCount() {
        return groups.length;
    }

    public void setGroupList(ProductGroupList groupList) {
        this.groupList = groupList;
        this.groups = groupList.toArray();
        this.refresh();
        // Selects the top row when there is one, so Up and Down have an entry to move.
        if (groups.length > 0) {
            view.setSelectedIndex(0);
        }
    }

    /**
     * Rebuilds the model from groups, which drops the selection; callers reselect afterwards.
     */
    public void refresh() {
        ((DefaultListModel) view.getModel()).removeAllElements();
        ((DefaultListModel) view.getModel()).setSize(groups.length);
        
        for (int i = 0; i < groups.length; i++) {
            ((DefaultListModel) view.getModel()).setElementAt(groups[i], i);
        }
        view.revalidate();
    }

    /**
     * Walks the array backwards, giving the last row order 1 and the top row the highest number.
     * With A, B, C on screen, C gets 1, B gets 2 and A gets 3, and the new list holds C, B, A.
     * Only groups whose number changed are marked changed.
     */
    public ProductGroupList getGroupList() {
        ProductGroupList newGroupList = new ProductGroupList(new OID(Integer.valueOf(-1)));
        for (int i = groups.length - 1; i >= 0; i--) {
            int order = groups.length - i;
            ProductGroup group = (ProductGroup) groups[i];
            if (group.getOrderNum() != order) {
                group.setOrderNum(order);
                group.setChanged(true);
            }
            newGroupList.add(group);
        }
        return newGroupList;
    }

    /**
     * Swaps positions i and j, then selects j so the moved group stays selected and repeated Up or
     * Down presses keep moving it.
     */
    public void reverse(int i, int j) {
        ProductGroup group = (ProductGroup) groups[i];
        groups[i] = groups[j];
        groups[j] = group;
        refresh();
        view.setSelectedIndex(j);
    }
}
