package compass.aurora.client.ui.md;

import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Class which unites several Views to a single one. It's useful when one View should be split on several ones
 * for reusing in other places (e.g. in several Tab-panels). All calls to the {@link View}-methods are delegated
 * to the each View wrapped by the instance of this class.
 */
public class ChainedView implements View, Iterable<View> {

    private final List<View> views;
    private BusinessObject object = null;

    public ChainedView(View... views) {
        // A null varargs array yields an empty chain instead of failing.
        this.views = views == null ? new LinkedList<View>() : new LinkedList<View>(Arrays.asList(views));
    }

    public boolean isEmpty() {
        return views.isEmpty();
    }

    public boolean addViews(View... addition) {
        // A null array adds nothing and returns false; the list overload passes a null collection
        // on to addAll.
        return addition != null && addViews(Arrays.asList(addition));
    }

    public boolean addViews(Collection<View> addition) {
        return views.addAll(addition);
    }

    public boolean removeView(View o) {
        return views.remove(o);
    }

    public boolean containsView(View o) {
        return views.contains(o);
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
        // Every wrapped view gets the object first; the cached copy is stored last, so a throwing
        // view leaves the old one cached.
        for (View view : views) {
            view.setBusinessObject(bo);
        }
        object = bo;
    }

    @Override
    public BusinessObject getBusinessObject() {
        return object;
    }

    @Override
    public void refresh() throws RuntimeException {
        for (View view : views) {
            view.refresh();
        }
    }

    @Override
    public void updateBO() throws Exception {
        // Stops at the first view that throws; earlier views have already written their values.
        for (View view : views) {
            view.updateBO();
        }
    }

    @Override
    public boolean checkControls() throws Exception {
        // Short-circuits: later views are not checked once one fails.
        for (View view : views) {
            if (!view.checkControls())
                return false;
        }
        return true;
    }
}
