/*
 * Builds the header form for a declaration held in a NewsModel: a text file with its type and
 * size, a title with a count of characters left, and a product category picked from a list. Every
 * column reads and writes NewsModel through an anonymous ObjectAccessor, and every setter calls
 * setModelChanged(true) after updating the row. The title and characters-left columns are tied
 * together by the shared CHILD_COLUMN_ID string, and each title edit recomputes the count from
 * TITLE_MAX_LENGTH.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

public class CreateDeclarationHeaderModelDescriptor extends TableModelDescriptor
{
	/**
	 * The characters-left column takes this string as its id and the title column takes it as its
	 * child column id, so both uses must carry the same value to stay paired.
	 */
	private String		CHILD_COLUMN_ID	= "CHILD_COLUMN_ID";
	/**
	 * Public static and not final, so a change reaches every instance; setMaxLength reads it once
	 * per construction, while the title setter reads it again on every edit.
	 */
	public static int	TITLE_MAX_LENGTH	= 150;

	/**
	 * The constructor declares these checked reflection exceptions and lets them reach its caller
	 * instead of catching them.
	 */
	public CreateDeclarationHeaderModelDescriptor(String descriptorName) throws InvocationTargetException,
			NoSuchMethodException, InstantiationException, IllegalAccessException
	{
		super(descriptorName);

		AuGridObjectPair fileNameColumn = new AuGridObjectPair("Файл с текстом", new ObjectAccessor()
		{
			public Object getValue(Object obj) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				return model.getFile();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				model.setFile((File) value);
				setModelChanged(true); 
			}
		});
		fileNameColumn.setEditableControlType(9);
		fileNameColumn.putConstraints(0, 0);
		addColumn(fileNameColumn, true);

		AuGridObjectPair fileTypeColumn = new AuGridObjectPair("Тип файла", new ObjectAccessor()
		{
			public Object getValue(Object obj) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				return model.getFileType();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				model.setFileType((String) value);
				setModelChanged(true); 
			}
		});
		fileTypeColumn.putConstraints(0, 1);
		addColumn(fileTypeColumn);

		AuGridObjectPair charactersLeftColumn = new AuGridObjectPair("Осталось символов", CHILD_COLUMN_ID,
				new ObjectAccessor()
				{

					public Object getValue(Object obj) throws Exception
					{
						NewsModel model = (NewsModel) obj;
						return model.getCharactersLeft();
					}

					public void setValue(Object obj, Object value) throws Exception
					{
						NewsModel model = (NewsModel) obj;
						// The value arrives as a String and is parsed first, so text that is not a
						// whole number throws NumberFormatException before the row or the changed
						// flag is touched.
						model.setCharactersLeft(Integer.parseInt((String) value));
						setModelChanged(true); 
					}
				});
		charactersLeftColumn.putConstraints(1, 0);
		// Flagged as a slave and bound to CHILD_COLUMN_ID; its count is also rewritten by the
		// title setter below.
		charactersLeftColumn.setSlave(true);
		addColumn(charactersLeftColumn);

		AuGridObjectPair fileSizeKBColumn = new AuGridObjectPair("Размер файла, кБ", new ObjectAccessor()
		{

			public Object getValue(Object obj) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				return model.getFileSizeKB();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				// The value is cast to Integer, so any other type throws ClassCastException.
				model.setFileSizeKB((Integer) value);
				setModelChanged(true); 
			}
		});
		fileSizeKBColumn.putConstraints(1, 1);
		addColumn(fileSizeKBColumn);

		AuGridObjectPair titleColumn = new AuGridObjectPair("Заголовок декларации", new ObjectAccessor()
		{
			public Object getValue(Object obj) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				return model.getTitle();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				model.setTitle((String) value);
				// The count is the maximum minus the new length: a 40-character title leaves 150 -
				// 40 = 110. Nothing clamps it here, so a longer title gives a negative count, and
				// a null value is stored by setTitle before length() throws NullPointerException.
				model.setCharactersLeft(TITLE_MAX_LENGTH - ((String) value).length());
				setModelChanged(true); 
			}
		});

		titleColumn.putConstraints(0, 2, 2, 0, 0);
		titleColumn.sizeWidthToFit();
		titleColumn.setTitleWidth(150);
		titleColumn.setMaxLength(TITLE_MAX_LENGTH);
		titleColumn.setChildColumnId(CHILD_COLUMN_ID);
		addColumn(titleColumn, true);

		AuGridObjectPair nameAttributePair = new AuGridObjectPair("Категория продукта", new ObjectAccessor()
		{
			public Object getValue(Object obj) throws Exception
			{
				// Each id is checked on its own: 1, 2 and 3 give the three category names, and any
				// other id, 0 included, leaves the empty string.
				String category = "";
				if (((NewsModel) obj).getCategoryId() == 1)
				{
					category = "Chocolate";
				}
				if (((NewsModel) obj).getCategoryId() == 2)
				{
					category = "Food";
				}
				if (((NewsModel) obj).getCategoryId() == 3)
				{
					category = "Petcare";
				}
				return category;
			}

			// The setter expects an Integer id from the list selection while getValue shows a
			// name, so passing a String back throws ClassCastException.
			public void setValue(Object obj, Object value) throws Exception
			{
				((NewsModel) obj).setCategoryId((Integer) value);
				setModelChanged(true); 
			}
		});

		nameAttributePair.putConstraints(0, 3);
		nameAttributePair.setEditableControlType(3);
		// The picker is backed by the table descriptor under
		// "CREATEDECLARATION_CATEGORY_LIST_MODEL_DS", which the factory creates anew each time
		// this constructor runs.
		nameAttributePair.setMetadata(new AuItemSelection.ResultListActionData("", "Название", "",
				ModelDescriptorsFactory.createTableDescriptor("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS"),
				"Открыть список категорий", Integer.valueOf(0)));
		addColumn(nameAttributePair, true);
	}
}
