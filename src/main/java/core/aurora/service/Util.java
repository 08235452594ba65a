package core.aurora.service;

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
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;

public class Util {

	/**** ConstantS *********************************************/
	
	public final static int TO_HEX_VERSION = 12310;//Jar version
	
	
	/**** VariableS *********************************************/

	private static String cachedTitleVersion;
	private static String cachedJarVersion;

	/**** MethodS ***********************************************/


	private final static int BUFFER_LEN = 1048576;

	private final static Format FILE__NAME__FORMAT = new MessageFormat("{0}" + File.separator + "{1}");
	private final static Format ERROR__FORMAT = new MessageFormat("{0}|{1}");
	private final static Format ENVIROUNMENT_FORMAT = new MessageFormat("{0}={1}\n");

	private Util() {
	}

	/**
	 * Method: isClassExists 
	 * Description: ...
	 * @param className Class for check
	 * @return true if Class Exists
	 */
	public static boolean isClassExists(String className) {
		try {
			Class.forName(className);

		} catch (ClassNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Method: getShortClassName
	 * Description: ...
	 * @param o 
	 * @return simple class name
	 */
	public static String getShortClassName(Object o) {
		Class<?> clazz;
		// A Class argument names itself rather than java.lang.Class. A null argument throws.
		if (o instanceof Class<?>) {
			clazz = (Class<?>) o;
		} else {
			clazz = o.getClass();
		}
		return clazz.getSimpleName();
	}

	/**
	 * Method: getShortClassName
	 * Description: ...
	 * @param className 
	 * @return simple class name
	 */
	public static String getShortClassName(String className) {
		// A name without a dot is returned whole. A trailing dot gives an empty string.
		int t = className.lastIndexOf('.');
		if (t < 0) {
			return className;
		}
		return className.substring(t + 1);
	}

	/**
	 * Method: split 
	 * Description: ...
	 * @param s
	 * @param delimiter
	 * @return array of substrings computed by the given string, splitting
	 *            it at the delimiters.
	 */
	@Deprecated 
	public static String[] split(String s, String delimiter) {
		return StringUtil.split(s, delimiter);
	}

	/**
	 * Method: getInteger
	 * Description: ...
	 * @param value 
	 * @return Integer - value
	 */
	public static Integer getInteger(Object value) {
		// A String is parsed and may throw NumberFormatException. Any other non-Integer type
		// throws ClassCastException, and null returns null.
		if (value instanceof String) {
			return new Integer((String) value);
		} else {
			return (Integer) value;
		}
	}

	/**
	 * Method: getDouble
	 * Description: ...
	 * @param value 
	 * @return AuDouble - double value
	 */
	public static AuDouble getDouble(Object value) {
		// Same rule as getInteger: a String is parsed, anything else is cast, and null passes
		// through.
		if (value instanceof String) {
			return new AuDouble((String) value);        
		} else {
			return (AuDouble) value;
		}
	}

	/**
	 * Method: NVL - null value leader
	 * Description: NVL (“NULL_value”) - function , which gets two arguments and
	 * return first of them if it's not null and second one if first is null
	 * This simple implementation uses generic technology
	 * 
	 * @param sample 
	 * @param replyIfNull 
	 * @return First obj if it's not null and second one if first is null
	 */
	public static <E> E NVL(E sample, E replyIfNull) {
		if (sample == null)
			return replyIfNull;
		return sample;
	}

	/**
	 * Method: filterTags
	 * Description: ...
	 * @param input
	 * @return
	 */
	public static String filterTags(String input) {
		// Each escaped character expands, so the buffer starts at twice the input length. Single
		// quotes are left as they are.
		StringBuilder filtered = new StringBuilder(input.length() * 2);
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			switch (c) {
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
				break;
			}
		}// for

		return filtered.toString();
	}

	/**
	 * Method: toErr
	 * Description: ...
	 * @param messageObject
	 */
	public static void toErr(Object messageObject) {
		final Date now = new Date();
		final Object message;
		// For a Throwable only its message is printed, which may be null, so the text "null"
		// appears.
		if (messageObject != null && messageObject instanceof Throwable) {
			final Throwable throwable = (Throwable) messageObject;
			message = throwable.getMessage();
		} else {
			message = messageObject;
		}
		System.err.println(StringUtil.format(ERROR__FORMAT, now, String.valueOf(message)));
	}

	/**
	 * Method: toOut
	 * Description: ...
	 * @param message
	 */
	@Deprecated 
	public static void toOut(Object message) {
		LoggerContainer.debug(message);
	}

	/**
	 * Format date and time 
	 * Method: formatDate
	 * Description: ...
	 * @param date: date
	 * @param pattern
	 * 
	 * @return date formatted with DateUtil.format(date, pattern)
	 */
	@Deprecated 
	public static String formatDate(Date date, String pattern) {
		return DateUtil.format(date, pattern);
	}
	
	/**
	 * Method: parseDate
	 * Description: parses the given string, using the
	 * pattern, to create a Date object.
	 * @param str: the date string to be parsed
	 * @param pattern
	 * 
	 * @return the parsed date
	 * @throws ParseException if the string cannot be parsed properly.
	 * 
	 */
	public static Date parseDate(String str, String pattern) throws ParseException {
		return DateUtil.getDate(str, pattern);
	}

	/**
	 * Method: transform
	 * Description: ...
	 * @param defMessage
	 * @param ex
	 * @return
	 */
	public static AuException transform(String defMessage, Exception ex) {
		final Throwable cause = ex.getCause();
		// An InvalidClassException, whether direct or one level down as the cause, is logged
		// before any wrapping.
		if (ex instanceof InvalidClassException || (cause != null && cause instanceof InvalidClassException)) {
			LoggerContainer.error(ex);
		}
		// An AuException passes through unchanged. Anything else is wrapped with defMessage.
		if (ex instanceof AuException) {
			return (AuException) ex;
		}
		return new AuErrorException(defMessage, ex);
	}

	/**
	 * Method: copyDir 
	 * Description: method is used to copy an whole directory to another directory
	 * @param src: source directory
	 * @param dest: destination directory
	 * @throws IOException
	 */
	public static void copyDir(String src, String dest) throws IOException {
		copyDir(src, dest, true);
	}

	/**
	 * Method: copyDir 
	 * Description: method is used to copy an whole directory to another directory
	 * @param src: root source directory
	 * @param dest: root destination directory
	 * @param copySubdirs: indicates do copy sub directories
	 * @throws IOException
	 */
	public static void copyDir(String src, String dest, boolean copySubdirs) throws IOException {
		File srcDir = new File(src);
		File destDir = new File(dest);
		// Only the last path element is created, so a missing parent of dest leaves it uncreated.
		if (!destDir.exists())
			destDir.mkdir();
		if (srcDir.exists() == true) {
			// listFiles returns null when src is not a directory, which makes this loop throw.
			File[] files = srcDir.listFiles();
			for (File file : files)
				if (file.isDirectory()) {
					if (copySubdirs) {
						// The recursive call always copies subdirectories, whatever copySubdirs
						// was on entry.
						copyDir(file.getAbsolutePath(), StringUtil.format(FILE__NAME__FORMAT, dest, file.getName()));
					}
				} else
					copyFile(file, dest);
		} else
			throw new FileNotFoundException(src + " doesn't exist");
	}

	/**
	 * Method: copyFile
	 * Description: used to copy one file to directory
	 * @param inputFile - the source file;
	 * @param dest - the destination directory;
	 * @throws IOException
	 */
	public static void copyFile(File inputFile, String dest) throws IOException {
		File outputFile = new File(StringUtil.format(FILE__NAME__FORMAT, dest, inputFile.getName()));
		final byte[] buffer = new byte[BUFFER_LEN];
		int c;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(inputFile));
			out = new BufferedOutputStream(new FileOutputStream(outputFile));
			final long lastModified = inputFile.lastModified();
			// Copies in chunks of up to BUFFER_LEN bytes until read returns -1. An empty file
			// produces an empty output file.
			do {
				c = in.read(buffer);
				if (c != -1)
					out.write(buffer, 0, c);
			} while (c != -1);
			// The timestamp is applied after all bytes are written but before the streams close.
			outputFile.setLastModified(lastModified);
		} finally {
			// The input stream is closed first. If that close throws, the output stream is not
			// closed.
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	} /*
		 * copyFile
		 */

