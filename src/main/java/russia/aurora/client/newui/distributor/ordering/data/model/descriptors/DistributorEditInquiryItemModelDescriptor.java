/*
 * Defines the columns of an editable table of inquiry items, in which every column reads its value
 * from an InquiryItemModel row. The pallets, layers, cases, comment and reject-reason columns also
 * write back to the row and mark the model as changed. Edits to pallets, layers and cases pass
 * through verifiers that combine the typed value with the row's other two quantities and reject it
 * when the resulting total breaks the product's quota. isEditable refers to columns by index, so
 * the order of the addColumn calls fixes which columns it unlocks. The reject-reason combo editor
 * starts empty and receives its choices later through setRejectReasons.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.table.TableModelInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;

import russia.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import russia.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;
import russia.aurora.client.newui.widget.renderers.EditableInquiryItemRenderer;

public class DistributorEditInquiryItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor{

	/**
	 * A single combo editor instance is created here and later refilled by setRejectReasons, so
	 * the column keeps the same editor object when its choices change.
	 */
	private ComboBoxTableCellEditor rejectReasonsEditor;
	public DistributorEditInquiryItemModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Starts with an empty list so the column can be built before any reasons are loaded.
		rejectReasonsEditor = new ComboBoxTableCellEditor(new JComboBox(), Collections.emptyList());
		// Columns 0 to 8 have no setValue and no editor, so they are display-only.
		addColumn(new AuTableColumn("Код",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean){
				return((InquiryItemModel)bean).getSapcode();
				}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Наименование продукта",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean){
				return((InquiryItemModel)bean).getProductName();
				}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Цена",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getPrice();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getVat();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getSurcharge();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getWeight();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getCasePerPallet();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getLayerPerPallet();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getCasePerLayer();
			}
		}), new EditableInquiryItemRenderer());
		// Column index 9. setValue parses the editor's text as an int, so the value must already
		// have passed the verifier below.
		AuTableColumn palletsColumn = new AuTableColumn("Паллет",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean){
				return((InquiryItemModel)bean).getPallets();
			}
			@Override
			public void setValue(Object bean,Object value){
				((InquiryItemModel)bean).setPallets(Integer.parseInt((String)value));
				// Flags the descriptor's model as holding unsaved edits after every accepted
				// write.
				setModelChanged(true);
			}
		});
		GenericValueEditor genericValueEditor = new GenericValueEditor();
		genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число паллет"){
			@Override
			protected void checkValue(String value) throws Exception {
				// getRow is a view row, and it is converted to a model row so the verifier still
				// checks the right item when the table is sorted or filtered.
				InquiryItemModel checkingModel = (InquiryItemModel)((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
				// Uses the typed pallets with the row's current layers and cases, so the quota
				// check sees the total as it would be after this edit.
				customErrorMessage = getQuotaErrorMessage(checkingModel, Integer.parseInt(value), 
						checkingModel.getLayers(),checkingModel.getCases());
				// Throwing marks the input as rejected, and customErrorMessage carries the quota
				// text. Non-numeric input already fails earlier, when parseInt throws.
				if (customErrorMessage!=null)throw new Exception();
			}
		});
		palletsColumn.setSummable();
		// The true flag and the editor allow editing in principle, while isEditable still decides
		// for each row whether index 9 accepts input.
		addColumn(palletsColumn,true,new EditableInquiryItemRenderer(),genericValueEditor);
		AuTableColumn layersColumn = new AuTableColumn("Слоев",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean){
				return((InquiryItemModel)bean).getLayers();
			}
			@Override
			public void setValue(Object bean,Object value){
				((InquiryItemModel)bean).setLayers(Integer.parseInt((String)value));
				setModelChanged(true);
			}
		});
		// Each quantity column gets its own editor because each one carries a different verifier.
		genericValueEditor = new GenericValueEditor();
		genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число слоев"){
			@Override
			protected void checkValue(String value) throws Exception {
				InquiryItemModel checkingModel = (InquiryItemModel)((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
				// Same check as for pallets, but the typed value replaces the layer count.
				customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), 
						Integer.parseInt(value),checkingModel.getCases());
				if (customErrorMessage!=null)throw new Exception();
			}
		});
		layersColumn.setSummable();
		addColumn(layersColumn,true,new EditableInquiryItemRenderer(),genericValueEditor);
		AuTableColumn casesColumn = new AuTableColumn("Коробов",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean){
				return((InquiryItemModel)bean).getCases();
			}
			@Override
			public void setValue(Object bean,Object value){
				((InquiryItemModel)bean).setCases(Integer.parseInt((String)value));
				setModelChanged(true);
			}
		});
		genericValueEditor = new GenericValueEditor();
		genericValueEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число коробов"){
			@Override
			protected void checkValue(String value) throws Exception {
				InquiryItemModel checkingModel = (InquiryItemModel)((GroupTableModel)getTableModel()).getRowObject(getTable().convertRowIndexToModel(getRow()));
				// Same check again, with the typed value used as the loose case count.
				customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), 
						checkingModel.getLayers(), Integer.parseInt(value));
				if (customErrorMessage!=null) throw new Exception();
			}
		});
		casesColumn.setSummable();
		addColumn(casesColumn,true,new EditableInquiryItemRenderer(),genericValueEditor);
		// Column index 12. It is computed and read-only, and it is flagged through the surcharge
		// check below.
		AuTableColumn totalCasesColumn = new AuTableColumn("Всего кор  заказано",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getTotalCases();
			}
		});
		// The warning is raised whenever checkForSurchargeWarning returns true for the row.
		totalCasesColumn.setChecker(new AuTableColumn.WarningValueChecker() {
			@Override
			public boolean checkForWarning(Object bean) {
				return checkForSurchargeWarning((InquiryItemModel)bean);
			}
		});
		addColumn(totalCasesColumn,new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getTotalWeightBrutto();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getTotalWeightNetto();
			}
		}), new EditableInquiryItemRenderer());
		AuTableColumn costColumn = new AuTableColumn("Стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getTotalCost();
			}
		});
		// The cost column (index 15) uses the same condition, so both cells are flagged together.
		costColumn.setChecker(new AuTableColumn.WarningValueChecker() {
			@Override
			public boolean checkForWarning(Object bean) {
				return checkForSurchargeWarning((InquiryItemModel)bean);
			}
		});
		addColumn(costColumn,new EditableInquiryItemRenderer());
		// A plain editor with no verifier, used for the free-text comment.
		genericValueEditor = new GenericValueEditor();
		AuTableColumn remarkColumn = new AuTableColumn("Комментарий",new ObjectAccessor() {
			@Override
			public Object getValue(Object bean){
				return((InquiryItemModel)bean).getComment();
			}
			@Override
			public void setValue(Object bean,Object value){
				((InquiryItemModel)bean).setComment((String)value);
				setModelChanged(true);
			}
		});
		// Column index 16 takes at most 250 characters.
		remarkColumn.setMaxLength(250);
		addColumn(remarkColumn,true,new EditableInquiryItemRenderer(),genericValueEditor);
		// Column index 17. Values come from the combo editor, whose choices are set through
		// setRejectReasons.
		AuTableColumn rejectReasonColumn = new AuTableColumn("Причина корректировки", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryItemModel)bean).getRejectReason();
			}
			@Override
			public void setValue(Object bean, Object value) {
				((InquiryItemModel)bean).setRejectReason((String)value);
				setModelChanged(true);
			}
		});
		rejectReasonColumn.setMaxLength(250);
		addColumn(rejectReasonColumn,true,new EditableInquiryItemRenderer(),rejectReasonsEditor);
	}
	
	/**
	 * Converts the ordered quantity to cases and tests whether it is a whole number of pallets.
	 * For example, with 60 cases per pallet and 10 per layer, 2 pallets, 1 layer and 5 cases give
	 * 5 + 10 + 120 = 135, and 135 % 60 = 15, so the result is false. With only 2 pallets the total
	 * is 120 % 60 = 0, so the result is true.
	 */
	private boolean checkForSurchargeWarning(InquiryItemModel bean){
		return (Integer.valueOf(bean.getCases()) + 
				Integer.valueOf(bean.getLayers()) * Integer.valueOf(bean.getCasePerLayer()) + 
				Integer.valueOf(bean.getPallets()) * Integer.valueOf(bean.getCasePerPallet()))
				% Integer.valueOf(bean.getCasePerPallet()) == 0;
	}

	@Override
	public boolean isEditable(DataModel dataModel, int row, int col) {
		// Rows of any other model type cannot be edited at all.
		if (!(dataModel instanceof InquiryItemModel)) return false;
		InquiryItemModel model = (InquiryItemModel) dataModel;
		switch (col) {
		// Each index matches the order of the addColumn calls: 9 is pallets, 10 is layers, 11 is
		// cases, 16 is comment and 17 is reject reason. Inserting a column earlier would shift all
		// of them.
		case 9:
			return model.isCanOrderByPallets();
		case 10:
			return model.isCanOrderByLayers();
		case 11:
			return model.isCanOrderByCases();
		case 16:
			return true;
		case 17:
			return model.isRecommendedInquiry();
		default:
			return false;
		}
	}
	
	
	/**
	 * Возвращает сообщение об ошибке квоты:
	 * null, если продукт не квотируется или заказ не превышает остаток квоты;
	 * иначе - сообщение при отрицательном остатке или превышении остатка.
	 */
	private static String getQuotaErrorMessage(InquiryItemModel model, int newPallets, int newLayers, int newCases){
		// Products without a quota accept any quantity.
		if (!model.isQuoted()) return null;
		int quotaCases = model.getQuotaCases();
		// A negative quota rejects every value, even zero. A quota of exactly 0 falls through, so
		// only a new total of 0 passes the check below.
		if (quotaCases < 0){
			if (!model.isQuotaOnRegion()) {
				return "Вы не можете заказать этот продукт. Квота неположительна ("+quotaCases+" кор.)";
				} else {
				return "Лимит по региональной квоте выбран";
				}
		}
		// For example, with 60 cases per pallet and 10 per layer, 2 pallets, 1 layer and 5 cases
		// give 120 + 10 + 5 = 135 cases. Against a quota of 130 this returns the excess message.
		int newTotalCases = newPallets * model.getCasePerPallet().intValue()
		+ newLayers * model.getCasePerLayer().intValue()
		+ newCases;
		if (newTotalCases > quotaCases) {
			String quotedRegion="";
			// The regional adjective is added to the message only when the quota applies to a
			// region.
			if (model.isQuotaOnRegion()) quotedRegion = "региональной";
			return "Заказанное количество продукции превышает остаток "+quotedRegion+" кво"
					+ "ты "+quotaCases+" кор.";
			}
		return null;
	}

	/**
	 * Replaces the choices in the shared reject-reason editor, so every row's combo shows the new
	 * list.
	 */
	public void setRejectReasons(List<String> rejectReasons) {
		rejectReasonsEditor.setCollection(rejectReasons);
	}

}
