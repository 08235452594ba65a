/*
 * Defines the columns of a table over MatDetModel rows. Five text columns cover code, rep item
 * code, name, condition record number and a formatted handle date, followed by three Boolean
 * columns for pallets, layers and cases. Each AuTableColumn wraps an ObjectAccessor that casts the
 * row to MatDetModel and gets or sets one field. Header text here is written as literals rather
 * than looked up through Glossary. The Boolean columns' setters also call setModelChanged(true) on
 * this descriptor, so editing any of those flags sets the descriptor's changed state.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModel;
import ceab.aurora.client.newui.widget.renderers.MatDetCheckBoxCellRenderer;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellEditor;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;

public class MatDetModelDescriptor extends TableModelDescriptor {
	
	public MatDetModelDescriptor(String descriptorName){
		
		super(descriptorName);
				
		AuTableColumn sapCodeColumn = new AuTableColumn("Код", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((MatDetModel) obj).getSapCode();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((MatDetModel) obj).setSapCode((String) value);				
			}
		});
		
		// Each of the five text columns gets its own GroupTableCellRenderer instance rather than
		// sharing one.
		addColumn(sapCodeColumn, new GroupTableCellRenderer());
		
		AuTableColumn repItemCodeColumn = new AuTableColumn("RepItemCode", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
			
				return ((MatDetModel) obj).getRepItemCode();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((MatDetModel) obj).setRepItemCode((String) value);
			}
		});
		
		addColumn(repItemCodeColumn, new GroupTableCellRenderer());
		
		AuTableColumn productNameColumn = new AuTableColumn("Наименование", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				
				return ((MatDetModel) obj).getProductName();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetModel) obj).setProductName((String) value);
			}
		});
		
		// Only the product name column is given an explicit width, set to 300 as both its current
		// and its preferred width.
		productNameColumn.setWidth(300);
		productNameColumn.setPreferredWidth(300);
		addColumn(productNameColumn, new GroupTableCellRenderer());
		
		AuTableColumn conditionRecordNumberColumn = new AuTableColumn("\u0421RN", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((MatDetModel) obj).getConditionRecordNumber();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((MatDetModel) obj).setConditionRecordNumber((String) value);
			}
		});
		
		addColumn(conditionRecordNumberColumn, new GroupTableCellRenderer());
		
		AuTableColumn handleDateColumn = new AuTableColumn("Дата разрешения", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				
				// Formats the model's handle date as dd.MM.yyyy text, using a new formatter on
				// each call. A null handle date makes the format call throw.
				return new SimpleDateFormat("dd.MM.yyyy").format(((MatDetModel) obj).getHandleDate());
			}
			
			// The setter expects a java.util.Date, so the formatted string that getValue returns
			// cannot be written back as is.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetModel) obj).setHandleDate((Date)value);
			}
		});
		
		addColumn(handleDateColumn, new GroupTableCellRenderer());
		
		AuTableColumn pallets = new AuTableColumn("Паллет", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((MatDetModel) obj).getAllowPallets();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((MatDetModel) obj).setAllowPallets((Boolean) value);
				
				// Names the outer descriptor explicitly, because code inside the anonymous
				// accessor otherwise resolves method names against the accessor type first. The
				// flag is raised only after the model field is written, so a failed Boolean cast
				// leaves it unset.
				MatDetModelDescriptor.this.setModelChanged(true);
			}
		});
		
		// The three Boolean columns are the only ones in this file added with a cell editor: an
		// OperationTableCellEditor over a new JCheckBox, together with a
		// MatDetCheckBoxCellRenderer. Each column gets its own editor and renderer instances.
		addColumn(pallets, true, new MatDetCheckBoxCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));
		
		AuTableColumn layers = new AuTableColumn("Слоев", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((MatDetModel) obj).getAllowLayers();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((MatDetModel) obj).setAllowLayers((Boolean) value);
				
				MatDetModelDescriptor.this.setModelChanged(true);
			}
		});
		
		// Follows the same pattern as pallets: a non-Boolean value makes the cast throw
		// ClassCastException before either the model or the changed flag is touched.
		addColumn(layers, true, new MatDetCheckBoxCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));
		
		AuTableColumn cases = new AuTableColumn("Коробов", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((MatDetModel) obj).getAllowCases();
			}
			
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((MatDetModel) obj).setAllowCases((Boolean) value);
				
				MatDetModelDescriptor.this.setModelChanged(true);
			}
		});
		
		addColumn(cases, true, new MatDetCheckBoxCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));
	}
}
