/*
 * Builds the column set that an edit form uses to show and change one
 * ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel row, all inside the constructor.
 * Each column is an AuGridObjectPair that joins a Glossary title to an ObjectAccessor, which casts
 * the row object and reads or writes one property of it. Every pair gets its widths, layout
 * constraints and, for some, an editable control type and metadata, and is then registered with
 * addColumn. The price list column also carries a search list descriptor built by
 * MatdetcontrolModelDescriptorsFactory, so its editor can open a list of choices tagged with
 * SHOW_PRICELIST_TYPE.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("serial")
public class ManagerMatDetControlRawEditForRegionalPriceListAssignmentModelDescriptor extends TableModelDescriptor {

	/**
	 * Action id passed as the first argument of the price list column's ResultListActionData; its
	 * value is its own name.
	 */
	public static final String SHOW_PRICELIST_TYPE	="SHOW_PRICELIST_TYPE"

	;

	/**
	 * The reflection exceptions declared here are not caught in the body, so any caller building
	 * this descriptor must handle or pass them on; the sales org descriptor below, which makes no
	 * factory call, declares none.
	 */
	public ManagerMatDetControlRawEditForRegionalPriceListAssignmentModelDescriptor(
			String descriptorName) throws InvocationTargetException,
			NoSuchMethodException, InstantiationException,
			IllegalAccessException {
		super(descriptorName);
		// One local is reused for every column; each pair is handed to addColumn before gp is
		// reassigned, so each registered column keeps its own object.
		AuGridObjectPair gp;

		// Every accessor casts obj to the model type without a check, so a row of any other class
		// fails with ClassCastException, which the throws Exception clause passes to the caller.
		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_SALESORG),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getSalesOrg();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setSalesOrg((String)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		// The wide fields all use first argument 0 and a second argument that rises by one per
		// field, 0 to 5; the three Boolean fields further down share second value 6 and take first
		// values 0, 1 and 2.
		gp.putConstraints(0, 0, 3, 0,0);
		
		// The first three columns use the one-argument addColumn; from the price list on, every
		// column passes true.
		addColumn(gp);

		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_REPCODE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getRepCode();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setRepCode((String)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 1, 3, 0,0);
		
		addColumn(gp);

		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_GRDCODE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel m=(ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj;
						// The shown text joins the grade code and material name, so code "A1" with
						// name "Brick" reads "A1 - Brick"; the setter below stores its value as
						// the grade code only.
						return m.getGrdCode()+" - "+m.getMaterialName();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setGrdCode((String)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 2, 3, 0,0);
		
		addColumn(gp);

		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_PRICELIST),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getPriceList();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setPriceList((String)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 3, 3, 0,0);
		// Control type 3 is used only on this column and is paired with the ResultListActionData
		// metadata set next.
		gp.setEditableControlType(3);
		
		// The metadata holds the action id, the caption "List of regional price lists", an empty
		// string, the table descriptor the factory makes for
		// "PRICELIST_TYPE_FILTER_SEARCH_LIST_DS", the caption "Open the list of regional price
		// lists", and 0.
		gp.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PRICELIST_TYPE, "Список региональных прайс-листов", "", 
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"),"Открыть список региональных прайс-листов", 0));
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_STARTDATE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getStartDate();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setStartDate((AuDate)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 4, 3, 0,0);
		// Control type 7 is given to both date columns, each with the "dd.MM.yyyy" pattern as
		// metadata, and their setters expect an AuDate.
		gp.setEditableControlType(7);
		gp.setMetadata("dd.MM.yyyy");
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_FINISHDATE),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getFinishDate();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setFinishDate((AuDate)value);
					}
			
		});
		gp.setTitleWidth(150);gp.setFieldWidth(350);
		gp.putConstraints(0, 5, 3, 0,0);
		// Same control type and pattern as the start date, so both dates are entered in one
		// format.
		gp.setEditableControlType(7);
		gp.setMetadata("dd.MM.yyyy");
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_PALLETS),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						// The three flag columns share one shape: narrow widths of 30 and 40,
						// control type 4 and a Boolean cast in the setter, which also lets null
						// through.
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getPallets();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setPallets((Boolean)value);
					}
			
		});
		gp.setTitleWidth(30);gp.setFieldWidth(40);
		gp.setEditableControlType(4);
		// The two-argument putConstraints form is used only for the flag columns; here the first
		// value is 0 on shared row value 6.
		gp.putConstraints(0, 6);
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_LAYERS),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getLayers();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setLayers((Boolean)value);
					}
			
		});
		gp.setTitleWidth(30);gp.setFieldWidth(40);
		gp.setEditableControlType(4);
		// Second flag on the same row value 6, first value 1.
		gp.putConstraints(1, 6);
		addColumn(gp,true);


		gp=new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_CASES),
				new ObjectAccessor(){

					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).getCases();
					}

					@Override
					public void setValue(Object obj, Object value)
							throws Exception {
						((ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel)obj).setCases((Boolean)value);
					}
			
		});
		gp.setTitleWidth(30);gp.setFieldWidth(40);
		gp.setEditableControlType(4);
		// Third flag, first value 2, completing the row that pallets and layers began.
		gp.putConstraints(2, 6);
		addColumn(gp,true);
	}

}
