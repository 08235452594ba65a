/*
 * Lays out the news table as twelve columns, each an accessor that reads a NewsModel field for
 * display and writes an edited value back with a cast to that field's type. The title column comes
 * first and is the only one given an HTML renderer and an HTML-aware comparator. Two columns
 * derive what they show instead of returning the field as is: the category column turns a numeric
 * id into a name, and the file-type column strips angle brackets. The constructor adds the columns
 * in the order of the statements below.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

import russia.aurora.client.newui.HTMLWrappedTextComparatorAdapter;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.widget.MutableTableModelDescriptor;
import russia.aurora.client.newui.widget.renderers.HtmlTableCellRenderer;

public class NewsModelDescriptor extends MutableTableModelDescriptor {

    /**
     * Each header constant is passed to exactly one column built in the constructor, twelve in
     * all.
     */
    public static final String TITLE_COLUMN_NAME = "Заголовок";
    public static final String CREATION_DATE_COLUMN_NAME = "Дата публикации";
    public static final String TYPE_COLUMN_NAME = "Тип";
    public static final String VALID_FROM_COLUMN_NAME = "C";
    public static final String VALID_THROUGH_COLUMN_NAME = "По";
    public static final String FILE_TYPE_COLUMN_NAME = "Тип файла";
    public static final String FILE_SIZE_COLUMN_NAME = "Размер, кБ";
    public static final String GROUP_NAME_COLUMN_NAME = "Название";
    public static final String GROUP_DESCRIPTION_COLUMN_NAME = "Описание";
    public static final String DECLARATION_CREATION_DATE_COLUMN_NAME = "Дата создания";
    public static final String DECLARATION_CATEGORY_COLUMN_NAME = "Категория";
    public static final String AUTHOR_FULLNAME_COLUMN_NAME = "Автор документа";

    /**
     * Every accessor below casts its row to NewsModel, so the table must hold only NewsModel rows;
     * a setValue given a value of the wrong type fails its cast with ClassCastException.
     */
    public NewsModelDescriptor(String name) {
        super(name);

        final AuTableColumn titleColumn = new AuTableColumn(TITLE_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getTitle();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setTitle((String) value);
            }
        });
        // The title gets by far the widest preferred width, 500 against 20 or 10 for the other
        // sized columns.
        titleColumn.setPreferredWidth(500);
        titleColumn.setEnabled(true);
        // Titles are drawn with the HTML cell renderer rather than as plain text.
        addColumn(titleColumn, new HtmlTableCellRenderer());

        // The comparator is set for index 0, which is the title column only as long as the title
        // stays the first column added above.
        this.setComparator(0, new HTMLWrappedTextComparatorAdapter());

        final AuTableColumn creationDateColumn = new AuTableColumn(CREATION_DATE_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getCreationDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setCreationDate((Date) value);
            }
        });
        // The two creation-date columns are the only ones given setEnabled(false); the other sized
        // columns are all set enabled.
        creationDateColumn.setEnabled(false);
        creationDateColumn.setPreferredWidth(20);
        addColumn(creationDateColumn);

        final AuTableColumn typeColumn = new AuTableColumn(TYPE_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getType();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setType((String) value);
            }
        });
        typeColumn.setPreferredWidth(20);
        typeColumn.setEnabled(true);
        addColumn(typeColumn);

        // Unlike the other date columns, this one holds an AuDate, so setValue must receive an
        // AuDate rather than a java.util.Date.
        final AuTableColumn declarationCreationDateColumn = new AuTableColumn(DECLARATION_CREATION_DATE_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getDeclarationCreationDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setDeclarationCreationDate((AuDate) value);
            }
        });
        declarationCreationDateColumn.setEnabled(false);
        declarationCreationDateColumn.setPreferredWidth(20);
        addColumn(declarationCreationDateColumn);

        final AuTableColumn categoryColumn = new AuTableColumn(DECLARATION_CATEGORY_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                // Category ids map to names: 1 gives Chocolate, 2 Food, 3 Petcare, and any other
                // id, such as 0 or 4, leaves the empty string. The three checks are independent,
                // but one id can equal at most one constant, so at most one assignment runs.
                String category = "";
                if (((NewsModel) obj).getCategoryId() == 1) {
                    category = "Chocolate";
                }
                if (((NewsModel) obj).getCategoryId() == 2) {
                    category = "Food";
                }
                if (((NewsModel) obj).getCategoryId() == 3) {
                    category = "Petcare";
                }
                return category;
            }

            // Writes take the numeric category id as an Integer, not the name shown by getValue.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setCategoryId((Integer) value);
            }
        });
        categoryColumn.setPreferredWidth(20);
        categoryColumn.setEnabled(true);
        addColumn(categoryColumn);

        final AuTableColumn validFromColumn = new AuTableColumn(VALID_FROM_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getValidFrom();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setValidFrom((Date) value);
            }
        });
        validFromColumn.setPreferredWidth(20);
        validFromColumn.setEnabled(true);
        addColumn(validFromColumn);

        final AuTableColumn validThroughColumn = new AuTableColumn(VALID_THROUGH_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getValidThrough();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setValidThrough((Date) value);
            }
        });
        validThroughColumn.setPreferredWidth(20);
        validThroughColumn.setEnabled(true);
        addColumn(validThroughColumn);

        final AuTableColumn fileTypeColumn = new AuTableColumn(FILE_TYPE_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                // Angle brackets are removed only from the returned copy, so a stored "<pdf>"
                // shows as "pdf" while the model keeps its value; a null file type is returned as
                // null.
                String text = ((NewsModel) obj).getFileType();
                if (text != null) {
                    text = text.replace("<", "");
                    text = text.replace(">", "");
                }
                return text;
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setFileType((String) value);
            }
        });
        fileTypeColumn.setPreferredWidth(20);
        fileTypeColumn.setEnabled(true);
        addColumn(fileTypeColumn);

        final AuTableColumn fileSizeKBColumn = new AuTableColumn(FILE_SIZE_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                // The size is shown as stored; an edited size must arrive as an Integer.
                return ((NewsModel) obj).getFileSizeKB();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setFileSizeKB((Integer) value);
            }
        });
        fileSizeKBColumn.setPreferredWidth(10);
        fileSizeKBColumn.setEnabled(true);
        addColumn(fileSizeKBColumn);

        // The group name, group description and author columns set neither a preferred width nor
        // an enabled state.
        final AuTableColumn nameColumn = new AuTableColumn(GROUP_NAME_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getGroupName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setGroupName((String) value);
            }
        });
        addColumn(nameColumn);

        final AuTableColumn groupDescriptionColumn = new AuTableColumn(GROUP_DESCRIPTION_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getGroupDescription();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setGroupDescription((String) value);
            }
        });
        addColumn(groupDescriptionColumn);

        final AuTableColumn authorFullNameColumn = new AuTableColumn(AUTHOR_FULLNAME_COLUMN_NAME, new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((NewsModel) obj).getAuthorFullName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((NewsModel) obj).setAuthorFullName((String) value);
            }
        });
        addColumn(authorFullNameColumn);
    }
}
