/*
 * Builds the editable settings form for a distributor from DistributorSettingsCenterModel, as a
 * list of AuGridObjectPair entries added in order by the constructor. Each pair joins a caption
 * with an anonymous ObjectAccessor that casts the row object and calls one getter and, for
 * editable fields, one setter. Pairs opened through a lookup list get control type 3 plus
 * ResultListActionData metadata pointing at a table descriptor from ModelDescriptorsFactory. Every
 * Boolean field here uses type 4 and every AuDate field uses type 7. The first putConstraints
 * index takes 0, 1 or 2 across the file, and the string IDs tie some pairs into named groups.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class DistributorSettingsCenterModelDescriptor extends TableModelDescriptor 
{
	/**
	 * Identifier shared by the three pallet-count checkboxes. This makes it the only ID here that
	 * appears on the pallet pairs.
	 */
	public static final String DELIVERYTYPEGROUP_ID = "DELIVERYTYPEGROUP_ID";
	/**
	 * The remaining IDs each tag a single pair, except SCHEMAGROUP_ID, which tags the three pairs
	 * in the third layout column.
	 */
	public static final String OWN_STOCK_ASSIGN_DATE_ID = "OWN_STOCK_ASSIGN_DATE_ID";
	public static final String OWN_STOCK_ON_ID = "OWN_STOCK_ON_ID";
	public static final String AUTOCLOSE_REPORTS_ID = "AUTOCLOSE_REPORTS_ID";
	public static final String MULTI_STH_ON_ID = "MULTI_STH_ON_ID";
	public static final String SOCRAT_ON_ID = "SOCRAT_ON_ID";
	public static final String MULTI_STH_ASSIGN_DATE_ID = "MULTI_STH_ASSIGN_DATE_ID";
	public static final String SOCRAT_ASSIGN_DATE_ID = "SOCRAT_ASSIGN_DATE_ID";
	/**
	 * Shared by sendInquiryToSap, editStockReportReceived and negativeStockReportReceived.
	 */
	public static final String SCHEMAGROUP_ID = "SCHEMAGROUP_ID";
	public static final String PIECED_ID = "PIECED_ID";
	
	/**
	 * The constructor declares reflection-related checked exceptions, so the code that creates
	 * this descriptor must handle or propagate them.
	 */
	public DistributorSettingsCenterModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException 
	{
		super(descriptorName);
		
		AuGridObjectPair currencyPair = new AuGridObjectPair(Glossary.get("glossary.payment_currency"), new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				// Displays as "code (name)". For example, code X and name Y give "X (Y)", and a
				// null part becomes the text null.
				return ((DistributorSettingsCenterModel) object).getCurrencySapCode() + " (" +
					  ((DistributorSettingsCenterModel) object).getCurrencyName() + ")";
			}

			// Only the SAP code is written. The currency name shown in the brackets stays whatever
			// the model already holds until something else updates it.
			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setCurrencySapCode((String) value);
			}
		});
		currencyPair.putConstraints(0, 0);
		
		// Control type 3 is paired below with selection metadata. The three other pairs in this
		// file that use 3 also get the same kind of ResultListActionData.
		currencyPair.setEditableControlType(3);
		// The metadata carries the list title, the button text and the table descriptor created
		// from "DISTRIBUTORSETTINGSCURRENCYMODEL_MODEL_DS" that fills the selection list. The
		// remaining string arguments are empty and the last argument is 0.
		currencyPair.setMetadata(
			new AuItemSelection.ResultListActionData(
				"",
				"Список валют",
				"", 
				ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSCURRENCYMODEL_MODEL_DS"),
				"Открыть список валют",
				0
			)
		);
		
		addColumn(currencyPair, true);
		
		// The value is written back as Integer, so the grid must supply an Integer. Any other type
		// raises ClassCastException in setValue.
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
			}
		});
		maxPaymentDelayPair.putConstraints(0, 1);
		// The caption width of 250 is also set on maxReportDelayPair, which keeps the first
		// column's long captions aligned.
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
			}
		});
		maxReportDelayPair.setTitleWidth(250);
		maxReportDelayPair.putConstraints(0, 2);
		addColumn(maxReportDelayPair, true);
		
		// Read-only pair (no setValue override). It is added with the one-argument addColumn,
		// unlike the pairs around it.
		AuGridObjectPair plantPair = new AuGridObjectPair(Glossary.get("glossary.plant"), new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				// A null or empty plant code yields the fixed text "Не указан" instead of joining
				// code and name. Only the code is checked, so a present code with a null name
				// renders as "code, null".
				if (((DistributorSettingsCenterModel) object).getPlantSapCode() == null || ((DistributorSettingsCenterModel) object).getPlantSapCode().isEmpty())
				{
					return "Не указан";	
				}
				else
				{
					return ((DistributorSettingsCenterModel) object).getPlantSapCode() + ", " + ((DistributorSettingsCenterModel) object).getPlantName();
				}
			}
		});
		plantPair.putConstraints(0, 3);
		addColumn(plantPair);
		
		// The first pair here that takes an ID argument, PIECED_ID, placed between the caption and
		// the accessor.
		AuGridObjectPair piecePair = new AuGridObjectPair(Glossary.get("glossary.pieced"), PIECED_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isPieced();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setPieced((Boolean) value);
			}
		});
		piecePair.putConstraints(0, 4);
		// Control type 4 is used for every Boolean-backed pair in this descriptor.
		piecePair.setEditableControlType(4);
		addColumn(piecePair, true);

		// Read-only accessor showing only the delivery type name. The selection metadata below is
		// what offers a list for picking a different value.
		AuGridObjectPair deliveryTypePair = new AuGridObjectPair(Glossary.get("glossary.deliverytype_default"), new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getDeliveryTypeName();
			}
		});
		deliveryTypePair.putConstraints(0, 5);
		deliveryTypePair.setEditableControlType(3);
		deliveryTypePair.setMetadata(
			new AuItemSelection.ResultListActionData(
				"",
				"Список типов доставки",
				"", 
				ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSDELIVERYTYPEMODEL_MODEL_DS"),
				"Открыть список типов доставки",
				0
			)
		);

		addColumn(deliveryTypePair, true);
		
		// The first of three pallet checkboxes sharing DELIVERYTYPEGROUP_ID. Their captions are
		// literal strings rather than Glossary keys, and they occupy the first column at indices
		// 6, 7 and 8.
		AuGridObjectPair auto32Pair = new AuGridObjectPair("Авто (32 паллеты)", DELIVERYTYPEGROUP_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				// Each pallet pair reads and writes its own model flag. The shared ID only groups
				// them and does not merge their values.
				return ((DistributorSettingsCenterModel) object).isTrucks32Pallets();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setTrucks32Pallets((Boolean) value);
			}
		});
		auto32Pair.putConstraints(0, 6);
		auto32Pair.setEditableControlType(4);
		addColumn(auto32Pair, true);
		
		AuGridObjectPair railway24Pair = new AuGridObjectPair("Ж/Д контейнер  (24 паллеты)", DELIVERYTYPEGROUP_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isRailway24Pallets();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setRailway24Pallets((Boolean) value);
			}
		});
		railway24Pair.putConstraints(0, 7);
		railway24Pair.setEditableControlType(4);
		addColumn(railway24Pair, true);
		
		AuGridObjectPair railway44Pair = new AuGridObjectPair("Ж/Д (44 паллеты)", DELIVERYTYPEGROUP_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isRailway44Pallets();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setRailway44Pallets((Boolean) value);
			}
		});
		railway44Pair.putConstraints(0, 8);
		railway44Pair.setEditableControlType(4);
		addColumn(railway44Pair, true);
		
		// Starts the second layout column (first index 1) with the auto-close flag at index 0.
		AuGridObjectPair autoClosePair = new AuGridObjectPair(Glossary.get("glossary.stock.reports.autoclose"), AUTOCLOSE_REPORTS_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isAutoClose();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setAutoClose((Boolean) value);
			}
		});

		autoClosePair.putConstraints(1, 0);
		autoClosePair.setEditableControlType(4);
		addColumn(autoClosePair, true);
		
		// The Glossary key speaks of enabling, but the pair reads and writes the model's
		// replenishable flag.
		AuGridObjectPair enableSocratPair = new AuGridObjectPair(Glossary.get("glossary.socrat.on"), SOCRAT_ON_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isReplenishable();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setReplenishable((Boolean) value);
			}
		});
		enableSocratPair.putConstraints(1, 1);
		enableSocratPair.setEditableControlType(4);
		addColumn(enableSocratPair, true);
		
		// Date pair: the value is cast to AuDate on write, and control type 7 is used for every
		// AuDate field here.
		AuGridObjectPair attachSocratDatePair = new AuGridObjectPair(Glossary.get("glossary.socrat.assign_date"), SOCRAT_ASSIGN_DATE_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getAttachSocratDate();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setAttachSocratDate((AuDate) value);
			}
		});
		attachSocratDatePair.putConstraints(1, 2);
		attachSocratDatePair.setEditableControlType(7);
		addColumn(attachSocratDatePair, true);

		// Read-only status name. A new value is picked through the VMI status list from the
		// "DISTRIBUTORSETTINGSVMISTATUSMODEL_MODEL_DS" descriptor.
		AuGridObjectPair socraStatusPair = new AuGridObjectPair(Glossary.get("glossary.socrat.status"), new ObjectAccessor()
		{
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getVmiStatusName();
			}
		});
		socraStatusPair.putConstraints(1, 3);
		socraStatusPair.setEditableControlType(3);
		socraStatusPair.setMetadata(
			new AuItemSelection.ResultListActionData(
				"",
				"Список vmi статусов",
				"", 
				ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSVMISTATUSMODEL_MODEL_DS"),
				"Открыть список vmi статусов",
				0
			)
		);
		addColumn(socraStatusPair, true);
		
		AuGridObjectPair attachedToOwnStock = new AuGridObjectPair(Glossary.get("glossary.ownstock.on"), OWN_STOCK_ON_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isAttachOwnStock();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setAttachOwnStock((Boolean) value);
			}
		});
		// The own-stock flag sits at index 5 of the second column, directly above its date at
		// index 6.
		attachedToOwnStock.putConstraints(1, 5);
		attachedToOwnStock.setEditableControlType(4);
		addColumn(attachedToOwnStock, true);
		
		AuGridObjectPair attachOwnStockDate = new AuGridObjectPair(Glossary.get("glossary.ownstock.assign_date"), OWN_STOCK_ASSIGN_DATE_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getAttachOwnStockDate();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setAttachOwnStockDate((AuDate) value);
			}
		});
		attachOwnStockDate.putConstraints(1, 6);
		attachOwnStockDate.setEditableControlType(7);
		addColumn(attachOwnStockDate, true);
		
		// The multi-storehouse flag at (1,7) is followed by its change date at (1,8). This matches
		// how the replenishable flag is placed before its date.
		AuGridObjectPair multiStoreHouse = new AuGridObjectPair(Glossary.get("glossary.multi_sth.on"), MULTI_STH_ON_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isMultiStoreHouse();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setMultiStoreHouse((Boolean) value);
			}
		});
		multiStoreHouse.putConstraints(1, 7);
		multiStoreHouse.setEditableControlType(4);
		addColumn(multiStoreHouse, true);
		
		AuGridObjectPair multiStorehouseChangeDate = new AuGridObjectPair(Glossary.get("glossary.multi_sth.assign_date"), MULTI_STH_ASSIGN_DATE_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).getMultiStorehouseChangeDate();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setMultiStorehouseChangeDate((AuDate) value);
			}
		});
		// Unlike most pairs, the control type is set before the constraints. Both are set before
		// addColumn.
		multiStorehouseChangeDate.setEditableControlType(7);
		multiStorehouseChangeDate.putConstraints(1, 8);

		addColumn(multiStorehouseChangeDate, true);
		
		// The third column (first index 0–2) holds the three SCHEMAGROUP_ID flags, each with a
		// caption width of 200.
		AuGridObjectPair sendInquiryToSap = new AuGridObjectPair(Glossary.get("glossary.modschema.sendinquirytosap"), SCHEMAGROUP_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isSendInquiryToSAP();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setSendInquiryToSAP((Boolean) value);
			}
		});
		sendInquiryToSap.putConstraints(2, 0);
		sendInquiryToSap.setTitleWidth(200);
		sendInquiryToSap.setEditableControlType(4);
		addColumn(sendInquiryToSap, true);
		
		AuGridObjectPair editStockReportReceived = new AuGridObjectPair(Glossary.get("glossary.modschema.editreceived"), SCHEMAGROUP_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isEditStockReportReceived();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setEditStockReportReceived((Boolean) value);
			}
		});
		editStockReportReceived.putConstraints(2, 1);
		editStockReportReceived.setEditableControlType(4);
		editStockReportReceived.setTitleWidth(200);
		addColumn(editStockReportReceived, true);
		
		// The last pair in the form, at (2,2). It is added with the editable flag like the other
		// SCHEMAGROUP_ID pairs.
		AuGridObjectPair negativeStockReportReceived = new AuGridObjectPair(Glossary.get("glossary.modschema.negativereceived"), SCHEMAGROUP_ID, new ObjectAccessor()
		{	
			@Override
			public Object getValue(Object object) throws Exception
			{
				return ((DistributorSettingsCenterModel) object).isNegativeStockReportReceived();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception 
			{
				((DistributorSettingsCenterModel) object).setNegativeStockReportReceived((Boolean) value);
			}
		});
		negativeStockReportReceived.putConstraints(2, 2);
		negativeStockReportReceived.setEditableControlType(4);
		negativeStockReportReceived.setTitleWidth(200);
		addColumn(negativeStockReportReceived, true);
	}
}
