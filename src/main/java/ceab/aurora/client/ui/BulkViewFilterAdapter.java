package ceab.aurora.client.ui;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.ui.NoSuchAccessorException;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to override the view filtering mechanism.
 */

public abstract class BulkViewFilterAdapter
{

  /**
   * Create list table model and eventually use attached
   * view filter.
   *
   * @return TableModel
   */
  public ListTableModel createListTableModel(Group group, TableModelDescriptor descriptor) throws NoSuchAccessorException
  {
    List<Item> showList = new ArrayList<Item>();
    for (Object aGroup : group)
    {
      Item item = (Item)aGroup;
      if (isItemMustBeShowing(item))
      {
        showList.add(item);
      }
    }
    return new ListTableModel(showList, descriptor);
  }

  /**
   * Decide if an item should be shown in the list.
   *
   * @return true if this should be shown.
   */
  protected abstract boolean isItemMustBeShowing(Item item);
}
