/*
 * ArrayList used as an insertion-ordered set: re-adding an element moves it to the end instead of
 * keeping a second copy.
 */
package core.aurora.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class AuLinkedSet extends ArrayList implements Set
{

  public boolean add(Object o) {
    if(contains(o))
      remove(o);
    return super.add(o);
  }

  public boolean addAll(Collection c) {
    // Duplicates inside c itself are all appended.
    removeAll(c);
    return super.addAll(c);
  }
}
