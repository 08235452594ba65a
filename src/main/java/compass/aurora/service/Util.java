/*
 * Static helpers for value conversion and null handling, HTML escaping, file and directory
 * copying, Windows shell commands, stack-trace text, environment reporting and version strings.
 * The version methods build on each other: getJarVersion turns getSystemVersion into a dotted hex
 * string, and getSystemVersion parses the text from getTitleVersion. The title and jar versions
 * are cached in static fields that are filled under the Util class lock. File copies build target
 * paths through FILE__NAME__FORMAT. copy and rmdir run cmd through execArgs and only when os.name
 * contains "Windows". The thread stack-trace methods end in printStackTrace.
 */
package compass.aurora.service;

import compass.aurora.client.ui.AppletApplication;
import compass.aurora.client.ui.AuToolkit;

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
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessControlException;
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Holds static methods only; the private constructor keeps it from being instantiated.
 */
public class Util {

	/**
	 * Filled on the first getTitleVersion call and never reset afterwards, so later changes to the
	 * parameter are not seen.
	 */
	private static String cachedTitleVersion; // кэш
	/**
	 * Filled on the first getJarVersion call and never reset, so the derived string is computed
	 * once per class load.
	 */
	private static String cachedJarVersion; // кэш

	/**
	 * Copy buffer of one MiB (1024 * 1024 bytes), allocated anew on each copyFile call.
	 */
	private static final int BUFFER_LEN = 1024*1024;

	private Util() {

	}

