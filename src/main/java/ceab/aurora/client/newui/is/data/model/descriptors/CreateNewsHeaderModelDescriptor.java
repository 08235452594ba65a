/*
 * Builds the header form for a news item in a NewsModel: a text file with its type and size,
 * publication start and end dates, and a title with a characters-left counter. Each column reaches
 * the model through an anonymous ObjectAccessor, and each setter calls setModelChanged(true) after
 * writing. The title and counter columns share CHILD_COLUMN_ID, and title edits recompute the
 * count from TITLE_MAX_LENGTH. It builds no list descriptors, so unlike the declaration and
 * document headers it declares no checked exceptions.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.is.data.model.NewsModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.io.File;

public class CreateNewsHeaderModelDescriptor extends TableModelDescriptor
{
	/**
	 * The counter column takes this string as its id and the title column as its child column id;
	 * both must keep the same value.
	 */
	private String		CHILD_COLUMN_ID	= "CHILD_COLUMN_ID";
	/**
	 * Public static and not final: setMaxLength reads it once at construction, while the title
	 * setter reads it on every edit.
	 */
	public static int	TITLE_MAX_LENGTH	= 150;

	public CreateNewsHeaderModelDescriptor(String descriptorName)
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
						// Parsing comes first, so non-numeric text throws NumberFormatException
						// before the row or the changed flag changes.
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

		// Both publication-date setters cast the value to AuDate and store it as given; neither
		// compares start with end, so the model can hold an end before its start.
		AuGridObjectPair validFromAColumn = new AuGridObjectPair("Начало публикации", new ObjectAccessor()
		{

			public Object getValue(Object obj) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				return model.getValidFromA();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				model.setValidFromA((AuDate) value);
				setModelChanged(true);
			}
		});

		validFromAColumn.putConstraints(0, 2);
		// Only the start-date column sets a title width, 90.
		validFromAColumn.setTitleWidth(90);
		validFromAColumn.setEditableControlType(7);
		addColumn(validFromAColumn, true);

		AuGridObjectPair validThroughAColumn = new AuGridObjectPair("Окончание публикации", new ObjectAccessor()
		{

			public Object getValue(Object obj) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				return model.getValidThroughA();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				NewsModel model = (NewsModel) obj;
				model.setValidThroughA((AuDate) value);
				setModelChanged(true);
			}
		});

		validThroughAColumn.putConstraints(0, 3);
		validThroughAColumn.setEditableControlType(7);
		addColumn(validThroughAColumn, true);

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
				// The count is 150 minus the new length: "Sales up" (8 characters) leaves 142. A
				// title over 150 gives a negative count, and a null value is stored by setTitle
				// before length() throws NullPointerException.
				model.setCharactersLeft(TITLE_MAX_LENGTH - ((String) value).length());
				setModelChanged(true);
			}
		});

		titleColumn.putConstraints(0, 4, 2, 0, 0);
		titleColumn.sizeWidthToFit();
		titleColumn.setMaxLength(TITLE_MAX_LENGTH);
		titleColumn.setChildColumnId(CHILD_COLUMN_ID);
		addColumn(titleColumn, true);
	}
}
