/*
 * Builds a three-field table description over DistributorSettingsCenterModel covering payment
 * currency, maximum payment delay and maximum report delay. Each AuGridObjectPair uses an
 * anonymous ObjectAccessor that casts the row object. The two delay setters also call
 * setModelChanged(true) after writing, while the currency setter does not.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

/**
 * Дескриптор модели таблицы параметров дистрибьютора
 */
public class DistributorSettingsCurrencyDescriptor extends TableModelDescriptor
{
	public DistributorSettingsCurrencyDescriptor(String className) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException
	{
		super(className);
		
		// Displays as "code (name)", and a null part becomes the text null. setValue writes only
		// the SAP code.
		AuGridObjectPair currencyPair = new AuGridObjectPair(Glossary.get("glossary.payment_currency"), new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getCurrencySapCode() + " (" +
					  ((DistributorSettingsCenterModel) object).getCurrencyName() + ")";
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setCurrencySapCode((String) value);
			}
		});
		currencyPair.putConstraints(0, 0);
		// Added with the one-argument addColumn, while both delay pairs below pass true.
		addColumn(currencyPair);
		
		AuGridObjectPair maxPaymentDelayPair = new AuGridObjectPair(Glossary.get("glossary.max_payment_delay"), new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getMaxPaymentDelay(); 
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setMaxPaymentDelay((Integer) value);
				// The change flag is raised only after the new Integer has been stored. A failing
				// cast throws before reaching this line, so the flag stays untouched.
				setModelChanged(true);
			}
		});
		maxPaymentDelayPair.putConstraints(0, 1);
		maxPaymentDelayPair.setTitleWidth(250);
		addColumn(maxPaymentDelayPair, true);
		
		AuGridObjectPair maxReportDelayPair = new AuGridObjectPair(Glossary.get("glossary.max_report_delay"), new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getMaxReportDelay();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setMaxReportDelay((Integer) value);
				// Same ordering as for the payment delay: the write comes first, then the change
				// flag.
				setModelChanged(true);
			}
		});
		maxReportDelayPair.setTitleWidth(250);
		maxReportDelayPair.putConstraints(0, 2);
		addColumn(maxReportDelayPair, true);
	}
}