	private static void copySystemDependent(String srcPath, String dstPath) throws Exception {
		if (!System.getProperty("os.name", "").contains("Windows"))
			throw new Exception("Util.copy(..) works only under Windows. ");

		// Each path is passed as a single argument, so paths may contain spaces.
		execArgs(new String[] { "cmd", "/C", "copy", "/Y", srcPath, dstPath });
	}

	public static void copy(String srcPath, String dstPath) throws Exception {
		File srcFile = new File(srcPath);
		File dstFile = new File(dstPath);

		if (!srcFile.exists())
			throw new IllegalStateException("\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405 srcPath \u043f\u0457\u0405\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405");

		copySystemDependent(srcFile.getAbsolutePath(), dstFile.getAbsolutePath());

	}

	public static void exec(String cmd) throws Exception {
		Process p = Runtime.getRuntime().exec(cmd);
		// Blocks until the process ends. Any non-zero exit code becomes an exception carrying the
		// command text.
		final int errCode = p.waitFor();
		if (errCode != 0)
			throw new Exception("Error executing command: " + cmd);
	}

	private static void execArgs(String[] cmdarray) throws Exception {
		Process p = Runtime.getRuntime().exec(cmdarray);
		int errCode = p.waitFor();
		if (errCode != 0)
			throw new Exception("Error executing command: "
					+ compose(cmdarray, " "));
	}

