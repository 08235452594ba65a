/*
 * Defines the seventeen columns of the editable inquiry item table, and each column reads one
 * property of an InquiryItemModel row. Only the pallet, layer and case quantity columns and the
 * comment column get editors. The quantity editors parse the typed text as an integer, write it
 * into the row and flag the model as changed, once a verifier has re-checked the row's quota with
 * the typed value in place of the stored one. The derived total-cases and cost columns carry a
 * warning checker based on whole-pallet multiples. isEditable then enables the editable columns
 * per row by their position in the order they were added.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.widget.renderers.EditableInquiryItemRenderer;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.table.TableModelInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Implementing DynamicallyEditableDescriptor lets the table ask isEditable about each cell, so
 * editability can differ from row to row.
 */
public class DistributorEditInquiryItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor
{
	public DistributorEditInquiryItemModelDescriptor(String tableDescriptorName) 
	{
		super(tableDescriptorName);
		// Columns 0 to 8 are display only: their accessors override just getValue, and they are
		// added without an editor.
		addColumn(new AuTableColumn("Код", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getSapcode();
			}
		}), new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Наименование продукта",new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getProductName();
			}
		}),new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Цена", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getPrice();
			}
		}),new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("НДС %", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getVat();
			}
		}),new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getSurcharge();
			}
		}),new EditableInquiryItemRenderer());
		
		addColumn(new AuTableColumn("Вес короба брутто, кг",new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getWeight();
			}
		}),new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getCasePerPallet();
			}
		}),new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getLayerPerPallet();
			}
		}),new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Кор./Сл.",	new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getCasePerLayer();
			}
		}),new EditableInquiryItemRenderer());

		AuTableColumn colTmp = new AuTableColumn("Паллет",new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryItemModel)rowObject).getPallets();
			}
			
			@Override
			public void setValue(Object rowObject, Object newValue) {
				((InquiryItemModel)rowObject).setPallets(Integer.parseInt((String) newValue));
				// setValue expects the editor to hand over a String and parses it again; the
				// verifier below parses the same text, so non-integer input also fails there.
				setModelChanged(true);
			}
			
		});//для редакции паллеты

		GenericValueEditor cx  = new GenericValueEditor();
		// The verifier maps the edited view row through convertRowIndexToModel, so it finds the
		// right InquiryItemModel even when the table is sorted or filtered.
		cx.setVerifier(new TableModelInputVerifier("нужно ввести целое число паллет"){
			@Override
			protected void checkValue(String cellValue) throws Exception {
				InquiryItemModel checkingModel =(InquiryItemModel)((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
				// The typed pallet count replaces the stored one while the stored layers and cases
				// are kept, so the quota is checked against the quantity the row would hold after
				// the edit.
				customErrorMessage = getQuotaErrorMessage(checkingModel, Integer.parseInt(cellValue), checkingModel.getLayers(), checkingModel.getCases()); 
				// A non-null message means the quota check failed, and throwing rejects the input
				// with customErrorMessage set; text that is not an integer has already thrown from
				// parseInt above.
				if (customErrorMessage!=null)
					throw new Exception();
			}
			
		});
		colTmp.setSummable();
		// Passing the verifying editor here is what lets this column be edited at all; isEditable
		// still decides per row whether ordering by pallets is allowed.
		addColumn(colTmp, true, new EditableInquiryItemRenderer(),cx);

		colTmp = new AuTableColumn("Слоев", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) {
				return ((InquiryItemModel)rowObject).getLayers();
			}

			@Override
			public void setValue(Object rowObject, Object newValue) {
				((InquiryItemModel)rowObject).setLayers(Integer.parseInt((String) newValue));
				setModelChanged(true);
			}
		});
		cx  = new GenericValueEditor();
		cx.setVerifier(new TableModelInputVerifier("нужно ввести целое число слоев"){
			@Override
			protected void checkValue(String cellValue) throws Exception {
				InquiryItemModel checkingModel =(InquiryItemModel)((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
				// Same check as for pallets, but here the typed value stands in for the layer
				// count.
				customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), Integer.parseInt(cellValue), checkingModel.getCases()); 
				if (customErrorMessage!=null)
					throw new Exception();
			}
			
		});
		colTmp.setSummable();
		addColumn(colTmp, true, new EditableInquiryItemRenderer(),cx);


		colTmp = new AuTableColumn("Коробов", new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) {
				return ((InquiryItemModel)rowObject).getCases();
			}
			@Override
			public void setValue(Object rowObject, Object newValue) {
				((InquiryItemModel)rowObject).setCases(Integer.parseInt((String) newValue));
				setModelChanged(true);
			}
		});
		cx  = new GenericValueEditor();
		cx.setVerifier(new TableModelInputVerifier("нужно ввести целое число коробов"){
			@Override
			protected void checkValue(String cellValue) throws Exception {
				InquiryItemModel checkingModel =(InquiryItemModel)((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
				// Here the typed value stands in for single cases, while stored pallets and layers
				// are kept.
				customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), checkingModel.getLayers(), Integer.parseInt(cellValue)); 
				if (customErrorMessage!=null)
					throw new Exception();

			}
			
		});
		colTmp.setSummable();
		addColumn(colTmp, true, new EditableInquiryItemRenderer(),cx);

		// Total cases comes from the row model and has no editor.
		colTmp = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {			
			@Override
			public Object getValue(Object rowObject) {
				return ((InquiryItemModel)rowObject).getTotalCases();
			}
		});
		// The checker casts the cell object to InquiryItemModel, so it must receive the whole row,
		// not the cell value; total cases and cost share this check and always warn together.
		colTmp.setChecker(new AuTableColumn.WarningValueChecker() {
			
			@Override
			public boolean checkForWarning(Object cellObject) {
				return checkForSurchargeWarning((InquiryItemModel)cellObject);
			}
		});
		addColumn(colTmp, new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Вес брутто, кг",new ObjectAccessor() {
			@Override
			public Object getValue(Object rowObject) {
				return ((InquiryItemModel)rowObject).getTotalWeightBrutto();
			}
		}), new EditableInquiryItemRenderer());

		addColumn(new AuTableColumn("Вес нетто, кг",new ObjectAccessor() {
			@Override
			public Object getValue(Object rowObject) {
				return ((InquiryItemModel)rowObject).getTotalWeightNetto();        	    
			}
		}), new EditableInquiryItemRenderer());

		colTmp = new AuTableColumn("Стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object rowObject) {
				return ((InquiryItemModel)rowObject).getTotalCost();
			}
		});
		colTmp.setChecker(new AuTableColumn.WarningValueChecker() {
			
			@Override
			public boolean checkForWarning(Object cellObject) {
				return checkForSurchargeWarning((InquiryItemModel)cellObject);
			}
		});
		addColumn(colTmp, new EditableInquiryItemRenderer());

		// The comment editor has no verifier; the only constraint is the column's maximum length
		// of 250 set below.
		GenericValueEditor tx  = new GenericValueEditor();
		colTmp = new AuTableColumn("Комментарий", new ObjectAccessor() {
			@Override
			public Object getValue(Object rowObject) {
				return ((InquiryItemModel) rowObject).getComment();
			}
			@Override
			public void setValue(Object rowObject, Object newValue) {
				((InquiryItemModel) rowObject).setComment((String) newValue);
				setModelChanged(true);	
			}
		});
		colTmp.setMaxLength(250);
		addColumn(colTmp, true, new EditableInquiryItemRenderer(), tx);
	}

	/**
	 * Recomputes the row's total cases from its pallet, layer and case counts and returns true
	 * exactly when that total is a whole multiple of cases per pallet. Example: 40 cases per
	 * pallet, 8 per layer, 1 pallet, 2 layers and 4 cases give 4 + 16 + 40 = 60, and 60 % 40 = 20,
	 * so false; 1 pallet alone gives 40 % 40 = 0, so true, as does an empty row.
	 */
	private boolean checkForSurchargeWarning(InquiryItemModel modelObject) 
	{
		Integer casesTotal = 
				modelObject.getCases()+
				modelObject.getLayers()*modelObject.getCasePerLayer()+
				modelObject.getPallets()*modelObject.getCasePerPallet();
		return casesTotal%modelObject.getCasePerPallet() == 0  ;	
	}

	/**
	 * Returns false for any row that is not an InquiryItemModel. Column indexes follow the order
	 * in which the constructor adds columns: 9 pallets, 10 layers, 11 cases, 16 comment. Each
	 * quantity column opens only when the row allows ordering in that unit, and the comment is
	 * editable on every item row. Adding, removing or reordering columns shifts these indexes.
	 */
	@Override
	public boolean isEditable(DataModel modelRow, int rowIndex, int columnIndex) 
	{
		if (!(modelRow instanceof InquiryItemModel))
			return false;
		InquiryItemModel itemModelObject = (InquiryItemModel)modelRow;
		switch (columnIndex){
		case 9:
			return itemModelObject.isCanOrderByPallets();
		case 10:
			return itemModelObject.isCanOrderByLayers();
		case 11:
			return itemModelObject.isCanOrderByCases();
		case 16:
			return true;
		default:
			return false;
		}
	}
	/**
	 * Returns null when the row has no quota or the requested quantity fits, and otherwise a
	 * message for the user. A negative remaining quota rejects any quantity, even zero. Otherwise
	 * the requested cases are pallets times cases per pallet, plus layers times cases per layer,
	 * plus single cases. With 40 per pallet, 8 per layer and a quota of 100, 2 pallets, 1 layer
	 * and 3 cases give 91 and pass, while 3 pallets give 120 and fail. A quota of exactly 0 still
	 * accepts an empty quantity.
	 */
	private static String getQuotaErrorMessage(InquiryItemModel checkingModel,int palletCount, int layerCount, int caseCount){
		if (!checkingModel.isQuoted())
			return null;
		
		Integer totalQuotaCount = checkingModel.getQuotaCases();
		if (totalQuotaCount < 0){
			if (checkingModel.isQuotaOnRegion())
				return "Лимит по региональной квоте выбран";
			else 
				return "Вы не можете заказать этот продукт. Квота неположительна ("+totalQuotaCount+" кор.)";
		} else { // >= 0
			int curItemCasesCount = palletCount*checkingModel.getCasePerPallet()+layerCount*checkingModel.getCasePerLayer()+caseCount;
			if (curItemCasesCount > totalQuotaCount){
				String quotaDesc = "";
				if (checkingModel.isQuotaOnRegion())
					quotaDesc = "региональной";
				return "Заказанное количество продукции превышает остаток "+ quotaDesc+" квоты "+totalQuotaCount+" кор.";
			}
		}
		return null;


	}
}
