/*
 * Ties a list view's selection to a second view's contents. Each selection change in the main view
 * passes the selected business objects to a LinkFilter. The filtered list it returns is loaded
 * into the second view. That view is treated as an AuObjectListView, so its table keeps its
 * selection mode across the reload and can be given the listener stored by setFilteredListener.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.linker.LinkFilter;
import ceab.aurora.client.ui.linker.SimpleViewLinkFilter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ViewLinker implements ListSelectionListener
{
	private ListView mainView;
	private View filteredView;
	private LinkFilter linkFilter;
	private ListSelectionListener filteredListener;

	/**
	 * Pairs an attribute name with the values that applyFilter compares that attribute against.
	 */
	private class Filter
	{
		Object[] match;
		private String attributeName;
		Filter(String attributeName)
		{
			this.attributeName = attributeName;
		}
		public void setMatch(Object[] match)
		{
			this.match = match;
		}
		public String getAttributeName()
		{
			return this.attributeName;
		}
	}

	public ViewLinker(ListView mainView, View filteredView, LinkFilter linkFilter,
			      List fullList)
	{
		this.mainView = mainView;
		this.filteredView = filteredView;
		this.linkFilter = linkFilter;

	}
	/**
	 * Builds a SimpleViewLinkFilter over fullList with the key "Oid" and the given attribute name.
	 */
	public ViewLinker(ListView mainView, View filteredView,
	                  String attributeName, List fullList)
	{
		this.mainView = mainView;
		this.filteredView = filteredView;
		this.linkFilter = new SimpleViewLinkFilter(fullList, "Oid", attributeName);
	}


	/**
	 * Any exception is printed and swallowed, including a ClassCastException when the filtered
	 * view is not an AuObjectListView, so a failed link leaves no error for the caller.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		BusinessObject[] bos = mainView.getSelectedObjects();
		Object[] match = new Object[bos.length];
		int oldMode;

		try {
			for (int i = 0; i < bos.length; ++i) {
				match[i] = bos[i].getOid();
			}
			// The selection mode is read before the new list is set and restored after it, so the
			// table keeps the mode it had.
			oldMode = ((AuObjectListView)filteredView).getTable().getSelectionModel().getSelectionMode();
			BusinessObjectList _filteredList = this.linkFilter.getFilteredList(bos);
			filteredView.setBusinessObject(_filteredList);
			((AuObjectListView)filteredView).getTable().setSelectionMode(oldMode);
			// When a listener has been set, it is added to the table's current selection model
			// after every reload.
			if (filteredListener != null) ((AuObjectListView)filteredView).getTable().getSelectionModel().addListSelectionListener(filteredListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Keeps only objects whose attribute equals one of filter.match. Iterating from the end lets
	 * list.remove(i) skip no unchecked item. With match {5, 7} and attributes [5, 6, 7], only
	 * index 1 is removed. An empty match array removes every item. Match entries must be non-null,
	 * since equals is called on them.
	 */
	private void applyFilter(Filter filter, BusinessObjectList list) throws
			Exception
	{
		for (int i = list.size() - 1; i >= 0; --i) {
			Object object = list.getBO(i).getAttribute(filter.attributeName);
			boolean match = false;
			for (int j = 0; j < filter.match.length; ++j)
				if (filter.match[j].equals(object))
					match = true;
			if (!match) {
				list.remove(i);
			}
		}
	}

	public void setFilteredListener(ListSelectionListener filteredListener)
	{
		this.filteredListener = filteredListener;
	}
}
