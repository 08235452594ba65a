/*
 * Static helpers used across the client: value conversion and null handling, HTML escaping, file
 * and directory copying, Windows shell commands, stack-trace text, an environment report and
 * version strings. The constructor is private and all other members are static, so the class is
 * never instantiated. Version helpers chain together: getJarVersion builds on getSystemVersion,
 * which strips getTitleVersion down to its digits, and the title and jar strings are cached in
 * static fields under the class lock. Directory copying goes from copyDir to copyFile for each
 * entry, while copy and rmdir hand absolute paths to cmd through execArgs, which throws when the
 * process exits non-zero.
 */
package ceab.aurora.service;

import ceab.aurora.client.ui.AppletApplication;
import ceab.aurora.client.ui.AuToolkit;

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

public class Util {

	/**
	 * Added to the numeric system version before hex conversion in getJarVersion; since it is
	 * 0x3016, the hex string there has at least four digits.
	 */
	public static final int TO_HEX_VERSION = 12310;

	/**
	 * Filled by the first getTitleVersion call and returned unchanged afterwards.
	 */
	private static String cachedTitleVersion;

	/**
	 * Filled by the first getJarVersion call; once set, it is returned without re-reading
	 * parameters.
	 */
	private static String cachedJarVersion;

	/**
	 * Copy buffer of 1 MiB, allocated anew for each copyFile call.
	 */
	private static final int BUFFER_LEN = 1024 * 1024;

	/**
	 * Joins a directory and a child name with the platform separator, giving the destination path
	 * for each copied entry.
	 */
	private static final Format FILE__NAME__FORMAT = new MessageFormat("{0}"
			+ File.separator + "{1}");

	private static final Format ERROR__FORMAT = new MessageFormat("{0}|{1}");

	private static final Format ENVIROUNMENT_FORMAT = new MessageFormat(
			"{0}={1}\n");

	private Util() {
	}

	// ---------------------------------------------------------------------------------------

