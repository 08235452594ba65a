/*
 * Static helpers for class lookup, name shortening, null-tolerant conversion and comparison, HTML
 * escaping, error output, exception wrapping, file copying (stream-based or through Windows cmd),
 * version strings read from ParamStorage parameters, stack-trace text and an environment report.
 * copyDir recurses and hands each plain file to copyFile, and both build child paths with
 * FILE__NAME__FORMAT. Version lookups form a chain: getJarVersion encodes getSystemVersion, which
 * takes the digits of getTitleVersion. The title and jar versions are cached in static fields that
 * are written under the Util.class lock.
 */
package russia.aurora.service;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.ParamStorage;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.LoggerContainer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessControlException;
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;

import russia.aurora.client.ui.AppletApplication;
import russia.aurora.client.ui.AuToolkit;

public class Util
{

	/**
	 * The private constructor blocks instantiation, since every member is static.
	 */
	private Util()
	{
	}

	/**
	 * Class.forName also initializes the class when it is found; only ClassNotFoundException maps
	 * to false, and other loading errors propagate.
	 */
	public static boolean isClassExists(String className)
	{
		try
		{
			Class.forName(className);
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}

    /**
     * A Class argument is used directly and any other object contributes its runtime class;
     * getSimpleName yields an empty string for anonymous classes.
     */
    public static String getShortClassName(Object o)
    {
        Class<?> clazz;
        if (o instanceof Class)
            clazz = (Class) o;
        else
            clazz = o.getClass();

        return clazz.getSimpleName();	
    }

    /**
     * For "a.b.Foo" the text after the last dot gives "Foo"; a name without dots is returned
     * unchanged, and a nested "a.Outer$Inner" keeps "Outer$Inner".
     */
    public static String getShortClassName(String className)
    {
        int dotIndex = className.lastIndexOf('.');
        if (dotIndex < 0)
            return className;
        return className.substring(dotIndex+1);
    }

    /**
     * @deprecated use {@link StringUtil#split(String, String)}
     */
    @Deprecated
    public static String[] split(String s, String delimiter) {
        return StringUtil.split(s, delimiter);
    }


    /**
     * Strings are parsed, so non-numeric text throws NumberFormatException; null is returned as
     * null, and any other non-Integer type fails the cast with ClassCastException.
     */
    public static Integer getInteger(Object value)
    {
		if (value instanceof String)
			return new Integer((String)value);
		return (Integer)value;
    }
    /**
     * Strings go to the AuDouble string constructor; null passes through, and other non-AuDouble
     * types fail the cast.
     */
    public static AuDouble getDouble(Object value)
    {
        if ( value instanceof String )
            return new AuDouble((String)value);
        return (AuDouble)value;
    }


    public static <E> E NVL(E sample, E replyIfNull)
    {
        if (sample == null)
            return replyIfNull;
        return sample;
    }

    /**
     * Replaces only <, >, " and &, copying every other character unchanged; "a<b" becomes
     * "a&lt;b". Capacity is doubled up front because each escape lengthens the text.
     */
    public static String filterTags(String s)
    {
        StringBuilder filtered = new StringBuilder(s.length() * 2);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<':
                    filtered.append("&lt;");
                    break;

                case '>':
                    filtered.append("&gt;");
                    break;

                case '"':
                    filtered.append("&quot;");
                    break;

                case '&':
                    filtered.append("&amp;");
                    break;

                default:
                    filtered.append(c);
            }
        }
        return filtered.toString();
    }

    /**
     * Pattern for stderr lines: {0} receives the current Date and {1} the message text, separated
     * by a pipe.
     */
    private static final Format

    ERROR__FORMAT = new MessageFormat("{0}|{1}");

    /**
     * A Throwable is reduced to its getMessage text, so no stack trace is printed; a null message
     * becomes "null" through String.valueOf.
     */
    public static void toErr(Object messageObject)
    {

        Date now = new Date();
        Object message = messageObject;
        if (messageObject != null && messageObject instanceof Throwable) {
            Throwable throwable = (Throwable) messageObject;
            message = throwable.getMessage();
        }
        System.err.println(StringUtil.format(ERROR__FORMAT, now, String.valueOf(message)));

    }


    /**
     * @deprecated use {@link LoggerContainer#debug(Object)}
     * @param message message to debug
     */
    @Deprecated
    public static void toOut(Object message)
	{
		LoggerContainer.debug(message);
	}



    /**
     *
     * @deprecated use {@link DateUtil#format(java.util.Date, String)}
     */
    @Deprecated
	public static String formatDate(Date date, String format)
	{
		return DateUtil.format(date, format);
	}

	public static Date parseDate(String dateString, String format) throws ParseException
	{
		return DateUtil.getDate(dateString, format);
	}

	/**
	 * An InvalidClassException, whether thrown directly or as the immediate cause, is logged
	 * before the return value is chosen. AuException instances are returned as they are, and
	 * anything else is wrapped with defaultMessage.
	 */
	public static AuException transform(String defaultMessage, Exception ex)
	{
        Throwable cause = ex.getCause();
        if (ex instanceof InvalidClassException
                || cause!=null && cause instanceof InvalidClassException)
        {
            LoggerContainer.error(ex);
        }

		if (ex instanceof AuException)
			return (AuException)ex;
		return new AuErrorException(defaultMessage, ex);
	}

	/**
	 * Joins a directory and a child name with the platform separator to form the target path.
	 */
	private static final Format FILE__NAME__FORMAT = new MessageFormat("{0}" + File.separator + "{1}");

	/**
	 * The two-argument form always descends into subdirectories.
	 */
	public static void copyDir(String src, String dest) throws IOException
	{
		copyDir(src, dest, true);
	}

	/**
	 * The destination is created with mkdir, one level only, before the source is checked, so a
	 * missing source still leaves an empty destination folder behind. Subdirectories recurse into
	 * dest/<name> when copySubdirs is true; otherwise they are skipped, and plain files land
	 * directly in dest.
	 */
	public static void copyDir(String src, String dest, boolean copySubdirs) throws IOException
	{
		File srcDir = new File(src);
		File destDir = new File(dest);


		if (!destDir.exists())
		{
			destDir.mkdir();
		}

		if (!srcDir.exists())
		{
			throw new FileNotFoundException(src + " doesn't exist");
		}

		File[] files = srcDir.listFiles();
		for (File file : files)
		{
			if (file.isDirectory())
			{
				if (copySubdirs)
					copyDir(file.getAbsolutePath(),
					        StringUtil.format(FILE__NAME__FORMAT, dest, file.getName()));
			}
			else
			{
				copyFile(file, dest);
			}
		}

	}

	/**
	 * One 1 MiB buffer is allocated on each copyFile call.
	 */
	private static final int BUFFER_LEN = 1048576;

	/**
	 * Writes dest/<input name>, replacing any existing file, then gives the copy the source's
	 * modification time.
	 */
	public static void copyFile(File inputFile, String dest) throws IOException
	{
		File outFile = new File(StringUtil.format(FILE__NAME__FORMAT, dest, inputFile.getName()));
		int read = 0;
		byte[] buffer = new byte[BUFFER_LEN];
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try
		{
			in = new BufferedInputStream(new FileInputStream(inputFile));
			out = new BufferedOutputStream(new FileOutputStream(outFile));
			// The timestamp is read before copying so it can be applied to the output once writing
			// is done.
			long lastModified = inputFile.lastModified();
			// read returns -1 at end of stream, and only the byte count actually read is written
			// from the buffer.
			do
			{
				read = in.read(buffer);
				if (read != -1)
				{
					out.write(buffer, 0, read);
				}
			}
			while (read != -1);

			outFile.setLastModified(lastModified);
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
			if (out != null)
			{
				out.close();
			}
		}

	}

    /**
     * Runs only when the os.name property contains "Windows"; /Y tells copy to overwrite an
     * existing destination without prompting.
     */
    private static void copySystemDependent( String srcPath, String dstPath ) throws Exception
    {

        if (!System.getProperty("os.name", "").contains("Windows")) {
            throw new Exception( "Util.copy(..) works only under Windows. " );
        }

        // Each path is passed as a single argument, so paths may contain spaces.
        execArgs( new String[] { "cmd", "/C", "copy", "/Y", srcPath, dstPath } );
    }
    
    /** Copy file using the Windows system copy command */
    public static void copy( String srcPath, String dstPath ) throws Exception
    {
        // Both paths are made absolute, so relative input resolves against the JVM working
        // directory before cmd runs.
        File srcFile = new File( srcPath );
        File dstFile = new File( dstPath );

        if (!srcFile.exists()) {
            throw new IllegalStateException( "\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405 srcPath \u043f\u0457\u0405\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405" );
        }

        copySystemDependent( srcFile.getAbsolutePath(), dstFile.getAbsolutePath() );
    }

    /**
     * Runtime.exec splits this single string on whitespace, so arguments with spaces are broken
     * apart; the caller blocks until the process exits, and any non-zero exit code throws.
     */
    public static void exec( String cmd ) throws Exception {
    
            Process p = Runtime.getRuntime().exec(cmd);
            int errCode = p.waitFor();
            if (errCode!=0) {
                throw new Exception( "Error executing command: " +cmd );
            }
    }        

    /**
     * The array form passes each element as its own argument; the error message joins them with
     * spaces.
     */
    private static void execArgs( String[] cmdarray ) throws Exception {
        Process p = Runtime.getRuntime().exec(cmdarray);
        int errCode = p.waitFor();
        if (errCode!=0) {
            throw new Exception( "Error executing command: " +String.join(" ", cmdarray) );
        }
    }
     
    /* check is executing os Windows. If true - execute windows dependent system command */
    public static void rmdir( String dir ) throws Exception
    {

        // Same Windows check as copySystemDependent, done before any command is built.
        if (!System.getProperty("os.name", "").contains("Windows")) {
            throw new Exception( "Util.rmdir(..) works only under Windows. " );
        }

        // /S removes the whole tree and /Q suppresses the confirmation prompt. The path is passed
        // as one argument.
        execArgs( new String[] { "cmd", "/C", "rmdir", "/Q", "/S", dir } );
    }

    /**
     * Two nulls count as equal and a single null as unequal; otherwise the result comes from
     * o1.equals.
     */
    public static boolean compareObjects(Object o1, Object o2)
    {
        if (o1 == null && o2 == null)
            return true;
        if (o1 == null || o2 == null)
            return false;
        return o1.equals(o2);
    }

    private static String cachedTitleVersion;

    /**
     * loadParams runs on every call, even when the cache is already filled. The first read of
     * "atlas.version" is kept, and a missing key is logged and replaced by "9.99".
     */
    public static String getTitleVersion()
    {
    	ParamStorage.loadParams();
    	if (cachedTitleVersion == null)
		{
			synchronized (Util.class)
			{
				try
				{
					cachedTitleVersion = ParamStorage.getParam("atlas.version");
				}
				catch (MissingResourceException e)
				{
					LoggerContainer.registerEvent(0, Util.class, e);
					cachedTitleVersion = "9.99";
				}

			}
		}

		return cachedTitleVersion;
	}

    /**
     * Not cached, so each call reads "newclient.version" again; when the key is missing, the
     * default "9.9.9" is returned.
     */
    public static String getTitleVersionNew()
    {
    	ParamStorage.loadParams();
    	String newClientVersion = "9.9.9";
    	
		synchronized (Util.class)
		{
			try
			{
				newClientVersion = ParamStorage.getParam("newclient.version");
			}
			catch (MissingResourceException e)
			{
				LoggerContainer.registerEvent(0, Util.class, e);
			}

		}

		return newClientVersion;
	}    
    
    /**
     * Concatenates every digit of the title version, so "9.99" gives 999 and "1.2.3" gives 123.
     * Any exception, such as text with no digits, is logged and leaves 0.
     */
    public static int getSystemVersion()
    {
        int version = 0;
	 	try 
	 	{
		    StringBuilder	 versionAsString = new StringBuilder();
			for ( char c : Util.getTitleVersion().trim().toCharArray() )
				if ( Character.isDigit( c ) )  versionAsString.append( c );
			version =  Integer.parseInt( versionAsString.toString() );
	 	} 
	 	catch (Exception e) 
	 	{
	 		LoggerContainer.error( e );
	 	}
	 	
     	return version;
    }
	/**
	 * Added to the system version before the hex conversion in getJarVersion.
	 */
	public static final int TO_HEX_VERSION = 12310;
	private static String cachedJarVersion;

	public static String getJarVersion()
	{
	    ParamStorage.loadParams();
	    if (cachedJarVersion!=null)
	      return cachedJarVersion;
	    synchronized(Util.class) {
                try {
    	            cachedJarVersion = Integer.toHexString(getSystemVersion() + TO_HEX_VERSION);
    
    	            int hexLength = cachedJarVersion.length();
    	            char[] digits = {'0','.','0','.','0','.','0'};
    
    	            int ddigit = 6;
    	            // Copies hex characters 1 to 4 into the even slots 0, 2, 4 and 6 from right to
    	            // left; when the hex string is longer than four characters, only its first
    	            // four appear.
    	            for (int i = 4; i > Math.max(0, 4-hexLength); i--)
    	            {
    	                digits[ddigit] = cachedJarVersion.charAt(i-1);
    	                ddigit -= 2;
    	            }
    
    	            // Rebuilds the cached string from the seven-character digit/dot template.
    	            cachedJarVersion = "";
    	            for (int i = 0; i <= 6; i++)
    	            {
    	                cachedJarVersion = cachedJarVersion + digits[i];
    	            }
                } catch (MissingResourceException e) {
    				LoggerContainer.registerEvent(0, Util.class, e);
                    cachedJarVersion = "F.F.F.F";
                }
                return cachedJarVersion;
	    }
	}
	// вычисляет версию документа
	public static  int getVersion( String docNumber )
    {
      int version = 0;
      if ( !docNumber.equals( "0" ) )
      	 if ( docNumber.indexOf( "/" ) > 0 )
         {
         	String sVersion = docNumber.substring( docNumber.indexOf( "/" ) + 1 );
         	version  = Integer.parseInt( sVersion );
         }
         else
         	version = 1;
      return version;	
    }

    /**
	 * Читает указанный файл в массив байтов
	 * @param filename - имя файла
	 * @return - массив байтов
	 */
	public static byte[] readFile(String filename) throws IOException
	{
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(filename);
			// The buffer is sized from available() and filled by a single read call.
			byte[] buf = new byte[in.available()];
			in.read(buf);
			return buf;
		} finally
		{
			if ( in != null ) in.close();
		}
	}

    /** дамп стека
     * @return строка
     */
	public static String getStackTrace(Throwable ex)
	{
		Writer buffer = new StringWriter();
		PrintWriter s = null;

		try
		{
			s = new PrintWriter(buffer, true);
			ex.printStackTrace(s);
			s.flush();
			return buffer.toString();
		} finally
		{
			if (s != null)
				s.close();
		}
	}

	/**
	 * A skip of 0 keeps every element that Thread.getStackTrace returns.
	 */
	public static String getStackTrace(final Thread thread)
	{
		return getStackTrace(thread, 0);
	}

	/**
	 * Each element's toString goes on its own line; the initial capacity is only the element
	 * count.
	 */
	public static String printStackTrace(final StackTraceElement[] elements)
	{
		StringBuilder builder = new StringBuilder(elements.length);
		for (StackTraceElement element : elements)
		{
			builder.append(element);
			builder.append("\n");
		}
		return builder.toString();
	}

	/**
	 * Drops one element from the top of the current thread's trace.
	 */
	public static String getCurrentStackTrace()
	{
		return getCurrentStackTrace(1);
	}

	/**
	 * A negative skip is treated as 1. With 5 elements and skip 2, elements 2 to 4 are printed;
	 * when skip is at least the length, the full trace is printed unchanged.
	 */
	public static String getStackTrace(final Thread thread, final int skip)
	{
		int realSkip;
		if (skip < 0)
		{
			realSkip = 1;
		}
		else
		{
			realSkip = skip;
		}

		final StackTraceElement[] currentStackTrace = thread.getStackTrace();

		final StackTraceElement[] result;
		if (currentStackTrace.length > realSkip)
		{
			result = new StackTraceElement[currentStackTrace.length - realSkip];
			System.arraycopy(currentStackTrace, realSkip, result, 0, currentStackTrace.length - realSkip);
		}
		else
		{
			result = currentStackTrace;
		}

		return printStackTrace(result);
	}

	public static String getCurrentStackTrace(final int skip)
	{
		return getStackTrace(Thread.currentThread(), skip);
	}

	/**
	 * Writes the class name and the trace minus its top two elements to stdout.
	 */
	public static void printAllocated(Class<?> cls)
	{
		final String trace = getCurrentStackTrace(2);
		System.out.println("\n*** ALLOCATED " + cls.getName() + " ***\n" + trace);
	}

	/**
	 * FileOutputStream truncates an existing file before the bytes are written.
	 */
	public static void writeFile(File file, byte[] bytes) throws Exception
	{
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			out.write(bytes);
		} finally
		{
			if (out != null) out.close();
		}
	}

	/**
	 * One key=value line per entry.
	 */
	private static final Format ENVIROUNMENT_FORMAT = new MessageFormat("{0}={1}\n");

	/**
	 * Starts with the entry point (the applet value, or "JWS" when null) and the browser version,
	 * then one line per system property. An AccessControlException stops collection at that point,
	 * and whatever was gathered is still logged at info and returned.
	 */
	public static String getUserEnvironment()
	{
		final String[] keys = {
				"java.runtime.version",
				"deployment.javaws.version",
				"javaplugin.version",
				"java.vm.vendor",
				"java.runtime.name",
				"java.vm.name",
				"java.home",
				"os.name", "os.version",
				"http.agent",
				"browser.version",
				"file.encoding",
				"user.name",
				"user.language",
				"user.timezone",
				"user.home",
				"user.dir",
				"user.region",
				"user.country",

				"trustProxy",
				"deployment.javaws.proxy.setting",
				"deployment.proxy.type",
				"deployment.javaws.proxy.httpproxyoverride",
				"deployment.proxy.override.hosts",
				"deployment.proxy.bypass.local",
				"deployment.proxy.same",
				"javaplugin.proxy.config.type", "javaplugin.proxy.usebrowsersettings"



		};
		StringBuilder env = new StringBuilder(keys.length * 20);
		try
		{
			// The application must be an AppletApplication; otherwise ClassCastException escapes,
			// because only AccessControlException is caught.
			final String fapp = ((AppletApplication) AuToolkit.getApplication()).getFapplet();
			final String brows = ((AppletApplication) AuToolkit.getApplication()).getBrowserVersion();

			env.append(StringUtil.format(ENVIROUNMENT_FORMAT, "enterpoint", (fapp == null ? "JWS" : fapp)));
			env.append(StringUtil.format(ENVIROUNMENT_FORMAT, "browser", brows));

			for (String key : keys)
			{
				env.append(StringUtil.format(ENVIROUNMENT_FORMAT, key, System.getProperty(key)));
			}


		} catch (AccessControlException e)
		{
			LoggerContainer.warning(e);
		}


		LoggerContainer.info(env.toString());
		return env.toString();
	}

	/**
	 * слепляет массив строк strs через разделитель delimeter
	 */
	public static String compose(String strs[], String delimeter)
	{
		// The delimiter goes only between elements: ["a","b"] with "," gives "a,b", and an empty
		// array gives "".
		StringBuilder res = new StringBuilder(strs.length);
		boolean delim = false;
		for (String str : strs)
		{
			if (delim)
				res.append(delimeter);
			delim = true;

			res.append(str);
		}
		return res.toString();
	}

	public static String[] toStringArray(List<String> strs)
	{
		// The array is presized to the list size, so toArray fills it in place.
		String[] ret = new String[strs.size()];
		return strs.toArray(ret);
	}

	public static void printClassPath()
	{
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();

		// Needs the system class loader to be a URLClassLoader; otherwise the cast throws
		// ClassCastException.
		URL[] urls = ((URLClassLoader) sysClassLoader).getURLs();

		for (URL url : urls)
		{
			System.out.println(url.getFile());
		}
	}

	/**
	 * Ignores its argument and always supplies an empty string.
	 */
	public static final ObjectAccessor EmptyString_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			return "";
		}
	};

        /**
     * Возвращает max, если value > max
     * Возвращает min, если value < min
     * Возвращает value иначе (т.е. min-max)
     *
     * @param     value - значение
     * @param     min - минимум
     * @param     max - максимум
     * @return    нормализованное значение
     */
        public static int getMinMax(int value, int min, int max)
        {
            // max is tested before min, so with min 10 and max 5, a value of 7 returns 5.
            if (value > max)
                return max;
            if (value < min)
                return min;
            return value;
        }
}
