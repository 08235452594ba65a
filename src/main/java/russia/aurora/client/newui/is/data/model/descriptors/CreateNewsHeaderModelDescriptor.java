/*
 * Builds the header form for a news item over a NewsModel row. It has file, file type,
 * characters-left, file size, publication start and end, and title columns. Every accessor's
 * setValue stores the value on the row and then calls setModelChanged(true) on this descriptor, so
 * any accepted edit marks the form as changed. Writing a title also recomputes the characters-left
 * count, shown by the column linked through CHILD_COLUMN_ID. No column uses a list picker, so
 * construction declares no checked exceptions.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.io.File;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.is.data.model.NewsModel;

public class CreateNewsHeaderModelDescriptor extends TableModelDescriptor {

	/**
	 * Joins the characters-left column, created with this id, to the title column through
	 * setChildColumnId, so both must see the same string.
	 */
	private String CHILD_COLUMN_ID = "CHILD_COLUMN_ID";

	/**
	 * Sets both the title column's maximum length and the base of the characters-left count,
	 * keeping them consistent.
	 */
	public static int TITLE_MAX_LENGTH = 150;
	
	public CreateNewsHeaderModelDescriptor(String contentScustomViewropsClassName) {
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
						// The qualified this is needed because, inside the anonymous accessor, a
						// plain this is the ObjectAccessor itself. The flag is set only after the
						// row is updated, so a failed cast leaves the descriptor unmarked.
						CreateNewsHeaderModelDescriptor.this.setModelChanged(true);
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
						CreateNewsHeaderModelDescriptor.this.setModelChanged(true);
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
						// parseInt runs before setModelChanged, so a non-numeric string throws and
						// the descriptor is not marked as changed.
						CreateNewsHeaderModelDescriptor.this.setModelChanged(true);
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
						// The value must be an Integer; a String from the editor would throw
						// ClassCastException before the change flag is set.
						CreateNewsHeaderModelDescriptor.this.setModelChanged(true);
					}
				});
		fileSizeKBColumn.putConstraints(1, 1);
		addColumn(fileSizeKBColumn);

//начало публикации
		AuGridObjectPair validFromAColumn = new AuGridObjectPair("Начало публикации",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getValidFromA();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject).setValidFromA((AuDate) value);
						// The value must be an AuDate or null; any other type fails the cast and
						// the descriptor stays unmarked.
						CreateNewsHeaderModelDescriptor.this.setModelChanged(true);
					}
				});
		validFromAColumn.putConstraints(0, 2);
		validFromAColumn.setTitleWidth(90);
		validFromAColumn.setEditableControlType(7);
		// The start and end columns both pass control type 7, but only the start column sets a
		// title width.
		addColumn(validFromAColumn, true);

//окончание публикации
		AuGridObjectPair validThroughAColumn = new AuGridObjectPair("Окончание публикации",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						return ((NewsModel) forObject).getValidThroughA();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((NewsModel) forObject).setValidThroughA((AuDate) value);
						CreateNewsHeaderModelDescriptor.this.setModelChanged(true);
					}
				});
		validThroughAColumn.putConstraints(0, 3);
		validThroughAColumn.setEditableControlType(7);
		addColumn(validThroughAColumn, true);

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
							// The count is 150 minus the title length, so a 40-character title
							// gives 110. The flag is set only after both writes succeed, and a
							// null title throws in length() before it is set.
							CreateNewsHeaderModelDescriptor.this.setModelChanged(true);
					}
				});
		titleColumn.putConstraints(0, 4,
				2, 0, 0);
		titleColumn.sizeWidthToFit();
		titleColumn.setMaxLength(TITLE_MAX_LENGTH);
		titleColumn.setChildColumnId(CHILD_COLUMN_ID);
		addColumn(titleColumn, true);

		
	}

}
