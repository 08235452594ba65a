/*
 * Builds the header form for a document stored in a NewsModel: three attributes (name, importance
 * and status), each picked from its own list, a text file with its type and size, and a title with
 * a characters-left counter. Columns reach NewsModel through anonymous ObjectAccessors, and every
 * setter calls setModelChanged(true) after writing. The title and characters-left columns share
 * CHILD_COLUMN_ID, and the title setter recomputes the remaining count from TITLE_MAX_LENGTH. The
 * list descriptors are created through ModelDescriptorsFactory while the constructor runs, and its
 * declared reflection exceptions go to the caller.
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

public class CreateDocumentHeaderModelDescriptor extends TableModelDescriptor
{
	/**
	 * The characters-left column uses this string as its id and the title column as its child
	 * column id; both uses must carry the same value.
	 */
	private String		CHILD_COLUMN_ID	= "CHILD_COLUMN_ID";
	/**
	 * Public static and not final: setMaxLength reads it once at construction, while the title
	 * setter reads it on every edit, so a later change makes the two disagree.
	 */
	public static int	TITLE_MAX_LENGTH	= 150;

	public CreateDocumentHeaderModelDescriptor(String descriptorName) throws InvocationTargetException,
			NoSuchMethodException, InstantiationException, IllegalAccessException
	{
		super(descriptorName);

		// The three attribute columns share one pattern: get returns the stored String, set casts
		// the chosen value to String, and each column gets its own list descriptor key from
		// ModelDescriptorsFactory.
		AuGridObjectPair nameAttributePair = new AuGridObjectPair("Название", new ObjectAccessor()
		{
			public Object getValue(Object obj) throws Exception
			{
				return ((NewsModel) obj).getAttributeName();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				((NewsModel) obj).setAttributeName((String) value);
				setModelChanged(true);
			}
		});

		// The attribute columns pass 0 with 2, 3 and 4; the file columns take 0 and 1 and the
		// title takes 5, so the second values cover 0 to 5 without repeats.
		nameAttributePair.putConstraints(0, 2);
		nameAttributePair.setEditableControlType(3);
		nameAttributePair.setMetadata(new AuItemSelection.ResultListActionData("", "Название", "",
				ModelDescriptorsFactory.createTableDescriptor("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS"),
				"Открыть список атрибутов", Integer.valueOf(0)));
		addColumn(nameAttributePair, true);

		AuGridObjectPair importanceAttributePair = new AuGridObjectPair("Важность", new ObjectAccessor()
		{
			public Object getValue(Object obj) throws Exception
			{
				return ((NewsModel) obj).getAttributeImportance();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				((NewsModel) obj).setAttributeImportance((String) value);
				setModelChanged(true);
			}
		});

		importanceAttributePair.putConstraints(0, 3);
		importanceAttributePair.setEditableControlType(3);
		// The importance list reuses the "Название" heading and the button caption of the name
		// list; only the descriptor key differs.
		importanceAttributePair.setMetadata(new AuItemSelection.ResultListActionData("", "Название", "",
				ModelDescriptorsFactory.createTableDescriptor("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS"),
				"Открыть список атрибутов", Integer.valueOf(0)));
		addColumn(importanceAttributePair, true);

		AuGridObjectPair statusAttributePair = new AuGridObjectPair("Статус", new ObjectAccessor()
		{
			public Object getValue(Object obj) throws Exception
			{
				return ((NewsModel) obj).getAttributeStatus();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				((NewsModel) obj).setAttributeStatus((String) value);
				setModelChanged(true);
			}
		});

		statusAttributePair.putConstraints(0, 4);
		statusAttributePair.setEditableControlType(3);
		// The status list uses "Статус" as its heading but keeps the same button caption as the
		// other two lists.
		statusAttributePair.setMetadata(new AuItemSelection.ResultListActionData("", "Статус", "",
				ModelDescriptorsFactory.createTableDescriptor("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS"),
				"Открыть список атрибутов", Integer.valueOf(0)));
		addColumn(statusAttributePair, true);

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
						// Parsing comes before the write, so non-numeric text throws
						// NumberFormatException and leaves the row and the changed flag as they
						// were.
						model.setCharactersLeft(Integer.parseInt((String) value));
						setModelChanged(true);
					}
				});
		charactersLeftColumn.putConstraints(1, 0);
		// Flagged as a slave and bound to CHILD_COLUMN_ID; the title setter below also rewrites
		// this count.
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

		AuGridObjectPair titleColumn = new AuGridObjectPair("Заголовок новости", new ObjectAccessor()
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
				// The count is 150 minus the title length: a 12-character title leaves 138. A
				// title over 150 gives a negative count, and a null value is stored by setTitle
				// before length() throws NullPointerException.
				model.setCharactersLeft(TITLE_MAX_LENGTH - ((String) value).length());
				setModelChanged(true);
			}
		});

		// The only column here that uses the five-argument putConstraints form.
		titleColumn.putConstraints(0, 5, 2, 0, 0);
		titleColumn.sizeWidthToFit();
		titleColumn.setMaxLength(TITLE_MAX_LENGTH);
		titleColumn.setChildColumnId(CHILD_COLUMN_ID);
		addColumn(titleColumn, true);
	}
}
