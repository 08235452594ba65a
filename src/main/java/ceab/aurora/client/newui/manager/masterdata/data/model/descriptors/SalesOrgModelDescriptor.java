/*
 * Defines a one-column table descriptor for sales organizations. The column reads and writes a
 * SalesOrgModel's name through an ObjectAccessor, and it carries selection metadata that links it
 * to a search-list table descriptor built separately.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class SalesOrgModelDescriptor extends TableModelDescriptor{

	/**
	 * Action key that the constructor places in the column's selection metadata.
	 */
	public final static String SHOW_SALESORG = "SHOW_SALESORG";
	
	@SuppressWarnings( { "unchecked", "unchecked" } )
	public SalesOrgModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);

		// Both accessor methods cast the row to SalesOrgModel, and setValue also casts the new
		// value to String, so any other row or value type throws ClassCastException.
		AuGridObjectPair salesOrgPair = new AuGridObjectPair(Glossary.get("glossary.sales_organization"),new ObjectAccessor(){
			public Object getValue(Object sourceObject) throws Exception {
				return ((SalesOrgModel)sourceObject).getName();
			}
			public void setValue(Object sourceObject, Object value) throws Exception {
				((SalesOrgModel)sourceObject).setName((String)value);
			}
		});
		salesOrgPair.setTitleWidth(120);
		salesOrgPair.putConstraints(0, 0);
		salesOrgPair.setEditableControlType(3);
		// The factory builds the nested search-list descriptor anew each time this constructor
		// runs.
		salesOrgPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_SALESORG,
				"Список сбытовых организаций",
				"",
				ModelDescriptorsFactory.createTableDescriptor("SALESORG_FILTER_SEARCH_LIST_DS"),
				"Открыть список сбытовых организаций",
				Integer.valueOf(0)));
		addColumn(salesOrgPair, true);
	}
}
