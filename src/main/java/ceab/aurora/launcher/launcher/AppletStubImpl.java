/*
 * Gives an applet a minimal environment built from one URL string: document base and code base
 * both parse it, parameters are always null, resize requests are ignored, and each context request
 * returns a new AppletContextImpl.
 */
package ceab.aurora.launcher.launcher;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.MalformedURLException;
import java.net.URL;

public class AppletStubImpl implements AppletStub {
	String urlString;

	public AppletStubImpl(String urlString) {
		super();
		this.urlString = urlString;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public URL getDocumentBase() {
		URL url = null;
		try {
			// A malformed string prints a stack trace and yields null.
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}

	@Override
	public URL getCodeBase() {
		return getDocumentBase();
	}

	@Override
	public String getParameter(String name) {
		return null;
	}

	@Override
	public AppletContext getAppletContext() {
		return new AppletContextImpl();
	}

	@Override
	public void appletResize(int width, int height) {

	}
}