	/*
	 * Проверяет существует ли такой класс
	 *
	 * @param className - имя класса
	 * @return
	 */
	public static boolean isClassExists(String className) {
		try {
			// Class.forName also initializes the class, so its static initializers run; errors
			// other than ClassNotFoundException, such as linkage errors, propagate.
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static String getShortClassName(Object o) {
		Class<?> clazz;
		// A Class argument is named by itself rather than as java.lang.Class, so passing
		// String.class gives "String". A null argument throws NullPointerException.
		if (o instanceof Class)
			clazz = Class.class.cast(o);
		else
			clazz = o.getClass();
		return clazz.getSimpleName();
	}

	public static String getShortClassName(String className) {
		// Text after the last dot is returned, so "a.b.Outer$Inner" gives "Outer$Inner" and a name
		// without a dot is returned unchanged.
		int t = className.lastIndexOf('.');
		if (t < 0)
			return  className;
		return className.substring(t + 1);
	}

	@Deprecated
	public static String[] split(String s, String delimiter) {
		return StringUtil.split(s, delimiter);
	}
	/**
	 * ВСПОМОГАТЕЛЬНЫЙ МЕТОД ДЛЯ ДОСТАТИЯ ЦЕЛОГО ЗНАЧЕНИЯ ИЗ СТРОКИ
	 *
	 * @param value
	 *            - строковое представление
	 * @return
	 */

	public static Integer getInteger(Object value){
		// Если знаением строка то парсим ее и возвращаем Integer
		if (value instanceof String){
			// Text that is not an integer throws NumberFormatException.
			return new Integer((String)value);
		}
		// Null passes through as null; any other non-Integer type throws ClassCastException.
		return (Integer)value; // Если значение целое то возвращаем его сразу
	}

	public static AuDouble getDouble(Object value){
		// Если знаением строка то парсим ее и возвращаем AuDouble
		if (value instanceof String)
			return new AuDouble((String)value);
		// As with getInteger, null comes back as null and other types throw ClassCastException.
		return (AuDouble)value; // Иначе возвращаем значение как AuDouble
	}

	public static <E> E NVL(E sample, E replyIfNull) {
		if (sample == null)
			return replyIfNull;
		return sample;
	}
	
	public static String filterTags(String input)
	{
		// The capacity of twice the input length is only a sizing guess; the builder grows if many
		// characters are escaped.
		StringBuilder filtered = new StringBuilder(input.length() * 2);
		char c;
		for (int i = 0; i < input.length(); i++)
		{
			c = input.charAt(i);
			// Only these four characters are replaced. For example, "a<b & c" becomes "a&lt;b
			// &amp; c", and every other character, including the single quote, is copied as it is.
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

	public static void toErr(Object msg) {
		Date currentDate = new Date();
		Object message = msg;
		// A Throwable is reduced to its message, so its stack trace is not printed. String.valueOf
		// turns a null message into "null", and the line reads date|text.
		if (message != null && (message instanceof Throwable)) {
			Throwable th = Throwable.class.cast(message);
			message = th.getMessage();
		}
		System.err.println(StringUtil.format(ERROR__FORMAT, currentDate, String.valueOf(message)));
	}

	@Deprecated
	public static void toOut(Object msg) {
		LoggerContainer.debug(msg);
	}

	@Deprecated
	public static String formatDate(Date value, String format) {
		return DateUtil.format(value, format);
	}

	/**
	 * ВСПОМОГАТЕЛЬНЫЙ МЕТОД, разбирает дату из строки по формату
	 *
	 * @param v
	 * @return
	 * @throws ParseException
	 */

	public static Date parseDate(String v, String format) throws ParseException {
		return DateUtil.getDate(v, format);
	}

	public static AuException transform(String message, Exception ex) {
		Throwable cause = ex.getCause();
		// An InvalidClassException is logged whether it is thrown directly or is the direct cause.
		// Deeper causes are not checked.
		if (ex instanceof InvalidClassException ||
				(cause != null && cause instanceof InvalidClassException))
			LoggerContainer.error(ex);
		// An AuException is returned unchanged and the message argument is ignored; any other
		// exception is wrapped with the message.
		if (ex instanceof AuException)
			return AuException.class.cast(ex);
		return new AuErrorException(message, ex);
	}

	public static void copyDir(String src, String dest) throws java.io.IOException {

		copyDir(src, dest, true);
	}

	public static void copyDir(String src, String dest, boolean copySubdirs)
			throws java.io.IOException {
		File src1 = new File(src);
		File dest1 = new File(dest);
		// mkdir creates only the last path element, so the parent of dest has to exist already.
		if (!dest1.exists())
			dest1.mkdir();
		if (src1.exists()) {
			File[] l = src1.listFiles();
			for (File file1 : l) {
				if (file1.isDirectory()) {
					if(copySubdirs == true) {
						// Recurses with the subdirectory's own name under dest, so the tree shape
						// is kept. Files directly in src are copied even when copySubdirs is
						// false.
						copyDir(file1.getAbsolutePath(), StringUtil.format(FILE__NAME__FORMAT, dest, file1.getName()));
					}
				} else {
					copyFile(file1, dest);
				}
			}
		} else
			throw new FileNotFoundException(src + " doesn't exist");
	}


	public static void copyFile(File in, String dest) throws IOException {
		// dest is treated as a directory, and the output keeps the input's file name. An existing
		// file of that name is overwritten.
		File out = new File(StringUtil.format(FILE__NAME__FORMAT, dest, in.getName()));
		byte[] buffer = new byte[BUFFER_LEN];
		BufferedInputStream input = null;
		BufferedOutputStream output = null;
		try {
			int c;
			input = new BufferedInputStream(new FileInputStream(in));
			output = new BufferedOutputStream(new FileOutputStream(out));
			// The source timestamp is read before copying and applied to the copy afterwards, so
			// the copy keeps the source's modification time.
			long lastModified = in.lastModified();
			while ((c = input.read(buffer)) != -1)
				output.write(buffer, 0, c);
			out.setLastModified(lastModified);
		} finally {
			if (input != null)
				input.close();
			if (output != null)
				output.close();
		}
	}

	private static void copySystemDependent(String srcPath, String dstPath)
			throws Exception {
		// The copy goes through cmd, and /Y overwrites an existing target without prompting.
		if (!System.getProperty("os.name", "").contains("Windows"))
			throw new Exception("Util.copy(..) works only under Windows. ");
		// Each path is passed as a single argument, so paths may contain spaces.
		execArgs(new String[] { "cmd", "/C", "copy", "/Y", srcPath, dstPath });
	}

	public static void copy(String srcPath, String dstPath) throws Exception {
		File srcFile = new File(srcPath);
		File dstFile = new File(dstPath);
		// The source must exist as a file or directory, checked in Java before any shell command
		// is started.
		if (!srcFile.exists())
			throw new IllegalStateException(
					"\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405 srcPath \u043f\u0457\u0405\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405");
		copySystemDependent(srcFile.getAbsolutePath(), dstFile
				.getAbsolutePath());
	}

	public static void exec(String cmd) throws Exception {

		// Runtime.exec(String) splits the command on whitespace, so arguments containing spaces
		// are broken apart. execArgs takes an array to avoid this. The call blocks until the
		// process ends.
		Process p = Runtime.getRuntime().exec(cmd);
		int errCode = p.waitFor();
		if (errCode != 0)
			throw new Exception("Error executing command: " + cmd);

	}

	private static void execArgs(String[] cmdarray) throws Exception {
		Process p = Runtime.getRuntime().exec(cmdarray);
		int errCode = p.waitFor();
		// A non-zero exit code becomes an exception whose message joins the arguments with single
		// spaces.
		if (errCode != 0)
			throw new Exception("Error executing command: "
					+ compose(cmdarray, " "));
	}

	public static void rmdir(String dir) throws Exception {
		if (!System.getProperty("os.name", "").contains("Windows"))
			throw new Exception("Util.rmdir(..) works only under Windows. ");
		// /S deletes the whole tree and /Q suppresses the confirmation prompt.
		execArgs(new String[] { "cmd", "/C", "rmdir", "/Q", "/S", dir });
	}

	/*
	 * ВСПОМОГАТЕЛЬНЫЙ METOД, для проверки на равенство двух
	 * объектов, при условии, что один из их может быть null
	 */
	public static boolean compareObjects(Object o1, Object o2) {
		// Two nulls count as equal, and a single null never does. Otherwise the result is
		// o1.equals(o2).
		if ((o1 == null) && (o2 == null)) {
			return true;
		} else if ((o1 != null) && (o2 != null) && o1.equals(o2)) {
			return true;
		}

		return false;
	}

	/*
	 * ВСПОМОГАТЕЛЬНЫЙ МЕТОД, возвращает версию ПО из параметров
	 */
	public static String getTitleVersion() {
		// Parameters are loaded on every call, even when the cached value is returned.
		ParamStorage.loadParams();
		if(cachedTitleVersion == null) {
			synchronized (Util.class) {
				try{
					cachedTitleVersion = ParamStorage.getParam("atlas.version");
				}
				catch(java.util.MissingResourceException e){
					LoggerContainer.registerEvent(0, Util.class, e); // ПОЙМАЛИ exception - подложная системная версия
					// A missing "atlas.version" parameter is replaced by "9.99", and that value is
					// cached like a real one.
					cachedTitleVersion = "9.99";
				}
			}
		}
		return(cachedTitleVersion);
	}
	/*
	 * ВСПОМОГАТЕЛЬНЫЙ МЕТОД, возвращает версию нового клиента из параметров
	 */
	public static String getTitleVersionNew() {
		ParamStorage.loadParams();
		// Not cached, so the parameter is read again on each call. "9.9.9" is returned when
		// "newclient.version" is missing.
		String newClientVersion = "9.9.9";
		synchronized (Util.class) {
			try{
				newClientVersion = ParamStorage.getParam("newclient.version");
			}
			catch(java.util.MissingResourceException e){
				LoggerContainer.registerEvent(0, Util.class, e); // ПОЙМАЛИ exception - подложная системная версия			
			}
		}
		return(newClientVersion);
	}
	/*
	 * ВСПОМОГАТЕЛЬНЫЙ МЕТОД, возвращает версию ПО в виде целого числа 
	 */
	public static int getSystemVersion() {
		int version = 0;
		try{
			float v = Float.parseFloat(getTitleVersion());
			// Multiplies by 100 in decimal and truncates, so "1.25" becomes 125 and "1.17" becomes
			// 117. A non-numeric version is logged and 0 is returned.
			version = new BigDecimal(Float.toString(v)).movePointRight(2).intValue();
		}
		catch(Exception e){
			LoggerContainer.error(e);
		}
		return(version);
	}
	/*
	 * ВСПОМОГАТЕЛЬНЫЙ МЕТОД, возвращает версию JAR ФАЙЛА ПО
	 */
	public static final int TO_HEX_VERSION = 0x3016; // Сдвиг, прибавляемый к версии ПО перед переводом в шестнадцатеричный вид

	public static String getJarVersion() {
		ParamStorage.loadParams();
		if(cachedJarVersion != null)
			return(cachedJarVersion);
		synchronized (Util.class) {
			try {
				cachedJarVersion = Integer.toHexString(getSystemVersion() + TO_HEX_VERSION);
				int lV = cachedJarVersion.length();
				char[] jv = new char[] {'0','.','0','.','0','.','0'};
				// Right-aligns the hex digits into the x.x.x.x slots: the last hex digit goes to
				// index 6, the one before to 4, and so on. Only up to four digits are placed; when
				// the string is longer the digits past the fourth are dropped and i - 1 reads
				// positions 0..3. Example: version "1.25" gives 125 + 0x3016 = 0x308F, so
				// "3.0.8.F" is not produced, the digits are lower case, giving "3.0.8.f".
				for (int i = 4, k = 6; i > Math.max(0, 4 - lV) ; i--, k -= 2)
					jv[k] = cachedJarVersion.charAt(i - 1);
				// Rebuilds the cache from the filled template, so the field ends up holding the
				// dotted form.
				cachedJarVersion = "";
				for (int i = 0; i <= 6; i++)
					cachedJarVersion += jv[i];
			}
			catch(java.util.MissingResourceException e){
				LoggerContainer.registerEvent(0, Util.class, e); // ПОЙМАЛИ exception - подложная системная версия
			    cachedJarVersion = "F.F.F.F";
			}
		}
		return(cachedJarVersion);
	}

	/*
	 * Возвращает версию документа из номера документа
	 * mdocument_id + "/" + document_version
	 * 1/2
	 */
	public static int getVersion(String docNumber){
		int version = 0;
		// "0" gives 0, text without a slash gives 1, and "12/3" gives 3. A slash in the first
		// position also gives 1, and text after the slash that is not a number throws
		// NumberFormatException.
		if(!docNumber.equals("0")){
			if(docNumber.indexOf("/") > 0){
				String sVersion = docNumber.substring( docNumber.indexOf("/") + 1);
				version = Integer.parseInt(sVersion);
			}else{
				version = 1;
			}
		}
		return version;
	}

	public static byte[] readFile(String filename) throws IOException {
		FileInputStream in = null;
		try{
			in = new FileInputStream(filename);
			// The buffer is sized from available() and filled with a single read call.
			byte[] buf = new byte[in.available()];
			in.read(buf);
			return(buf);
		}
		finally{
			if(in != null)
				in.close();
		}
	}

	public static String getStackTrace(Throwable ex) {
		Writer buffer = new StringWriter();
		PrintWriter writer = null;
		try{
			// Autoflush is on, and the explicit flush before toString makes sure all printed text
			// has reached the StringWriter.
			writer = new PrintWriter(buffer, true);
			ex.printStackTrace(writer);

			writer.flush();
			return(buffer.toString());
		}
		finally{
			if(writer != null)
				writer.close();
		}
	}	

	public static String getStackTrace(Thread thread) {
		return getStackTrace(thread, 0);
	}

	public static String printStackTrace(StackTraceElement[] elements) {
		// The capacity is the element count, which is only a starting size. Each element's
		// toString is written on its own line, ending with a trailing newline.
		StringBuilder builder = new StringBuilder(elements.length);
		for (StackTraceElement element : elements) {
			builder.append(element);
			builder.append("\n");
		}
		return builder.toString();
	}

	public static String getCurrentStackTrace() {
		return getCurrentStackTrace(1);
	}

	public static String getStackTrace(Thread thread, int skip) {
		int realSkip;
		// A negative skip is treated as 1. If skip is at least the trace length, the whole trace
		// is kept instead of an empty one.
		if (skip < 0)
			realSkip = 1;
		else
			realSkip = skip;
		StackTraceElement[] currentStackTrace = thread.getStackTrace();

		StackTraceElement[]  result;
		if (currentStackTrace.length > realSkip) {
			// Example: a trace of 5 frames with skip 2 copies frames 2 to 4 into a 3-element
			// array.
			result = new StackTraceElement[currentStackTrace.length - realSkip];
			System.arraycopy(currentStackTrace, realSkip, result, 0, currentStackTrace.length - realSkip);
		} else
			result = currentStackTrace;
		return printStackTrace(result);
	}

	public static String getCurrentStackTrace(int skip) {
		return getStackTrace(Thread.currentThread());
	}

	public static void printAllocated(Class<?> cls) {
		String trace = getCurrentStackTrace(2);
		// Prints a banner with the class name, followed by the current thread's trace, to standard
		// out.
		System.out.println("\n*** ALLOCATED " + cls.getName() + " ***\n" + trace);
	}

	public static void writeFile(File file, byte[] bytes) throws Exception {
		FileOutputStream out = null;
		try {
			// An existing file is truncated and overwritten.
			out = new FileOutputStream(file);
			out.write(bytes);
		} finally {
			if (out != null)
				out.close();
		}
	}

	public static String getUserEnvironment() {
		final String[] keys = { "java.runtime.version", "deployment.javaws.version", "javaplugin.version", "java.vm.vendor",
				"java.runtime.name", "java.vm.name", "java.home", "os.name", "os.version", "http.agent", "browser.version",
				"file.encoding", "user.name", "user.language", "user.timezone", "user.home", "user.dir", "user.region", "user.country",

				"trustProxy", "deployment.javaws.proxy.setting", "deployment.proxy.type",
		        "deployment.javaws.proxy.httpproxyoverride", "deployment.proxy.override.hosts", "deployment.proxy.bypass.local",
				"deployment.proxy.same",

			    "javaplugin.proxy.config.type", "javaplugin.proxy.usebrowsersettings" };

		StringBuilder env = new StringBuilder(keys.length * 20);
		try {
			// Assumes the running application is an AppletApplication. A null applet name is
			// reported as "JWS".
			String fapp = ((AppletApplication)AuToolkit.getApplication()).getFapplet();
			String brows = ((AppletApplication)AuToolkit.getApplication()).getBrowserVersion();
			env.append(StringUtil.format(ENVIROUNMENT_FORMAT, "enterpoint", (fapp == null ? "JWS" : fapp)));
			env.append(StringUtil.format(ENVIROUNMENT_FORMAT, "browser", brows));
			for(String key : keys) {
				// Each key becomes one key=value line, and properties that are not set are passed
				// to the format as null.
				env.append(StringUtil.format(ENVIROUNMENT_FORMAT, key, System.getProperty(key)));
			}
		} catch (AccessControlException e) {
			LoggerContainer.warning(e);
		}
		LoggerContainer.info(env.toString());
		return env.toString();
	}

	// Joiner for Array String
	public static String compose(String[] strs, String delimeter) {
		// The delimiter goes only between elements, so {"a","b"} with " " gives "a b" and an empty
		// array gives "".
		StringBuilder res = new StringBuilder(strs.length);
		boolean delim = false;
		for (String str : strs) {
			if (delim)
				res.append(delimeter);
			delim = true;
			res.append(str);
		}
		return res.toString();
	}
	
	public static String[] toStringArray(List<String> strs) {
		// The array is presized to the list size, so toArray fills and returns that same array.
		String[] ret = new String[strs.size()];
		return strs.toArray(ret);
	}
	
	public static void printClassPath() {
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();
		// Prints the file part of each URL on the system class loader, which is cast to
		// URLClassLoader.
		URL[] urls = ((URLClassLoader)sysClassLoader).getURLs();    
		for (URL url : urls) {
			System.out.println(url.getFile());
		}
	}
	
    /**
     * Joins a directory and a name with the platform separator; used by copyDir and copyFile.
     */
    private static final Format FILE__NAME__FORMAT = new MessageFormat("{0}" + File.separator + "{1}");
    private static final Format ERROR__FORMAT = new MessageFormat("{0}|{1}");
    private static final Format ENVIROUNMENT_FORMAT = new MessageFormat("{0}={1}\n");
	/**
	 * Accessor that returns an empty string for any object passed in.
	 */
	public static final ObjectAccessor EmptyString_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return "";
		}		
	};

	public static int getMinMax(int value, int min, int max) {
		// max is checked first, so if min is greater than max the result is max. Example: value
		// 15, min 0, max 10 gives 10, and value -3 gives 0.
		if (value > max)
			return max;
		if (value < min)
			return min;
		return value;
	}

}
