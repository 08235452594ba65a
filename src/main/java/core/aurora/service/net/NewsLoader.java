/*
 * Downloads the body at a URL into a file inside destDir. load connects, walks the headers, and
 * then picks the output file. The file name comes from the Content-Disposition header, or from
 * "file" plus idFile plus an extension mapped from Content-Type. The bytes are then copied into
 * that file. Each step reports failure as a LoaderException, which load logs instead of passing
 * on. conn is set only by connect, so the header methods work only after connect. The no-argument
 * getExt reads the file that getOut chose.
 */
package core.aurora.service.net;

import core.aurora.service.MIMEUtil;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Properties;

public class NewsLoader
{
    protected Properties envVars;
    public static final String DEFAULT_FILE_NAME = "file";
    /**
     * Size of each read chunk in the copy loop.
     */
    private static final int BUF_SIZE = 2000;
    private static final String FILE_NAME_ATTR = "Content-Disposition";
    private static final String FILE_SIZE_ATTR = "Content-Length";
    private static final String FILE_TYPE = "Content-Type";


    private URL url;
    private URLConnection conn;
    
    private String address;
    
    private File destDir;
    
    private File file; // file attachment

    /**
     * A malformed address is logged and leaves url null; connect then throws, and load only logs
     * "Cannot load file".
     */
    public NewsLoader(String address, File destDir)
    {        
        this.address = address;
        this.destDir = destDir;
        
        try {
            url = new URL(address);
        }
        catch (MalformedURLException err) {
            LoggerContainer.error("Invalid url.");
            url = null;
        }
    }

    /**
     * address stays null with this constructor; only url is used afterwards.
     */
    public NewsLoader(URL url, File destDir)
    {
        this.url = url;
        this.destDir = destDir;
    }

    /**
     * Never lets LoaderException reach the caller: a failed step is logged, and getFile reports
     * whichever file was chosen before the failure.
     */
    public void load()
    {
        try {
            connect();
            printHeader();

            InputStream in = getIn();

            OutputStream out = getOut();
           
            // The copy loop runs until Content-Length bytes are counted; a missing length
            // (e.g. chunked encoding) gives -1, read up to the end of stream.
            int size = getHeaderIntAttr(FILE_SIZE_ATTR);

            try {
                byte[] buf = new byte[BUF_SIZE];
                int realSize;
                do {
                    // read returns -1 at end of stream, so a stream shorter than Content-Length
                    // fails here.
                    realSize = in.read(buf);
                    if (realSize < 0) {
                        // With Content-Length 5000, reads of 2000, 2000 and 1000 bring size to 0.
                        // The loop then stops without waiting for end of stream. With -1, size
                        // only grows more negative, so only the break ends the loop.
                        if (size > 0) throw new IOException("Unexpected end of data");
                        break;
                    }
                    out.write(buf,0,realSize);
                    size -= realSize;
                }
                while (size != 0);

                in.close();
                out.close();
            }
            catch (IOException io_err) {
                LoggerContainer.error("Translate data error");
                // The IOException is logged and turned into LoaderException, so the outer catch
                // also logs "Cannot load file".
                throw new LoaderException();
            }
        }
        catch (LoaderException e) {
            LoggerContainer.error("Cannot load file");
        }
    }
    
    /**
     * Call this before load; the value appears in default names, e.g. "file7.<ext>" for idFile
     * "7".
     */
    public void setIdFile(String idFile) {
        this.idFile = idFile;
    }
    
    public File getFile() {
        return file;
    }

    protected void connect() throws LoaderException
    {
        try {
            if(url == null) throw new LoaderException();
            conn = url.openConnection();
            conn.connect();
        }
        catch (IOException err) {
            // The stack trace goes to standard error as well as to the logger.
            err.printStackTrace();
            LoggerContainer.error("Cannot connection.");
            throw new LoaderException();
        }
    }

    protected String getHeaderAttr(String attr)
    {
        return conn.getHeaderField(attr);
    }

    /**
     * A missing header gives -1, which load treats as "length unknown"; a value that is not a
     * number aborts the load.
     */
    protected int getHeaderIntAttr(String attr) throws LoaderException
    {
        String str = getHeaderAttr(attr);
        if (str == null) return -1;
        try {
            return Integer.parseInt(str);
        }
        catch (NumberFormatException e) {
            LoggerContainer.error("Invalid int header attr.");
            throw new LoaderException();
        }
    }

