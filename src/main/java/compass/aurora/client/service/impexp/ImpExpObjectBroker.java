/*
 * Converts business objects to and from tab-separated text, with a local store doing the reading
 * and writing. On export, a class-name map gives the ImpExp wrapper, whose body is getHeader plus
 * getBody, and an "export" command goes to LocalStoreBroker. On import, an "importBO" reply's body
 * is split into lines and rows keyed by product columns, then passed to the abstract
 * impExp2businessObject. The inner ImportBroker matches keyed rows to products, collects errors,
 * writes values only to rows that passed, and stores the error log's file name as an application
 * property. Columns must be registered through tryAddColumn before ImportBroker.importValues runs.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.IdocTrackList;
import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.PostedOrder;
import compass.aurora.business.Product;
import compass.aurora.business.impexp.IEArchiveQuotaList;
import compass.aurora.business.impexp.IEIdocTrackList;
import compass.aurora.business.impexp.IEImportedQuota;
import compass.aurora.business.impexp.IEInquiry;
import compass.aurora.business.impexp.IEMatDet;
import compass.aurora.business.impexp.IEOrder;
import compass.aurora.business.impexp.IEPersonalQuota;
import compass.aurora.business.impexp.IEPostedOrder;
import compass.aurora.business.impexp.IEServiceEntrySheetList;
import compass.aurora.business.impexp.IESocratReport;
import compass.aurora.business.impexp.IEStockReport;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.matdet.MDListBulkBO;
import compass.aurora.business.quota.ArchiveQuotaList;
import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.business.quota.imp.ImportedQuota;
import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.business.transport.ServiceEntrySheetList;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.service.localstore.LocalStoreBroker;
import compass.aurora.client.ui.Application;
import compass.aurora.service.Util;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuComparator;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.MapUtil;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.AuLogEvent;
import core.aurora.service.log.ImportLogger;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ImpExpObjectBroker
{
	/**
	 * DELIMITER separates fields within a row and NEW_LINE separates rows, matching the split
	 * calls in importItems and getItemValues.
	 */
	public static final char DELIMITER = '\t';
	public static final char NEW_LINE = '\n';

	/**
	 * Sentinel key under which importItems stores the header row; every check loop skips the entry
	 * whose key equals this list.
	 */
	protected final List<String> HEADERS = Arrays.asList("__headers__");

	/**
	 * Key under which importValues publishes the error log's file name on the application.
	 */
	public final static String IMPORT_LOG_FILENAME = "import-log-filename";
	public final static String IMPORT_FILENAME = "import-filename";
	public final static String IMPORT_FILENAME_FOR_QUOTA = "import-filename-for-quota";
	public final static String IMPORT_FILENAME_FOR_MATDET = "import-filename-for-matdet";

	/**
	 * Static, so setApplication on any broker instance changes the application seen by all of
	 * them.
	 */
	protected  static Application app = null;
	private ImportBroker importBroker = null;
	private ImportLogger logger;
	/**
	 * Maps a preferred business-object class name to the ImpExp class to create; getBOClassName
	 * rejects names missing here and instantiateNewBO instantiates the mapped class.
	 */
	private final static Map BONAME_NEWBOCLASS_BIJECTION = MapUtil.createDualHashBidiMap(new Object[][]{
			{Inquiry.class.getName(), IEInquiry.class},
			{Order.class.getName(), IEOrder.class},
			{PostedOrder.class.getName(), IEPostedOrder.class},
			{StockReport.class.getName(), IEStockReport.class},
			{ServiceEntrySheetList.class.getName(), IEServiceEntrySheetList.class},
			{SocratReport.class.getName(), IESocratReport.class},
			{ImportedQuota.class.getName(), IEImportedQuota.class},
			{PersonalQuota.class.getName(), IEPersonalQuota.class},
			{ArchiveQuotaList.class.getName(), IEArchiveQuotaList.class},
			{DetailedStockEstimationReport.class.getName(), IEDetailedStockEstimationReportBroker.class},
			{IdocTrackList.class.getName(), IEIdocTrackList.class},
			{MDListBulkBO.class.getName(), IEMatDet.class},
	});
	protected ImpExp impExpBO = null;
	/**
	 * Set after each ImportBroker.importValues: true only when no error message was collected for
	 * that run.
	 */
	private boolean isAllProductsImported = false;
	/**
	 * Filled once by getImportCriteria and then reused, so createImportCriteria runs at most once
	 * per instance.
	 */
	private List<ObjectAccessor> importCriteria;

	/**
	 * Joins messages with newlines, e.g. adding "a" then "b" gives "a\nb"; an empty full message
	 * means nothing was reported.
	 */
	protected class MessageBuilder
	{
		private String message = "";

		public void addMessage(String message)
		{
			if (this.message.equals(""))
				this.message = message;
			else
				this.message += '\n' + message;
		}

		public String getFullMessage()
		{
			return message;
		}

		public boolean isEmpty()
		{
			return message.equals("");
		}
	}

	/**
	 * Throws NumberFormatException for non-integer text; validateItems catches it and reports the
	 * exception message for that row.
	 */
	protected class IEIntegerConverter implements IEConverter
	{
		public Object convert(String value)
		{
			return new Integer(value);
		}
	}

	/**
	 * Accepts a comma decimal separator, so "1,5" becomes the value 1.5.
	 */
	protected class IEDoubleConverter implements IEConverter
	{
		public Object convert(String value)
		{
			return new AuDouble(value.replaceAll(",", "."));
		}
	}

	/**
	 * Checks that the value parses as a double before testing its sign, so parsing in this class
	 * cannot fail; "-0,5" gives -0.5 and returns the supplied message.
	 */
	protected class IENegativeValidator extends IEDoubleValidator
	{
		private final String message;

		public IENegativeValidator(String message)
		{
			this.message = message;
		}

		public String validate(String value)
		{
			String superMessage = super.validate(value);
			if (superMessage != null)
				return superMessage;

			if (new Double(value.replaceAll(",", ".")).doubleValue() < 0)
				return message;
			else
				return null;
		}
	}

	/**
	 * Returns null when the text parses as a double after commas become dots, otherwise a message
	 * quoting the value.
	 */
	protected class IEDoubleValidator implements IEValidator
	{
		public String validate(String value)
		{
			try
			{
				new Double(value.replaceAll(",", "."));
			} catch (Exception e)
			{
				return "Значение \"" + value + "\" не является числом с плавающей точкой";
			}

			return null;
		}
	}

	/**
	 * No comma handling here, so "1,0" is rejected as not an integer.
	 */
	protected class IEIntegerValidator implements IEValidator
	{
		public String validate(String value)
		{
			try
			{
				new Integer(value);
			} catch (Exception e)
			{
				return "Значение \"" + value + "\" не является целым числом";
			}

			return null;
		}
	}

	/**
	 * Same pattern as IENegativeValidator for integers: the parent rejects non-integers first,
	 * then a negative value returns the supplied message.
	 */
	protected class IEIntNegativeValidator extends IEIntegerValidator
	{
		private final String message;

		public IEIntNegativeValidator(String message)
		{
			this.message = message;
		}

		public String validate(String value)
		{
			String superMessage = super.validate(value);
			if (superMessage != null)
				return superMessage;
			if (new Integer(value).intValue() < 0)
				return message;
			else
				return null;
		}
	}

	/**
	 * Binds a field position in a row to the accessor that writes it; a null validator means no
	 * check, and a null converter means the trimmed string is written as is.
	 */
	protected class IEColumn
	{
		private final int index;
		private final ObjectAccessor accessor;
		private final IEValidator validator;
		private final IEConverter converter;

		public IEColumn(int index, ObjectAccessor accessor)
		{
			this(index, accessor, null, null);
		}

		public IEColumn(int index, ObjectAccessor accessor, IEValidator validator, IEConverter converter)
		{
			this.index = index;
			this.accessor = accessor;
			this.validator = validator;
			this.converter = converter;
		}

		public ObjectAccessor getAccessor()
		{
			return accessor;
		}

		public int getIndex()
		{
			return index;
		}

		public IEValidator getValidator()
		{
			return validator;
		}

		public IEConverter getConverter()
		{
			return converter;
		}
	}

	/*
	 * Позволяет легко описать логику импорта полей в BulkBusinessObject
	 */

	protected class ImportBroker
	{
		/**
		 * Columns in registration order; setValues and checkItem walk them in this order, so
		 * checkItem reports the first failing column.
		 */
		private List<IEColumn> columns = new ArrayList<IEColumn>();
		/**
		 * When true, importValues removes the spreadsheet quoting from keys and values before any
		 * check.
		 */
		private boolean isQuoted = false;
		private IEItemValidator itemValidator;

		public List<IEColumn> getColumns()
		{
			return columns;
		}

		/**
		 * Each column's trimmed cell is converted if a converter is set and written through its
		 * accessor; any conversion or accessor exception propagates to the caller.
		 */
		private void setValues(Product item, List<String> importedItem) throws Exception
		{
			for (int i = 0; i < getColumns().size(); i++)
			{
				IEColumn col = getColumns().get(i);
				String strValue = importedItem.get(col.getIndex()).trim();
				Object value = col.getConverter() == null ? strValue : col.getConverter().convert(strValue);
				col.getAccessor().setValue(item,value);
			}
		}

		/**
		 * Returns the first validator message in column order, or null when every validated cell
		 * passes.
		 */
		protected String checkItem(List importedItem)
		{
			for (int i = 0; i < getColumns().size(); i++)
			{
				IEColumn col = getColumns().get(i);
				String value = ((String) importedItem.get(col.getIndex())).trim();
				IEValidator validator = col.getValidator();
				if (validator != null)
				{
					String message = validator.validate(value);
					if (message != null)
						return message;
				}
			}
			return null;
		}

		/**
		 * Flow: optional dequoting, then all checks flag bad keys, then values are written only to
		 * products whose key was not flagged, and finally the completeness flag and log are set.
		 */
		public void importValues(BulkBusinessObject bbo, Map<List<String>, List<String>> importedItems) throws Exception
		{
			if (isQuoted)
			{
				importedItems = dequoteImportedItems(importedItems);
			}
			List<Product> boItems = getBOItems(bbo);


			LoggerContainer.debug("ImportAction.doSomething: ищем совпадения в кодах");

			MessageBuilder messageBuilder = new MessageBuilder();
			// All checks finish before any value is written, so a row flagged by any check leaves
			// its product unchanged.
			Set<List<String>> erroneousItems = checkItems(importedItems, messageBuilder, boItems, bbo);
			setItemsValues(importedItems, boItems, erroneousItems);

			// Any collected message clears the flag, including a MatDet warning for a row that was
			// corrected and kept.
			ImpExpObjectBroker.this.setAllProductsImported(messageBuilder.isEmpty());
			if (!ImpExpObjectBroker.this.isAllProductsImported())
				ImpExpObjectBroker.this.getApplication().putProperty(IMPORT_LOG_FILENAME,
						ImpExpObjectBroker.this.logFullMessage(bbo, "Код\tНазвание\tОшибка\n" + messageBuilder.getFullMessage()));
		}

		/**
		 * Order: products missing from the file, file rows without a product, per-column
		 * validators, the whole-item validator, then MatDet unit rules only for an Inquiry; each
		 * later step skips keys already flagged.
		 */
		private Set<List<String>> checkItems(Map<List<String>, List<String>> importedItems, MessageBuilder messageBuilder, List<Product> boItems, BulkBusinessObject bbo) throws Exception
		{
			Set<List<String>> erroneousItems = new LinkedHashSet<List<String>>();
			checkImportedItemsPresence(importedItems, boItems, messageBuilder, erroneousItems);
			checkBOItemsPresence(importedItems, boItems, messageBuilder, erroneousItems);
			validateItemValues(importedItems, boItems, messageBuilder, erroneousItems);
			validateItems(importedItems, boItems, messageBuilder, erroneousItems);
			if (bbo instanceof Inquiry)
				validateMatDetItems(importedItems, boItems, messageBuilder, erroneousItems);
			return erroneousItems;
		}

		/**
		 * For each unflagged row, values are written into the product that createItem returns for
		 * the matched product, and then the item validator runs on it; a conversion failure or a
		 * validator message flags the key.
		 */
		private void validateItems(Map<List<String>, List<String>> importedItems, List<Product> boItems, MessageBuilder messageBuilder, Set<List<String>> erroneousItems) throws Exception
		{
			if (getItemValidator() == null)
				return;

			for (Map.Entry<List<String>, List<String>> e : importedItems.entrySet())
			{
				if (e.getKey().equals(HEADERS) || erroneousItems.contains(e.getKey()))
					continue;
				Product item = createItem(findItem(boItems, e.getKey()));
				List<String> importedItem = e.getValue();

				try
				{
					//Сначала выполняем конвертацию
					setValues(item,importedItem);
				} catch (Exception ex)
				{
					messageBuilder.addMessage(createItemLogString(item, ex.getMessage()));
					erroneousItems.add(e.getKey());
					continue;
				}

				//теперь имеем полностью заполненную шкуру :) предмета, проецированного на Inquiry.Product,
				//так что всё готово для валидации

				String message = getItemValidator().validate(item);
				if (message != null)
				{
					messageBuilder.addMessage(createItemLogString(item, message));
					erroneousItems.add(e.getKey());
				}
			}
		}

		/**
		 * Applies per-product blocks on ordering by pallet, layer or case, for which the product's
		 * isBlockedOrder flags answer. A blocked unit with a positive quantity always adds a
		 * message. The row is kept, with that cell set to "0" in place, when another unblocked
		 * unit has a positive quantity; otherwise the row is flagged. Example: pallets 2 (blocked)
		 * and cases 5 (allowed) logs the pallet message, writes "0" to the pallet cell, and
		 * imports the cases.
		 */
		private void validateMatDetItems(Map<List<String>, List<String>> importedItems, List<Product> boItems, MessageBuilder messageBuilder, Set<List<String>> erroneousItems) throws Exception
		{
			// Columns are found by substring of the header text; a missing header gives -1, the
			// get call then throws, and the catch blocks report that quantity as incorrect.
			int palletIndex = getHeaderIndex(importedItems.get(HEADERS), "Паллет");
			int layerIndex = getHeaderIndex(importedItems.get(HEADERS), "Слоев");
			int casesIndex = getHeaderIndex(importedItems.get(HEADERS), "Коробов");

			for (Map.Entry<List<String>, List<String>> e : importedItems.entrySet())
			{
				List<String> key = e.getKey();
				if (key.equals(HEADERS) || erroneousItems.contains(key))
					continue;
				List<String> importedItem = e.getValue();
				Product item = findItem(boItems, key);

				int importedPallets = 0;
				int importedLayers = 0;
				int importedCases = 0;

				// A parse failure flags the row but leaves the count at 0, so that unit takes no
				// part in the block rules below.
				try
				{
					importedPallets = Integer.parseInt(importedItem.get(palletIndex).trim());
				} catch (Exception ex)
				{
					messageBuilder.addMessage(createItemLogString(item, "Некорректное количество паллет"));
					erroneousItems.add(e.getKey());
				}

				try
				{
					importedLayers = Integer.parseInt(importedItem.get(layerIndex).trim());
				} catch (Exception ex)
				{
					messageBuilder.addMessage(createItemLogString(item, "Некорректное количество слоев"));
					erroneousItems.add(e.getKey());
				}

				try
				{
					importedCases = Integer.parseInt(importedItem.get(casesIndex).trim());
				} catch (Exception ex)
				{
					messageBuilder.addMessage(createItemLogString(item, "Некорректное количество коробов"));
					erroneousItems.add(e.getKey());
				}

				if ((importedPallets > 0) && item.isBlockedOrderPallets())
				{
					messageBuilder.addMessage(createItemLogString(item, "Не разрешено заказывать в паллетах по условию MatDet"));
					// Each of the three rules reads the counts parsed above, not the cells zeroed
					// by an earlier rule; with pallets and layers both positive and blocked and
					// cases 0, the row is flagged twice.
					boolean isValid = ((importedLayers > 0) && !item.isBlockedOrderLayers()) || ((importedCases > 0) && !item.isBlockedOrderCases());
					if (!isValid)
					{
						erroneousItems.add(e.getKey());
					} else
					{
						importedItem.set(palletIndex, "0");
					}
				}
				if ((importedLayers > 0) && item.isBlockedOrderLayers())
				{
					messageBuilder.addMessage(createItemLogString(item, "Не разрешено заказывать в слоях по условию MatDet"));
					boolean isValid = ((importedPallets > 0) && !item.isBlockedOrderPallets()) || ((importedCases > 0) && !item.isBlockedOrderCases());
					if (!isValid)
					{
						erroneousItems.add(e.getKey());
					} else
					{
						importedItem.set(layerIndex, "0");
					}
				}
				if ((importedCases > 0) && item.isBlockedOrderCases())
				{
					messageBuilder.addMessage(createItemLogString(item, "Не разрешено заказывать в коробах по условию MatDet"));
					boolean isValid = ((importedPallets > 0) && !item.isBlockedOrderPallets()) || ((importedLayers > 0) && !item.isBlockedOrderLayers());
					if (!isValid)
					{
						erroneousItems.add(e.getKey());
					} else
					{
						importedItem.set(casesIndex, "0");
					}
				}
			}
		}

		private IEItemValidator getItemValidator()
		{
			return itemValidator;
		}

		/**
		 * Runs the per-column validators on the raw trimmed cells and flags the key on the first
		 * message.
		 */
		private void validateItemValues(Map<List<String>, List<String>> importedItems, List<Product> boItems, MessageBuilder messageBuilder, Set<List<String>> erroneousItems) throws Exception
		{
			for (Map.Entry<List<String>, List<String>> e : importedItems.entrySet())
			{
				List<String> key = e.getKey();
				if (key.equals(HEADERS) || erroneousItems.contains(key))
					continue;
				List<String> importedItem = e.getValue();
				String message = checkItem(importedItem);
				if (message != null)
				{
					Product item = findItem(boItems, key);
					messageBuilder.addMessage(createItemLogString(item, message));
					erroneousItems.add(key);
				}
			}
		}

		/**
		 * A file row whose key matches no product is logged with the key list's toString, e.g.
		 * "[123]", since no product name is available.
		 */
		private void checkBOItemsPresence(Map<List<String>, List<String>> importedItems, List<Product> boItems, MessageBuilder messageBuilder, Set<List<String>> erroneousItems) throws Exception
		{
			for (List<String> key : importedItems.keySet())
			{
				if (key.equals(HEADERS) || erroneousItems.contains(key))
					continue;
				Product item = findItem(boItems, key);
				if (item == null)
				{
					messageBuilder.addMessage(key.toString() + '\t' + "Материал не найден в объекте Авроры");
					erroneousItems.add(key);
				}
			}
		}

		/**
		 * Flags each product that has no row in the file, by the product's own key, so it is left
		 * unchanged and the import counts as incomplete.
		 */
		private void checkImportedItemsPresence(Map<List<String>, List<String>> importedItems, List<Product> boItems, MessageBuilder messageBuilder, Set<List<String>> erroneousItems) throws Exception
		{
			for (Product item : boItems)
			{
				if (erroneousItems.contains(createKey(item)))
					continue;
				List importedItem = findItem(importedItems, item);
				if (importedItem == null)
				{
					messageBuilder.addMessage(createItemLogString(item, "Материал не найден в импортируемом файле"));
					erroneousItems.add(createKey(item));
				}
			}
		}

		/**
		 * Tab-separated code, name and message, matching the "Код\tНазвание\tОшибка" log header
		 * written by importValues.
		 */
		private String createItemLogString(Product item, String message)
		{
			return item.getSapCode() + '\t' + item.getName() + '\t' + message;
		}

		/**
		 * Linear search that returns the first product whose key equals the given list, or null
		 * when none does.
		 */
		private Product findItem(List<Product> boItems, List<String> key) throws Exception
		{
			for (Product item : boItems)
			{
				if (createKey(item).equals(key))
					return item;
			}
			return null;
		}

		/**
		 * Writes imported values into every product not flagged; products missing from the file
		 * are already flagged, so each lookup below finds a row.
		 */
		private void setItemsValues(Map<List<String>, List<String>> importedItems, List<Product> boItems, Set<List<String>> erroneousItems) throws Exception
		{
			for (Product boItem : boItems)
			{
				if (erroneousItems.contains(createKey(boItem)))
				{
					continue;
				}
				setItemValues(boItem, importedItems);
			}
		}

		private void setItemValues(Product item, Map<List<String>, List<String>> importedItems) throws Exception
		{
			LoggerContainer.debug("ImportAction.doSomething:sapcode= " + item.getSapCode() + " distrSapCode=" + item);
			List<String> importedItem = findItem(importedItems, item);
			LoggerContainer.debug("ImportAction.doSomething:совпало");
			setValues(item,importedItem);
		}

		private List<String> findItem(Map<List<String>, List<String>> importedItems, Product item) throws Exception
		{
			List<String> key = createKey(item);
			if (!importedItems.containsKey(key))
			{
				return null;
			}
			return importedItems.get(key);
		}

		/**
		 * A product's key is the toString of each import-criteria accessor value, in criteria
		 * order. A file row matches only when this list equals, element by element, the key built
		 * from that row by the outer createKey.
		 */
		private List<String> createKey(Product item) throws Exception
		{
			List<String> key = new ArrayList<String>();
			List<ObjectAccessor> accessors = getImportCriteria();
			for(Object accessor:accessors)
			{
				key.add(((ObjectAccessor)accessor).getValue(item).toString());
			}
			return key;
		}

		/**
		 * The keys and the value lists are dequoted, the HEADERS entry is kept as is. The result
		 * is a HashMap, so file order is lost for the later checks and messages.
		 */
		private Map<List<String>, List<String>> dequoteImportedItems(Map<List<String>, List<String>> importedItems)
		{
			Map<List<String>, List<String>> dequoted = new HashMap<List<String>, List<String>>();
			for (Map.Entry<List<String>, List<String>> entry : importedItems.entrySet())
			{
				dequoted.put(entry.getKey().equals(HEADERS) ? entry.getKey() : dequote(entry.getKey()),
						entry.getKey().equals(HEADERS) ? entry.getValue() : dequote(entry.getValue()));
			}
			return dequoted;
		}

		private String dequote(String s)
		{
			// A value written by quoteValue with a leading zero looks like "=""0...""" (the zeros
			// stay visible when the file is opened in a spreadsheet); cutting 3 chars in front and
			// 2 at the end leaves the inner quoted string, e.g. "=""007""" becomes "007" before
			// unescaping.
			if (s.indexOf("\"=\"\"0") == 0)
			{
				s = s.substring(3, s.length() - 2);
			}
			// Doubled quotes collapse and the first and last characters are dropped, so "a""b"
			// becomes a"b; the value must be at least two characters long or substring throws.
			s = StringUtil.replaceAll(s, "\"\"", "\"");
			s = s.substring(1, s.length() - 1);
			return s;
		}

		private List<String> dequote(List<String> list)
		{
			List<String> dequoted = new ArrayList<String>();
			for (String value : list)
			{
				dequoted.add(dequote(value));
			}
			return dequoted;
		}

		/**
		 * Appends without checking, so registering the same header twice writes that cell twice.
		 */
		public void addColumn(int index, ObjectAccessor accessor, IEValidator validator, IEConverter converter)
		{
			columns.add(new IEColumn(index, accessor, validator, converter));
		}

		public void setIsQuoted(boolean isQuoted)
		{
			this.isQuoted = isQuoted;
		}

		public void setItemValidator(IEItemValidator itemValidator)
		{
			this.itemValidator = itemValidator;
		}

	}

	protected void setIEBO(ImpExp bo)
	{
		impExpBO = bo;
	}

	protected ImpExp getIEBO()
	{
		return impExpBO;
	}

	/**
	 * The wrapper is bound to the object and its oid and stored as the current IEBO before
	 * getHeader and getBody run, so getIEBO returns it while they run. An exception carried in the
	 * store's reply is rethrown; otherwise the original oid is returned.
	 */
	public OID export(BusinessObject bo) throws Exception
	{
		ImpExp iebo = instantiateNewBO(bo);

		iebo.setBO(bo);
		iebo.setOid(bo.getOid());

		setIEBO(iebo);
		LoggerContainer.debug(
				"ImpExpObjectBroker.export: получили объект = " + bo.getClassName());
		String s = getHeader(bo) + getBody(bo);
		LoggerContainer.debug(
				"ImpExpObjectBroker.export:  строка = " + s);
		iebo.setBody(s);
		// сохраняем локально
		LocalStoreBroker localBroker = new LocalStoreBroker(getApplication());
		LoggerContainer.debug("save locally");
		Message msg = new Message();
		msg.setCommand(new Command("export", bo.getClassName()));
		msg.setData(iebo);
		Message reply = localBroker.execute(msg);
		Object result = reply.getData();
		if (result instanceof Exception)
			throw (Exception) result;

		return bo.getOid();
	}

	/**
	 * Returns a fixed three-column, tab-separated header line ending in a newline; getBody below
	 * follows the same format.
	 */
	protected String getHeader(BusinessObject bo) throws Exception
	{
		return "header1\theader2\theader3\n";
	}

	protected String getBody(BusinessObject bo) throws Exception
	{
		return "body1\tbody2\tbody3\n";
	}

	public void setApplication(Application app)
	{
		if (app == null)
			LoggerContainer.debug("ImpExpBroker.setApplication: Передано нулевое приложение");
		ImpExpObjectBroker.app = app;
	}

	protected Application getApplication()
	{
		return app;
	}

	protected boolean isPieced() throws Exception
	{
		return false;
	}

	/**
	 * Puts the items of all groups into one list and sorts it by getSapCode through AuComparator,
	 * using the first item's class name. An empty list is returned before items.get(0) is reached.
	 */
	protected ArrayList getSortedItemsBySAPProduct(BulkBusinessObject bo) throws Exception
	{
		ArrayList groups = new ArrayList(bo.getGroups());

		LoggerContainer.debug(
				"ImpExpObjectBroker.getSorted...:bo name = " + bo.getClassName());
		LoggerContainer.debug(
				"ImpExpObjectBroker.getSorted...:count groups = " + groups.size());

		ArrayList items = new ArrayList();

		for (Object groupObj : groups)
		{
			Group group = (Group) groupObj;
			LoggerContainer.debug(
					"ImpExpObjectBroker.getSorted...:group name = " + group.getName());
			Object[] groupItems = group.toArray();
			LoggerContainer.debug(
					"ImpExpObjectBroker.getSorted...:group " + group.getName() + " size = " + groupItems.length);
			Collections.addAll(items, groupItems);
		}
		if (items.isEmpty())
			return items;

		// выясним полное имя класса объекта, для сравнения сапкодов
		String itemClassNameToCompare = items.get(0).getClass().getName();
		// соответственно определим и имя метода
		String methodToCompare = "getSapCode";

		AuComparator comparator = new AuComparator(itemClassNameToCompare, methodToCompare, 2);

		Object[] newArray = items.toArray();

		Arrays.sort(newArray, comparator);

		items.clear();
		items.addAll(Arrays.asList(newArray));

		return items;
	}

	/**
	 * Unlike export, this does not set the current IEBO. The store's reply data must be an ImpExp
	 * (or an Exception, which is rethrown), and it is then parsed and converted.
	 */
	public BusinessObject importBO(BusinessObject bo) throws Exception
	{
		ImpExp iebo = instantiateNewBO(bo);
		iebo.setBO(bo);
		iebo.setOid(bo.getOid());

		LoggerContainer.debug(
				"ImpExpObjectBroker.importBO: получили объект = " + bo.getClassName());
		LocalStoreBroker localBroker = new LocalStoreBroker(getApplication());
		Message msg = new Message();
		msg.setCommand(new Command("importBO", bo.getClassName()));
		msg.setData(iebo);
		Message reply = localBroker.execute(msg);
		Object result = reply.getData();
		if (result instanceof Exception)
			throw (Exception) result;
		return getImportedBusinessObject((ImpExp) result);
	}

	public BusinessObject getImportedBusinessObject(ImpExp result) throws Exception
	{
		ImpExp impexp = result;
		importItems(impexp);
		return impExp2businessObject(impexp);
	}

	protected void parseHeaders(List<String> headers) throws AuErrorException
	{
	}

	/**
	 * Splits the body into lines and lets loadedLinesPostProcessing change them. The header entry
	 * goes in first, and because LinkedHashMap keeps insertion order it comes before the data
	 * rows.
	 */
	protected void importItems(ImpExp impexp) throws AuErrorException
	{
		LoggerContainer.debug(
				"ImportAction.doSomething: Парсим тело ");
		List<String> importedItemList = getItemsFromString(impexp.getBody(), NEW_LINE);
		LoggerContainer.debug(
				"ImportAction.doSomething: Получили массив строк длиной = " + importedItemList.size());
		LoggerContainer.debug("Начало массива");
		for (Object imported : importedItemList)
		{
			LoggerContainer.debug(imported);
		}
		
		loadedLinesPostProcessing(importedItemList);

		Map<List<String>, List<String>> importedItems = new LinkedHashMap<List<String>, List<String>>();
		importedItems.put(HEADERS, loadHeaders(importedItemList));
		importItems(importedItems, importedItemList);

		impexp.setItems(importedItems);
	}

	protected void importItems(Map<List<String>, List<String>> importedItems, List<String> importedItemList) throws AuErrorException
	{
		for (int i = 1; i < importedItemList.size(); i++)
		{
			List<String> itemValues = getItemValues(importedItemList, i);
			if ((itemValues.size() == 1) && itemValues.get(0).equals(""))
				continue; // пропускаем пустые строки

			if (itemValues.size() < getImportCriteria().size() + 1)
			{
				throw new AuErrorException("Количество колонок в файле не соответствует формату импорта");
			}
			importedItems.put(createKey(itemValues), itemValues);

			LoggerContainer.debug(
					"ImportAction.doSomething: key = " + itemValues.get(0));
		}
	}

	/**
	 * Returns an empty list by default, so the HEADERS entry holds nothing and getHeaderIndex
	 * finds no column.
	 */
	protected List<String> loadHeaders(List<String> importedItemList) throws AuErrorException
	{
		return Collections.emptyList();
	}

	protected List<String> getItemValues(List<String> importedItemList, int i)
	{
		String logMessage = "ImportAction.doSomething: парсим строку " + importedItemList.get(i);
		LoggerContainer.debug(logMessage);
		return getItemsFromString(importedItemList.get(i), '\t');
	}

	/**
	 * Builds the key from the product, sold-to, ship-to and region columns at their
	 * ImportedColumnMappingEnum indices; a row too short for any of them throws
	 * IndexOutOfBoundsException.
	 */
	protected List<String> createKey(List<String> itemValues)
	{
		List<String> key = new ArrayList<String>();
		key.add(itemValues.get(ImportedColumnMappingEnum.PRODUCT_CODE.index));
		key.add(itemValues.get(ImportedColumnMappingEnum.SOLD_TO_CODE.index));
		key.add(itemValues.get(ImportedColumnMappingEnum.SHIP_TO_CODE.index));
		key.add(itemValues.get(ImportedColumnMappingEnum.REGION_CODE.index));
		return key;
	}

	protected List<ObjectAccessor> getImportCriteria()
	{
		if(importCriteria == null)
		{
			importCriteria = createImportCriteria();
		}
		return importCriteria;
	}

	protected List<ObjectAccessor> createImportCriteria()
	{
		List<ObjectAccessor> importCriteria = new ArrayList<ObjectAccessor>();
		importCriteria.add(Product.SapCode_OA);
		return importCriteria;
	}

	/**
	 * Splits on every delimiter and keeps empty fields, including trailing ones: "a\t\tb\t" gives
	 * [a, , b, ]. Carriage returns become spaces first, and an empty string gives [""], which
	 * importItems skips as a blank line.
	 */
	protected List<String> getItemsFromString(String sIn, char delimiter)
	{
		String s = sIn.replace('\r', ' ');
		List<String> items = new ArrayList<String>();
		int pos = s.indexOf(delimiter);
		int start = 0;
		while (pos != -1)
		{
			String sub = s.substring(start, pos);
			items.add(sub);
			pos++;
			start = pos;
			pos = s.indexOf(delimiter, pos);

		}
		items.add(s.substring(start));

		return items;
	}

	protected void loadedLinesPostProcessing(List<String> loadedLines) {
		
	}

	/**
	 * ImpExpBroker supplies the preferred class name; an unmapped name fails here with
	 * IllegalArgumentException before any reflection.
	 */
	protected String getBOClassName(Object o)
	{
		String preferredClassName = ImpExpBroker.getBOPreferredClassName(o.getClass().getName(), (BusinessObject) o);
		if (!BONAME_NEWBOCLASS_BIJECTION.containsKey(preferredClassName))
			throw new IllegalArgumentException("New BO для класса " + preferredClassName + " не найден");
		return preferredClassName;
	}

	/**
	 * newInstance needs an accessible no-argument constructor; any failure is logged and rethrown
	 * as AuErrorException carrying the cause's message.
	 */
	protected ImpExp instantiateNewBO(BusinessObject o) throws AuErrorException
	{
		String boClassName = getBOClassName(o);
		try
		{
			return (ImpExp) ((Class) BONAME_NEWBOCLASS_BIJECTION.get(boClassName)).newInstance();
		} catch (Exception e)
		{
			LoggerContainer.debug(e);
			throw new AuErrorException("ImpExp can not be instantiated: " + e.getMessage());
		}
	}

	/**
	 * Replaces the package with a fixed one and prefixes "IE": "a.b.Order" gives
	 * "compass.aurora.business.impexp.IEOrder"; a name without a dot is used whole.
	 */
	protected String getNewBOClassName(String boClassName)
	{
		int start = boClassName.lastIndexOf(".");
		return "compass.aurora.business.impexp.IE" + boClassName.substring(start + 1);

	}

	protected abstract BusinessObject impExp2businessObject(ImpExp impExp) throws Exception;

	/*
	 * сложим все элементы из всех групп в список
	 * для дальнейшей обработки
	 */
	protected List<Product> getBOItems(BulkBusinessObject bbo)
	{
		List<Product> boItems = new ArrayList<Product>();
		List<Group> groups = new ArrayList<Group>(bbo.getGroups());
		for (Object groupObj : groups)
		{
			Group group = (Group) groupObj;
			for (Object object : group.toArray())
			{
				boItems.add((Product) object);
			}
		}
		return boItems;
	}

	/**
	 * Doubles inner quotes and wraps the value in quotes. A digit-only value with a leading zero
	 * is wrapped again: "007" becomes "=""007""", which dequote reverses.
	 */
	protected String quoteValue(String value)
	{
		String ret = "\"" + StringUtil.replaceAll(value, "\"", "\"\"") + "\"";
		if (isStringWithLeadingZeroes(value))
		{
			ret = "\"=\"" + ret + "\"\"";
		}
		return ret;
	}

	/**
	 * True only for a non-empty, all-digit string that starts with '0' and is not "0" itself:
	 * "007" is true, "0", "0a1" and "" are false.
	 */
	private boolean isStringWithLeadingZeroes(String value)
	{
		if (value.length() > 0 && value.substring(0, 1).equals("0") && (!value.equals("0")))
		{
			String s = value;
			for (int i = 0; i <= 9; i++)
			{
				s = StringUtil.replaceAll(s, String.valueOf(i), "");
			}
			return s.length() == 0;
		}
		return false;
	}

	/**
	 * Turns a trimmed cell into the object handed to the column's accessor.
	 */
	protected interface IEConverter
	{
		public Object convert(String value);
	}

	/**
	 * Returns null for a valid cell, or the message to log.
	 */
	protected interface IEValidator
	{
		public String validate(String value);
	}

	/**
	 * Checks a whole product after all column values were written to it; null means valid.
	 */
	protected interface IEItemValidator
	{
		public String validate(Product item);
	}

	/**
	 * Created once per instance, so columns registered by tryAddColumn stay on it for later
	 * imports through this broker.
	 */
	protected ImportBroker getImportBroker()
	{
		if (importBroker == null)
		{
			importBroker = new ImportBroker();
		}
		return importBroker;
	}

	protected void tryAddColumn(List headers, String colname, ObjectAccessor accessor, IEValidator validator) throws AuErrorException
	{
		tryAddColumn(headers, colname, accessor, validator, null);
	}

	/**
	 * Finds the column by header substring and registers it; a missing header throws
	 * ColumnNotFoundException instead of registering a -1 index.
	 */
	protected void tryAddColumn(List headers, String colname, ObjectAccessor accessor, IEValidator validator, IEConverter converter) throws AuErrorException
	{
		int index = getHeaderIndex(headers, colname);
		if (index < 0)
		{
			throw new ColumnNotFoundException("Колонка " + colname + " не найдена");
		}
		getImportBroker().addColumn(index, accessor, validator, converter);
	}

	/**
	 * Optional column: returns false instead of throwing when the header is absent.
	 */
	protected boolean tryAddColumnNoException(List headers, String colname, ObjectAccessor accessor) throws AuErrorException
	{
		try
		{
			tryAddColumn(headers, colname, accessor, null, null);
			return true;
		} catch (ColumnNotFoundException e)
		{
			return false;
		}
	}

	protected boolean tryAddColumnNoException(List headers, String colname, ObjectAccessor accessor, IEValidator validator) throws AuErrorException
	{
		try
		{
			tryAddColumn(headers, colname, accessor, validator, null);
			return true;
		} catch (ColumnNotFoundException e)
		{
			return false;
		}
	}

	protected void tryAddColumn(List headers, String colname, ObjectAccessor accessor) throws AuErrorException
	{
		tryAddColumn(headers, colname, accessor, null, null);
	}

	/**
	 * Returns the first header that contains the name as a substring, so "Qty" matches "Qty
	 * ordered"; header order decides between several matches, and -1 means none.
	 */
	protected int getHeaderIndex(List<String> headers, String headerName) throws AuErrorException
	{
		for (int i = 0; i < headers.size(); i++)
		{
			if (headers.get(i).contains(headerName))
				return i;
		}
		return -1;
	}

	public boolean isAllProductsImported()
	{
		return isAllProductsImported;
	}

	protected void setAllProductsImported(boolean isAllProductsImported)
	{
		this.isAllProductsImported = isAllProductsImported;
	}

	protected String logFullMessage(BusinessObject bbo, String message)
	{
		return logFullMessage(bbo, message, false);
	}

	/**
	 * Returns null without writing when initLogger finds no file-name prefix. Otherwise each line
	 * of the message becomes one log event, the file is finished, and its name is returned.
	 */
	protected String logFullMessage(BusinessObject bbo, String message, boolean needBoundMessages)
	{
		if (!initLogger(bbo, needBoundMessages))
		{
			return null;
		}

		String[] lines = StringUtil.split(message, "\n");
		for (String line : lines)
		{
			logger.outputEvent(new AuLogEvent(line));
		}

		return finalizeLogger();
	}

	/**
	 * Needs an earlier initLogger call, because only that call creates the logger.
	 */
	protected void logMessage(String message)
	{
		logger.outputEvent(new AuLogEvent(message));
	}

	protected String finalizeLogger()
	{
		logger.finishLogFile();
		return logger.getFileName();
	}

	/**
	 * Each call creates a new ImportLogger and replaces the previous one; a null prefix returns
	 * false and leaves the old logger in place.
	 */
	protected boolean initLogger(BusinessObject bo, boolean needBoundMessages)
	{
		String fileNamePrefix = getLogFileNamePrefix(bo);
        if (fileNamePrefix == null)
		{
			return false;
		}
		logger = new ImportLogger(fileNamePrefix);
		logger.setNeedBoundMessages(needBoundMessages);
		logger.prepareLogFile();
		return true;
	}

	/**
	 * Returns null by default; validateItems writes imported values into whatever this returns.
	 */
	protected Product createItem(Product srcItem) throws CloneNotSupportedException
	{
		return null;
	}

	/**
	 * Prefix is the object's SAP code, a dash and the short class name, e.g. "12345-Inquiry"; an
	 * AuException while reading the code returns null, which turns logging off for that call.
	 */
	protected String getLogFileNamePrefix(BusinessObject bbo)
	{
		String sapCode;
		try
		{
			sapCode = LocalObjectBroker.getSapCode(getApplication(), bbo);
		} catch (AuException e)
		{
			return null;
		}

		String prefix = sapCode;
		prefix = prefix + "-" + Util.getShortClassName(bbo);
		return prefix;
	}
}
