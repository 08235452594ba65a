/*
 * Declaration layout of NewsView. init sets up the title with a 150-character limit and a
 * remaining-characters counter, a file column, and file type and size columns. updateBO copies the
 * chosen file's name, MIME type and contents into the declaration after the parent's update.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Declaration;
import ceab.aurora.service.Util;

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
		Declaration d = (Declaration)getBusinessObject();
		File f = d.getFile();
		
		// With no file or an empty file name, the method stops after the parent's update and
		// leaves the stored name, content type and body as they were.
		if (  f == null
			 || f.getName().equals("") ) {
			return;
		}

		
		d.setFileName(f.getName());
		String ext = getFileExt(f.getName());
		// When no extension is found, the content type keeps its previous value while the name and
		// body are still replaced.
		if (ext != null) {
			String mime = MIMEUtil.getMimeByExt(ext);
			d.setContentType(mime);	
			
		}
		d.setBody(Util.readFile(f.getAbsolutePath()));
	}
	
}
