/*
 * Document fields view: a title of up to 150 characters, a file field, and file type and size
 * columns.
 */
package compass.aurora.client.ui.is;

public class DocumentView extends NewsView {

    public DocumentView() {
        super(2, 3);
        titleField = "Название";
    }

    public void init() {
        getDescriptor().addColumn("Название", "Title", true, 200);
        getDescriptor().getLastColumn().setSpanColumns(3);
        getDescriptor().getLastColumn().setMaxLength(150);
        getDescriptor().addColumn("Файл с текстом ", "File", true, 200);
        getDescriptor().addColumn(" Тип файла ", "FileType");
        getDescriptor().addColumn(" Размер файла, кБ ", "FileSize");
    }

    /**
     * Returns the file field's label, spelled exactly as in init, including the trailing space.
     */
    protected String getIndex() {
        return "Файл с текстом ";
    }

}