    protected InputStream getIn() throws LoaderException
    {
        try {
            return conn.getInputStream();
        }
        catch (IOException e) {
            LoggerContainer.error("Cannot get input data.");
            throw new LoaderException();
        }
    }

    /**
     * Tries the attachment name first. If the file cannot be opened, it falls back to "file" +
     * idFile + that name's extension. For example, "report.final.pdf" with idFile "3" gives
     * "file3.final.pdf".
     */
    protected OutputStream getOut() throws LoaderException
    {
        String fileName = getAttachFileName();
        
        file = null;
        file = new File(destDir.getAbsoluteFile() + "/" + fileName);

        OutputStream out = getOut(file);
        if (out == null) {
            fileName = DEFAULT_FILE_NAME + idFile + getExt(fileName);
            file = new File(destDir.getAbsoluteFile() + "/" + fileName);
            out = getOut(file);
            if (out == null) throw new LoaderException();
        }
        
        return out;
    }
    
    private static OutputStream getOut(File f) {
        OutputStream out;
        try {
            out = new FileOutputStream(f);
        }
        catch (IOException e) {
            out = null;
        }
        return out;
    }
    
        
    /**
     * Takes the text from the first dot, including the dot: "a.tar.gz" gives ".tar.gz", and a name
     * with no dot gives "".
     */
    protected String getExt(String file)
    {
        String ext;
        int indPoint = file.indexOf(".");
        if (indPoint > -1) {
            ext = file.substring(indPoint,file.length());
        }
        else {
            ext = "";
        }
        return ext;
    }

    /**
     * For attachment; filename="a%20b.txt", the text between the quotes is "a%20b.txt", which
     * decodes to "a b.txt". A header without a quoted part falls back to the default name.
     */
    protected String getAttachFileName()
    {
        String disp = getHeaderAttr(FILE_NAME_ATTR);

        String res;

        if (disp != null) {
            // Takes the text between the first and last double quote; without two quotes the name
            // is built as when the header is absent.
            int beg = disp.indexOf("\"");
            String subdisp = disp.substring(beg+1);
            int end = subdisp.lastIndexOf("\"");
            res  = end < 0 ? DEFAULT_FILE_NAME + idFile + "." + getSinteticExt() : subdisp.substring(0,end);
            try {
                res = URLDecoder.decode(res,"UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Keeps only the part after the last '/' or '\', so a decoded "dir/x.txt" becomes
            // "x.txt" and no directory part is kept.
            res = res.substring(Math.max(res.lastIndexOf('/'), res.lastIndexOf('\\')) + 1);
        }
        else {
            res = DEFAULT_FILE_NAME + idFile + "." + getSinteticExt();
        }
    
        return res;
    }

    /**
     * Returns an extension without the leading dot, unlike getExt(String). It needs file, so call
     * it only after getOut has run.
     */
    public String getExt()
    {
        String ext = getNativeExt();
        if(ext == null){
          ext = getSinteticExt();
        }
        return ext;
    }


    /**
     * Uses the last dot, so "a.tar.gz" gives "gz"; a name without a dot gives null.
     */
    private String getNativeExt(){
        String res = null;
        String name = file.getName();
        int pos = name.lastIndexOf('.');
        if( pos >= 0) res = name.substring(pos+1);
        return res;
    }

   private String getSinteticExt(){
       String mime = getHeaderContentType();
       return MIMEUtil.getExtByMime(mime);
   }

   /**
    * Drops parameters after ';', e.g. "text/html; charset=UTF-8" becomes "text/html".
    */
   private String getHeaderContentType(){
       String mime = getHeaderAttr(FILE_TYPE);
       int splitPos = mime.indexOf(';');
       if(splitPos >= 0){
           mime = mime.substring(0,splitPos);
       }
       return mime;
   }

    /**
     * Starts at index 1 because, for HTTP, index 0 is the status line with a null key, which would
     * end the loop at once. The values are read and discarded.
     */
    protected void printHeader() throws LoaderException
    {
        String key;
        int n = 1;
        while (true) {
            key = conn.getHeaderFieldKey(n);
            if (key == null) return;
            conn.getHeaderField(n);
            n++;
        }
    }
        

    /**
     * Empty by default, so default names are "file" followed by the extension.
     */
    private String idFile = "";

}
