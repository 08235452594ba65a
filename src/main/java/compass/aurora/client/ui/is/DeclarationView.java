/*
 * Declaration fields view built on the news view, with a title of up to 150 characters, a
 * remaining-characters counter, a file field, and file type and size columns. updateBO also copies
 * the chosen file's name, MIME type and contents into the declaration.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Declaration;
import compass.aurora.service.Util;

import core.aurora.service.MIMEUtil;

import java.io.File;

public class DeclarationView extends NewsView {

	public DeclarationView() {
		super(4, 5);

		titleField = " Заголовок декларации ";
	}

	public void init() {
		setLabelSize(160);
		getDescriptor().addColumn(" Заголовок декларации ", "Title", true, 200);
		getDescriptor().getLastColumn().setSpanColumns(4);
		getDescriptor().getLastColumn().setMaxLength(150);
		getDescriptor().addDummyColumn(" Осталось символов ", "0");
		getDescriptor().addColumn(" Файл с текстом", "File", true, 200);
		getDescriptor().getLastColumn().setSpanColumns(3);
		getDescriptor().addColumn(" Тип файла ", "FileType");
		getDescriptor().addColumn(" Размер файла, кБ ", "FileSizeKB");
	}

	public void updateBO() throws Exception {
		super.updateBO();
		Declaration d = (Declaration) getBusinessObject();
		File f = d.getFile();
		// An empty file name counts as no file, so the name, type and body are left as they were.
		if (f != null && !f.getName().equals("")) {
			d.setFileName(f.getName());
			// If no extension is found and null is returned, the content type keeps its old value.
			String ext = getFileExt(f.getName());
			if (ext != null) {
				String mime = MIMEUtil.getMimeByExt(ext);
				d.setContentType(mime);
			}
			d.setBody(Util.readFile(f.getAbsolutePath()));
		}
	}
}
