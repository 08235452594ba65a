/*
 * Describes a grouped table over TemplateGroupGridItemModel rows with three columns, each drawn by
 * its own GroupTableCellRenderer instance. The first two columns show templateField and
 * templateField1 read-only. The third, headed "Паллет", reads and writes templateField2, is marked
 * summable and gets an editor whose input passes through AuIntegerInputVerifier.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.data.model.TemplateGroupGridItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class TemplateGroupGridItemModelDescriptor extends TableModelDescriptor {
	public TemplateGroupGridItemModelDescriptor(String filterName) {
		super(filterName);
		addColumn(new AuTableColumn("Col1", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((TemplateGroupGridItemModel) obj).getTemplateField();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Col2", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((TemplateGroupGridItemModel) obj).getTemplateField1();
			}
		}), new GroupTableCellRenderer());
		
		AuTableColumn editableColumn = new AuTableColumn("Паллет", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((TemplateGroupGridItemModel) obj).getTemplateField2();
			}

			// The value is cast to String, so the editor must return text or null; the integer
			// check happens in the verifier, not here.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((TemplateGroupGridItemModel) obj).setTemplateField2((String) value);
			}
		});
		editableColumn.setSummable(); //Хочу, чтобы в строке отмечалась сумма
		GenericValueEditor genericValueEditor = new GenericValueEditor();
		genericValueEditor.setVerifier(new AuIntegerInputVerifier()); //хочу, чтобы вводились цифры
		// Only this column is added with the true flag and an explicit editor; the verifier set on
		// genericValueEditor just before travels with it.
		addColumn(editableColumn, true, new GroupTableCellRenderer(), genericValueEditor);
	}
}