	/**
	 * Method: rmdir
	 * Description: ...
	 * @param dir
	 * @throws Exception
	 */
	public static void rmdir(String dir) throws Exception {
		if (!System.getProperty("os.name", "").contains("Windows"))
			throw new Exception("Util.rmdir(..) works only under Windows. ");

		execArgs(new String[] { "cmd", "/C", "rmdir", "/Q", "/S", dir });
	}

	/**
	 * Method: compareObjects
	 * Description: This method compares two objects if it can
	 * @param o1
	 * @param o2
	 * @return
	 */
	public static boolean compareObjects(Object o1, Object o2) {
		// Null-safe equality: two nulls are equal, and one null is never equal to a non-null
		// value.
		if ((o1 == null) && (o2 == null)) {
			return true;
		} else if (o1 != null && o2 != null) {
			return o1.equals(o2);
		}
		return false;
	}

	/**
	 * Method: getTitleVersion
	 * Description: return version  Atlas
	 * @return
	 */
	public static String getTitleVersion() {
		ParamStorage.loadParams();
		// The null check sits outside the lock, so two threads may both read the parameter. The
		// last write wins and every reader still gets a value.
		if (cachedTitleVersion == null)
			synchronized (Util.class) {
				try {
					cachedTitleVersion = ParamStorage.getParam("atlas.version");
				} catch (MissingResourceException e) {
					LoggerContainer.registerEvent(0, Util.class, e);
					// The fallback is cached, so later calls stay on it even if the parameter
					// appears afterwards.
					cachedTitleVersion = "9.99";
				}
			}
		return cachedTitleVersion;
	}

	/**
	 * Method: getTitleVersionNew
	 * Description: return version New Atlas
	 * @return
	 */
	public static String getTitleVersionNew() {
		ParamStorage.loadParams();
		// This default is returned when the parameter is missing, and the value is never cached.
		String newClientVersion ="9.9.9"; 

		synchronized (Util.class) {
				try {
					newClientVersion = ParamStorage.getParam("newclient.version");
				} catch (MissingResourceException e) {
					LoggerContainer.registerEvent(0, Util.class, e);
				}
			}
		return newClientVersion;
	}	
	
	
	/**
	 * Method: getSystemVersion
	 * Description: This method returns the title version as an int built from its digits
	 * @return
	 */
	public static int getSystemVersion() {
		int  version = 0;
		try {
			// Any failure here is logged and yields 0 rather than propagating.
			final char[]  vers = getTitleVersion().trim().toCharArray();
			final StringBuilder ver = new StringBuilder();
			for (char ver1 : vers) {
				if (Character.isDigit(ver1)) {
					ver.append(ver1);
				}
			}
			// All digits are concatenated regardless of separators, so "9.99" gives 999. A title
			// with no digits makes parseInt fail and the method returns 0.
			version = Integer.parseInt(ver.toString());
		} catch (Exception e) {
			LoggerContainer.error(e);
		}     
		return  version;
	}
	
	/**
	 * Method: getJarVersion
	 * Description: return version  JAR-file
	 * @return
	 */
	public static String getJarVersion() {

		ParamStorage.loadParams();
		// Once set, the cached value is returned without recomputing, even if the title version
		// changes.
		if (cachedJarVersion != null) {
			return cachedJarVersion;
		}
		synchronized (Util.class) {
			try {
				cachedJarVersion = Integer.toHexString(getSystemVersion()+TO_HEX_VERSION);
				int lV = cachedJarVersion.length();
				final char[]  jv = new char[7];
				jv[0]= '0';
				jv[1]= '.';
				jv[2]= '0';
				jv[3]= '.';
				jv[4]= '0';
				jv[5]= '.';
				jv[6]= '0';

				int k=6;
				// Walks the first four hex digits from right to left and writes each into slots 6,
				// 4, 2, 0, so 0x3035 gives 3.0.3.5. Fewer than four digits leave the leading slots
				// at '0'. Digits past the fourth are dropped.
				for (int i=4; i > Math.max(0, 4-lV); i--){
					jv[k] = cachedJarVersion.charAt(i-1);
					k-=2;
				}
				cachedJarVersion = "";
				for (int i = 0; i <= 6; i++) {
					cachedJarVersion+=jv[i];
				}
				return cachedJarVersion;
			} catch (MissingResourceException e) {
				LoggerContainer.registerEvent(0, Util.class, e);
				cachedJarVersion = "F.F.F.F";
				return cachedJarVersion;
			}
		}
	}
	
