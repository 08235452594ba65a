/*
 * Maps file extensions to MIME types and MIME types to display labels, using two resource bundles
 * loaded once when the class initializes; a missing bundle makes class initialization fail. Each
 * lookup falls back to a fixed value instead of throwing when a key is absent.
 */
package core.aurora.service;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

//---------------------------------------------------------------------------
//Данный класс используется для оперирования кодами МИМЕ-типов
//---------------------------------------------------------------------------
public class MIMEUtil
{
    private MIMEUtil()
    {
        // Throwing here keeps the class from being instantiated, even by reflection.
        throw new AssertionError();
    }

    private static ResourceBundle mime2label = ResourceBundle.getBundle("mime2label");
    private static ResourceBundle ext2mime = ResourceBundle.getBundle("ext2mime");

    public static String getMimeByExt(String ext)
    {
        try
        {
            // Extensions are lower-cased before lookup, so "PDF" and "pdf" match the same key;
            // unknown ones fall back to the entry under "exe", the same value getDefaultMime
            // returns.
            return ext2mime.getString(ext.toLowerCase());
        }
        catch (MissingResourceException ex)
        {
            return ext2mime.getString("exe");
        }
    }

    //--------------------------------------------------------------------------
    public static String getExtByMime(String mime)
    {
        try
        {
            return ext2mime.getString(mime);
        }
        catch (MissingResourceException ex)
        {
            return ".dat";
        }
    }

    //--------------------------------------------------------------------------
    public static String getLabelByMime(String mime)
    {
        try
        {
            return mime2label.getString(mime);
        }
        catch (MissingResourceException ex)
        {
            return "<Неизвестен>";
        }
    }

    //--------------------------------------------------------------------------
    public static String getDefaultMime()
    {
        return ext2mime.getString("exe");
    }
}
