/*
 * Builds the header form for a document over a NewsModel row. Three attribute columns (name,
 * importance, status) are each edited through a picker whose list descriptor
 * ModelDescriptorsFactory builds from its own key, and each stores the chosen value as a String.
 * These are followed by file, file type, characters-left, file size and title columns. As in the
 * declaration form, writing a title recomputes the characters-left count, and CHILD_COLUMN_ID
 * links the title column to the column that shows that count.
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

public class CreateDocumentHeaderModelDescriptor extends TableModelDescriptor {

	/**
	 * Must match between the characters-left column's constructor and the title column's
	 * setChildColumnId call, or the two columns are not linked.
	 */
	private String CHILD_COLUMN_ID = "CHILD_COLUMN_ID";

	/**
	 * Both the title column's maximum length and the base of the characters-left count, so these
	 * two values agree.
	 */
	public static int TITLE_MAX_LENGTH = 150;
	
	/**
	 * The reflection exceptions can only come from building the three pickers' metadata. The
	 * news-header descriptor, which declares none, makes every other call used here.
	 */
	public CreateDocumentHeaderModelDescriptor(String contentScustomViewropsClassName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(contentScustomViewropsClassName);
//Название (Атрибут)		
		AuGridObjectPair nameAttributePair = new AuGridObjectPair(
				"Название", new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getAttributeName();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject)
								.setAttributeName((String) value);
					}
				});
		nameAttributePair.putConstraints(0, 2);
		nameAttributePair
				.setEditableControlType(3);

		// Each picker gets its own list descriptor, built during construction from a distinct key.
		// The name and importance pickers both pass "Название", and the status picker passes
		// "Статус".
		nameAttributePair.setMetadata(new AuItemSelection.ResultListActionData("",
				"Название", "", ModelDescriptorsFactory.createTableDescriptor("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS"),
				"Открыть список атрибутов", Integer.valueOf(0)));
		addColumn(nameAttributePair, true);		
//Важность (Атрибут)		
		AuGridObjectPair importanceAttributePair = new AuGridObjectPair(
				"Важность", new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getAttributeImportance();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject)
								.setAttributeImportance((String) value);
					}
				});
		importanceAttributePair.putConstraints(0, 3);
		importanceAttributePair
				.setEditableControlType(3);

		importanceAttributePair.setMetadata(new AuItemSelection.ResultListActionData("",
				"Название", "", ModelDescriptorsFactory.createTableDescriptor("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS"),
				"Открыть список атрибутов", Integer.valueOf(0)));
		addColumn(importanceAttributePair, true);
//Cтатус (Атрибут)		
		AuGridObjectPair statusAttributePair = new AuGridObjectPair(
				"Статус", new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getAttributeStatus();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject)
								.setAttributeStatus((String) value);
					}
				});
		statusAttributePair.putConstraints(0, 4);
		statusAttributePair
				.setEditableControlType(3);

		// Built from the status list key, so this picker offers a different list from the name and
		// importance columns.
		statusAttributePair.setMetadata(new AuItemSelection.ResultListActionData("",
				"Статус", "", ModelDescriptorsFactory.createTableDescriptor("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS"),
				"Открыть список атрибутов", Integer.valueOf(0)));
		addColumn(statusAttributePair, true);		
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
		// Placements: file (0,0), type (0,1), attributes (0,2) to (0,4) and title (0,5), with
		// characters-left and size at (1,0) and (1,1), so no two columns share a slot.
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

//Заголовок новости
		AuGridObjectPair titleColumn = new AuGridObjectPair("Заголовок новости",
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
		titleColumn.putConstraints(0, 5,
				2, 0, 0);
		titleColumn.sizeWidthToFit();
		titleColumn.setMaxLength(TITLE_MAX_LENGTH);
		titleColumn.setChildColumnId(CHILD_COLUMN_ID);
		addColumn(titleColumn, true);

		
	}

}
