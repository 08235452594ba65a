package compass.aurora.client.ui;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.ui.NoSuchAccessorException;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a table model containing only the items of a group that pass the filter.
 */
public abstract class BulkViewFilterAdapter {

  /**
   * Decides whether an item of the group is shown.
   *
   * @param item Item
   * @return boolean true if item must be shown
   */
  protected abstract boolean isItemMustBeShowing(Item item);

  /**
   * createListTableModel
   *
   * @param group Group
   * @param descriptor TableModelDescriptor
   * @throws NoSuchAccessorException
   * @return ListTableModel
   */
  public ListTableModel createListTableModel(Group group, TableModelDescriptor descriptor)
      throws NoSuchAccessorException {
    List<Item> showList = new ArrayList<Item> ();
    // Every element of the group is cast to Item, so a group holding anything else throws
    // ClassCastException.
    for (Object aGroup : group) {
      Item item = (Item) aGroup;
      if (isItemMustBeShowing(item)) {
        showList.add(item);
      }
    }

    return new ListTableModel(showList, descriptor);
  }
}