	public static boolean isClassExists(String className) {
		try {
			// Class.forName also initializes the class, so its static initializers run the first
			// time this succeeds.
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static String getShortClassName(Object o) {
		Class<?> clazz;
		// A Class argument is named directly rather than reporting java.lang.Class; a null
		// argument throws NullPointerException.
		if (o instanceof Class) {
			clazz = (Class<?>) o;
		} else
			clazz = o.getClass();
		return clazz.getSimpleName();
	}

	public static String getShortClassName(String className) {
		// Example: "a.b.Cls" gives "Cls"; a name without dots is returned as it is.
		int dotIndex = className.lastIndexOf('.');
		if (dotIndex < 0)
			return className;
		else
			return className.substring(dotIndex + 1);
	}

	/**
	 * @use StringUtil.split
	 * @param s
	 * @param delimiter
	 * @return
	 */
	@Deprecated
	public static String[] split(String s, String delimiter) {
		return StringUtil.split(s, delimiter);
	}

	public static Integer getInteger(Object value) {
		// A null value fails the instanceof test and the cast returns null; any type other than
		// String or Integer throws ClassCastException.
		if (value instanceof String)
			return new Integer((String) value);
		else
			return (Integer) value;
	}

	public static AuDouble getDouble(Object value) {
		if (value instanceof String)
			return new AuDouble((String) value);
		else
			return (AuDouble) value;
	}

	public static <E> E NVL(E sample, E replyIfNull) {
		if (sample == null)
			return replyIfNull;
		else
			return sample;
	}

	public static String filterTags(String input) {
		// Capacity is doubled because each escaped character grows to four to six characters; for
		// example "a<b" becomes "a&lt;b".
		StringBuilder filtered = new StringBuilder(input.length() * 2);
		char c;
		for (int i = 0; i < input.length(); i++) {
			c = input.charAt(i);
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

			// Characters other than the four escaped ones, including single quotes, pass through
			// unchanged.
			default:
				filtered.append(c);
			}
		}
		return filtered.toString();
	}

	public static void toErr(Object messageObject) {
		Date now = new Date();
		Object message;
		// For a Throwable only getMessage is printed, so one without a message shows as "null"
		// after the date and the separator.
		if (messageObject != null && messageObject instanceof Throwable) {
			Throwable throwable = (Throwable) messageObject;
			message = throwable.getMessage();
		} else {
			message = messageObject;
		}
		System.err.println(StringUtil.format(ERROR__FORMAT, now,
				String.valueOf(message)));
	}

	@Deprecated
	public static void toOut(Object message) {
		LoggerContainer.debug(message);
	}

	/**
	 * @use DateUtil.format
	 * @param date
	 * @param format
	 * @return
	 */
	@Deprecated
	public static String formatDate(Date date, String format) {
		return DateUtil.format(date, format);
	}

	/**
	 * @use DateUtil.getDate
	 * @param dateString
	 * @param format
	 * @return
	 */
	public static Date parseDate(String dateString, String format)
			throws ParseException {
		return DateUtil.getDate(dateString, format);
	}

	public static AuException transform(String defaultMessage, Exception ex) {
		Throwable cause = ex.getCause();
		// Only a direct InvalidClassException or one that is the immediate cause is logged here;
		// deeper causes are not inspected.
		if (ex instanceof InvalidClassException
				|| (cause != null && cause instanceof InvalidClassException)) {
			LoggerContainer.error(ex);
		}
		// An AuException is passed through unchanged so it is not wrapped twice; anything else
		// becomes an AuErrorException carrying defaultMessage.
		if (ex instanceof AuException)
			return (AuException) ex;
		else
			return new AuErrorException(defaultMessage, ex);
	}

	// -------------------------------------------------------------------------

	public static void copyDir(String src, String dest) throws IOException {
		copyDir(src, dest, true);
	}

	public static void copyDir(String src, String dest, boolean copySubdirs)
			throws IOException {
		File srcDir = new File(src);
		File destDir = new File(dest);
		// mkdir creates only the last path element, and it runs before the source check, so a
		// missing source still leaves an empty destination behind.
		if (!destDir.exists()) {
			destDir.mkdir();
		}

		if (!srcDir.exists()) {
			throw new FileNotFoundException(src + " doesn\'t exist");
		}

		File[] files = srcDir.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				// With copySubdirs false, subdirectories are skipped entirely and only the
				// top-level files are copied.
				if (copySubdirs) {
					copyDir(file.getAbsolutePath(), StringUtil.format(
							FILE__NAME__FORMAT, dest, file.getName()));
				}
			} else {
				copyFile(file, dest);
			}
		}

	}

	public static void copyFile(File inputFile, String dest) throws IOException {

		// The copy keeps the source file name inside the dest directory and overwrites any
		// existing file of that name.
		File outputFile = new File(StringUtil.format(FILE__NAME__FORMAT, dest,
				inputFile.getName()));
		byte[] buffer = new byte[BUFFER_LEN];
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(inputFile));
			out = new BufferedOutputStream(new FileOutputStream(outputFile));
			int i;
			long lastModified = inputFile.lastModified();
			do {
				i = in.read(buffer);
				if (i != -1) {
					out.write(buffer, 0, i);
				}
			} while (i != -1);
			// The destination's modification time is set to the source's, read before copying
			// began.
			outputFile.setLastModified(lastModified);
		} finally {
			// Both streams are closed in finally, so a failed read or write still releases the
			// file handles.
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}

	private static void copySystemDependent(String srcPath, String dstPath)
			throws Exception {
		// The check is a substring test on os.name, so any Windows version passes.
		if (!(System.getProperty("os.name", "").contains("Windows")))
			throw new Exception("Util.copy(..) works only under Windows. ");
		// Each path is passed as a single argument, so paths may contain spaces.
		execArgs(new String[] { "cmd", "/C", "copy", "/Y", srcPath, dstPath });
	}

	public static void copy(String srcPath, String dstPath) throws Exception {
		File srcFile = new File(srcPath);
		File dstFile = new File(dstPath);
		// Source existence is checked here rather than through cmd, so a missing source fails with
		// IllegalStateException before any process starts.
		if (!srcFile.exists())
			throw new IllegalStateException("\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405 srcPath \u043f\u0457\u0405\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405");
		copySystemDependent(srcFile.getAbsolutePath(),
				dstFile.getAbsolutePath());

	}

	/**
	 * @use Runtime.getRuntime().exec(cmd);
	 * @param cmd
	 * @throws Exception
	 */
	public static void exec(String cmd) throws Exception {
		// Runtime.exec(String) splits the command on whitespace, so arguments containing spaces
		// break apart; execArgs avoids that by taking an array.
		Process p = Runtime.getRuntime().exec(cmd);
		// Blocks until the process ends; only the exit code is checked and the process output is
		// not read.
		int errCode = p.waitFor();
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

	public static void rmdir(String dir) throws Exception {
		if (!(System.getProperty("os.name", "").contains("Windows")))
			throw new Exception("Util.rmdir(..) works only under Windows. ");
		// /S /Q removes the whole tree without prompting. The path is passed as one argument.
		execArgs(new String[] { "cmd", "/C", "rmdir", "/Q", "/S", dir });
	}

	/**
	 * Compare objects with possible nulls
	 * 
	 * @param o1
	 * @param o2
	 * @return
	 */
	public static boolean compareObjects(Object o1, Object o2) {
		// Two nulls count as equal, exactly one null as unequal, otherwise o1.equals(o2) decides.
		if (o1 == null && o2 == null)
			return true;
		else
			return (o1 != null && o2 != null && o1.equals(o2));
	}

	public static String getTitleVersion() {
		// Parameters are loaded on every call, even when the cached value is returned.
		ParamStorage.loadParams();
		if (cachedTitleVersion == null) {
			synchronized (Util.class) {
				try {
					cachedTitleVersion = ParamStorage.getParam("atlas.version");
				} catch (MissingResourceException e) {
					LoggerContainer.registerEvent(0, Util.class, e);
					// A missing atlas.version is logged and replaced by "9.99", which is then
					// cached like a real value.
					cachedTitleVersion = "9.99";
				}
			}
		}
		return cachedTitleVersion;
	}

	/**
	 * Unlike getTitleVersion, nothing is cached: newclient.version is read on each call, and
	 * "9.9.9" is returned when it is missing.
	 */
	public static String getTitleVersionNew() {
		ParamStorage.loadParams();
		String newClientVersion = "9.9.9";
		synchronized (Util.class) {
			try {
				newClientVersion = ParamStorage.getParam("newclient.version");
			} catch (MissingResourceException e) {
				LoggerContainer.registerEvent(0, Util.class, e);
			}
		}
		return newClientVersion;
	}

	public static int getSystemVersion() {
		int version = 0;
		try {
			StringBuilder versionAsString = new StringBuilder();
			// Keeps only digit characters, so "9.99" becomes 999; a version with no digits makes
			// parseInt throw, and the method logs it and returns 0.
			for (char c : getTitleVersion().trim().toCharArray()) {
				if (Character.isDigit(c)) {
					versionAsString.append(c);
				}
			}
			version = Integer.parseInt(versionAsString.toString());
		} catch (Exception e) {
			LoggerContainer.error(e);
		}
		return version;
	}

	public static String getJarVersion() {
		ParamStorage.loadParams();
		if (cachedJarVersion != null)
			return cachedJarVersion;
		synchronized (Util.class) {
			try {
				// Worked example with title "9.99": 999 + 12310 = 13309, whose hex form is "33fd".
				cachedJarVersion = Integer.toHexString(getSystemVersion()
						+ TO_HEX_VERSION);
				// hex digits are spread into the "0.0.0.0" template, right-aligned
				int hexLength = cachedJarVersion.length();
				char v[] = { '0', '.', '0', '.', '0', '.', '0' };
				int index = 6;
				// Copies the first four hex characters into slots 6, 4, 2 and 0 from right to
				// left, so "33fd" becomes "3.3.f.d".
				for (int i = 4; i > Math.max(0, 4 - hexLength); i--) {
					v[index] = cachedJarVersion.charAt(i - 1);
					index -= 2;
				}

				cachedJarVersion = "";
				for (int i = 0; i <= 6; i++) {
					cachedJarVersion += v[i];
				}
			} catch (MissingResourceException e) {
				LoggerContainer.registerEvent(0, Util.class, e);
				// "F.F.F.F" is the value cached if this block sees a missing parameter.
				cachedJarVersion = "F.F.F.F";
			}
		}
		return cachedJarVersion;
	}

	/**
	 * Get Version from format document number.<BR>
	 * Examples:<BR>
	 * and 5/3 returns 3.<BR>
	 * and 123 returns 1<BR>
	 * and 0 returns 0<BR>
	 * 
	 * @param docNumber
	 *            document ID number
	 * @return document version
	 */
	public static int getVersion(String docNumber) {
		int version = 0;
		// The input must not be null; a slash at index 0, as in "/3", is treated as no slash and
		// gives 1, and a non-numeric suffix throws NumberFormatException.
		if (!docNumber.equals("0")) {
			if (docNumber.indexOf("/") > 0) {
				String sVersion = docNumber.substring(docNumber.indexOf("/") + 1);
				version = Integer.parseInt(sVersion);
			} else {
				version = 1;
			}
		}
		return version;
	}

	/**
	 * Reads file from HD
	 * 
	 * @param filename
	 * @return
	 * @throws IOException
	 */
	public static byte[] readFile(String filename) throws IOException {
		FileInputStream in = null;
		try {
			in = new FileInputStream(filename);
			// The array is sized from available() and filled by a single read call.
			byte[] buf = new byte[in.available()];
			in.read(buf);
			return buf;
		} finally {
			if (in != null)
				in.close();
		}
	}

	public static String getStackTrace(Throwable ex) {
		Writer buffer = new StringWriter();
		PrintWriter writer = null;
		try {
			// The StringWriter collects the printed trace, and closing the PrintWriter afterwards
			// leaves the collected text intact.
			writer = new PrintWriter(buffer, true);
			ex.printStackTrace(writer);
			writer.flush();
			return buffer.toString();
		} finally {
			if (writer != null)
				writer.close();
		}
	}

	public static String getStackTrace(Thread thread) {
		return getStackTrace(thread, 0);
	}

	public static String printStackTrace(StackTraceElement[] elements) {
		// The initial capacity is only the element count; the builder grows as lines are appended,
		// one per frame.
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
		// A negative skip is replaced by 1, not 0.
		if (skip < 0) { // no negative shifts
			realSkip = 1;
		} else {
			realSkip = skip;
		}
		StackTraceElement[] currentStackTrace = thread.getStackTrace();
		StackTraceElement[] result;
		// Example: ten frames with skip 2 give the last eight; when skip is at least the frame
		// count, the whole trace is printed instead of nothing.
		if (currentStackTrace.length > realSkip) {
			result = new StackTraceElement[currentStackTrace.length
					- realSkip];
			System.arraycopy(currentStackTrace, realSkip, result, 0,
					currentStackTrace.length - realSkip);
		} else {
			result = currentStackTrace;
		}
		return printStackTrace(result);
	}

	public static String getCurrentStackTrace(int skip) {
		return getStackTrace(Thread.currentThread(), skip);
	}

	public static void printAllocated(Class<?> cls) {
		// Skip 2 drops the topmost frames so the printed trace starts nearer the caller that
		// allocated cls.
		String trace = getCurrentStackTrace(2);
		System.out.println("\n*** ALLOCATED " + cls.getName() + " ***\n"
				+ trace);
	}

	public static void writeFile(File file, byte[] bytes)
			throws Exception {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(bytes);
		} finally {
			if (out != null)
				out.close();
		}
	}

	public static String getUserEnvironment() {
		String[] keys = { "java.runtime.version", "deployment.javaws.version",
				"javaplugin.version", "java.vm.vendor", "java.runtime.name",
				"java.vm.name", "java.home", "os.name", "os.version",
				"http.agent", "browser.version", "file.encoding", "user.name",
				"user.language", "user.timezone", "user.home", "user.dir",
				"user.region", "user.country", "trustProxy",
				"deployment.javaws.proxy.setting", "deployment.proxy.type",
				"deployment.javaws.proxy.httpproxyoverride",
				"deployment.proxy.override.hosts",
				"deployment.proxy.bypass.local", "deployment.proxy.same",
				"javaplugin.proxy.config.type",
				"javaplugin.proxy.usebrowsersettings" };
		StringBuilder env = new StringBuilder(keys.length * 20);
		try {
			// Assumes the running application is an AppletApplication; a null applet name is
			// reported as "JWS".
			String fapp = ((AppletApplication) AuToolkit
					.getApplication()).getFapplet();
			String brows = ((AppletApplication) AuToolkit
					.getApplication()).getBrowserVersion();
			env.append(StringUtil.format(ENVIROUNMENT_FORMAT, "enterpoint",
					(fapp == null ? "JWS" : fapp)));
			env.append(StringUtil.format(ENVIROUNMENT_FORMAT, "browser", brows));
			// Each key becomes one "key=value" line; a security exception stops the loop, but
			// lines already appended are still logged and returned.
			for (String key : keys) {
				env.append(StringUtil.format(ENVIROUNMENT_FORMAT, key,
						System.getProperty(key)));
			}
		} catch (AccessControlException e) {
			LoggerContainer.warning(e);
		}
		LoggerContainer.info(env.toString());
		return env.toString();
	}

	public static String compose(String[] strs, String delimeter) {
		// The delimiter goes only between elements; an empty array gives "".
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

	// ---------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------

	public static String[] toStringArray(List<String> strs) {
		// The array is presized to the list size so toArray fills and returns this same array.
		String[] ret = new String[strs.size()];
		return strs.toArray(ret);
	}

	public static void printClassPath() {
		ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();
		// Works only when the system class loader is a URLClassLoader; otherwise the cast throws
		// ClassCastException.
		URL[] urls = ((URLClassLoader) sysClassLoader).getURLs();
		for (URL url : urls) {
			System.out.println(url.getFile());
		}
	}

	// ---------------------------------------------------------------------------------------
	// special constants
	// ---------------------------------------------------------------------------------------

	public static final ObjectAccessor EmptyString_OA = new ObjectAccessor() {
		// Returns "" for every object, null included.
		@Override
		public Object getValue(Object bo) {
			return "";
		}
	};

	// ---------------------------------------------------------------------------------------
	// math
	// ---------------------------------------------------------------------------------------

	/**
	 * Set value between min and max
	 * 
	 * @param value
	 * @param min
	 * @param max
	 * @return
	 */
	public static int getMinMax(int value, int min, int max) {
		// The max check comes first, so if min exceeds max, values above max still return max; for
		// example (15, 0, 10) gives 10 and (-3, 0, 10) gives 0.
		if (value > max)
			return max;
		if (value < min)
			return min;
		return value;
	}

}
