package ceab.aurora.client.ui.is;

/**
 * Edit form layout for one document: a title field spanning three columns and capped at 150
 * characters, the text file, and the file's type and size.
 */
public class DocumentView extends NewsView {
	public DocumentView() {
		super(2,3);
		titleField = "Название"; 
	}
	public void init() {
		//Title	
		getDescriptor().addColumn("Название", "Title", true, 200);
		getDescriptor().getLastColumn().setSpanColumns(3);
		getDescriptor().getLastColumn().setMaxLength(150);
		
		//File
		getDescriptor().addColumn("Файл с текстом ", "File", true, 200);
		
		getDescriptor().addColumn(" Тип файла ", "FileType");
		getDescriptor().addColumn(" Размер файла, кБ ", "FileSize");
	}
	
	/**
	 * Returns the File column label character for character, trailing space included.
	 */
	protected String getIndex() {return "Файл с текстом ";};
}
