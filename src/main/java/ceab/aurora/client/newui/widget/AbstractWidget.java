/*
 * The base widget holds a Datasource, a table descriptor, the panel it shows, the last loaded data
 * and a selected object. It passes events on to registered WidgetListeners. refresh replaces data
 * with datasource.getData(param) and save hands off to the datasource, so setDatasource must run
 * before either one. Each fire method calls listeners in the order they were registered. An
 * exception from one listener stops the loop, so later listeners are not called.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class AbstractWidget implements Widget{

	protected Datasource datasource;
	protected TableModelDescriptor descriptor;

	protected Object data;
	protected JPanel component;
	private Object selectedObject;
	private ArrayList<WidgetListener> listeners = new ArrayList<WidgetListener>();

	public AbstractWidget(TableModelDescriptor descriptor, JPanel component) {
		this.descriptor = descriptor;
		this.component = component;
	}

	@Override
	public void refresh(Object param) throws Exception{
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

	/**
	 * Null listeners are dropped, so the fire loops never meet null. A listener added twice is
	 * kept twice and notified twice.
	 */
	public void addWidgetListener(WidgetListener widgetListener) {
		if(widgetListener != null)
		{
			listeners.add(widgetListener);
		}
	}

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
	 * Returns null at this level, so callers must handle a null list.
	 */
	public List getSelectedRows(){
		return null;
	}

	public void setSelectedObject(Object selectedObject) {
		this.selectedObject = selectedObject;
	}

	/**
	 * The value is stored before the event fires, so listeners that call getSelectedObject see the
	 * new value.
	 */
	public void setSelectedObjectAndFire(Object selectedObject) throws Exception
	{
		setSelectedObject(selectedObject);
		fireOnSelection(new WidgetEvent(this, selectedObject));
	}

	public void setDatasource(Datasource datasource) {
		this.datasource = datasource;
	}


	public core.aurora.client.newui.TableModelDescriptor getDescriptor() {
		return descriptor;
	}
}
