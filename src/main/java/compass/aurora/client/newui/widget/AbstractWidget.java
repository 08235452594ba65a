/*
 * Base for widgets that wrap a Swing panel, pull data from a Datasource, track one selected
 * object, and notify WidgetListeners of updates, selections and double clicks. A Datasource must
 * be set through setDatasource before refresh or save, which delegate to it. refresh keeps the
 * returned data in the data field for subclasses.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.events.WidgetListener;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class AbstractWidget implements Widget {
    protected Datasource datasource;
    protected TableModelDescriptor descriptor;
    protected Object data;
    protected JPanel component;
    private Object selectedObject;
    /**
     * Kept in registration order; a listener added twice is notified twice.
     */
    private ArrayList<WidgetListener> listeners = new ArrayList<WidgetListener>();

    public AbstractWidget(TableModelDescriptor descriptor, JPanel component) {
        this.descriptor = descriptor;
        this.component = component;
    }

    public void refresh(Object param) throws Exception {
        data = datasource.getData(param);
    }

    public void save() throws Exception {
        datasource.save();
    }

    public Component getComponent() {
        return component;
    }

    public Datasource getDatasource() {
        return datasource;
    }

    public void addWidgetListener(WidgetListener widgetListener) {
        // Null listeners are ignored.
        if (widgetListener != null) listeners.add(widgetListener);
    }

    public void fireOnUpdate(WidgetEvent event) throws Exception {
        // Listeners run in order; an exception from one propagates and the remaining listeners are
        // not called.
        for (WidgetListener widgetListener : listeners) {
            widgetListener.onUpdate(event);
        }
    }

    protected void fireOnSelection(WidgetEvent event) throws Exception {
        for (WidgetListener widgetListener : listeners) {
            widgetListener.onSelection(event);
        }
    }

    protected void fireOnMultipleSelection(WidgetEvent event) throws Exception {
        for (WidgetListener widgetListener : listeners) {
            widgetListener.onMultipleSelection(event);
        }
    }

    protected void fireOnDoubleClick(WidgetEvent event) throws Exception {
        for (WidgetListener widgetListener : listeners) {
            widgetListener.onDoubleClick(event);
        }
    }

    public Object getSelectedObject() {
        return selectedObject;
    }

    public List getSelectedRows() {
        // The base version has no row list and returns null.
        return null;
    }

    /**
     * Sets the selection silently; setSelectedObjectAndFire is the variant that also notifies
     * listeners.
     */
    public void setSelectedObject(Object selectedObject) {
        this.selectedObject = selectedObject;
    }

    public void setSelectedObjectAndFire(Object selectedObject) throws Exception {
        setSelectedObject(selectedObject);
        // The selection is stored before firing, so listeners calling getSelectedObject see the
        // new value.
        fireOnSelection(new WidgetEvent(this, selectedObject));
    }

    public void setDatasource(Datasource datasource) {
        this.datasource = datasource;
    }

    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }
}
