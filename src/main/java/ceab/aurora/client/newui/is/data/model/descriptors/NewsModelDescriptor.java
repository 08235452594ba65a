/*
 * Defines the twelve columns of a table over NewsModel rows on a MutableTableModelDescriptor. Each
 * column pairs a title constant with an anonymous ObjectAccessor that casts the row object to
 * NewsModel and reads or writes one property. The title column gets an HTML renderer and an
 * HTML-aware comparator. The category and file-type columns transform the value on read, and the
 * two creation-date columns are disabled. Every accessor assumes NewsModel rows, so any other row
 * type throws ClassCastException.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.HTMLWrappedTextComparatorAdapter;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.widget.MutableTableModelDescriptor;
import ceab.aurora.client.newui.widget.renderers.HtmlTableCellRenderer;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class NewsModelDescriptor extends MutableTableModelDescriptor{
	/**
	 * Column titles for the constructor below; each constant is used by exactly one column.
	 */
	public static final String TITLE_COLUMN_NAME = "Заголовок";
	public static final String CREATION_DATE_COLUMN_NAME = "Дата публикации";
	public static final String TYPE_COLUMN_NAME  = "Тип";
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
	 * Builds the columns in this order: title, publication date, type, creation date, category,
	 * valid from, valid through, file type, file size, group name, group description, author.
	 */
	public NewsModelDescriptor (String sFormID){
		super(sFormID);
		
		//Заголовок
		AuTableColumn titleColumn = new AuTableColumn(
				TITLE_COLUMN_NAME
				,new ObjectAccessor(){
			@Override
			public Object getValue(Object p_Currentobject) throws Exception {
				return ((NewsModel)p_Currentobject).getTitle ();
			}

			//Задаем новое значение поля title
			@Override
			public void setValue(Object p_Currentobject, Object p_Value)
			throws Exception {
				((NewsModel)p_Currentobject).setTitle ((String)p_Value);
			}
		});
		titleColumn.setPreferredWidth (500);
		titleColumn.setEnabled (true);
		// Only this column is added with its own renderer, HtmlTableCellRenderer; every other
		// column uses the single-argument addColumn.
		addColumn (titleColumn, new HtmlTableCellRenderer());
		// The comparator is set by index 0, which matches the title column only while it stays the
		// first column added; inserting a column before it would attach the comparator to that
		// column instead.
		setComparator (0, new HTMLWrappedTextComparatorAdapter ());
		
		// Дата публикации
		AuTableColumn creationDateColumn = new AuTableColumn(
				 CREATION_DATE_COLUMN_NAME
				,new ObjectAccessor(){
			// The setter casts to java.util.Date, so the table must hand back a Date for this
			// column.
			@Override
			public Object getValue(Object p_Currentobject) throws Exception {
				return ((NewsModel)p_Currentobject).getCreationDate ();
			}

			//Задаем новое значение поля creationDate
			@Override
			public void setValue(Object p_Currentobject, Object p_Value)
			throws Exception {
				((NewsModel)p_Currentobject).setCreationDate ((Date)p_Value);
			}
		});
	
		// This column and the creation-date column further down are the only two set disabled; the
		// other columns with a setEnabled call are enabled.
		creationDateColumn.setEnabled (false);
		creationDateColumn.setPreferredWidth (20);
		addColumn (creationDateColumn);
		
		//Тип	
	 AuTableColumn typeColumn = new AuTableColumn(
	 		 TYPE_COLUMN_NAME
	 	  ,new ObjectAccessor(){
         @Override
         public Object getValue(Object p_Currentobject) throws Exception {
             return ((NewsModel)p_Currentobject).getType ();
         }

         //Задаем новое значение поля type
         @Override
         public void setValue(Object p_Currentobject, Object p_Value) throws Exception {
             ((NewsModel)p_Currentobject).setType ((String)p_Value);
         }
     });
	    typeColumn.setPreferredWidth (20);
	    typeColumn.setEnabled (true);
	    addColumn (typeColumn);

//Дата создания
AuTableColumn declarationCreationDateColumn = new AuTableColumn(
		DECLARATION_CREATION_DATE_COLUMN_NAME
		,new ObjectAccessor(){
	// Unlike the publication and validity dates, which take java.util.Date, this setter casts to
	// AuDate, so a plain Date fails the cast.
	@Override
	public Object getValue(Object p_Currentobject) throws Exception {
	return ((NewsModel)p_Currentobject).getDeclarationCreationDate ();
	}

	//Задаем новое значение поля declarationCreationDate
	@Override
	public void setValue(Object p_Currentobject, Object p_Value)
	throws Exception {
	((NewsModel)p_Currentobject).setDeclarationCreationDate ((AuDate)p_Value);
	}
	});
	declarationCreationDateColumn.setEnabled (false);
	declarationCreationDateColumn.setPreferredWidth (20);
	addColumn (declarationCreationDateColumn);  



// Категория декларации
AuTableColumn categoryColumn = new AuTableColumn(
		DECLARATION_CATEGORY_COLUMN_NAME
		,new ObjectAccessor(){
// Maps the numeric category id to a display name. For example, id 2 passes only the second test
// and gives "Food". The three tests exclude each other, so their order does not matter, and any
// other id, such as 0 or 4, returns the initial empty string.
@Override
public Object getValue(Object p_Currentobject) throws Exception {
   final String CATEGORY_CHOCOLATE = "Chocolate";
   final String CATEGORY_FOOD = "Food";
   final String CATEGORY_PETCARE = "Petcare";
   String category = "";
   if(((NewsModel)p_Currentobject).getCategoryId()==1){
   	category = CATEGORY_CHOCOLATE;
   }
   if(((NewsModel)p_Currentobject).getCategoryId()==2){
   	category = CATEGORY_FOOD;
    }
   if(((NewsModel)p_Currentobject).getCategoryId()==3){
	        category = CATEGORY_PETCARE ;
	 }
// The setter below casts its value to Integer, while this getter returns a name string, so values
// read from and written to this column differ in type.
return category;
}

//Задаем новое значение поля categoryId
@Override
public void setValue(Object p_Currentobject, Object p_Value)
throws Exception {
((NewsModel)p_Currentobject).setCategoryId ((Integer)p_Value);
}
});
categoryColumn.setPreferredWidth (20);
categoryColumn.setEnabled (true);
addColumn (categoryColumn);  

//Действует с 
AuTableColumn validFromColumn  = new AuTableColumn(
		VALID_FROM_COLUMN_NAME
		,new ObjectAccessor(){
	@Override
	public Object getValue(Object p_Currentobject) throws Exception {
	return ((NewsModel)p_Currentobject).getValidFrom ();
	}

	//Задаем новое значение поля validFrom
	@Override
	public void setValue(Object p_Currentobject, Object p_Value)
	throws Exception {
	((NewsModel)p_Currentobject).setValidFrom((Date)p_Value);
	}
	});
	validFromColumn.setPreferredWidth (20);
	validFromColumn.setEnabled (true);
	addColumn (validFromColumn);

	//Действует по 
AuTableColumn validThroughColumn  = new AuTableColumn(
		VALID_THROUGH_COLUMN_NAME
   ,new ObjectAccessor(){
	@Override
	public Object getValue(Object p_Currentobject) throws Exception {
	return ((NewsModel)p_Currentobject).getValidThrough ();
	}

	//Задаем новое значение поля validThrough
	@Override
	public void setValue(Object p_Currentobject, Object p_Value)
	throws Exception {
	((NewsModel)p_Currentobject).setValidThrough((Date)p_Value);
	}
	});
	validThroughColumn.setPreferredWidth (20);
	validThroughColumn.setEnabled (true);
	addColumn (validThroughColumn);

// Тип файла

AuTableColumn fileTypeColumn = new AuTableColumn(		
		FILE_TYPE_COLUMN_NAME
		,new ObjectAccessor(){
@Override
public Object getValue(Object p_Currentobject) throws Exception {
// Removes every '<' and '>' from the file type before display; for example "<pdf>" becomes "pdf".
// A null value skips the replacement and is returned as null.
String text = ((NewsModel)p_Currentobject).getFileType ();
if (text != null)
{
	text = text.replace("<", "");
	text = text.replace(">", "");
}
return text;
}

//Задаем новое значение поля fileType
@Override
public void setValue(Object p_Currentobject, Object p_Value)
throws Exception {
((NewsModel)p_Currentobject).setFileType ((String)p_Value);
}
});
fileTypeColumn.setPreferredWidth (20);
fileTypeColumn.setEnabled (true);
addColumn (fileTypeColumn);

AuTableColumn fileSizeKBColumn  = new AuTableColumn(	
		FILE_SIZE_COLUMN_NAME
	,new ObjectAccessor(){
	// The setter casts to Integer, so the size must be given in whole kilobytes as an Integer.
	@Override
	public Object getValue(Object p_Currentobject) throws Exception {
	return ((NewsModel)p_Currentobject).getFileSizeKB ();
	}

	//Задаем новое значение поля fileSizeKB
	@Override
	public void setValue(Object p_Currentobject, Object p_Value)
	throws Exception {
	((NewsModel)p_Currentobject).setFileSizeKB ((Integer)p_Value);
	}
	});
	fileSizeKBColumn.setPreferredWidth (10);
	fileSizeKBColumn.setEnabled (true);
	addColumn (fileSizeKBColumn);

// Наименование группы
AuTableColumn nameColumn = new AuTableColumn(	
		GROUP_NAME_COLUMN_NAME
	,new ObjectAccessor(){
	@Override
	public Object getValue(Object p_Currentobject) throws Exception {
	return ((NewsModel)p_Currentobject).getGroupName();
	}

	//Задаем новое значение поля groupName
	@Override
	public void setValue(Object p_Currentobject, Object p_Value)
	throws Exception {
	((NewsModel)p_Currentobject).setGroupName((String)p_Value);
	}
	});
	// The group name, group description and author columns get no preferred width and no
	// setEnabled call, so they keep AuTableColumn's defaults.
	addColumn (nameColumn);

// Описание группы	
AuTableColumn groupDescriptionColumn = new AuTableColumn(	
		GROUP_DESCRIPTION_COLUMN_NAME
	,new ObjectAccessor(){
	@Override
	public Object getValue(Object p_Currentobject) throws Exception {
	return ((NewsModel)p_Currentobject).getGroupDescription ();
	}

	//Задаем новое значение поля groupDescription
	@Override
	public void setValue(Object p_Currentobject, Object p_Value)
	throws Exception {
	((NewsModel)p_Currentobject).setGroupDescription((String)p_Value);
	}
	});
	addColumn (groupDescriptionColumn);

// Автор документа
AuTableColumn authorFullNameColumn = new AuTableColumn(		
		AUTHOR_FULLNAME_COLUMN_NAME
	,new ObjectAccessor(){
	@Override
	public Object getValue(Object p_Currentobject) throws Exception {
	return ((NewsModel)p_Currentobject).getAuthorFullName ();
	}

	//Задаем новое значение поля authorFullName
	@Override
	public void setValue(Object p_Currentobject, Object p_Value)
	throws Exception {
	((NewsModel)p_Currentobject).setAuthorFullName((String)p_Value);
	}
	});
	addColumn (authorFullNameColumn);
	}
}
