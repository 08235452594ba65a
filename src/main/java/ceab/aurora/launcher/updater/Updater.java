/*
 * Bootstraps the launcher. main checks the app and server arguments and stores them with the
 * ssltrust and javaoptions flags in static fields. It then calls init, redirects output through
 * Logger and opens LauncherNewUi on the Swing thread. runApp later reads those same fields to
 * start Launcher.jar in a new JVM and exit, so it relies on main and init having run first.
 */
package ceab.aurora.launcher.updater;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

public class Updater {
	/**
	 * Directory of the running jar, set by init; runApp looks for Launcher.jar there.
	 */
	public static String baseDirName;
	public static String serverUrl;
	public static String appName;
	public static String appNameForUpdater;
	public static boolean skipJdkUpdate = true;
	public static String webAppRoot = "aurora3belarus";

	public static String configurationDirectory;

	public static String javaOptions;
	private final static String sslTrustParam = "ssltrust";
	private final static String javaOptionsParam = "javaoptions";
	public static boolean sslTrustAllCerts = false;

	private static void printNotification() {
		Logger.log("USAGE:\njava -jar updater.jar app url [ssltrust] [javaoptions]\n\nEXAMPLES:\njava -jar updater.jar manager4 https://test.server.example/ [ssltrust] [javaoptions{-Xms256m -Xmx2048m}]\n");
	}

	public static void main(final String[] args) throws IOException, URISyntaxException {

		// Fewer than two arguments stops here, before any static field is set.
		if (args.length < 2) {
			Logger.log("ERROR: Too few parameters!\n");
			printNotification();
			return;
		}

		String javaVersion = System.getProperty("java.version");
		String OSname = System.getProperty("os.name");
		String OSarch = System.getProperty("os.arch");
		Logger.log("OS: " + OSname + " , arch: " + OSarch + " ,java version: " + javaVersion);

		appName = args[0];
		serverUrl = args[1];

		// The config directory sits next to the running jar, as a "config" subdirectory; the path
		// is decoded once from the jar's location URI.
		configurationDirectory = new File(Updater.class.getProtectionDomain()
				.getCodeSource().getLocation().toURI()).getParentFile().getPath()
				+ File.separatorChar + "config";
		Logger.log("Using configuration directory: " + configurationDirectory);


		// Only the first argument is checked, so "manager4" passes and "manager" stops with the
		// usage text.
		if (!appName.endsWith("4")) {
			Logger.log("Old client isn't supported!\n");
			printNotification();
			return;
		}

		// Every argument is scanned, app name and URL included; ssltrust in any letter case turns
		// the flag on, and nothing turns it off.
		for (String arg : args) {
			boolean sslTrust;
			if ((sslTrust = arg.equalsIgnoreCase(sslTrustParam)) == true) {
				sslTrustAllCerts = sslTrust;
			}
			// Any argument starting with "javaoptions" is scanned; the value is kept only when it
			// holds '{' or '=' followed by text and a '}' or ';', so "javaoptions{-Xms256m -Xmx2g}"
			// yields "-Xms256m -Xmx2g", as does "javaoptions=-Xms256m -Xmx2g;".
			if (arg.startsWith(javaOptionsParam)) {
				// takes the text between '{' and '}' (or '=' and ';')
				Pattern p = Pattern.compile(javaOptionsParam + "[{=](.+)[};].*");
				Matcher m = p.matcher(arg);
				if (m.matches()) {
					javaOptions = m.group(1);
				}
			}
		}

		init();
        Logger.redirectOutAndErr("updater");
		// The window is built on the Swing event thread once the flags and base directory are
		// ready.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				LauncherNewUi.createAndShowGUI();
			}
		});

	}

	public static void init() {
		try {
			baseDirName = Updater.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		// A URI path uses '/' on every platform, so cutting at the last one drops the jar's file
		// name: "/opt/app/updater.jar" becomes "/opt/app".
		int index = baseDirName.lastIndexOf('/');
		if (index != -1) {
			baseDirName = baseDirName.substring(0, index);
		}

		Logger.log("Trust all ssl certificates: " + sslTrustAllCerts);
	}

	public static void runApp(boolean ignoreCheckVersion) throws IOException {

		String javaHome = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		File file = new File(baseDirName + File.separator + "Launcher.jar");


		Logger.log("JAVA HOME: " + javaHome);
		Logger.log("JAR FILE: " + file.getName());

		if (!file.getName().endsWith(".jar")) {
			return;
		}

		List<String> params = new ArrayList<String>();

		params.add(javaHome);
		if (javaOptions != null) {
			// each option separated by spaces goes in as an argument of its own
			params.addAll(Arrays.asList(javaOptions.trim().split("\\s+")));
		}
		// Options go before -jar so the child JVM takes them as its own flags, not as program
		// arguments.
		params.add("-jar");
		params.add(file.getPath());

		// The child gets the app and URL in this updater's own usage order, then nozipcheck and
		// ssltrust only when they apply.
		params.add(appName);
		params.add(serverUrl);

		if (ignoreCheckVersion) {
			params.add("nozipcheck");
		}

		if (sslTrustAllCerts) {
			params.add(sslTrustParam);
		}

		ProcessBuilder pb = new ProcessBuilder(params);
		pb.start();

		// The child is started without waiting for it or reading its output, and this JVM then
		// exits at once.
		System.exit(0);
	}

}
