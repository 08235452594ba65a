/*
 * Groups IsGroupGroup objects under integer group ids. makeNewGroup opens a new bucket and later
 * add calls fill the most recent one, so calls must run as group, its items, next group, its
 * items. findGroupGroup binary-searches the buckets by id, so groups must be created in ascending
 * id order for lookups to succeed.
 */
package ceab.aurora.server.objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IsGroupGroupList {

  //
  // конструкторы ...
  //

  public IsGroupGroupList() {
    list = new ArrayList();
  }

  //
  // утилиты ...
  //

  public void makeNewGroup(int groupId) {
    list.add(new Elem(groupId));
  }

  public void add(IsGroupGroup gg) {
    // Needs an earlier makeNewGroup call: on an empty list the index is -1 and get throws.
    Elem elem = (Elem) list.get(list.size() - 1);
    elem.add(gg);
  }

  public List findGroupGroup(int groupId) {
    // The shared tempElem is reused as the search key, so each call overwrites its id; the method
    // returns null when no bucket has that id.
    tempElem.setGroupId(groupId);
    int index = Collections.binarySearch(list, tempElem, compGroupId);
    if (index >= 0) {
      Elem e = (Elem) list.get(index);
      return e.getGroupGroups();
    }
    return null;
  }

  // Класс для вспомогательного хранения ...
  private static class Elem {
    public Elem(int groupId) {
      this.groupId = groupId;
      groupGroups = new ArrayList();
    }

    final public void add(IsGroupGroup gg) {
      groupGroups.add(gg);
    }

    final public List getGroupGroups() {
      return groupGroups;
    }

    final public int getGroupId() {
      return groupId;
    }

    final public void setGroupId(int groupId) {
      this.groupId = groupId;
    }

    private int groupId;
    private List groupGroups;
  }; // Elem

  // компаратор для двоичного поиска группы ...
  private static final Comparator compGroupId = new Comparator() {
    public int compare(Object o1, Object o2) {
      Elem e1 = (Elem) o1;
      Elem e2 = (Elem) o2;
      // Comparing explicitly instead of subtracting ids keeps far-apart values, such as
      // Integer.MIN_VALUE against 1, from overflowing into the wrong sign.
      if (e1.getGroupId() < e2.getGroupId()) {
        return -1;
      } else if (e1.getGroupId() > e2.getGroupId()) {
        return 1;
      } else {
        return 0;
      }
    }
  };

  //
  // Свойства ...
  //

  // список всех групп
  private List list;

  // --- временные ...
  private Elem tempElem = new Elem(0);
  // --- ... временные

} // class IsGroupGroupList
