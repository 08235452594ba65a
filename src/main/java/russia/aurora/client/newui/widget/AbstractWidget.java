/*
 * Base for a data-bound widget: it wraps a Swing panel, a table model descriptor and a Datasource,
 * which must be set before refresh() or save() is called. refresh() pulls data from the datasource
 * for a given parameter, and save() hands saving to it. Selection, update, multiple-selection and
 * double-click events go to the registered WidgetListeners in the order they were added.
 */
package russia.aurora.client.newui.widget;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.widget.events.WidgetEvent;
import russia.aurora.client.newui.widget.events.WidgetListener;

public abstract class AbstractWidget implements Widget {
    //источник данных.
    protected Datasource datasource;
    //контекст модели.
    protected TableModelDescriptor descriptor;
    //данные для виджета.
    protected Object data;
    //компонента виджета.
    protected JPanel component;
    //выделенный объект.
    private Object selectedObject;

    /**
     * Null listeners are never stored. A duplicate is kept and is then called twice for each
     * event.
     */
    private ArrayList<WidgetListener> listeners = new ArrayList<WidgetListener>();

    public AbstractWidget(TableModelDescriptor descriptor, JPanel component) {
        this.descriptor = descriptor;
        this.component = component;
    }

    /**
     * Replaces the cached data with what the datasource returns for param; a combo box, for
     * example, passes its newly selected row here.
     */
    @Override
    public void refresh(Object param) throws Exception {
        //считываем данные пока формальным параметром.
        data = datasource.getData(param);
    }

    @Override
    public void save() throws Exception {
        datasource.save();
    }

    @Override
    public Component getComponent() {
        return component;
    }

    public Datasource getDatasource() {
        return datasource;
    }

    public void addWidgetListener(WidgetListener widgetListener) {
        if (widgetListener != null) listeners.add(widgetListener);
    }

    /**
     * A listener that throws ends the loop, so listeners added after it do not receive that event.
     */
    public void fireOnUpdate(WidgetEvent event) throws Exception {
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

    /**
     * Returns null in this class, which tracks a single selected object only.
     */
    public List getSelectedRows() {
        return null;
    }

    public void setSelectedObject(Object selectedObject) {
        this.selectedObject = selectedObject;
    }

    /**
     * Stores the object before firing, so a listener that calls getSelectedObject() inside
     * onSelection already sees the new value.
     */
    public void setSelectedObjectAndFire(Object selectedObject) throws Exception{
        setSelectedObject(selectedObject);
        fireOnSelection(new WidgetEvent(this, selectedObject));
    }

    public void setDatasource(Datasource datasource) {
        this.datasource = datasource;
    }

    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }

}
