/*
 * Builds the header form for a declaration over a NewsModel row. Each AuGridObjectPair gets an
 * accessor that casts the row to NewsModel and maps one property, is placed with putConstraints,
 * and is then added in order. The title and "Осталось символов" columns are linked through
 * CHILD_COLUMN_ID, so writing a title also recomputes the count that the linked column shows. The
 * category column stores a numeric id but displays a name, and its picker lists entries from a
 * descriptor built by ModelDescriptorsFactory.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.widget.AuItemSelection;

public class CreateDeclarationHeaderModelDescriptor extends TableModelDescriptor {

	/**
	 * Key that joins the characters-left column, which is created with this id, to the title
	 * column through setChildColumnId, so both must use the same string.
	 */
	private String CHILD_COLUMN_ID = "CHILD_COLUMN_ID";

	/**
	 * Used both as the title column's maximum length and as the base of the characters-left count,
	 * so the two agree.
	 */
	public static int TITLE_MAX_LENGTH = 150;
	
	/**
	 * The checked reflection exceptions can only come from building the category picker's
	 * metadata. The news-header descriptor makes every other call used here and declares none of
	 * them.
	 */
	public CreateDeclarationHeaderModelDescriptor(String contentScustomViewropsClassName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(contentScustomViewropsClassName);
//Имя файла с текстом		
		AuGridObjectPair fileNameColumn = new AuGridObjectPair("Файл с текстом",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getFile();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject).setFile((File) value);
					}
				});
		fileNameColumn.setEditableControlType(9);
		fileNameColumn.putConstraints(0, 0);
		addColumn(fileNameColumn, true);
//Тип файла			
		AuGridObjectPair fileTypeColumn = new AuGridObjectPair("Тип файла",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getFileType();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject).setFileType((String) value);
					}
				});
		fileTypeColumn.putConstraints(0, 1);
		addColumn(fileTypeColumn);
//остаток символов
		AuGridObjectPair charactersLeftColumn = new AuGridObjectPair("Осталось символов",CHILD_COLUMN_ID,
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getCharactersLeft();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject).setCharactersLeft(Integer
								.parseInt((String) value));
					}
				});
		charactersLeftColumn.putConstraints(1, 0);
		charactersLeftColumn.setSlave(true);
		addColumn(charactersLeftColumn);
//размер файла		
		AuGridObjectPair fileSizeKBColumn = new AuGridObjectPair("Размер файла, кБ",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getFileSizeKB();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject)
								.setFileSizeKB((Integer) value);
					}
				});
		fileSizeKBColumn.putConstraints(1, 1);
		addColumn(fileSizeKBColumn);

//Заголовок декларации
		AuGridObjectPair titleColumn = new AuGridObjectPair("Заголовок декларации",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getTitle();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						
							((NewsModel) forObject).setTitle((String) value);
							((NewsModel) forObject).setCharactersLeft(TITLE_MAX_LENGTH - ((String) value).length());
					}
				});
		titleColumn.putConstraints(0, 2,
				2, 0, 0);
		titleColumn.sizeWidthToFit();
		titleColumn.setTitleWidth(150);
		titleColumn.setMaxLength(TITLE_MAX_LENGTH);
		titleColumn.setChildColumnId(CHILD_COLUMN_ID);
		addColumn(titleColumn, true);
//категория продукта
		AuGridObjectPair nameAttributePair = new AuGridObjectPair(
				"Категория продукта", new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						String category="";
						// The three checks are independent, but at most one can match. Ids 1, 2
						// and 3 give "Chocolate", "Food" and "Petcare", and any other id, such as
						// 0, returns the empty string.
						if (((NewsModel)forObject).getCategoryId()==1) {category="Chocolate";}
    					if (((NewsModel)forObject).getCategoryId()==2) {category="Food";}
    					if (((NewsModel)forObject).getCategoryId()==3) {category="Petcare";}
						return category;
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject)
								.setCategoryId((Integer) value);
					}
				});
		nameAttributePair.putConstraints(0, 3);
		nameAttributePair
				.setEditableControlType(3);

		// createTableDescriptor runs once per construction of this descriptor to build the
		// picker's list from the "CREATEDECLARATION_CATEGORY_LIST_MODEL_DS" key.
		nameAttributePair.setMetadata(new AuItemSelection.ResultListActionData("",
				"Название", "", ModelDescriptorsFactory.createTableDescriptor("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS"),
				"Открыть список категорий", Integer.valueOf(0)));
		addColumn(nameAttributePair, true);

	}

	
}
