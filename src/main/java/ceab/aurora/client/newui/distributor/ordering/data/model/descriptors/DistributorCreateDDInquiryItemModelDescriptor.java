/*
 * Defines the columns of the editable inquiry line-item table, each reading its value from an
 * InquiryItemModel row. Only the pallets, layers, cases and comment columns get a setter and an
 * editor. The three quantity editors check the typed value against the item's quota before it is
 * accepted. Each setter writes into the row and marks the model changed. The total-cases and cost
 * columns flag rows through checkForSurchargeWarning. isEditable enables editing per column index,
 * so those indices must follow the order in which the columns are added here.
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

public class DistributorCreateDDInquiryItemModelDescriptor extends TableModelDescriptor implements DynamicallyEditableDescriptor {
	/**
	 * Column positions, counted from zero in the order added: 0 to 8 are read-only item
	 * attributes, 9 pallets, 10 layers, 11 cases, 12 to 15 computed totals, and 16 the comment;
	 * isEditable relies on this numbering.
	 */
	public DistributorCreateDDInquiryItemModelDescriptor(String name) {
		super(name);
		addColumn(new AuTableColumn("Код", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getSapcode();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getProductName();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Цена", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getPrice();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("НДС %", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getVat();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getSurcharge();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getWeight();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getCasePerPallet();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getLayerPerPallet();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getCasePerLayer();
			}
		}), new EditableInquiryItemRenderer());
		
		AuTableColumn palletsColumn = new AuTableColumn("Паллет", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getPallets();
			}
			
			// The editor hands over text, so the value is cast to String and parsed; a non-integer
			// string makes parseInt throw before the row is changed or the model is marked
			// changed.
			@Override
			public void setValue(Object object, Object value) {
				((InquiryItemModel)object).setPallets(Integer.parseInt((String)value));
				setModelChanged(true);
			}
		});
		GenericValueEditor palletsEditor = new GenericValueEditor();
		// The verifier rebuilds the order with the typed pallet count and the row's stored layers
		// and cases, so the quota applies to the total the edit would produce.
		palletsEditor.setVerifier(new TableModelInputVerifier("нужно ввести целое число паллет") {
			@Override
			protected void checkValue(String value) throws Exception {
				final GroupTableModel tableModel = (GroupTableModel)getTableModel();
				// getRow is a view index, and convertRowIndexToModel maps it to the model index so
				// that the right row object is fetched when the table view is sorted or filtered.
				InquiryItemModel checkingModel = (InquiryItemModel) tableModel.getRowObject(getTable().
						convertRowIndexToModel(getRow()));
				
				// A non-integer entry makes parseInt throw here before any quota check; a quota
				// violation instead stores its text in customErrorMessage.
				customErrorMessage = getQuotaErrorMessage(checkingModel, Integer.parseInt(value), 
						checkingModel.getLayers(), checkingModel.getCases());
				if (customErrorMessage != null) {
					// The thrown exception is empty, so the specific message reaches the user only
					// through customErrorMessage.
					throw new Exception();
				}
			}
		});
		palletsColumn.setSummable();
		addColumn(palletsColumn, true, new EditableInquiryItemRenderer(), palletsEditor);
		
		AuTableColumn layersColumn = new AuTableColumn("Слоев", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getLayers();
			}
			
			@Override
			public void setValue(Object object, Object value) {
				((InquiryItemModel)object).setLayers(Integer.parseInt((String)value));
				setModelChanged(true);
			}
		});
		GenericValueEditor editor = new GenericValueEditor();
		editor.setVerifier(new TableModelInputVerifier("нужно ввести целое число слоев") {
			@Override
			protected void checkValue(String value) throws Exception {
				final GroupTableModel tableModel = (GroupTableModel)getTableModel();
				InquiryItemModel checkingModel = (InquiryItemModel) tableModel.getRowObject(getTable().
						convertRowIndexToModel(getRow()));
				
				// Same check as for pallets, with the typed value substituted for layers.
				customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), 
						Integer.parseInt(value), checkingModel.getCases());
				
				if (customErrorMessage != null) {
					throw new Exception();
				}
			}
		});
		layersColumn.setSummable();
		addColumn(layersColumn, true, new EditableInquiryItemRenderer(), editor);
		
		AuTableColumn casesColumn = new AuTableColumn("Коробов", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getCases();
			}
			
			@Override
			public void setValue(Object object, Object value) {
				((InquiryItemModel)object).setCases(Integer.parseInt((String)value));
				setModelChanged(true);
			}
		});
		editor = new GenericValueEditor();
		editor.setVerifier(new TableModelInputVerifier("нужно ввести целое число коробов") {
			@Override
			protected void checkValue(String value) throws Exception {
				final GroupTableModel tableModel = (GroupTableModel)getTableModel();
				InquiryItemModel checkingModel = (InquiryItemModel) tableModel.getRowObject(getTable().
						convertRowIndexToModel(getRow()));
				
				// Same check again, with the typed value substituted for loose cases.
				customErrorMessage = getQuotaErrorMessage(checkingModel, checkingModel.getPallets(), 
						checkingModel.getLayers(), Integer.parseInt(value));
				
				if (customErrorMessage != null) {
					throw new Exception();
				}
			}
		});
		casesColumn.setSummable();
		addColumn(casesColumn, true, new EditableInquiryItemRenderer(), editor);
		
		AuTableColumn totalCasesColumn = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getTotalCases();
			}
		});
		// Both the total-cases and cost columns share one warning rule, so a row is flagged in
		// both or in neither.
		totalCasesColumn.setChecker(new AuTableColumn.WarningValueChecker() {
			public boolean checkForWarning(Object object) {
				return checkForSurchargeWarning((InquiryItemModel)object);
			}
		});
		addColumn(totalCasesColumn, new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getTotalWeightBrutto();
			}
		}), new EditableInquiryItemRenderer());
		addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getTotalWeightNetto();
			}
		}), new EditableInquiryItemRenderer());
		AuTableColumn totalCostColumn = new AuTableColumn("Стоимость", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryItemModel) object).getTotalCost();
			}
		});
		totalCostColumn.setChecker(new AuTableColumn.WarningValueChecker() {
			public boolean checkForWarning(Object object) {
				return checkForSurchargeWarning((InquiryItemModel)object);
			}
		});
		addColumn(totalCostColumn, new EditableInquiryItemRenderer());
		// The comment column gets a fresh editor with no verifier, so any text up to the
		// 250-character limit is accepted.
		editor = new GenericValueEditor();
		AuTableColumn remarkColumn = new AuTableColumn("Комментарий", new ObjectAccessor() {

			@Override
			public Object getValue(Object object) {
				return ((InquiryItemModel)object).getComment();
			}
			@Override
			public void setValue(Object object, Object value) {
				((InquiryItemModel)object).setComment((String)value);
				setModelChanged(true);
			}			
		});
		remarkColumn.setMaxLength(250);
		addColumn(remarkColumn, true, new EditableInquiryItemRenderer(), editor);
	}
	
	/**
	 * Converts the row's pallets, layers and loose cases to cases and tests whether the sum is a
	 * whole number of pallets. Example: casePerPallet 40, casePerLayer 8, 1 pallet, 2 layers, 4
	 * cases gives 4+16+40 = 60, and 60 % 40 = 20, so the result is false. A casePerPallet of 0
	 * makes the integer modulo throw ArithmeticException.
	 */
	private boolean checkForSurchargeWarning(InquiryItemModel item) {
		return ((Integer.valueOf(item.getCases()) + Integer.valueOf(item.getLayers()) * Integer.valueOf(item.getCasePerLayer()) + 
			Integer.valueOf(item.getPallets()) * Integer.valueOf(item.getCasePerPallet())) % 
			Integer.valueOf(item.getCasePerPallet())) == 0;
	}
	@Override
	public boolean isEditable(DataModel model, int row, int col) {
		final InquiryItemModel inquiryItemModel;
		if (model instanceof InquiryItemModel) {
			inquiryItemModel = (InquiryItemModel)model;
		} else {
			return false;
		}
		switch (col) {
			case 9:
				return inquiryItemModel.isCanOrderByPallets();
			case 10:
				return inquiryItemModel.isCanOrderByLayers();
			case 11:
				return inquiryItemModel.isCanOrderByCases();
			case 16:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Returns null when the order fits, or when the item has no quota. Otherwise it returns the
	 * text to show.
	 */
	private static String getQuotaErrorMessage(InquiryItemModel item, int pallets, int layers, int cases) {
		if (!item.isQuoted()) {
			return null;
		}
		int quotedCases = item.getQuotaCases();
		// A negative remaining quota blocks the item whatever the quantities are, with wording
		// that depends on whether the quota is regional. A quota of exactly 0 falls through, so
		// any positive order then exceeds it.
		if (quotedCases < 0) {
			if (!item.isQuotaOnRegion()) {
				return "Вы не можете заказать этот продукт. Квота неположительна ("+quotedCases+" кор.)";
			}
			return "Лимит по региональной квоте выбран";
		}
		// Example: casePerPallet 40, casePerLayer 8, with 1 pallet, 2 layers and 4 cases gives
		// 40+16+4 = 60 cases. Against a quota of 50 this produces the excess message.
		final int orderedCases = pallets * item.getCasePerPallet() + layers * item.getCasePerLayer() + cases;
		if (orderedCases > quotedCases) {
			String quotaTypeExplanation = "";
			if (item.isQuotaOnRegion()) {
				quotaTypeExplanation = "региональной";
			}
			return "Заказанное количество продукции превышает остаток "+
					quotaTypeExplanation+" квоты "+quotedCases+" кор.";
		}
		return null;
	}
}
