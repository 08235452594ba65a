/*
 * Defines the price reprocessing table: five display columns that each read one
 * PriceReprocessingModel getter, followed by an editable column for the blocked flag. Alphanumeric
 * sorting is set for index 0, the IDOC number column, which is the first one added. The editable
 * column pairs a custom renderer with an editor built on a JCheckBox. Its setter both stores the
 * value and calls setModelChanged(true).
 */
package ceab.aurora.client.newui.manager.monitoring.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.manager.monitoring.data.model.PriceReprocessingModel;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellEditor;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import javax.swing.JCheckBox;

public class PriceReprocessingModelDescriptor extends TableModelDescriptor {

	public PriceReprocessingModelDescriptor(String descriptorName) {
		super(descriptorName);

		// The date columns further down return the stored AuDate as is, with no format set, unlike
		// the tracking table's date columns.
		AuTableColumn idocNumberColumn = new AuTableColumn("Номер IDOC'а", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PriceReprocessingModel) obj).getIdocNumber();
			}
		});
		this.setComparator(0, new AlphanumComparator());
		this.addColumn(idocNumberColumn);

		AuTableColumn priceListTypeColumn = new AuTableColumn("Код прайслиста", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PriceReprocessingModel) obj).getPriceListType();
			}
		});
		this.addColumn(priceListTypeColumn);

		AuTableColumn productSapCodeColumn = new AuTableColumn("SAP код продукта", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PriceReprocessingModel) obj).getProductSapCode();
			}
		});
		this.addColumn(productSapCodeColumn);

		AuTableColumn recountStartDateColumn = new AuTableColumn("Дата начала пересчета баланса", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PriceReprocessingModel) obj).getRecountStartDate();
			}
		});
		this.addColumn(recountStartDateColumn);

		AuTableColumn plannedProcessingDateColumn = new AuTableColumn("Дата запланированной обработки",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((PriceReprocessingModel) obj).getPlannedProcessingDate();
					}
				});
		this.addColumn(plannedProcessingDateColumn);

		AuTableColumn blockedColumn = new AuTableColumn("Удалить", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((PriceReprocessingModel) obj).getBlocked();
			}

			// The cast means only Boolean values or null can be stored. Any other type throws
			// ClassCastException before the change flag is set.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((PriceReprocessingModel) obj).setBlocked((Boolean) value);
				// The change is marked every time the setter runs, even when the new value equals
				// the old one.
				setModelChanged(true);
			}
		});
		blockedColumn.setEditableControlType(4);
		this.addColumn(blockedColumn, true, new OperationTableCellRenderer(), new OperationTableCellEditor(
				new JCheckBox(), 0));
	}
}
