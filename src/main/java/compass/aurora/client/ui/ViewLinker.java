/*
 * Keeps a dependent list view in step with the selection of a main list view. On every selection
 * change, the selected business objects go to a LinkFilter, and the list it returns becomes the
 * dependent view's business object. The attribute-name constructor builds a SimpleViewLinkFilter
 * from fullList, "Oid" and that attribute. The dependent view is treated as an AuObjectListView,
 * and any exception is printed and otherwise ignored.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.linker.LinkFilter;
import compass.aurora.client.ui.linker.SimpleViewLinkFilter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ViewLinker implements ListSelectionListener {

  private final ListView mainView;
  private final View filteredView;
  private final LinkFilter linkFilter;
  private ListSelectionListener filteredListener;

  private class Filter {
    Object[] match;
    private final String attributeName;
    Filter(String attributeName) { this.attributeName = attributeName; }
    public void setMatch(Object[] match) {
      this.match = match;
    }

    public String getAttributeName() {
      return attributeName;
    }
  }

	public ViewLinker(ListView mainView, View filteredView, LinkFilter filter, List fullList) {
		this.mainView=mainView;
		this.filteredView=filteredView;
		this.linkFilter=filter;
	}

	public ViewLinker(ListView mainView, View filteredView, String attributeName,  List fullList) {
		this.mainView=mainView;
		this.filteredView=filteredView;
    linkFilter = new SimpleViewLinkFilter(fullList,"Oid",attributeName);
	}
	/**
	 * Invoked when the value of the selection changes.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		BusinessObject[] bos = mainView.getSelectedObjects();

    Object[] match = new Object[bos.length];

    try {
      for (int i = 0; i < bos.length; i++) {
        match[i] = bos[i].getOid();
      }

    // The selection mode is captured before the reload and set again afterwards, so the dependent
    // table keeps the mode it had whatever setBusinessObject does.
    int oldMode = ((AuObjectListView)filteredView).getTable().getSelectionModel().getSelectionMode();
    final BusinessObjectList _filteredList = linkFilter.getFilteredList(bos);
		this.filteredView.setBusinessObject(_filteredList);
    ((AuObjectListView)filteredView).getTable().setSelectionMode(oldMode);

    // The extra listener is attached to the dependent table after each reload, but only when one
    // was given through setFilteredListener.
    if(filteredListener != null)
      ((AuObjectListView)filteredView).getTable().getSelectionModel().addListSelectionListener(filteredListener);

    } catch (Exception ex) { ex.printStackTrace(); }
	}

	private void applyFilter(Filter filter, BusinessObjectList list) throws Exception {
		for(int i=list.size() -1; i >=0; i--) {
			Object object = list.getBO(i).getAttribute(filter.attributeName);
			boolean match = false;
			for(int j=0; j < filter.match.length;j++) {
				if(filter.match[j].equals(object))
					match = true;
			}
			if(!match)
				list.remove(i);
		}
	}

  /**
   * The listener must be set here before selection changes for valueChanged to attach it.
   */
  public void setFilteredListener(ListSelectionListener filteredListener) {
    this.filteredListener = filteredListener;
  }
}
