/*
 * A composite view that passes each View call on to an ordered list of child views, so several
 * views act as one. setBusinessObject, refresh and updateBO call every child in list order, while
 * checkControls stops at the first child that fails. Callers can edit the list through the add and
 * remove methods and the iterators.
 */
package ceab.aurora.client.ui.md;

import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ChainedView implements View, Iterable<View>{

	private List<View> views;
	private BusinessObject object = null;

	public ChainedView(View... views) {
		// A null varargs array gives an empty list. Otherwise the views are copied into a
		// LinkedList, so later adds and removes do not touch the caller's array.
		if(views == null) this.views = new LinkedList<View>();
		else this.views = new LinkedList<View>(Arrays.asList(views));
	}

	public boolean isEmpty() {
		return views.isEmpty();
	}

	public boolean addViews(View... views) {
		// A null array returns false and leaves the list as it is. The collection overload throws
		// on null, as addAll does.
		return views != null && addViews(Arrays.asList(views));
	}

	public boolean addViews(Collection<View> views) {
		return this.views.addAll(views);
	}

	public boolean removeView(View view){
		return views.remove(view);
	}

	public boolean containsView(View view){
		return views.contains(view);
	}

	@Override
	public Iterator<View> iterator() {
		return views.iterator();
	}

	public ListIterator<View> listIterator() {
		return views.listIterator();
	}

	public View remove(int index) {
		return views.remove(index);
	}

	@Override
	public void setBusinessObject(BusinessObject bo) {
		for(View v: views) v.setBusinessObject(bo);
		// The object is stored only after every child has accepted it, so if a child throws,
		// getBusinessObject keeps returning the previous object.
		object = bo;
	}

	@Override
	public BusinessObject getBusinessObject() {
		// Views added after setBusinessObject are not handed this object automatically.
		return object;
	}

	@Override
	public void refresh() throws RuntimeException {
		for(View v: views) v.refresh();
	}


	@Override
	public void updateBO() throws Exception {
		for(View v: views) v.updateBO();
	}

	@Override
	public boolean checkControls() throws Exception {
		// Children after the first one that fails are not checked.
		for(View v: views)
			if(!v.checkControls()) return false;
		return true;
	}

}
