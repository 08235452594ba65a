/*
 * Describes a three-column table over TemplateGridObjectModel rows, mapping the headers Col1, Col2
 * and Col3 to getTemplateField, getTemplateField1 and getTemplateField2 in that order. Every
 * accessor only reads, and each column is registered right after it is built.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.TemplateGridObjectModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class TemplateGridObjectModelDescriptor extends TableModelDescriptor{
	public TemplateGridObjectModelDescriptor(String filterName){
		super(filterName);
		
		// The addColumn calls run in Col1, Col2, Col3 order, which is the order
		// TableModelDescriptor receives them; reordering the calls changes what it gets.
		AuTableColumn column1 = new AuTableColumn("Col1", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((TemplateGridObjectModel)obj).getTemplateField();
			}
		});
		addColumn(column1);
		AuTableColumn column2 = new AuTableColumn("Col2", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((TemplateGridObjectModel)obj).getTemplateField1();
			}
		});
		addColumn(column2);
		AuTableColumn column3 = new AuTableColumn("Col3", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((TemplateGridObjectModel)obj).getTemplateField2();
			}
		});
		addColumn(column3);
	}
}
