/*
 * Describes a currency field as one titled grid pair whose value is the CurrencyModel name, read
 * and written through an accessor. The pair carries selection metadata keyed by SHOW_CURRENCY,
 * together with a table descriptor that ModelDescriptorsFactory builds by name, so the field is
 * tied to a list of currencies.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.CurrencyModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class CurrencyModelDescriptor extends TableModelDescriptor {

	/**
	 * This key is public so code outside this class can refer to the same key that the metadata
	 * carries.
	 */
	public static final String SHOW_CURRENCY = "SHOW_CURRENCY";

	/**
	 * The reflection exceptions declared here reach whoever constructs this descriptor, and that
	 * caller must catch or declare them.
	 */
	public CurrencyModelDescriptor(String descriptorName)
			throws InvocationTargetException, NoSuchMethodException,
			InstantiationException, IllegalAccessException {
		super(descriptorName);

		AuGridObjectPair name = new AuGridObjectPair(Glossary.get("glossary.currency"),
				new ObjectAccessor() {

					public Object getValue(Object object) throws Exception {
						return ((CurrencyModel) object).getName();
					}

					public void setValue(Object object, Object value)
							throws Exception {
						((CurrencyModel) object).setName((String) value);
					}
				});
		name.setTitleWidth(120);
		name.putConstraints(0, 0);
		name.setEditableControlType(3);
		name.setMetadata(new AuItemSelection.ResultListActionData(SHOW_CURRENCY,
				"Список валют", "", ModelDescriptorsFactory
						.createTableDescriptor("CURRENCY_FILTER_SEARCH_LIST_DS"),
						"Открыть список доступных валют", 0));
		this.addColumn(name, true);
	}

}
