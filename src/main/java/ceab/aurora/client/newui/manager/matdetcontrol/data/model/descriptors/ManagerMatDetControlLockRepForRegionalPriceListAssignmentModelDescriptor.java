/*
 * Describes a six-column table over ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel
 * rows. The constructor builds one AuGridObjectPair per column, pairing a Glossary title with an
 * ObjectAccessor that casts the row and calls one of its getters and setters. Every column gets
 * title width 150, field width 350 and a putConstraints call whose second argument counts from 0
 * to 5 in column order. The price-list column and the two date columns also set an editable
 * control type and metadata and are added through addColumn(prop, true); the other three use
 * addColumn(prop).
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlLockRepForRegionalPriceListAssignmentModelDescriptor extends TableModelDescriptor {
	/**
	 * Passed as the first argument of the price-list column's ResultListActionData; being public
	 * static, other classes can refer to the same value.
	 */
	public static final String SHOW_PRICELIST_TYPE = "SHOW_PRICELIST_TYPE";
	
	/**
	 * The four reflective checked exceptions are declared here, so any code that creates this
	 * descriptor must catch or declare them.
	 */
	public ManagerMatDetControlLockRepForRegionalPriceListAssignmentModelDescriptor(String modelId)  throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		// The modelId goes only to the TableModelDescriptor constructor; none of the column setup
		// below reads it.
		super(modelId);
		// The local prop is reused for every column, so each pair is fully configured before
		// addColumn; once prop is reassigned, nothing here refers to the earlier pair.
		AuGridObjectPair prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_SALESORG), new ObjectAccessor() {

				@Override
				public Object getValue(Object object) throws Exception {
					// The cast throws ClassCastException if the grid hands over a row of any other
					// type; the same holds for every accessor in this class.
					return ((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).getSalesOrg();
				}

				@Override
				public void setValue(Object object, Object value) throws Exception {
					((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).setSalesOrg((String)value);
				}
			});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		// The second argument is 0 for the first column and rises by one with each later column.
		prop.putConstraints(0, 0);
	
		addColumn(prop);
		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_REPCODE), new ObjectAccessor() {

				@Override
				public Object getValue(Object object) throws Exception {
					return ((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).getRepCode();
				}

				@Override
				public void setValue(Object object, Object value) throws Exception {
					((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).setRepCode((String)value);
				}
			});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 1);
		addColumn(prop);
		
		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_GRDCODE), new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).getMaterialName();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).setGrdCode((String)value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 2);
		addColumn(prop);
		
		prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_PRICELIST), new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).getPriceList();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).setPriceList((String)value);
			}
		});
		prop.setTitleWidth(150);
		prop.setFieldWidth(350);
		prop.putConstraints(0, 3);		
		// Control type 3 appears only on this column; both date columns use 7.
		prop.setEditableControlType(3);
		// The metadata bundles SHOW_PRICELIST_TYPE, a title text, an empty string, a nested table
		// descriptor built by the factory from the key "PRICELIST_TYPE_FILTER_SEARCH_LIST_DS", a
		// second text and 0. The factory call runs inside this constructor, so an exception from
		// it aborts construction of the whole descriptor.
		prop.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PRICELIST_TYPE,"Список региональных прайс-листов","", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"),"Открыть список региональных прайс-листов",0));
			// The two-argument addColumn with true is used for exactly the three columns that set
			// an editable control type.
			addColumn(prop,true);
			
			
			
			prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_STARTDATE), new ObjectAccessor() {

				@Override
				public Object getValue(Object object) throws Exception {
					return ((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).getStartDate();
				}

				@Override
				public void setValue(Object object, Object value) throws Exception {
					((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).setStartDate((AuDate)value);
				}
			});
			prop.setTitleWidth(150);
			prop.setFieldWidth(350);
			prop.putConstraints(0, 4);		
			prop.setEditableControlType(7);
			// The pattern is day, month and four-digit year separated by dots; the finish-date
			// column attaches the same string.
			prop.setMetadata("dd.MM.yyyy");
				addColumn(prop,true);
				prop = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_FINISHDATE), new ObjectAccessor() {

					@Override
					public Object getValue(Object object) throws Exception {
						return ((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).getFinishDate();
					}

					@Override
					public void setValue(Object object, Object value) throws Exception {
						((ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel)object).setFinishDate((AuDate)value);
					}
				});
				prop.setTitleWidth(150);
				prop.setFieldWidth(350);		
				// Index 5 makes this the last of the six columns.
				prop.putConstraints(0, 5);		
				prop.setEditableControlType(7);
				prop.setMetadata("dd.MM.yyyy");
					addColumn(prop,true);
					
	}
}
