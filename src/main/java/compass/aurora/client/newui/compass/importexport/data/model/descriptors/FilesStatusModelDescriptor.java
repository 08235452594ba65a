/*
 * Defines a one-column grid headed "Files saved" whose cells read and write the name of each
 * FileExportStatusModel row.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.importexport.data.model.FileExportStatusModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class FilesStatusModelDescriptor extends TableModelDescriptor {

	public static final String COLUMN_HEADER_NAME = "Files saved";

	public FilesStatusModelDescriptor(String name) {
		super(name);

		// The accessor casts each row object to FileExportStatusModel, and casts written values to
		// String; a row of any other type makes both methods throw ClassCastException.
		AuGridObjectPair firstColumn = new AuGridObjectPair(COLUMN_HEADER_NAME, new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				return ((FileExportStatusModel) obj).getName();
			}

			public void setValue(Object obj, Object value) throws Exception {
				((FileExportStatusModel) obj).setName((String) value);
			}
		});
		
		firstColumn.putConstraints(0, 0);
		// Filtering is switched off for this column, so the grid shows no filter header above it.
		firstColumn.setFilterHeaderEnabled(false);
		
		this.addColumn(firstColumn);
	}
}