	/**
	 * Method: getVersion
	 * Description: return version document
	 * @param DocNumber
	 * @return  int number version document
	 */
	public static int getVersion(String DocNumber){
		int version = 0;
		String sVersion;
		// The document number "0" yields version 0. Any other value without a slash after its
		// first character yields 1. Otherwise the text after the first slash must parse as an int,
		// so "12/3" gives 3.
		if (!DocNumber.equals("0")){
			if (DocNumber.indexOf("/")>0)	{
				sVersion = DocNumber.substring(DocNumber.indexOf("/")+1);
				version = Integer.parseInt(sVersion);
			} else {
				// If version document is absent then it = 1
				version=1;
			}
		}
		return version;
	}
	
	/**
	 * Method: readFile
	 * Description: read file to memory
	 * @param name string path to file
	 * @throws IOException
	 * @return byte[] file
	 */
	public static byte[] readFile(final String name) throws IOException {
		FileInputStream in = null;
		try {
			in = new FileInputStream(name);
			// The buffer is sized from available() and filled by a single read call.
			final byte[] buf = new byte[in.available()];
			in.read(buf);
			return buf;
		} finally {
			if (in != null)
				in.close();
		}
	}

	/**
	 * Method: getStackTrace
	 * Description: ...
	 * @param ex Throwable for print
	 * @return String
	 */
	public static String getStackTrace(Throwable ex) {
		Writer buffer = new StringWriter();
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(buffer, true);
			ex.printStackTrace(writer);
			writer.flush();
			return buffer.toString();
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	public static String getStackTrace(Thread thread) {
		return getStackTrace(thread, 0);
	}

	public static String printStackTrace(StackTraceElement[] elements) {
		StringBuilder builder = new StringBuilder(elements.length);
		for (StackTraceElement element : elements) {
			builder.append(element);
			builder.append("\n");
		}
		return builder.toString();
	}
	
	public static String getCurrentStackTrace() {
		// Skips one frame of the current thread's trace.
		return getCurrentStackTrace(1);
	}

	public static String getStackTrace(Thread thread, int skip) {
		int realSkip;
		// A negative skip is treated as 1. If the trace is not longer than the skip, the whole
		// trace is returned unchanged.
		if (skip < 0) {
			realSkip = 1;
		} else {
			realSkip = skip;
		}
		StackTraceElement[] currentStackTrace = thread.getStackTrace();
		final StackTraceElement[] result;
		if (currentStackTrace.length > realSkip) {
			result = new StackTraceElement[currentStackTrace.length - realSkip];
			System.arraycopy(currentStackTrace, realSkip, result, 0, currentStackTrace.length - realSkip);
		} else {
			result = currentStackTrace;
		}
		return printStackTrace(result);
	}

	public static String getCurrentStackTrace(int skip) {
		return getStackTrace(Thread.currentThread(), skip);
	}

	public static void printAllocated(Class<?> cls) {
		// Skips two frames so that printAllocated's own frames are left out of the printed trace.
		String trace = getCurrentStackTrace(2);
		System.out.println("\n*** ALLOCATED " + cls.getName() + " ***\n" + trace);
	}

	public static void writeFile(File file, byte[] bytes) throws Exception {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(bytes);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	public static String compose(String[] strs, String delimeter) {
		StringBuilder res = new StringBuilder(strs.length);
		boolean delim = false;
		for (String str : strs) {
			if (delim) {
				res.append(delimeter);
			}
			delim = true;
			res.append(str);
		}
		return res.toString();
	}
	
	public static String[] toStringArray(List<String> strs) {
		String[] ret = new String[strs.size()];
		return strs.toArray(ret);
	}
	
	public static void printClassPath() {
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();
		// Throws ClassCastException when the system class loader is not a URLClassLoader.
		URL[] urls = ((URLClassLoader)sysClassLoader).getURLs();

		for(int i=0; i< urls.length; i++) {
			System.out.println(urls[i].getFile());
		}
	}
	
	// ---------------------------------------------------------------------------
	
	public static final ObjectAccessor EmptyString_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return "";
		}
	};
	
	// ---------------------------------------------------------------------------
	
	public static int getMinMax(int value, int min, int max) {
		// Assumes min <= max. Otherwise value > max is checked first, so max wins.
		if (value > max) {
			return max;
		} else if (value < min) {
			return min;
		} else {
			return value;
		}
	}
}
