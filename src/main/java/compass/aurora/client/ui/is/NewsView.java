/*
 * Builds the editing form for a news document: a title capped at NEWS_TITLE_MAXLEN characters, a
 * file picker, read-only file type and size fields, and publication start and end dates. init lays
 * out the columns, and refresh then finds controls by their header text to hook up listeners.
 * propertyChange refreshes the type and size labels whenever a new file is picked. updateBO copies
 * the chosen file's name, MIME type and bytes into the Document, and for HTML it also registers
 * the local images the page references.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Document;
import compass.aurora.client.ui.AuComplexGridView;
import compass.aurora.client.ui.AuFileField;
import compass.aurora.client.ui.GuiException;
import compass.aurora.server.is.util.HtmlParser;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.MIMEUtil;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * 
 * Page "News" (we create new articles and manage them)
 * 
 *
 */
public class NewsView
	extends AuComplexGridView
	implements PropertyChangeListener
{
	public static final int NEWS_TITLE_MAXLEN = 150;
	/**
	 * Constructor for NewsView.
	 */
	public NewsView()
	{
		this(3, 5);
	}
	/**
	 * Constructor for NewsView
	 * with definition of the table parameters.
	 * rowLimit = rowLimit of the inner gridTable.
	 * colLimit = colLimit of the inner gridTable.
	 */
	protected NewsView(int rowLimit, int colLimit)
	{
		super(rowLimit, colLimit);
	}

	/**
	 * Must match the title column header passed to addColumn in init exactly, surrounding spaces
	 * included, because refresh finds the title control by this text.
	 */
	protected String  titleField = " Заголовок новости ";
	/**
	 * @see compass.aurora.client.ui.AuComplexGridView#init()
	 */
	public void init()
	{
		setLabelSize(160);
		getDescriptor().addColumn(
			" Заголовок новости ",
			"Title",
			true,
			200);
		// The title spans four grid columns, and the dummy column after it starts with the text
		// "0".
		getDescriptor().getLastColumn().setSpanColumns(4);
		getDescriptor().getLastColumn().setMaxLength(NEWS_TITLE_MAXLEN);
		getDescriptor().addDummyColumn(" Осталось символов ", "0");
		
		getDescriptor().addColumn(" Файл с текстом", "File", true, 200);
		getDescriptor().getLastColumn().setSpanColumns(3);
		
		getDescriptor().addColumn(" Тип файла ", "FileType");
		getDescriptor().addColumn(" Размер файла, кБ ", "FileSizeKB");
		getDescriptor().addColumn(" Начало публикации ", "ValidFromA", true, 200);
		getDescriptor().addColumn(" Окончание публикации ", "ValidThroughA", true, 200);
		getDescriptor().addDummyColumn("", "");
		getDescriptor().getLastColumn().setSpanColumns(3);
	}
	/**
	 * @see compass.aurora.client.ui.AuComplexGridView#refresh()
	 */
	public void refresh() throws GuiException
	{
		// The base refresh runs before the lookups below, which fetch controls by their header
		// labels.
		super.refresh();
		try
		{
			AuFileField fileField = (AuFileField)getLabel(getIndex()).getLabelFor();
			fileField.addPropertyChangeListener(this);
			
			JTextField tf = (JTextField)getLabel( titleField ).getLabelFor();
			tf.addKeyListener( maxLenVerifier );
			// A synthetic key-typed event on the title field makes maxLenVerifier check the
			// current text once at once, before the user types anything.
			maxLenVerifier.keyTyped( new KeyEvent( tf, 0, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0' ));
		}
		catch (Exception e)
		{
			// Any failure here, such as a missing label or a control of an unexpected type, is
			// only printed, and refresh still completes.
			e.printStackTrace();
		}
	}

	/**
	 * Must equal the file column header in init; refresh uses it through getIndex to find the
	 * AuFileField.
	 */
	protected final static String FILE_NAME_LABEL = " Файл с текстом";
	protected String getIndex()
	{
		return FILE_NAME_LABEL;
	}

	/**
	 * @see compass.aurora.client.ui.AuComplexGridView#updateBO()
	 */
	public void updateBO() throws Exception
	{
		super.updateBO();
		BusinessObject bo = this.getBusinessObject();
		// Objects that are not a Document get only the base update.
		if (bo == null || ! (bo instanceof Document))
			return;
		Document doc = (Document)bo;
		
		File f = doc.getFile();
		
		// With no file or an empty name, the document's name, type and body are left as they were.
		if (f == null || f.getName().equals(""))
			return;
		
		doc.setFileName(f.getName());
		
		String ext = getFileExt(f.getName());
		String mime = null;
		if (ext != null)
		{
			mime = MIMEUtil.getMimeByExt(ext);
			doc.setContentType(mime);
		}
		// The body holds the whole file content, read from its absolute path.
		doc.setBody(Util.readFile(f.getAbsolutePath()));
		try
		{
			Collection imageUrls = configImageCollection(mime, f);
			loadImagesInBO(imageUrls);
		}
		catch (Exception ex)
		{
			// An IOException from parsing the HTML reaches here and is rethrown as GuiException;
			// image read errors are handled inside loadImagesInBO.
			throw new GuiException(ex);
		}
	}

	/**
	 * Returns null for any type other than text/html. For HTML it collects v:imagedata src values,
	 * and only when there are none does it fall back to img src, so a page with both kinds yields
	 * only the first.
	 */
	private static Collection configImageCollection(String mime, File f) throws IOException
	{
		Collection imageUrls = null;
		if ("text/html".equals(mime))
		{
			imageUrls = HtmlParser.findImages(f, "v:imagedata", "src");
			if (imageUrls.isEmpty())
				imageUrls = HtmlParser.findImages(f, "img", "src");
		}
		return imageUrls;
	}

	private void loadImagesInBO(Collection imageUrls)
	{
		/*
		 * если в документе есть картинки - регистрируем их в Document
		 * чтобы ObjectStorage отослал их на сервер вместе с документом
		 */
		if (imageUrls != null && imageUrls.size() > 0)
		{
			Document doc = (Document)getBusinessObject();
			File f = doc.getFile();
			
			String msg = "Документ содержит " + imageUrls.size() + " картинку(и):\n";
			try
			{
				for (Iterator it = imageUrls.iterator(); it.hasNext(); )
				{
					String url = (String)it.next();
					// Each URL is resolved against the HTML file's directory by plain
					// concatenation: "pic.gif" referenced from /news/a.html becomes /news/pic.gif.
					String imageFile = f.getParentFile() + File.separator + url;
					byte[] imgBytes = Util.readFile(imageFile);
					// The URL string is the key under which the image is stored, and its MIME type
					// comes from the URL's extension.
					doc.addImage(url, imgBytes,
						MIMEUtil.getMimeByExt(getFileExt(url)));
					// Size in whole kilobytes, rounded down: 1500 bytes shows as 1kB.
					msg += imageFile + " (" + (imgBytes.length / 1024) + "kB)\n";
				}
				
				msg += "Файлы картинок будут загружены на сервер вместе с документом.";
			}
			catch (Exception e1)
			{
				// The first unreadable image stops the loop; images already added stay on the
				// document, and the closing line is replaced by a warning.
				e1.printStackTrace();
				msg += "Одна или более картинок не найдены.\n" +
					"Проверьте наличие файлов картинок и правильность их расположения.";				
			}
			// Shown whenever at least one image URL was found, whether or not every file could be
			// read.
			JOptionPane.showMessageDialog(this, msg);
		}
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		try
		{
			// Only the "File" property is handled; other property changes from the file field are
			// ignored.
			if (!e.getPropertyName().equals("File"))
				return;
			JLabel lFileType = getValueLabel(FILE_TYPE_LABEL);
			JLabel lFileSize = getValueLabel(FILE_SIZE_LABEL);
			// If either control is missing or is not a JLabel, nothing is updated.
			if (lFileType == null || lFileSize == null)
				return;
			
			File f = (File)e.getNewValue();
			// Rounds up by always adding one: 1500 bytes gives 2, exactly 2048 gives 3, and an
			// empty file gives 1.
			long sizeKB = (f.length() / 1024) + 1;
			lFileSize.setText("" + sizeKB);
			
			String ext = getFileExt(f.getName());
			if (ext != null)
			{
				String mime = MIMEUtil.getMimeByExt(ext);
				lFileType.setText(MIMEUtil.getLabelByMime(mime));
			}
		}
		catch (Exception ex)
		{
			// Wrapped in GuiException, which must be unchecked since propertyChange declares no
			// exceptions; a new value that is not a File fails here.
			throw new GuiException(ex);
		}
	}

	private JLabel getValueLabel(String header)
	{
		Component comp = getValueControl(header);
		if (comp instanceof JLabel)
			return (JLabel)comp;
		return null;
	}

	/**
	 * Returns the component the header's label points to with labelFor, or null when no label has
	 * that header.
	 */
	private Component getValueControl(String header)
	{
		javax.swing.JLabel label = getLabel(header);
		if (label == null)
			return null;
		return label.getLabelFor();
	}

	/**
	 * Returns the text after the last dot with its case kept: "a.b.HTM" gives "HTM", while
	 * "README" and "x." both give an empty string.
	 */
	protected static String getFileExt(String fileName)
	{
		String res;
		int pos = fileName.lastIndexOf('.');
		if (pos >= 0)
			res = fileName.substring(pos + 1);
		else
			res = ""; 
		return res;
	}

	protected static final String FILE_TYPE_LABEL = " Тип файла ";
	protected static final String FILE_SIZE_LABEL = " Размер файла, кБ ";

	/**
	 * One instance is created with the view and reused on every refresh.
	 */
	private final KeyListener maxLenVerifier = new MaxLenVerifier( this );
}
